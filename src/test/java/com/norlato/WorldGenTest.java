/*
 * Populates test chunks in the shared server worlds and scans them for the mod's ores. populate
 * lays a solid block of host material, then loads neighbouring chunks so that the chunk gets
 * populated; heights then lists each height where an ore landed. The tests check which ores appear
 * in which dimension, their height bands, and that a vein count of zero turns titanium off.
 */
package com.norlato;

import static org.junit.jupiter.api.Assertions.*;

import com.norlato.config.ContainmentConfig;
import com.norlato.registry.ModContent;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import org.junit.jupiter.api.Test;

/** J44: chunk population runs the mod's generator: ores in their dimensions and height bands. */
class WorldGenTest {
    /** Fills chunk (cx, cz) with the block up to y 63, then loads the 2x2 square that gets it populated. */
    private static void populate(World world, int cx, int cz, Block ground) {
        // Fills y 1 to 63 of the chunk with the host block, using flag 2, so the generator has
        // blocks to replace.
        for (int x = 0; x < 16; x++) for (int z = 0; z < 16; z++) for (int y = 1; y < 64; y++)
            world.func_180501_a(new BlockPos(cx * 16 + x, y, cz * 16 + z), ground.func_176223_P(), 2);
        // Vanilla populates a chunk once its +x, +z and diagonal neighbours are loaded, so loading
        // the 2x2 square that starts at (cx, cz) triggers its population.
        for (int dx = 1; dx >= 0; dx--) for (int dz = 1; dz >= 0; dz--) world.func_72863_F().func_186025_d(cx + dx, cz + dz);
    }

    /** Heights of the block found in and around chunk (cx, cz). */
    private static List<Integer> heights(World world, int cx, int cz, Block ore) {
        List<Integer> ys = new ArrayList<>();
        // Population writes into an area shifted by 8 blocks, and veins spread, so the scan runs
        // from 8 blocks before the chunk to 8 past its end, up to y 99.
        for (int x = cx * 16 - 8; x < cx * 16 + 24; x++) for (int z = cz * 16 - 8; z < cz * 16 + 24; z++) for (int y = 0; y < 100; y++)
            if (world.func_180495_p(new BlockPos(x, y, z)).func_177230_c() == ore) ys.add(y);
        return ys;
    }

    @Test
    void populatedChunksGetTheirOres() throws Exception {
        WorldServer overworld = Play.world();
        populate(overworld, 20, 20, Blocks.field_150348_b);
        List<Integer> titanium = heights(overworld, 20, 20, ModContent.TITANIUM_ORE), lumenite = heights(overworld, 20, 20, ModContent.LUMENITE_ORE);
        assertFalse(titanium.isEmpty());
        assertFalse(lumenite.isEmpty());
        // Veins start in y 6..33 and 10..47 and spread a few blocks at most.
        assertTrue(titanium.stream().allMatch(y -> y >= 2 && y <= 37), titanium.toString());
        assertTrue(lumenite.stream().allMatch(y -> y >= 7 && y <= 50), lumenite.toString());
        // No void resonance ore is generated in the overworld.
        assertTrue(heights(overworld, 20, 20, ModContent.VOID_RESONANCE_ORE).isEmpty());

        // Dimension 1 is the End, which is filled with its own ground block.
        WorldServer end = Play.game().server.func_71218_a(1);
        populate(end, 20, 20, Blocks.field_150377_bs);
        List<Integer> voidOre = heights(end, 20, 20, ModContent.VOID_RESONANCE_ORE);
        assertFalse(voidOre.isEmpty());
        assertTrue(voidOre.stream().allMatch(y -> y >= 7 && y <= 82), voidOre.toString());
        assertTrue(heights(end, 20, 20, ModContent.TITANIUM_ORE).isEmpty());
    }

    @Test
    void otherDimensionsAndZeroVeinsGetNothing() throws Exception {
        WorldServer nether = Play.game().server.func_71218_a(-1);
        // The Nether gets the same stone as the overworld, so the empty result comes from the
        // dimension and not from missing host blocks.
        populate(nether, 20, 20, Blocks.field_150348_b);
        assertTrue(heights(nether, 20, 20, ModContent.TITANIUM_ORE).isEmpty());
        assertTrue(heights(nether, 20, 20, ModContent.LUMENITE_ORE).isEmpty());

        int veins = ContainmentConfig.titaniumVeinsPerChunk;
        // Chunk (40, 40) has not been populated yet. The finally block restores the shared setting
        // so that later tests still get titanium.
        ContainmentConfig.titaniumVeinsPerChunk = 0;
        try {
            populate(Play.world(), 40, 40, Blocks.field_150348_b);
            assertTrue(heights(Play.world(), 40, 40, ModContent.TITANIUM_ORE).isEmpty());
            // Lumenite still appears, so only titanium depends on this setting.
            assertFalse(heights(Play.world(), 40, 40, ModContent.LUMENITE_ORE).isEmpty());
        } finally {
            ContainmentConfig.titaniumVeinsPerChunk = veins;
        }
    }
}
