/*
 * Checks the phase anchor against the dimension-0 phase in SRPSaveData. Fuelling it with a
 * containment cell burns one cell, holds the local phase at the value it had when the lock began
 * and makes the reclaimer and finality engine refuse with a message that names the anchor's
 * position, keeping their cores. The second test also covers rejected fuel, the minimum
 * reached-phase gate, fuel running out and the chunk the anchor keeps loaded while locked. Config
 * values changed here are static and are reset in finally blocks.
 */
package com.norlato;

import static com.norlato.Play.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dhanantry.scapeandrunparasites.world.SRPSaveData;
import com.norlato.config.ContainmentConfig;
import com.norlato.registry.ModContent;
import com.norlato.tile.TileContainmentMachine;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.ForgeChunkManager;
import org.junit.jupiter.api.Test;

/** J30: the phase anchor. */
class PhaseAnchorTest {
    @Test
    void cellLocksThePhaseAndBlocksTheReclaimer() throws Exception {
        WorldServer w = Play.world();
        SRPSaveData data = SRPSaveData.get(w, 0);
        // The phase is set to 3 before the anchor starts, so the lock records 3.
        data.setEvolutionPhase(0, (byte) 3, true, w);
        BlockPos anchor = placeMachine(ModContent.PHASE_ANCHOR, 100, 100);
        TileContainmentMachine tile = fuelMachine(anchor, new ItemStack(ModContent.CONTAINMENT_CELL, 2));
        Play.ticks(1);
        // Two cells go in and one is left after a single tick, so exactly one cell burned to start
        // the lock.
        assertEquals(1, tile.getMachineInventory().getStackInSlot(0).func_190916_E());
        assertTrue(data.getCooldown(w, 0) >= ContainmentConfig.anchorLockGraceSeconds);
        data.setEvolutionPhase(0, (byte) 6, true, w);
        Play.ticks(20);
        // The phase is pushed to 6, but after 20 ticks it is back at the locked 3.
        assertEquals(3, data.getEvolutionPhase(0));

        BlockPos reclaimer = placeMachine(ModContent.PHASE_RECLAIMER, 103, 100);
        TileContainmentMachine core = fuelMachine(reclaimer, new ItemStack(ModContent.RECLAMATION_CORE));
        pressButton(0);
        // The position in the message is 100, 65, 100 because placeMachine sets the machine one
        // block above the y-64 floor.
        assertEquals("A Phase Anchor at 100, 65, 100 is actively locking this dimension. The phase catalyst was protected and was not consumed.", lastChat());
        assertEquals(ModContent.RECLAMATION_CORE, core.getMachineInventory().getStackInSlot(0).func_77973_b());
        assertEquals(3, data.getEvolutionPhase(0));
        // Both machines are removed so no lock carries over into other tests that share the world.
        w.func_175698_g(anchor);
        w.func_175698_g(reclaimer);
    }

    @Test
    void gateWrongFuelRunOutAndFinalityRefusal() throws Exception {
        WorldServer w = Play.world();
        SRPSaveData data = SRPSaveData.get(w, 0);
        data.setEvolutionPhase(0, (byte) 3, true, w);
        BlockPos anchor = placeMachine(ModContent.PHASE_ANCHOR, 130, 100);
        EntityPlayerMP p = Play.player();
        // Only the anchor's fuel goes in.
        TileContainmentMachine tile = fuelMachine(anchor, new ItemStack(ModContent.RECLAMATION_CORE));
        assertTrue(tile.getMachineInventory().getStackInSlot(0).func_190926_b());
        // The rejected core stays in hotbar slot 1, where fuelMachine put it before the
        // shift-click.
        assertEquals(ModContent.RECLAMATION_CORE, p.field_71071_by.func_70301_a(1).func_77973_b());

        // Below the configured phase the cell stays unburnt and nothing locks.
        ContainmentConfig.anchorMinimumReachedPhase = 11;
        try {
            fuelMachine(anchor, new ItemStack(ModContent.CONTAINMENT_CELL));
            Play.ticks(2);
        } finally {
            ContainmentConfig.anchorMinimumReachedPhase = 2;
        }
        assertEquals(1, tile.getMachineInventory().getStackInSlot(0).func_190916_E());
        assertFalse(tile.isAnchorLockActive());
        // Byte.MIN_VALUE is what the tile reports as its stored phase while no lock is active.
        assertEquals(Byte.MIN_VALUE, tile.getStoredAnchorPhase());

        // Locked, a finality engine is refused; a one-second cell then runs out and unlocks.
        ContainmentConfig.anchorFuelSecondsPerCell = 1;
        try {
            // One tick with the gate back at 2 lets the cell burn and the lock start at 3, and the
            // cell is rated at one second of fuel.
            Play.ticks(1);
        } finally {
            ContainmentConfig.anchorFuelSecondsPerCell = 1200;
        }
        assertTrue(tile.isAnchorLockActive());
        assertEquals(3, tile.getStoredAnchorPhase());
        // While locked, the world holds exactly one persistent chunk.
        assertEquals(1, ForgeChunkManager.getPersistentChunksFor(w).size());
        // Phase 0 meets the finality engine's own requirement, so the anchor is the only reason
        // left for the refusal.
        data.setEvolutionPhase(0, (byte) 0, true, w);
        BlockPos engine = placeMachine(ModContent.FINALITY_ENGINE, 133, 100);
        TileContainmentMachine core = fuelMachine(engine, new ItemStack(ModContent.FINALITY_CORE));
        pressButton(0);
        assertTrue(lastChat().startsWith("A Phase Anchor at 130, 65, 100 is actively locking"));
        assertEquals(0, data.getEvolutionPhase(0));
        assertEquals(ModContent.FINALITY_CORE, core.getMachineInventory().getStackInSlot(0).func_77973_b());
        // Twenty ticks make the one second of fuel, after which the lock ends and the chunk is
        // released.
        Play.ticks(20);
        assertFalse(tile.isAnchorLockActive());
        assertEquals(Byte.MIN_VALUE, tile.getStoredAnchorPhase());
        assertTrue(ForgeChunkManager.getPersistentChunksFor(w).isEmpty());
        w.func_175698_g(anchor);
        w.func_175698_g(engine);
    }
}
