// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): generates and populates chunks.
package net.minecraft.world.gen;

public interface IChunkGenerator {
    void func_185931_b(int x, int z);
}
