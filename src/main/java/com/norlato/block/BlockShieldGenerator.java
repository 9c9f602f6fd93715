/*
 * Defines a container block whose tile is a TileShieldGenerator. Right-clicking it opens the mod's
 * shield generator screen through the gui handler. When the block is removed, the tile's item
 * handler is emptied slot by slot into the world before the base class finishes the removal. Each
 * placement gets a new tile, rendered as a plain model.
 */
package com.norlato.block;

import com.norlato.ContainmentProtocol;
import com.norlato.gui.ContainmentGuiHandler;
import com.norlato.tile.TileShieldGenerator;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.InventoryHelper;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.items.IItemHandler;

public class BlockShieldGenerator extends BlockContainer {
    public BlockShieldGenerator() {
        super(Material.field_151573_f);
        func_149711_c(8.0F);
        func_149752_b(1000.0F);
        setHarvestLevel("pickaxe", 3);
    }

    @Override public TileEntity func_149915_a(World worldIn, int meta) { return new TileShieldGenerator(); }
    @Override public EnumBlockRenderType func_149645_b(IBlockState state) { return EnumBlockRenderType.MODEL; }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player,
                                    EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        // The screen is only requested when field_72995_K is false and the tile at pos really is a
        // TileShieldGenerator, so a missing or foreign tile opens nothing.
        if (!world.field_72995_K && world.func_175625_s(pos) instanceof TileShieldGenerator) {
            player.openGui(ContainmentProtocol.instance, ContainmentGuiHandler.SHIELD_GENERATOR, world,
                    pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
        }
        // Returns true even when nothing opened, so the click counts as handled either way.
        return true;
    }

    @Override public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        TileEntity tileEntity = world.func_175625_s(pos);
        if (tileEntity instanceof TileShieldGenerator) {
            IItemHandler inventory = ((TileShieldGenerator) tileEntity).getInventory();
            for (int i = 0; i < inventory.getSlots(); i++) {
                // Extracting up to the slot limit takes each stack out of the handler rather than
                // just reading it, so an item cannot both drop and stay in the tile; empty results
                // are skipped.
                ItemStack stack = inventory.extractItem(i, inventory.getSlotLimit(i), false);
                if (!stack.func_190926_b()) InventoryHelper.func_180173_a(world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), stack);
            }
        }
        // The super call comes after the drops, while the tile can still be found at pos.
        super.func_180663_b(world, pos, state);
    }
}
