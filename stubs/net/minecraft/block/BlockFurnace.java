// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the furnace block with its facing (no furnace tile entity in the stand-in).
package net.minecraft.block;

import javax.annotation.Nullable;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockFurnace extends BlockContainer {
    public static final PropertyDirection field_176447_a = PropertyDirection.func_177712_a("facing", EnumFacing.Plane.HORIZONTAL);

    /**
     * This stub ignores isBurning, unlike Minecraft, which keeps the flag to tell the lit furnace
     * from the unlit one.
     */
    public BlockFurnace(boolean isBurning) {
        super(Material.field_151576_e);
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(field_176447_a, EnumFacing.NORTH));
    }

    @Override protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, field_176447_a); }

    @Override public IBlockState func_176203_a(int meta) {
        EnumFacing f = EnumFacing.func_82600_a(meta);
        return func_176223_P().func_177226_a(field_176447_a, f.func_176740_k() == EnumFacing.Axis.Y ? EnumFacing.NORTH : f);
    }

    @Override public int func_176201_c(IBlockState state) { return state.func_177229_b(field_176447_a).func_176745_a(); }

    @Override public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer) {
        return func_176223_P().func_177226_a(field_176447_a, placer.func_174811_aO().func_176734_d());
    }

    @Override public EnumBlockRenderType func_149645_b(IBlockState state) { return EnumBlockRenderType.MODEL; }

    /** Smelting is not simulated in the world, so the furnace block carries no tile entity. */
    @Override @Nullable public TileEntity func_149915_a(World world, int meta) { return null; }
}
