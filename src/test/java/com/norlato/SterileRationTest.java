/*
 * Drives one player through eating the sterile ration with the Play helpers. A full player is
 * refused, while a hungry one eats over a fixed use time, gains hunger and saturation, and uses up
 * one item of the stack.
 */
package com.norlato;

import static com.norlato.Play.*;
import static org.junit.jupiter.api.Assertions.*;

import com.norlato.registry.ModContent;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.FoodStats;
import org.junit.jupiter.api.Test;

/** J19: the sterile ration is eaten over the use time and feeds the player. */
class SterileRationTest {
    @Test
    void eatingARationFeedsSixAndSaturatesAndAFullPlayerCannotStart() throws Exception {
        EntityPlayerMP p = player();
        FoodStats food = p.func_71024_bL();
        // Hunger 20 is full, so the use fails and the player never starts using the item.
        food.func_75114_a(20);
        assertEquals(EnumActionResult.FAIL, use(p, new ItemStack(ModContent.STERILE_RATION)));
        assertFalse(p.func_184587_cr());

        food.func_75114_a(10);
        float saturation = food.func_75115_e();
        ItemStack rations = new ItemStack(ModContent.STERILE_RATION, 2);
        assertEquals(EnumActionResult.SUCCESS, use(p, rations));
        ticks(31);
        assertEquals(10, food.func_75116_a());
        // The use finishes on tick 32: hunger stays at 10 after 31 ticks and rises by 6 to 16 on
        // the next tick.
        ticks(1);
        assertEquals(16, food.func_75116_a());
        // Saturation gains 6 × 0.7 × 2 = 8.4 but cannot go above the new hunger of 16, hence the
        // min.
        assertEquals(Math.min(16.0F, saturation + 6 * 0.7F * 2.0F), food.func_75115_e(), 0.001F);
        assertEquals(1, p.func_184614_ca().func_190916_E());
        assertFalse(p.func_184587_cr());
    }
}
