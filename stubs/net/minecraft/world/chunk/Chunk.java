// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a 16x16 column of a world (its blocks live in the world's map).
package net.minecraft.world.chunk;

import net.minecraft.world.World;
import net.minecraft.world.gen.IChunkGenerator;
import net.minecraftforge.fml.common.registry.GameRegistry;

public class Chunk {
    public final int field_76635_g;
    public final int field_76647_h;
    private final World world;
    private boolean field_76646_k;

    public Chunk(World world, int x, int z) {
        this.world = world;
        this.field_76635_g = x;
        this.field_76647_h = z;
    }

    /** Populates the chunk once: the generator's own decoration, then the registered IWorldGenerators. */
    public void func_186034_a(IChunkProvider provider, IChunkGenerator generator) {
        if (field_76646_k) return;
        field_76646_k = true;
        generator.func_185931_b(field_76635_g, field_76647_h);
        GameRegistry.generateWorld(field_76635_g, field_76647_h, world, generator, provider);
    }
}
