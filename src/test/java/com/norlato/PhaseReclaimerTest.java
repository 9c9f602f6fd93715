/*
 * Drives the phase reclaimer and the finality engine as a player would. Each test places a
 * machine, fuels it, presses button 0 of its open screen and then reads the dimension-0 phase,
 * points and cooldowns from SRPSaveData along with the last chat line. A successful reclaim lowers
 * the phase by one, uses one core and starts two cooldowns. Finality works only at phase 0. Each
 * refusal leaves the core in place, and the order of the refusal checks shows in which message
 * wins when several apply. Static config changes are undone in a finally block.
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
import org.junit.jupiter.api.Test;

/** J32 the phase reclaimer and J33 the finality engine, pressed as the client sends a screen button. */
class PhaseReclaimerTest {
    @Test
    void reclaimerLowersThePhaseByOneThenCoolsDown() throws Exception {
        WorldServer w = Play.world();
        SRPSaveData data = SRPSaveData.get(w, 0);
        data.setEvolutionPhase(0, (byte) 5, true, w);
        // A second player is added before the press so the test can check that the result message
        // reaches every player, and is removed again right after.
        EntityPlayerMP other = Play.spawn(new EntityPlayerMP(w, "Other"), 0.5, 64, 0.5);
        TileContainmentMachine tile = fuelMachine(placeMachine(ModContent.PHASE_RECLAIMER, 100, 100), new ItemStack(ModContent.RECLAMATION_CORE, 2));
        pressButton(0);
        w.func_72900_e(other);
        // Phase 5 drops to 4, and one of the two cores is used.
        assertEquals(4, data.getEvolutionPhase(0));
        assertEquals(1, tile.getMachineInventory().getStackInSlot(0).func_190916_E());
        assertEquals("Four?", lastChat());
        assertEquals("Four?", other.chatMessages.get(0).func_150260_c());
        // The press sets the dimension's shared cooldown to postReversalCooldownSeconds and the
        // machine's own cooldown to reclaimerCooldownSeconds.
        assertEquals(ContainmentConfig.postReversalCooldownSeconds, data.getCooldown(w, 0));
        assertEquals(ContainmentConfig.reclaimerCooldownSeconds, tile.getReclaimerCooldownSeconds());
        pressButton(0);
        // The second press is refused while the machine cools down, and the phase and core count
        // stay as they were.
        assertEquals("Reclaimer cooling down for 600 seconds.", lastChat());
        assertEquals(4, data.getEvolutionPhase(0));
        assertEquals(1, tile.getMachineInventory().getStackInSlot(0).func_190916_E());
    }

    @Test
    void finalityMovesPhaseZeroToDormant() throws Exception {
        WorldServer w = Play.world();
        SRPSaveData data = SRPSaveData.get(w, 0);
        // The phase goes up to 6 before dropping to 2, so the dimension has reached a higher phase
        // than the one it holds when the engine is pressed.
        data.setEvolutionPhase(0, (byte) 6, true, w);
        TileContainmentMachine tile = fuelMachine(placeMachine(ModContent.FINALITY_ENGINE, 110, 100), new ItemStack(ModContent.FINALITY_CORE));
        data.setEvolutionPhase(0, (byte) 2, true, w);
        pressButton(0);
        // At phase 2 the engine refuses, and the core stays.
        assertEquals("Finality requires Phase 0. Current local phase: 2.", lastChat());
        assertEquals(1, tile.getMachineInventory().getStackInSlot(0).func_190916_E());
        data.setEvolutionPhase(0, (byte) 0, true, w);
        pressButton(0);
        // Success moves the phase from 0 to -1, sets the points to -100 and uses the core.
        assertEquals(-1, data.getEvolutionPhase(0));
        assertEquals(-100, data.getTotalKills(0));
        assertTrue(tile.getMachineInventory().getStackInSlot(0).func_190926_b());
        assertEquals("FINALITY ACHIEVED: Phase 0 -> Phase -1. Surviving parasites can still restart the outbreak.", lastChat());
    }

    @Test
    void refusalsKeepTheCore() throws Exception {
        WorldServer w = Play.world();
        SRPSaveData data = SRPSaveData.get(w, 0);
        data.setEvolutionPhase(0, (byte) 5, true, w);
        BlockPos pos = placeMachine(ModContent.PHASE_RECLAIMER, 120, 100);
        // An empty stack only opens the screen, leaving the slot empty for the missing-core check.
        TileContainmentMachine tile = fuelMachine(pos, ItemStack.field_190927_a);
        // The shared cooldown another reclaimer may have started runs out in world time.
        while (tile.getReclaimerCooldownSeconds() > 0) Play.ticks(100);
        pressButton(0);
        assertEquals("Insert a Reclamation Core to reverse the phase.", lastChat());
        fuelMachine(pos, new ItemStack(ModContent.RECLAMATION_CORE));
        ContainmentConfig.reclaimerMinimumReachedPhase = 11;
        ContainmentConfig.enableFinalityEngine = false;
        try {
            pressButton(0);
            // With reversal still on, the reached-phase gate of 11 is the refusal.
            assertTrue(lastChat().startsWith("Phase Reclaimers unlock after this dimension survives Phase 11. Highest reached: "));
            ContainmentConfig.enablePhaseReversal = false;
            pressButton(0);
            // Here reversal is off while the gate of 11 still applies, yet the disabled message
            // appears, so the reversal switch is checked first.
            assertEquals("Phase reversal is disabled in the server config.", lastChat());
            ContainmentConfig.enablePhaseReversal = true;
            ContainmentConfig.reclaimerMinimumReachedPhase = 4;
            data.setEvolutionPhase(0, (byte) 0, true, w);
            // The gate of 4 is met because phase 5 was reached earlier, so the phase-0 floor is
            // the refusal.
            pressButton(0);
            assertEquals("The local phase cannot be reduced below Phase 0.", lastChat());
            fuelMachine(placeMachine(ModContent.FINALITY_ENGINE, 123, 100), new ItemStack(ModContent.FINALITY_CORE));
            // The finality engine is now the open screen, so this press goes to it.
            pressButton(0);
            assertEquals("The Finality Engine is disabled in the server config.", lastChat());
        } finally {
            ContainmentConfig.reclaimerMinimumReachedPhase = 4;
            ContainmentConfig.enablePhaseReversal = true;
            ContainmentConfig.enableFinalityEngine = true;
        }
        assertEquals(0, data.getEvolutionPhase(0));
        assertEquals(ModContent.RECLAMATION_CORE, tile.getMachineInventory().getStackInSlot(0).func_77973_b());
        // None of the refusals used the core or started the machine's cooldown.
        assertEquals(0, tile.getReclaimerCooldownSeconds());
    }
}
