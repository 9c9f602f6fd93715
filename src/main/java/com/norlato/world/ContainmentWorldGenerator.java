/*
 * Scatters the mod's ore veins while chunks are populated. generate picks a vein set by dimension
 * id, and generateOre makes a configured number of placement attempts at random positions inside
 * the chunk and a vertical band. Each vein replaces only blocks accepted by its BlockMatcher. Any
 * other dimension gets no veins.
 */
package com.norlato.world;

import com.norlato.config.ContainmentConfig;
import com.norlato.registry.ModContent;

import java.util.Random;

import net.minecraft.block.state.pattern.BlockMatcher;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.IChunkGenerator;
import net.minecraft.world.gen.feature.WorldGenMinable;
import net.minecraftforge.fml.common.IWorldGenerator;

public class ContainmentWorldGenerator implements IWorldGenerator {

    @Override
    public void generate(Random random, int chunkX, int chunkZ, World world, IChunkGenerator chunkGenerator, IChunkProvider chunkProvider) {
        int dimension = world.field_73011_w.getDimension();

        if (dimension == 0) {
            generateOre(world, random, chunkX, chunkZ, new WorldGenMinable(ModContent.TITANIUM_ORE.func_176223_P(), 5, BlockMatcher.func_177642_a(Blocks.field_150348_b)), ContainmentConfig.titaniumVeinsPerChunk, 6, 34);
            generateOre(world, random, chunkX, chunkZ, new WorldGenMinable(ModContent.LUMENITE_ORE.func_176223_P(), 4, BlockMatcher.func_177642_a(Blocks.field_150348_b)), ContainmentConfig.lumeniteVeinsPerChunk, 10, 48);
        } else if (dimension == 1) {
            generateOre(world, random, chunkX, chunkZ, new WorldGenMinable(ModContent.VOID_RESONANCE_ORE.func_176223_P(), 4, BlockMatcher.func_177642_a(Blocks.field_150377_bs)), ContainmentConfig.voidVeinsPerChunk, 10, 80);
        }
    }

    private void generateOre(World world, Random random, int chunkX, int chunkZ, WorldGenMinable generator, int attempts, int minimumY, int maximumY) {
        // Math.max keeps the bound of nextInt positive, since nextInt throws on zero or a negative
        // bound; this matters when maximumY is not above minimumY. A count of zero or less skips
        // the loop.
        int height = Math.max(1, maximumY - minimumY);
        for (int attempt = 0; attempt < attempts; attempt++) {
            // The y value falls in minimumY up to maximumY minus one, so titanium's 6 and 34 give
            // a height of 28 and y from 6 to 33. x and z stay within the chunk's sixteen columns.
            BlockPos position = new BlockPos(chunkX * 16 + random.nextInt(16), minimumY + random.nextInt(height), chunkZ * 16 + random.nextInt(16));
            generator.func_180709_b(world, random, position);
        }
    }
}
