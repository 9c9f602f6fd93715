/*
 * Checks the resonant blade against a parasite and against an ordinary mob, using the Play harness
 * for the world, player and spawning. hold puts an item in the main hand and runs one tick before
 * returning it. The tests then read the reach attribute, the target's health, effects and
 * resistance list, and the blade's wear.
 */
package com.norlato;

import static com.norlato.Play.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityPMalleable;
import com.norlato.registry.ModContent;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import org.junit.jupiter.api.Test;

/** J14: the resonant blade's void strike, its reach and its place on the adaptation blacklist. */
class ResonantBladeTest {
    static ItemStack hold(EntityPlayerMP p, ItemStack stack) throws Exception {
        p.func_184611_a(EnumHand.MAIN_HAND, stack);
        // The tick gives the held item a chance to change the reach attribute before the tests
        // read it.
        ticks(1);
        return stack;
    }

    @Test
    void aBladeHitOnAParasiteIsAVoidStrikeItNeverAdaptsToAndTheBladeReachesFurther() throws Exception {
        EntityPlayerMP p = player();
        EntityPMalleable parasite = spawn(new EntityPMalleable(world()), 200.5, 64, 200.5);
        ItemStack blade = hold(p, new ItemStack(ModContent.RESONANT_BLADE));
        // Reach is 7 with the blade and 5 with the purge pickaxe, so the blade adds 2 blocks.
        assertEquals(7.0D, p.func_110148_a(EntityPlayer.REACH_DISTANCE).func_111126_e(), 1e-9);

        p.func_71059_n(parasite);
        // 1 base + 3 + 9 resonant: the whole hit arrives as void damage past the parasite's armor.
        assertEquals(20.0F - 13.0F, parasite.func_110143_aJ(), 0.001F);
        // After the hit the parasite's resistance list is still empty, it carries two effects with
        // one at amplifier 1, and the blade has taken one point of wear.
        assertTrue(parasite.getResistanceS().isEmpty());
        assertTrue(parasite.func_70644_a(MobEffects.field_188423_x));
        assertEquals(1, parasite.func_70660_b(MobEffects.field_76437_t).func_76458_c());
        assertEquals(1, blade.func_77952_i());

        // Another containment tool is an ordinary hit the parasite learns from.
        hold(p, new ItemStack(ModContent.PURGE_PICKAXE));
        assertEquals(5.0D, p.func_110148_a(EntityPlayer.REACH_DISTANCE).func_111126_e(), 1e-9);
        p.func_71059_n(parasite);
        // The ordinary hit is recorded in the parasite's resistance list under the tool's registry
        // name.
        assertEquals("[norlato:purge_pickaxe]", parasite.getResistanceS().toString());
    }

    @Test
    void onAnyOtherMobTheBladeIsAPlainSwordHit() throws Exception {
        EntityPlayerMP p = player();
        // An anonymous EntityMob subclass gives a hostile with no parasite behaviour.
        EntityMob mob = spawn(new EntityMob(world()) {}, 210.5, 64, 210.5);
        ItemStack blade = hold(p, new ItemStack(ModContent.RESONANT_BLADE));
        p.func_71059_n(mob);
        // The mob is left at 7 health, gets no effect, and the blade wears one point, the same as
        // on the parasite.
        assertEquals(7.0F, mob.func_110143_aJ(), 0.001F);
        assertFalse(mob.func_70644_a(MobEffects.field_188423_x));
        assertEquals(1, blade.func_77952_i());
    }
}
