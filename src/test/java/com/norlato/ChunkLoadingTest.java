/*
 * Checks that fuelled machines force their chunk through Forge's chunk manager. It also checks
 * that the ticket comes back after the game reloads, and that it is dropped when the machine is
 * spent or the keep-loaded option is off. Each assertion reads the world's persistent chunk map
 * anew through forced(). ContainmentConfig statics changed here are restored in finally blocks,
 * since they outlive the test.
 */
package com.norlato;

import static com.norlato.Play.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dhanantry.scapeandrunparasites.world.SRPSaveData;
import com.google.common.collect.ImmutableSetMultimap;
import com.norlato.config.ContainmentConfig;
import com.norlato.registry.ModContent;
import com.norlato.util.ActivePhaseAnchorRegistry;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.ForgeChunkManager;
import org.junit.jupiter.api.Test;

/** J43: active machines keep their chunk loaded, and get their ticket back when the world loads again. */
class ChunkLoadingTest {
    /**
     * Returns an immutable multimap, so it is called again after each step instead of being kept.
     */
    private static ImmutableSetMultimap<ChunkPos, ForgeChunkManager.Ticket> forced() throws Exception {
        return ForgeChunkManager.getPersistentChunksFor(Play.world());
    }

    @Test
    void activeAnchorKeepsItsChunkAcrossAReload() throws Exception {
        WorldServer w = Play.world();
        SRPSaveData.get(w, 0).setEvolutionPhase(0, (byte) 3, true, w);
        BlockPos anchor = placeMachine(ModContent.PHASE_ANCHOR, 100, 100);
        fuelMachine(anchor, new ItemStack(ModContent.CONTAINMENT_CELL));
        Play.ticks(1);
        ChunkPos chunk = new ChunkPos(anchor);
        // Exactly one ticket: a duplicate ticket on the chunk would make the size 2.
        assertEquals(1, forced().get(chunk).size());
        TileEntity before = w.func_175625_s(anchor);
        Play.game().reload();
        // The reload must create a new tile entity, so the ticket checked next belongs to the
        // restored machine, not the old object.
        assertNotSame(before, w.func_175625_s(anchor));
        assertEquals(1, forced().size());
        assertEquals(1, forced().get(chunk).size());
        assertEquals(anchor, ActivePhaseAnchorRegistry.findActive(w));
        w.func_175698_g(anchor);
        assertTrue(forced().isEmpty());
    }

    @Test
    void ticketFollowsPulsesAndTheConfigOption() throws Exception {
        WorldServer w = Play.world();
        BlockPos spent = placeMachine(ModContent.PURIFICATION_PYLON, 200, 100);
        while (w.func_82737_E() % 100 != 1) Play.ticks(1);
        // One pulse per cartridge. The test expects the ticket to be gone at the next boundary
        // even though 12 is restored before that boundary arrives.
        ContainmentConfig.pylonPulsesPerCartridge = 1;
        try {
            fuelMachine(spent, new ItemStack(ModContent.PURIFICATION_CARTRIDGE));
            Play.ticks(1);
        } finally {
            ContainmentConfig.pylonPulsesPerCartridge = 12;
        }
        assertTrue(forced().containsKey(new ChunkPos(spent)));
        // Runs at least one tick, then stops on the 100-tick boundary.
        do Play.ticks(1); while (w.func_82737_E() % 100 != 0);
        assertTrue(forced().isEmpty());

        BlockPos pylon = placeMachine(ModContent.PURIFICATION_PYLON, 300, 100);
        fuelMachine(pylon, new ItemStack(ModContent.PURIFICATION_CARTRIDGE));
        Play.ticks(1);
        assertTrue(forced().containsKey(new ChunkPos(pylon)));
        ContainmentConfig.keepActiveMachinesLoaded = false;
        try {
            Play.game().reload();
            assertTrue(forced().isEmpty());
            // Even after this call on the pylon's position and a tick, nothing is forced while the
            // option is off.
            w.func_175726_f(pylon);
            Play.ticks(1);
            assertTrue(forced().isEmpty());
        } finally {
            ContainmentConfig.keepActiveMachinesLoaded = true;
        }
        Play.ticks(1);
        // With the option back on, a single tick forces the pylon's chunk again.
        assertTrue(forced().containsKey(new ChunkPos(pylon)));
        w.func_175698_g(pylon);
    }
}
