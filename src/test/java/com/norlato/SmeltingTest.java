/*
 * Boots the game with the Play helper, then asks the furnace recipe table what the mod's steel
 * blend and titanium ore smelt into and how much experience each gives.
 */
package com.norlato;

import static com.norlato.Play.*;
import static org.junit.jupiter.api.Assertions.*;

import com.norlato.registry.ModContent;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.FurnaceRecipes;
import org.junit.jupiter.api.Test;

/** J23: the two smelting recipes init adds, as a furnace looks them up. */
class SmeltingTest {
    @Test
    void steelBlendAndTitaniumOreSmeltIntoIngotsWithTheirExperience() throws Exception {
        game();
        FurnaceRecipes furnace = FurnaceRecipes.func_77602_a();
        // Five blend still give one ingot, because the result is per smelt and does not scale with
        // the input count.
        ItemStack steel = furnace.func_151395_a(new ItemStack(ModContent.STEEL_BLEND, 5));
        assertSame(ModContent.STEEL_INGOT, steel.func_77973_b());
        assertEquals(1, steel.func_190916_E());
        assertEquals(0.35F, furnace.func_151398_b(steel), 1e-6F);
        ItemStack titanium = furnace.func_151395_a(new ItemStack(ModContent.TITANIUM_ORE));
        assertSame(ModContent.TITANIUM_INGOT, titanium.func_77973_b());
        assertEquals(0.8F, furnace.func_151398_b(titanium), 1e-6F);
        // Neither an ingot nor the void ore has a furnace recipe, so both lookups come back empty.
        assertTrue(furnace.func_151395_a(new ItemStack(ModContent.TITANIUM_INGOT)).func_190926_b());
        assertTrue(furnace.func_151395_a(new ItemStack(ModContent.VOID_RESONANCE_ORE)).func_190926_b());
    }
}
