/*
 * Checks the antiserum on the player. Using it removes a set list of parasite and other harmful
 * effects, then refuses those same effects until the world's time reaches the stored end of its
 * immunity window. Each test starts from fresh(), which clears the cooldown and the IMMUNITY_UNTIL
 * entry so a dose from the other test cannot carry over.
 */
package com.norlato;

import static org.junit.jupiter.api.Assertions.*;

import com.dhanantry.scapeandrunparasites.init.SRPPotions;
import com.norlato.item.ItemAntiserum;
import com.norlato.registry.ModContent;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.Loader;
import org.junit.jupiter.api.Test;

/** J6: the antiserum clears the player's parasite effects and keeps them off for its window. */
class AntiserumTest {
    /** The player without the other test's dose: no cooldown, no immunity window. */
    private static EntityPlayerMP fresh() throws Exception {
        EntityPlayerMP player = Play.player();
        player.func_184811_cZ().func_185142_b(ModContent.ANTISERUM);
        // Without removing this entry, a window left by an earlier test would still block effects.
        player.getEntityData().func_82580_o(ItemAntiserum.IMMUNITY_UNTIL);
        return player;
    }

    private static void give(EntityPlayerMP player, Potion... potions) {
        for (Potion p : potions) player.func_70690_d(new PotionEffect(p, 6000));
    }

    @Test
    void antiserumClearsAndImmunizes() throws Exception {
        EntityPlayerMP player = fresh();
        player.func_70634_a(100.5D, 65.0D, 100.5D);
        give(player, SRPPotions.COTH_E, SRPPotions.VIRA_E, SRPPotions.CONTA_E, MobEffects.field_76436_u, MobEffects.field_82731_v, MobEffects.field_76424_c);
        ItemStack dose = new ItemStack(ModContent.ANTISERUM, 3);
        Play.use(player, dose);
        // Of the six effects only MobEffects.field_76424_c is left, and one of the three doses was
        // used.
        assertEquals(1, player.func_70651_bq().size());
        assertTrue(player.func_70644_a(MobEffects.field_76424_c));
        assertEquals(2, dose.func_190916_E());
        assertTrue(player.func_184811_cZ().func_185141_a(ModContent.ANTISERUM));

        // Refused for 2400 ticks, taken again once the world's time reaches the window's end.
        Play.ticks(2399);
        // At 2399 ticks the window is still open, so both new effects are refused and the count
        // stays at 1.
        give(player, SRPPotions.COTH_E, MobEffects.field_76436_u);
        assertEquals(1, player.func_70651_bq().size());
        Play.ticks(1);
        give(player, SRPPotions.COTH_E);
        assertTrue(player.func_70644_a(SRPPotions.COTH_E));
        // Removed so the player leaves the test without the effect.
        player.func_184589_d(SRPPotions.COTH_E);
    }

    @Test
    void immunityCoversOnlyTheListedEffects() throws Exception {
        EntityPlayerMP player = fresh();
        Potion vomit = Loader.POTIONS.getValue(new ResourceLocation("srparasites", "vomit"));
        give(player, vomit, SRPPotions.RES_E);
        Play.use(player, new ItemStack(ModContent.ANTISERUM));
        // vomit and RES_E survive the dose; afterwards vomit can be applied again while CONTA_E
        // and MobEffects.field_82731_v are still refused.
        assertTrue(player.func_70644_a(vomit) && player.func_70644_a(SRPPotions.RES_E));
        player.func_184589_d(vomit);
        give(player, vomit, SRPPotions.CONTA_E, MobEffects.field_82731_v);
        assertTrue(player.func_70644_a(vomit));
        assertFalse(player.func_70644_a(SRPPotions.CONTA_E) || player.func_70644_a(MobEffects.field_82731_v));
        player.func_184589_d(vomit);
        player.func_184589_d(SRPPotions.RES_E);
    }
}
