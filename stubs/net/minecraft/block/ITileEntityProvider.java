// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a block that makes a tile entity.
package net.minecraft.block;

import javax.annotation.Nullable;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public interface ITileEntityProvider {
    @Nullable
    TileEntity func_149915_a(World worldIn, int meta);
}
