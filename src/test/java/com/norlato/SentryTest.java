/*
 * Drives the mod's sentry blocks through the Play harness: loading rounds by right-click, the
 * sentry screen, rune and module effects on a volley, and the cases where a sentry holds fire.
 * sentry builds a floor, sets the block at (x, 64, 100), stands the player two blocks south and
 * returns its tile. mob spawns a hostile at an offset from the block centre with a chosen health,
 * and install opens the screen, shift-clicks items in and closes it again. Each test works at its
 * own x within one world booted once for the class.
 */
package com.norlato;

import static org.junit.jupiter.api.Assertions.*;

import com.norlato.gui.ContainerSentry;
import com.norlato.gui.GuiSentry;
import com.norlato.item.ItemUpgradeRune;
import com.norlato.item.SentryModuleType;
import com.norlato.item.UpgradeType;
import com.norlato.registry.ModContent;
import com.norlato.registry.ModSounds;
import com.norlato.tile.TileContainmentMachine;
import java.util.List;
import java.util.stream.Collectors;
import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** J34: sentries load rounds, open their screen, and fire at hostiles with rune and module effects. */
class SentryTest {
    @BeforeAll
    static void boot() throws Exception {
        // The game is booted once before any test in this class runs.
        Play.game();
    }

    private static TileContainmentMachine sentry(Block block, int x) throws Exception {
        Play.floor(x, 63, 100, 12);
        BlockPos pos = new BlockPos(x, 64, 100);
        Play.world().func_175656_a(pos, block.func_176223_P());
        Play.player().func_70012_b(x + 0.5D, 64.0D, 102.5D, 0.0F, 0.0F);
        // The cast expects the placed block to create a TileContainmentMachine tile; any other
        // tile would throw ClassCastException.
        return (TileContainmentMachine) Play.world().func_175625_s(pos);
    }

    /** A hostile mob standing dx, dz away from the sentry's block centre. */
    private static EntityLivingBase mob(TileContainmentMachine tile, double dx, double dz, float health) throws Exception {
        EntityMob mob = new EntityMob(Play.world()) { };
        mob.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(health);
        // The attribute and the current health are both set to the given value, so the 100-health
        // targets start full.
        mob.func_70606_j(health);
        return Play.spawn(mob, tile.func_174877_v().func_177958_n() + 0.5D + dx, 64.0D, 100.5D + dz);
    }

    private static void install(TileContainmentMachine tile, ItemStack... stacks) throws Exception {
        Play.useOn(Play.player(), ItemStack.field_190927_a, tile.func_174877_v());
        // Each stack is handed to Play.shiftClick with slot 9, the inventory slot the screen tests
        // also read back.
        for (ItemStack stack : stacks) Play.shiftClick(stack, 9);
        Play.player().func_71053_j();
        // The server container and the client screen are both closed, so the next right-click does
        // not start with a screen already open.
        Minecraft.func_71410_x().func_147108_a(null);
    }

    private static void untilVolley(TileContainmentMachine tile) throws Exception {
        int rounds = tile.getSentryRounds();
        // Waits for the round count to change, up to 40 ticks; if the sentry never fires, the test
        // fails on the count checks that follow.
        for (int i = 0; i < 40 && tile.getSentryRounds() == rounds; i++) Play.ticks(1);
    }

    @Test
    void roundsLoadedByRightClickAreFiredAtAHostile() throws Exception {
        TileContainmentMachine tile = sentry(ModContent.PARASITE_SENTRY, 100);
        ItemStack rounds = new ItemStack(ModContent.NULL_ROUND, 40);
        Play.useOn(Play.player(), rounds, tile.func_174877_v());
        // 40 rounds fit within the capacity of 128, so the whole stack is taken and left empty.
        assertEquals("Sentry loaded: 40/128 Null Rounds.", Play.lastChat());
        assertTrue(rounds.func_190926_b());

        EntityLivingBase target = mob(tile, 5, 0, 20.0F);
        WorldServer world = Play.world();
        world.playedSounds.clear();
        Play.ticks(30);
        // After 30 ticks exactly one round has been fired, taking the hostile 5 blocks east from
        // 20 to 14 health, and the fire sound has played.
        assertEquals(14.0F, target.func_110143_aJ(), 1e-4F);
        assertEquals(39, tile.getSentryRounds());
        assertTrue(world.playedSounds.stream().anyMatch(s -> s.sound == ModSounds.SENTRY_FIRE));
    }

    @Test
    void rightClickWithoutItsRoundsOpensTheScreenWhereRunesAndModulesGo() throws Exception {
        TileContainmentMachine tile = sentry(ModContent.ADVANCED_SENTRY, 200);
        Play.useOn(Play.player(), new ItemStack(ModContent.ADVANCED_NULL_ROUND, 4), tile.func_174877_v());
        ItemStack wrongTier = new ItemStack(ModContent.NULL_ROUND, 8);
        // Basic rounds are the wrong tier for this sentry, so they load nothing, stay at 8, and
        // the use opens the screen instead.
        Play.useOn(Play.player(), wrongTier, tile.func_174877_v());
        assertEquals(8, wrongTier.func_190916_E());
        assertEquals(4, tile.getSentryRounds());
        assertTrue(Play.player().field_71070_bA instanceof ContainerSentry);
        Minecraft mc = Minecraft.func_71410_x();
        assertTrue(mc.field_71462_r instanceof GuiSentry);

        Play.shiftClick(ItemUpgradeRune.withTier(ModContent.UPGRADE_RUNES[UpgradeType.DAMAGE.ordinal()], 5), 9);
        Play.shiftClick(ItemUpgradeRune.withTier(ModContent.UPGRADE_RUNES[UpgradeType.CAPACITY.ordinal()], 2), 9);
        Play.shiftClick(new ItemStack(ModContent.SENTRY_MODULES[SentryModuleType.STASIS.ordinal()]), 9);
        // The extra advanced rounds are still 4 in slot 9 afterwards, so rounds are not taken in
        // through the screen the way runes and modules are.
        Play.shiftClick(new ItemStack(ModContent.ADVANCED_NULL_ROUND, 4), 9);
        assertEquals(5, tile.upgradeTier(UpgradeType.DAMAGE));
        assertEquals(2, tile.upgradeTier(UpgradeType.CAPACITY));
        assertTrue(tile.hasSentryModule(SentryModuleType.STASIS));
        assertEquals(4, Play.player().field_71071_by.func_70301_a(9).func_190916_E());

        Play.ticks(1);
        // One tick and one render pass fill the font renderer's drawn list, which then shows stats
        // that include the damage and capacity runes.
        mc.field_71460_t.func_181560_a(0.0F, 0L);
        List<String> drawn = mc.field_71466_p.drawn.stream().map(d -> d.text).collect(Collectors.toList());
        assertTrue(drawn.contains("Advanced Sentry"));
        assertTrue(drawn.contains("Dmg 17.5  Rng 20  x1"), drawn.toString());
        assertTrue(drawn.contains("Ammo 4/192  ROF 0.7/s"), drawn.toString());
        Play.player().func_71053_j();
        mc.func_147108_a(null);
    }

    @Test
    void runesAndModulesShapeTheVolley() throws Exception {
        TileContainmentMachine tile = sentry(ModContent.HYPER_SENTRY, 300);
        install(tile, ItemUpgradeRune.withTier(ModContent.UPGRADE_RUNES[UpgradeType.SALVO.ordinal()], 1),
                ItemUpgradeRune.withTier(ModContent.UPGRADE_RUNES[UpgradeType.FIRE_RATE.ordinal()], 30),
                ItemUpgradeRune.withTier(ModContent.UPGRADE_RUNES[UpgradeType.DAMAGE.ordinal()], 2),
                new ItemStack(ModContent.SENTRY_MODULES[SentryModuleType.STASIS.ordinal()]),
                new ItemStack(ModContent.SENTRY_MODULES[SentryModuleType.ATTRITION.ordinal()]));
        Play.useOn(Play.player(), new ItemStack(ModContent.VOID_ROUND, 10), tile.func_174877_v());
        assertEquals("Void Sentry loaded: 10/128 Void Resonance Rounds.", Play.lastChat());

        // near is 3 blocks away, mid about 5.7 (offset 4, 4) and far 10; the volley hits the first
        // two but not far.
        EntityLivingBase near = mob(tile, 3, 0, 100.0F), mid = mob(tile, -4, -4, 100.0F), far = mob(tile, 10, 0, 100.0F);
        near.field_70159_w = 1.0D;
        untilVolley(tile);
        // Each hit does (12.5 + 2.0) * 1.28 = 18.56, and the single volley spends two rounds, from
        // 10 down to 8.
        float hit = (12.5F + 2.0F) * 1.28F;
        assertEquals(8, tile.getSentryRounds());
        assertEquals(100.0F - hit, near.func_110143_aJ(), 1e-3F);
        assertEquals(100.0F - hit, mid.func_110143_aJ(), 1e-3F);
        assertEquals(100.0F, far.func_110143_aJ(), 1e-3F);
        assertEquals(9, near.func_70660_b(MobEffects.field_76421_d).func_76458_c());
        // near's x motion of 1.0 is cut to 0.1 by the volley.
        assertEquals(0.1D, near.field_70159_w, 1e-9);
        assertTrue(near.func_70027_ad() && mid.func_70027_ad() && !far.func_70027_ad());
        assertTrue(near.func_70644_a(MobEffects.field_188423_x));

        near.field_70159_w = 1.0D;
        // The next volley comes exactly 10 ticks after the first: after 9 ticks the count is still
        // 8, and one more tick brings it to 6 and a second hit on near.
        Play.ticks(9);
        assertEquals(8, tile.getSentryRounds());
        Play.ticks(1);
        assertEquals(6, tile.getSentryRounds());
        assertEquals(100.0F - 2 * hit, near.func_110143_aJ(), 1e-3F);
        // This time near keeps its motion of 1.0.
        assertEquals(1.0D, near.field_70159_w, 1e-9);
    }

    @Test
    void sentryHoldsFireOutsideItsRules() throws Exception {
        TileContainmentMachine tile = sentry(ModContent.PARASITE_SENTRY, 400);
        EntityPlayerMP player = Play.player();
        player.field_71075_bZ.field_75098_d = true;
        ItemStack creative = new ItemStack(ModContent.NULL_ROUND, 1);
        Play.useOn(player, creative, tile.func_174877_v());
        player.field_71075_bZ.field_75098_d = false;
        // In creative mode one round fills the sentry to 64 without using up the stack.
        assertEquals(64, tile.getSentryRounds());
        assertEquals(1, creative.func_190916_E());
        Play.useOn(player, new ItemStack(ModContent.NULL_ROUND, 64), tile.func_174877_v());
        ItemStack spare = new ItemStack(ModContent.NULL_ROUND, 64);
        Play.useOn(player, spare, tile.func_174877_v());
        assertEquals(128, tile.getSentryRounds());
        // Loading stops at the cap of 128, so the spare stack is left untouched at 64.
        assertEquals(64, spare.func_190916_E());

        World world = Play.world();
        world.func_175656_a(new BlockPos(403, 64, 100), Blocks.field_150348_b.func_176223_P());
        // hidden stands behind the stone at x 403, distant is 22 blocks away and the animal is
        // passive; over 40 ticks none of them is hit and no round is spent.
        EntityLivingBase hidden = mob(tile, 6, 0, 20.0F), distant = mob(tile, 0, 22, 20.0F);
        EntityLivingBase animal = Play.spawn(new EntityAnimal(world) { }, 397.5D, 64.0D, 100.5D);
        Play.ticks(40);
        assertEquals(128, tile.getSentryRounds());
        assertEquals(20.0F, hidden.func_110143_aJ());
        assertEquals(20.0F, distant.func_110143_aJ());
        assertEquals(animal.func_110138_aP(), animal.func_110143_aJ());

        // The owner leaves the world: a sentry without an owner keeps its rounds.
        EntityPlayerMP guest = Play.spawn(new EntityPlayerMP(Play.world(), "Guest"), 400.5D, 64.0D, 103.5D);
        hidden.func_70107_b(398.5D, 64.0D, 98.5D);
        // hidden is moved into the open near the sentry, Guest tries to load one round and is then
        // removed from the world; even so, 40 ticks later hidden is unharmed and the count is
        // still 128.
        Play.useOn(guest, new ItemStack(ModContent.NULL_ROUND, 1), tile.func_174877_v());
        world.func_72900_e(guest);
        Play.ticks(40);
        assertEquals(20.0F, hidden.func_110143_aJ());
        assertEquals(128, tile.getSentryRounds());
    }
}
