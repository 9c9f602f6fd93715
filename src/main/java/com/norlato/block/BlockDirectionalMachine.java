/*
 * Machine variant with a horizontal facing, kept in the block state and in metadata, which
 * placement sets so that the front faces the player who placed it.
 */
package com.norlato.block;

import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockDirectionalMachine extends BlockContainmentMachine {
    public static final PropertyDirection FACING = PropertyDirection.func_177712_a("facing", EnumFacing.Plane.HORIZONTAL);
    public BlockDirectionalMachine(MachineType type) {
        super(type);
        // Defaults to NORTH until placement picks a facing.
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(FACING, EnumFacing.NORTH));
    }
    @Override protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, FACING); }
    /**
     * Only the low two bits carry the facing, so meta maps through the horizontal index (0 south,
     * 1 west, 2 north, 3 east) and higher bits are ignored.
     */
    @Override public IBlockState func_176203_a(int meta) { return func_176223_P().func_177226_a(FACING, EnumFacing.func_176731_b(meta & 3)); }
    @Override public int func_176201_c(IBlockState state) { return state.func_177229_b(FACING).func_176736_b(); }
    @Override public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer) {
        // Uses the opposite of the placer's facing: a player looking north places a block facing
        // south, toward them.
        return func_176223_P().func_177226_a(FACING, placer.func_174811_aO().func_176734_d());
    }
}
