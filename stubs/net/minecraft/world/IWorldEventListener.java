// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): told about block changes in a world (how a server world reaches the client side).
package net.minecraft.world;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;

public interface IWorldEventListener {
    void func_184376_a(World world, BlockPos pos, IBlockState oldState, IBlockState newState, int flags);

    void func_180441_b(int breakerId, BlockPos pos, int progress);
}
