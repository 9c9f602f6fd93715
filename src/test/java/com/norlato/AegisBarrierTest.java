/*
 * Drives a running game through Play to check the aegis shield. The Z key toggles a barrier that
 * protects the player, shoves nearby mobs and turns hits into shield durability. A hardlight
 * lattice raises the shield's tier in the crafting grid, and titanium ingots repair it in an
 * anvil. A held shield lowers and breaks when a hit exceeds its charge. Each test places its
 * player at its own coordinates so mobs from one test stay clear of another.
 */
package com.norlato;

import static org.junit.jupiter.api.Assertions.*;

import com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityParasiteBase;
import com.norlato.inventory.ShieldSlot;
import com.norlato.item.ItemAegisShield;
import com.norlato.registry.ModContent;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.ContainerRepair;
import net.minecraft.item.ItemStack;
import net.minecraft.init.MobEffects;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

/** J28: the Z key raises the aegis barrier: protection, mobs pushed out, hits into durability; lattice tiers; anvil repair. */
class AegisBarrierTest {
    @Test
    void zRaisesTheBarrierThatPushesMobsAndTakesHits() throws Exception {
        // The shield goes in ShieldSlot and one tick passes before Z, so the worn stack is in
        // place when the key is read.
        EntityPlayerMP player = Play.standAt(400, 64, 400, 4);
        ShieldSlot.setStack(player, new ItemStack(ModContent.AEGIS_SHIELD));
        Play.ticks(1);
        EntityParasiteBase mob = Play.spawn(new EntityParasiteBase(Play.world()), 401.0, 64, 400.5);

        Play.pressKey(Keyboard.KEY_Z, 'z');
        assertTrue(ItemAegisShield.isRaised(player));
        Play.ticks(1);
        assertTrue(player.func_70644_a(ModContent.PROTECTED));
        // The mob spawned at 401.0 is expected at 403.3, which is 2.8 past 400.5; the third test
        // uses the same 2.8 to put its mob at the barrier's edge (423.3 against 420.5).
        assertEquals(400.5 + 2.8, mob.field_70165_t, 1e-6);

        // A 4.5 hit is refused, health stays at 20 and the stack shows 5 damage, so the hit is
        // expected to be charged as 5 durability.
        assertFalse(player.func_70097_a(DamageSource.func_76358_a(mob), 4.5F));
        assertEquals(20.0F, player.func_110143_aJ());
        assertEquals(5, ShieldSlot.getStack(player).func_77952_i());

        Play.pressKey(Keyboard.KEY_Z, 'z');
        assertFalse(ItemAegisShield.isRaised(player));
        // Protection is expected to outlast the lowered barrier and to be gone only after 11
        // ticks.
        Play.ticks(11);
        assertFalse(player.func_70644_a(ModContent.PROTECTED));
        mob.func_70106_y();
    }

    @Test
    void latticeRaisesTheTierAndTitaniumRepairsInAnAnvil() throws Exception {
        EntityPlayerMP player = Play.player();
        ItemStack shield = new ItemStack(ModContent.AEGIS_SHIELD);
        shield.func_77964_b(300);
        // Slots 1 and 2 of the player's own container take the damaged shield and a tier lattice,
        // and slot 0 is then read for the combined result.
        player.field_71069_bz.func_75139_a(1).func_75215_d(shield);
        player.field_71069_bz.func_75139_a(2).func_75215_d(new ItemStack(ModContent.HARDLIGHT_LATTICES[0]));
        ItemStack tier2 = player.field_71069_bz.func_75139_a(0).func_75211_c();
        assertEquals(2, ItemAegisShield.getTier(tier2));
        assertEquals(672, tier2.func_77958_k());
        assertEquals(672 - 36, tier2.func_77952_i());
        // Clearing both inputs afterwards keeps them out of the player container for later checks.
        player.field_71069_bz.func_75139_a(1).func_75215_d(ItemStack.field_190927_a);
        player.field_71069_bz.func_75139_a(2).func_75215_d(ItemStack.field_190927_a);

        ContainerRepair anvil = new ContainerRepair(player.field_71071_by, Play.world(), new net.minecraft.util.math.BlockPos(0, 0, 0), player);
        anvil.func_75139_a(0).func_75215_d(tier2);
        anvil.func_75139_a(1).func_75215_d(new ItemStack(ModContent.TITANIUM_INGOT, 5));
        // Each ingot mends a quarter of the tier-2 pool (168): 636 damage takes four.
        assertEquals(0, anvil.func_75139_a(2).func_75211_c().func_77952_i());
        assertEquals(4, anvil.field_82856_l);
        // A steel ingot in the material slot yields an empty output, so only titanium is expected
        // to repair the shield.
        anvil.func_75139_a(1).func_75215_d(new ItemStack(ModContent.STEEL_INGOT));
        assertTrue(anvil.func_75139_a(2).func_75211_c().func_190926_b());
    }

    @Test
    void heldBarrierTakesContactHitsBlocksPoisonAndBreaks() throws Exception {
        EntityPlayerMP player = Play.standAt(420, 64, 420, 4);
        ShieldSlot.setStack(player, ItemStack.field_190927_a);
        ItemStack shield = new ItemStack(ModContent.AEGIS_SHIELD);
        shield.func_77964_b(330);
        player.func_184611_a(EnumHand.MAIN_HAND, shield);
        Play.ticks(1);
        Play.pressKey(Keyboard.KEY_Z, 'z');
        assertTrue(ItemAegisShield.isRaised(player));
        // A mob at the barrier's edge that targets the player hits it once a second for its attack (2).
        EntityParasiteBase mob = Play.spawn(new EntityParasiteBase(Play.world()), 423.3, 64, 420.5);
        // Targeting the player makes the mob attack; 20 ticks give one hit of 2, taking the damage
        // from 330 to 332.
        mob.func_70624_b(player);
        Play.ticks(20);
        assertEquals(332, shield.func_77952_i());
        // With the barrier raised, the effect is refused as it is applied.
        player.func_70690_d(new PotionEffect(MobEffects.field_76436_u, 100));
        assertFalse(player.func_70644_a(MobEffects.field_76436_u));
        // A hit past the charge left breaks the projector and lowers the barrier.
        assertFalse(player.func_70097_a(DamageSource.func_76358_a(mob), 10.0F));
        assertTrue(player.func_184614_ca().func_190926_b());
        assertFalse(ItemAegisShield.isRaised(player));
        assertEquals(20.0F, player.func_110143_aJ());
        mob.func_70106_y();
    }
}
