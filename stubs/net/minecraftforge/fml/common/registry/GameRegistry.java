// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): tile entity ids, world generators and smelting recipes.
package net.minecraftforge.fml.common.registry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.IChunkGenerator;
import net.minecraftforge.fml.common.IWorldGenerator;

public class GameRegistry {
    public static final Map<ResourceLocation, Class<? extends TileEntity>> TILE_ENTITIES = new LinkedHashMap<>();
    // Generators with their weights, lightest first (equal weights in registration order).
    public static final List<IWorldGenerator> WORLD_GENERATORS = new ArrayList<>();
    private static final List<Integer> WEIGHTS = new ArrayList<>();

    public static void registerTileEntity(Class<? extends TileEntity> type, ResourceLocation key) {
        TILE_ENTITIES.put(key, type);
        TileEntity.func_190560_a(key.toString(), type);
    }

    public static void registerWorldGenerator(IWorldGenerator generator, int weight) {
        int i = 0;
        while (i < WEIGHTS.size() && WEIGHTS.get(i) <= weight) i++;
        WEIGHTS.add(i, weight);
        WORLD_GENERATORS.add(i, generator);
    }

    // Runs every generator on one chunk, each with a Random seeded from the world seed and the
    // chunk coordinates, so the same world and chunk always decorate the same way.
    public static void generateWorld(int chunkX, int chunkZ, World world, IChunkGenerator chunkGenerator, IChunkProvider chunkProvider) {
        long seed = world.func_72905_C();
        Random random = new Random(seed);
        long chunkSeed = ((random.nextLong() >> 2) + 1L) * chunkX + ((random.nextLong() >> 2) + 1L) * chunkZ ^ seed;
        for (IWorldGenerator generator : WORLD_GENERATORS) {
            random.setSeed(chunkSeed);
            generator.generate(random, chunkX, chunkZ, world, chunkGenerator, chunkProvider);
        }
    }

    public static void addSmelting(Item input, ItemStack output, float xp) {
        FurnaceRecipes.func_77602_a().func_151396_a(input, output, xp);
    }

    public static void addSmelting(Block input, ItemStack output, float xp) {
        FurnaceRecipes.func_77602_a().func_151393_a(input, output, xp);
    }
}
