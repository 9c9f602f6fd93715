/*
 * Drives both the server and the client player through Play to check two armor sets. The aegis set
 * is checked for its tooltip, a shield pool mirrored to the client HUD, timed effects, refused
 * effects, hits taken by the pool before health, a higher jump and reduced falls. The hazmat set
 * is checked for refused parasite effects and for a seal that fails once a piece is worn to half
 * durability, with tooltips that show it. Tooltip and HUD text are read from the strings recorded
 * while one frame was rendered.
 */
package com.norlato;

import static org.junit.jupiter.api.Assertions.*;

import com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityParasiteBase;
import com.dhanantry.scapeandrunparasites.init.SRPPotions;
import com.norlato.registry.ModContent;
import com.norlato.util.AegisShield;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/** J26 aegis armor (full-set effects, immunity, shield pool synced to the HUD, jump, fall, tooltips) and J27 hazmat armor. */
class ArmorTest {
    /**
     * The client instance, used to move the client player, open screens and render frames.
     */
    private static final Minecraft MC = Minecraft.func_71410_x();
    /**
     * Equipment order that wear() pairs with its pieces, head first.
     */
    private static final EntityEquipmentSlot[] SLOTS = {EntityEquipmentSlot.HEAD, EntityEquipmentSlot.CHEST, EntityEquipmentSlot.LEGS, EntityEquipmentSlot.FEET};

    @BeforeAll
    static void boot() throws Exception {
        Play.game();
    }

    /** The player (both sides) stands at x, 64, z on a floor, unhurt and without effects, wearing the pieces head to feet. */
    private static EntityPlayerMP wear(EntityPlayerMP player, int x, int z, Item... pieces) throws Exception {
        Play.floor(x, 63, z, 2);
        player.func_70634_a(x + 0.5, 64, z + 0.5);
        // Only the main player has a client counterpart to move with it; a separately spawned
        // player is moved on the server alone.
        if (player == Play.player()) MC.field_71439_g.func_70634_a(x + 0.5, 64, z + 0.5);
        for (int i = 0; i < 4; i++) player.func_184201_a(SLOTS[i], new ItemStack(pieces[i]));
        player.func_70606_j(20.0F);
        // Effects are copied into a list first, because removing them while iterating the live
        // collection would change it mid-loop.
        new ArrayList<>(player.func_70651_bq()).forEach(e -> player.func_184589_d(e.func_188419_a()));
        Play.ticks(1);
        return player;
    }

    private static List<String> text() {
        return MC.field_71466_p.drawn.stream().map(d -> d.text).collect(Collectors.toList());
    }

    /** The tooltip drawn while the inventory screen's mouse rests on armor slot k (0 head .. 3 feet). */
    private static List<String> armorTooltip(int k) throws Exception {
        MC.func_147108_a(new GuiInventory(MC.field_71439_g));
        ScaledResolution r = new ScaledResolution(MC);
        // The inventory screen is 176 by 166 and centred; an offset of 16 plus 18 per armor slot
        // puts the point inside slot k, so k 1 lands 34 below the screen's top.
        int x = (r.func_78326_a() - 176) / 2 + 16, y = (r.func_78328_b() - 166) / 2 + 16 + k * 18;
        // Raw mouse coordinates are scaled up from GUI units by the ratio of display size to
        // scaled size, and y is flipped because LWJGL counts it from the bottom.
        Mouse.addEvent(-1, false, x * MC.field_71443_c / r.func_78326_a(), (r.func_78328_b() - 1 - y) * MC.field_71440_d / r.func_78328_b(), 0);
        Play.ticks(1);
        // One frame is rendered with the mouse over the slot, so its tooltip is drawn and recorded
        // before the screen closes.
        MC.field_71460_t.func_181560_a(0.0F, 0L);
        MC.func_147108_a(null);
        return text();
    }

    private static boolean applies(EntityPlayerMP player, Potion potion) {
        player.func_70690_d(new PotionEffect(potion, 200));
        boolean applied = player.func_70644_a(potion);
        // The effect is removed again so the probe leaves no trace on later checks.
        player.func_184589_d(potion);
        return applied;
    }

    @Test
    void aegisSetEffectsShieldJumpFallAndTooltips() throws Exception {
        EntityPlayerMP player = wear(Play.player(), 300, 300, ModContent.AEGIS_HELMET, ModContent.AEGIS_CHESTPLATE, ModContent.AEGIS_LEGGINGS, ModContent.AEGIS_BOOTS);
        List<String> tooltip = armorTooltip(0);
        assertTrue(tooltip.contains("Aegis Helmet") && tooltip.contains("\u00a77Reinforced long-life armor plate.")
                && tooltip.contains("\u00a7aEffect: \u00a77Full set: Speed I, Resistance I, higher"), tooltip.toString());
        // The client reads 40, so the server's full pool has been synced to it.
        assertEquals(40.0F, AegisShield.getShield(MC.field_71439_g));
        MC.field_71460_t.func_181560_a(0.0F, 0L);
        assertTrue(text().contains("AEGIS 40 / 40"), text().toString());

        // Waits to the next multiple of 100 ticks of the player's age, when the set's effects are
        // expected to be applied; MobEffects.field_76439_r then has 320 ticks left.
        Play.ticks(100 - player.field_70173_aa % 100);
        assertEquals(320, player.func_70660_b(MobEffects.field_76439_r).func_76459_b());
        assertNotNull(player.func_70660_b(MobEffects.field_76429_m));
        assertNotNull(player.func_70660_b(MobEffects.field_76424_c));
        assertFalse(applies(player, SRPPotions.VIRA_E) || applies(player, MobEffects.field_76436_u));

        // A 10-point hit is refused and drawn from the pool, taking it from 40 to 30 with health
        // untouched.
        assertFalse(player.func_70097_a(DamageSource.field_76377_j, 10.0F));
        assertEquals(20.0F, player.func_110143_aJ());
        assertEquals(30.0F, AegisShield.getShield(MC.field_71439_g));

        // The client player lands on the floor and jumps: the full set adds its bonus.
        MC.field_71439_g.func_70091_d(MoverType.SELF, 0, -1, 0);
        Keyboard.addEvent(Keyboard.KEY_SPACE, ' ', true);
        Play.ticks(1);
        Keyboard.addEvent(Keyboard.KEY_SPACE, ' ', false);
        // Motion after the jump is expected to be exactly 0.92.
        assertEquals(0.92D, MC.field_71439_g.field_70181_x, 1e-9);

        // A 4-block fall: 1 damage at the 0.15 multiplier, taken by the shield.
        player.func_70634_a(300.5, 71, 300.5);
        player.func_70091_d(MoverType.SELF, 0, -4, 0);
        // The second move is stopped by the floor, leaving the player at exactly 64 and charging
        // the landing to the pool, which goes from 30 to 29.
        player.func_70091_d(MoverType.SELF, 0, -4, 0);
        assertEquals(64.0D, player.field_70163_u);
        assertEquals(20.0F, player.func_110143_aJ());
        assertEquals(29.0F, AegisShield.getShield(player));
    }

    @Test
    void aegisParasiteHitsScaledBigHitsSplitRechargeAndBootsHalveFalls() throws Exception {
        // A second player, with no client counterpart, so only the server's view of its pool is
        // read.
        EntityPlayerMP p = wear(Play.spawn(new EntityPlayerMP(Play.world(), "Wearer"), 0, 0, 0), 330, 330,
                ModContent.AEGIS_SCOUTER_HELMET, ModContent.AEGIS_CHESTPLATE, ModContent.AEGIS_LEGGINGS, ModContent.AEGIS_BOOTS);
        // A parasite's 20 becomes 7 (x0.35, cap 12), all absorbed.
        EntityParasiteBase parasite = Play.spawn(new EntityParasiteBase(Play.world()), 332.5, 64, 330.5);
        assertFalse(p.func_70097_a(DamageSource.func_76358_a(parasite), 20.0F));
        parasite.func_70106_y();
        assertEquals(33.0F, AegisShield.getShield(p));
        // 50: the shield takes 33, armor cuts the other 17 to 3.4; recharge waits 10 s, then 0.2 a tick.
        assertTrue(p.func_70097_a(DamageSource.func_76365_a(Play.player()), 50.0F));
        assertEquals(0.0F, AegisShield.getShield(p));
        assertEquals(16.6F, p.func_110143_aJ(), 1e-4F);
        Play.ticks(200);
        // After 200 ticks the pool holds one tick's recharge of 0.2.
        assertEquals(0.2F, AegisShield.getShield(p), 1e-4F);

        // Boots alone halve an 8-block fall: 5 becomes 3.
        p.func_184201_a(EntityEquipmentSlot.HEAD, ItemStack.field_190927_a);
        p.func_70606_j(20.0F);
        p.func_184589_d(MobEffects.field_76429_m);
        p.func_70634_a(330.5, 80, 330.5);
        p.func_70091_d(MoverType.SELF, 0, -8, 0);
        // This move lands on the floor, and 20 down to 17 is the 3 the comment above expects.
        p.func_70091_d(MoverType.SELF, 0, -9, 0);
        assertEquals(17.0F, p.func_110143_aJ());
    }

    @Test
    void sealedHazmatKeepsExposureOffUntilAPieceWearsThrough() throws Exception {
        EntityPlayerMP player = wear(Play.player(), 500, 500, ModContent.HAZMAT_HOOD, ModContent.HAZMAT_CHESTPLATE, ModContent.HAZMAT_LEGGINGS, ModContent.HAZMAT_BOOTS);
        assertFalse(applies(player, SRPPotions.COTH_E) || applies(player, SRPPotions.VIRA_E) || applies(player, SRPPotions.CONTA_E));
        // Effects the seal does not cover still apply while the suit is worn.
        assertTrue(applies(player, MobEffects.field_76436_u) && applies(player, SRPPotions.RES_E));
        List<String> tooltip = armorTooltip(1);
        assertTrue(tooltip.contains("\u00a79Stats: \u00a77Seal integrity: 100%."), tooltip.toString());

        // Worn to half its durability, the suit piece no longer seals.
        ItemStack chest = player.func_184582_a(EntityEquipmentSlot.CHEST);
        // Damage set to half the maximum is where the chest piece is expected to stop sealing and
        // to read 50%.
        chest.func_77964_b(chest.func_77958_k() / 2);
        Play.ticks(1);
        assertTrue(applies(player, SRPPotions.VIRA_E));
        tooltip = armorTooltip(1);
        assertTrue(tooltip.contains("\u00a79Stats: \u00a77Seal integrity: 50%."), tooltip.toString());
        assertTrue(tooltip.stream().anyMatch(l -> l.startsWith("\u00a7cWarning: \u00a77Seal failed on this piece;")), tooltip.toString());
    }
}
