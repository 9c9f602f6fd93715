// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the chest block: holds a TileEntityChest, opens it on use (no chest screen here; opening rolls its loot), drops its contents when broken.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.InventoryHelper;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockChest extends BlockContainer {
    public BlockChest() {
        super(Material.field_151575_d);
    }

    @Override public boolean func_149662_c(IBlockState state) { return false; }
    @Override public boolean func_149686_d(IBlockState state) { return false; }
    @Override public EnumBlockRenderType func_149645_b(IBlockState state) { return EnumBlockRenderType.ENTITYBLOCK_ANIMATED; }

    @Override public TileEntity func_149915_a(World world, int meta) { return new TileEntityChest(); }

    /**
     * Calls the chest's func_174889_b directly; Minecraft's chest instead shows the chest screen
     * to the player, counts a stat, and stays shut while a solid block or a sitting cat is on top.
     */
    @Override public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        if (world.field_72995_K) return true;
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileEntityChest) ((TileEntityChest) te).func_174889_b(player);
        return true;
    }

    @Override public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileEntityChest) InventoryHelper.func_180175_a(world, pos, (TileEntityChest) te);
        super.func_180663_b(world, pos, state);
    }
}
