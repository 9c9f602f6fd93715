// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a block with a value for each of its properties.
package net.minecraft.block.state;

import java.util.Collection;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/**
 * This stub declares only a few of the methods of Minecraft's IBlockState, which through
 * IBlockProperties also answers light, render type, collision and comparator queries.
 */
public interface IBlockState {
    Collection<IProperty<?>> func_177227_a();

    <T extends Comparable<T>> T func_177229_b(IProperty<T> property);

    <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value);

    Block func_177230_c();

    Material func_185904_a();

    float func_185887_b(World world, BlockPos pos);

    float func_185903_a(EntityPlayer player, World world, BlockPos pos);

    AxisAlignedBB func_185900_c(IBlockAccess world, BlockPos pos);

    AxisAlignedBB func_185918_c(World world, BlockPos pos);

    boolean func_185914_p();

    boolean isSideSolid(IBlockAccess world, BlockPos pos, EnumFacing side);
}
