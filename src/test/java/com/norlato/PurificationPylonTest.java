/*
 * Checks the purification pylon, which pulses when world time is a multiple of 100. A pulse turns
 * infested blocks within 8 blocks on each axis into stone, drains infestation points and hurts
 * nearby parasites and applies an effect to them. The second test caps the blocks and parasites
 * per pulse through static config values and shows that an active phase anchor stops the point
 * drain. INFESTED is a rock block given the srparasites infested_stone registry name, and the
 * pylon treats it as infested.
 */
package com.norlato;

import static com.norlato.Play.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityPPrimitive;
import com.dhanantry.scapeandrunparasites.world.SRPSaveData;
import com.norlato.config.ContainmentConfig;
import com.norlato.registry.ModContent;
import com.norlato.tile.TileContainmentMachine;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.init.Blocks;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import org.junit.jupiter.api.Test;

/** J31: the purification pylon's pulses. */
class PurificationPylonTest {
    private static final Block INFESTED = new Block(Material.field_151576_e).setRegistryName("srparasites", "infested_stone");

    /** Ticks up to the next world time the pylons pulse at (every 100 ticks). */
    private static int pulse(TileContainmentMachine pylon) throws Exception {
        // The do-while ticks at least once, so a call made exactly on a multiple of 100 waits a
        // full 100 ticks for the next pulse.
        do Play.ticks(1); while (Play.world().func_82737_E() % 100 != 0);
        return pylon.getPylonPulses();
    }

    @Test
    void pulseCleansBlocksDrainsPointsAndHitsParasites() throws Exception {
        WorldServer w = Play.world();
        SRPSaveData data = SRPSaveData.get(w, 0);
        data.setTotalKills(0, 500, false, w, false, 0);
        BlockPos pylon = placeMachine(ModContent.PURIFICATION_PYLON, 100, 100);
        // The offsets reach 8 on every axis, and even the corner at -8, -8, 8 is cleaned, so the
        // reach is a per-axis box, not a distance.
        BlockPos[] inside = {pylon.func_177982_a(3, 0, 0), pylon.func_177982_a(0, 5, 4), pylon.func_177982_a(-8, -8, 8)};
        // At 9 blocks on x this block is just outside that box.
        BlockPos outside = pylon.func_177982_a(9, 0, 0);
        for (BlockPos p : inside) w.func_175656_a(p, INFESTED.func_176223_P());
        w.func_175656_a(outside, INFESTED.func_176223_P());
        EntityPPrimitive near = Play.spawn(new EntityPPrimitive(w), 104.5, 65, 100.5);
        // This parasite is 9.1 blocks away on x, beyond the reach, while the near one is 4 away.
        EntityPPrimitive far = Play.spawn(new EntityPPrimitive(w), 109.6, 65, 100.5);
        TileContainmentMachine tile = fuelMachine(pylon, new ItemStack(ModContent.PURIFICATION_CARTRIDGE));
        // One pulse has used one of the cartridge's pylonPulsesPerCartridge pulses.
        assertEquals(ContainmentConfig.pylonPulsesPerCartridge - 1, pulse(tile));
        for (BlockPos p : inside) assertSame(Blocks.field_150348_b, w.func_180495_p(p).func_177230_c());
        assertSame(INFESTED, w.func_180495_p(outside).func_177230_c());
        // The points fall from 500 to 497 in a pulse that cleaned three blocks.
        assertEquals(497, data.getTotalKills(0));
        // The near parasite loses 8 health and gains the effect, and the far one is untouched.
        assertEquals(near.func_110138_aP() - 8.0F, near.func_110143_aJ(), 0.001F);
        assertTrue(near.func_70644_a(MobEffects.field_76421_d));
        assertEquals(far.func_110138_aP(), far.func_110143_aJ(), 0.001F);
        assertFalse(far.func_70644_a(MobEffects.field_76421_d));
        w.func_175698_g(pylon);
    }

    @Test
    void pulseLimitsAndTheAnchorsRefusedDrain() throws Exception {
        WorldServer w = Play.world();
        SRPSaveData data = SRPSaveData.get(w, 0);
        data.setEvolutionPhase(0, (byte) 3, true, w);
        // At phase 3 the cell starts an anchor lock 3 blocks from where the pylon will stand.
        BlockPos anchor = placeMachine(ModContent.PHASE_ANCHOR, 160, 97);
        fuelMachine(anchor, new ItemStack(ModContent.CONTAINMENT_CELL));
        BlockPos pylon = placeMachine(ModContent.PURIFICATION_PYLON, 160, 100);
        // Three infested blocks are stacked directly above the pylon, so the cap of 2 is the only
        // reason one is left.
        for (int i = 1; i <= 3; i++) w.func_175656_a(pylon.func_177982_a(0, i, 0), INFESTED.func_176223_P());
        EntityPPrimitive a = Play.spawn(new EntityPPrimitive(w), 162.5, 65, 100.5);
        EntityPPrimitive b = Play.spawn(new EntityPPrimitive(w), 158.5, 65, 100.5);
        int points = data.getTotalKills(0);
        // A cap of 2 blocks and 1 parasite per pulse, put back to 48 and 32 in the finally block.
        ContainmentConfig.pylonBlocksPerPulse = 2;
        ContainmentConfig.parasitesPerPurificationPulse = 1;
        try {
            pulse(fuelMachine(pylon, new ItemStack(ModContent.PURIFICATION_CARTRIDGE)));
        } finally {
            ContainmentConfig.pylonBlocksPerPulse = 48;
            ContainmentConfig.parasitesPerPurificationPulse = 32;
        }
        int cleaned = 0;
        for (int i = 1; i <= 3; i++) if (w.func_180495_p(pylon.func_177982_a(0, i, 0)).func_177230_c() == Blocks.field_150348_b) cleaned++;
        assertEquals(2, cleaned);
        // Of the two parasites, one on each side of the pylon, exactly one is hurt.
        assertEquals(1, (a.func_110143_aJ() < a.func_110138_aP() ? 1 : 0) + (b.func_110143_aJ() < b.func_110138_aP() ? 1 : 0));
        // The points do not change because of the anchor's lock, even though blocks were cleaned.
        assertEquals(points, data.getTotalKills(0));
        w.func_175698_g(anchor);
        w.func_175698_g(pylon);
    }
}
