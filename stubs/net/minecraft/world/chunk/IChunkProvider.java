// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): hands out a world's chunks.
package net.minecraft.world.chunk;

import javax.annotation.Nullable;

public interface IChunkProvider {
    @Nullable
    Chunk func_186026_b(int x, int z);

    Chunk func_186025_d(int x, int z);
}
