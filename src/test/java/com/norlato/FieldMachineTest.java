/*
 * Exercises the crystal-fuelled field machines. Each test places a machine with placeAndFuel, lets
 * game ticks run, and then checks the machine's charge and what its field did to parasites, scents
 * or save data. Charge is read through getFieldCharge and counted in seconds, so untilSecond steps
 * the world to a tick just past a 20-tick boundary. kill and joins probe the sterilizer's dead
 * zone: kill leaves a corpse, and joins asks whether a new parasite may join the world. Tests that
 * change ContainmentConfig values put them back in finally, so later tests see the values they
 * started with.
 */
package com.norlato;

import static org.junit.jupiter.api.Assertions.*;

import com.dhanantry.scapeandrunparasites.entity.EntityParasiticScent;
import com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityPFeral;
import com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityPMalleable;
import com.dhanantry.scapeandrunparasites.world.SRPSaveData;
import com.norlato.config.ContainmentConfig;
import com.norlato.registry.ModContent;
import com.norlato.registry.ModSounds;
import com.norlato.tile.TileContainmentMachine;
import java.util.Arrays;
import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** J37: power crystals charge the field machines, and each charged field does its work. */
class FieldMachineTest {
    @BeforeAll
    static void boot() throws Exception {
        // Starting the game once before any test lets every test call Play.world and Play.player
        // directly.
        Play.game();
    }

    /** Places the machine at (x, 64, 0), right-clicks it with the fuel and shift-clicks that into its screen. */
    static TileContainmentMachine placeAndFuel(Block block, int x, ItemStack fuel) throws Exception {
        EntityPlayerMP player = Play.player();
        Play.floor(x, 63, 0, 1);
        player.func_70634_a(x + 0.5, 64, 2.5);
        // The block is used on the floor block below, so the machine stands at (x, 64, 0), which
        // is where the fuel is then used and the tile is read.
        Play.useOn(player, new ItemStack(block), new BlockPos(x, 63, 0));
        BlockPos pos = new BlockPos(x, 64, 0);
        Play.useOn(player, fuel, pos);
        Play.shiftClick(player.field_71071_by.field_70461_c);
        // The cast holds only for blocks whose tile is a TileContainmentMachine. Every block these
        // tests pass in is one of the field machines.
        return (TileContainmentMachine) Play.world().func_175625_s(pos);
    }

    private static void untilSecond() throws Exception {
        // The loop always ticks at least once, so a call made when the time mod 20 is already 1
        // waits a full second. For example, at time 41 it runs on to 61.
        do Play.ticks(1); while (Play.world().func_82737_E() % 20L != 1L);
    }

    private static void kill(double x) throws Exception {
        // 1000 damage is far past a parasite's health, so it dies where it was spawned and leaves
        // a corpse at x, z 0.5.
        Play.spawn(new EntityPFeral(Play.world()), x, 64, 0.5).func_70097_a(DamageSource.field_76377_j, 1000F);
    }

    private static boolean joins(double x) throws Exception {
        EntityPFeral fresh = new EntityPFeral(Play.world());
        fresh.func_70012_b(x, 64, 0.5, 0, 0);
        // joins returns the world's answer to adding the entity, so false means the spawn was
        // refused.
        return Play.world().func_72838_d(fresh);
    }

    @Test
    void crystalChargesSterilizerAndCorpsesInItsFieldCannotRebuild() throws Exception {
        TileContainmentMachine tile = placeAndFuel(ModContent.CORPSE_STERILIZER, 300, new ItemStack(ModContent.POWER_CRYSTAL, 2));
        Play.ticks(1);
        // Two crystals were fuelled, and only one burns at once. The charge is therefore exactly
        // one crystal's seconds, and one crystal is left in slot 0.
        assertEquals(ContainmentConfig.fieldMachineSecondsPerCrystal, tile.getFieldCharge());
        assertEquals(1, tile.getMachineInventory().getStackInSlot(0).func_190916_E());
        kill(306.5);
        // The corpse is at 306.5, so 310.5 is 4 blocks away and inside the 5-block zone, while
        // 312.5 is 6 blocks away and outside it.
        assertFalse(joins(310.5), "rebuilt within 5 blocks of the corpse");
        assertTrue(Play.world().playedSounds.stream().anyMatch(s -> s.sound == ModSounds.CORPSE_STERILIZER));
        assertTrue(joins(312.5));
        // 21 ticks outlast the 20-tick dead zone, so a spawn 1 block from the corpse works again.
        Play.ticks(21);
        assertTrue(joins(307.5), "the dead zone lasts 20 ticks");
    }

    @Test
    void onlyCrystalsChargeByTheirValueAndTheFieldEndsWithItsCharge() throws Exception {
        TileContainmentMachine tile = placeAndFuel(ModContent.CORPSE_STERILIZER, 1300, new ItemStack(Blocks.field_150348_b));
        // Stone is refused, so slot 0 stays empty and the machine never gains charge.
        assertTrue(tile.getMachineInventory().getStackInSlot(0).func_190926_b(), "stone is no fuel");
        Play.ticks(2);
        kill(1302.5);
        assertTrue(joins(1303.5), "no charge, no dead zone");
        int seconds = ContainmentConfig.fieldMachineSecondsPerCrystal;
        // With 1 second per crystal, the charge of 9 below means a medium crystal counts as nine
        // crystals.
        ContainmentConfig.fieldMachineSecondsPerCrystal = 1;
        try {
            tile = placeAndFuel(ModContent.CORPSE_STERILIZER, 1400, new ItemStack(ModContent.POWER_CRYSTAL_MEDIUM));
            Play.ticks(1);
            assertEquals(9, tile.getFieldCharge());
            tile = placeAndFuel(ModContent.CORPSE_STERILIZER, 1500, new ItemStack(ModContent.POWER_CRYSTAL));
            // One crystal gives 1 second here. Once the next second boundary passes, the charge
            // reads 0, and the corpse that follows makes no dead zone.
            untilSecond();
            assertEquals(0, tile.getFieldCharge());
            kill(1502.5);
            assertTrue(joins(1503.5), "the field ended with its charge");
        } finally {
            ContainmentConfig.fieldMachineSecondsPerCrystal = seconds;
        }
    }

    @Test
    void vectorDisruptorDrainsTheVectorOnlyUnderOpenSkyOutsideTheNether() throws Exception {
        WorldServer world = Play.world();
        SRPSaveData data = SRPSaveData.get(world, 0);
        // Dimension 0 starts with 50 health and 500 kills, so the test can count exactly how much
        // the drain took.
        data.setEIVHealthArea(0, 50, 7);
        data.setTotalKills(0, 500, false, world, false, 0);
        TileContainmentMachine tile = placeAndFuel(ModContent.VECTOR_DISRUPTOR, 400, new ItemStack(ModContent.POWER_CRYSTAL));
        for (int i = 0; i < 3; i++) untilSecond();
        // When the first crystal burns depends on the tick it was fuelled. The test therefore
        // derives the seconds spent from the charge left, and each spent second takes 1 from both
        // health and kills.
        int spent = ContainmentConfig.fieldMachineSecondsPerCrystal - tile.getFieldCharge();
        assertTrue(spent >= 2);
        assertEquals(50 - spent, data.getEIVHealth(0));
        assertEquals(500 - spent, data.getTotalKills(0));

        // A stone block three above the machine takes away its open sky. Over the next three
        // seconds neither the health nor the charge may change.
        world.func_175656_a(new BlockPos(400, 67, 0), Blocks.field_150348_b.func_176223_P());
        for (int i = 0; i < 3; i++) untilSecond();
        assertEquals(50 - spent, data.getEIVHealth(0), "paused without open sky");
        assertEquals(ContainmentConfig.fieldMachineSecondsPerCrystal - spent, tile.getFieldCharge());

        // The second server world is used as the Nether. There the crystal is inserted straight
        // into slot 0, since placeAndFuel works only in the overworld.
        WorldServer nether = Play.game().server.field_71305_c[1];
        SRPSaveData.get(nether, 0).setEIVHealthArea(-1, 50, 7);
        nether.func_175656_a(new BlockPos(400, 64, 0), ModContent.VECTOR_DISRUPTOR.func_176223_P());
        tile = (TileContainmentMachine) nether.func_175625_s(new BlockPos(400, 64, 0));
        tile.getMachineInventory().insertItem(0, new ItemStack(ModContent.POWER_CRYSTAL), false);
        for (int i = 0; i < 2; i++) untilSecond();
        assertEquals(50, SRPSaveData.get(nether, 0).getEIVHealth(-1));
        // Two seconds pass, and the crystal count stays 1 and the health stays 50, so the machine
        // neither burns nor drains there.
        assertEquals(1, tile.getMachineInventory().getStackInSlot(0).func_190916_E(), "no crystal burns in the Nether");
    }

    @Test
    void hiveSilenceRemovesScentsAndCutsLearnedResistances() throws Exception {
        WorldServer world = Play.world();
        EntityPMalleable parasite = Play.spawn(new EntityPMalleable(world), 510.5, 64, 0.5);
        // Two hits of 1 and 3 damage leave the learned-resistance list as [2], which is the value
        // the field then cuts.
        parasite.func_70097_a(DamageSource.field_76377_j, 1F);
        parasite.func_70097_a(DamageSource.field_76377_j, 3F);
        assertEquals(Arrays.asList(2), parasite.getResistanceI());
        EntityParasiticScent scent = Play.spawn(new EntityParasiticScent(world), 505.5, 64, 0.5);
        // The far scent is 30 blocks from the machine at x 500, outside the field, while the near
        // one is 5 blocks away.
        EntityParasiticScent farScent = Play.spawn(new EntityParasiticScent(world), 530.5, 64, 0.5);
        placeAndFuel(ModContent.HIVE_SILENCE, 500, new ItemStack(ModContent.POWER_CRYSTAL));
        untilSecond();
        assertFalse(world.field_72996_f.contains(scent));
        assertFalse(farScent.field_70128_L);
        // After one second the list drops from [2] to [1]. After the next second the separate
        // getResistanceS list must be empty.
        assertEquals(Arrays.asList(1), parasite.getResistanceI());
        untilSecond();
        assertTrue(parasite.getResistanceS().isEmpty());
    }

    /** A malleable parasite whose gene flags the test can read. */
    static class GenedParasite extends EntityPMalleable {
        GenedParasite(World world) {
            super(world);
            // Only two of the four genes start true, so the test can tell a freeze from a reset.
            geneSprinting = geneOrbbox = true;
        }

        String genes() {
            // The order is lookwall, sprinting, adaptation, orbbox, and the two asserts below
            // compare against strings in that same order.
            return geneLookwall + " " + geneSprinting + " " + geneAdaptation + " " + geneOrbbox;
        }
    }

    @Test
    void stasisLatticeFreezesGenesAndRestoresThemOnLeaving() throws Exception {
        GenedParasite parasite = Play.spawn(new GenedParasite(Play.world()), 610.5, 64, 0.5);
        placeAndFuel(ModContent.STASIS_LATTICE, 600, new ItemStack(ModContent.POWER_CRYSTAL));
        Play.ticks(3);
        assertEquals("false false false false", parasite.genes());
        // At x 616.5 the parasite is 16 blocks from the machine at 600, beyond the field. After
        // one tick its genes read "false true true true", so adaptation also ends up true, unlike
        // the starting flags.
        parasite.func_70634_a(616.5, 64, 0.5);
        Play.ticks(1);
        assertEquals("false true true true", parasite.genes());
    }

    @Test
    void falseScentTurnsParasitesInItsFieldAwayFromPlayers() throws Exception {
        EntityPlayerMP player = Play.player();
        placeAndFuel(ModContent.FALSE_SCENT_PYLON, 700, new ItemStack(ModContent.POWER_CRYSTAL));
        Play.ticks(1);
        EntityPFeral inside = Play.spawn(new EntityPFeral(Play.world()), 720.5, 64, 0.5);
        // The parasite at 720.5 is 20 blocks from the pylon and inside its field, so a player
        // target is not kept.
        inside.func_70624_b(player);
        assertNull(inside.func_70638_az());
        EntityPFeral other = Play.spawn(new EntityPFeral(Play.world()), 721.5, 64, 0.5);
        inside.func_70624_b(other);
        assertSame(other, inside.func_70638_az(), "only player targets are dropped");
        // The parasite at 725.5 is 25 blocks out and beyond the field, so it keeps the player as
        // its target through a tick.
        EntityPFeral outside = Play.spawn(new EntityPFeral(Play.world()), 725.5, 64, 0.5);
        outside.func_70624_b(player);
        Play.ticks(1);
        assertSame(player, outside.func_70638_az());
    }
}
