/*
 * Defines a family of owned machine blocks that share one block class and differ by the
 * MachineType passed at construction. Each placed block gets its own TileContainmentMachine. On
 * the server, placing or right-clicking the block records the player as owner, and a right-click
 * either loads a sentry or opens a GUI. Breaking the block shuts the machine down, then empties
 * its three item handlers onto the ground.
 */
package com.norlato.block;

import com.norlato.ContainmentProtocol;
import com.norlato.gui.ContainmentGuiHandler;
import com.norlato.tile.TileContainmentMachine;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.InventoryHelper;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.items.IItemHandler;

public class BlockContainmentMachine extends BlockContainer {
    /**
     * Machine kinds, grouped by the two helper methods below for behaviour choices.
     */
    public enum MachineType {
        ANCHOR, RECLAIMER, PYLON, SENTRY, ADVANCED_SENTRY, HYPER_SENTRY,
        FINALITY, SCENT_SCRAMBLER, CORPSE_STERILIZER, VECTOR_DISRUPTOR,
        HIVE_SILENCE, STASIS_LATTICE, FALSE_SCENT, HYDROPONICS, RECOVERY_POD;

        /**
         * True for exactly the three sentry tiers; the click handler uses it to choose between
         * loading ammo and opening the sentry GUI.
         */
        public boolean isSentry() {
            return this == SENTRY || this == ADVANCED_SENTRY || this == HYPER_SENTRY;
        }

        /**
         * True for these six kinds only; every other kind, the sentries and RECOVERY_POD among
         * them, returns false.
         */
        public boolean usesFieldCharge() {
            switch (this) {
                case CORPSE_STERILIZER:
                case VECTOR_DISRUPTOR:
                case HIVE_SILENCE:
                case STASIS_LATTICE:
                case FALSE_SCENT:
                case HYDROPONICS:
                    return true;
                default:
                    return false;
            }
        }
    }

    /**
     * Kind of this block, fixed at construction and checked on every right-click to choose the
     * sentry path.
     */
    private final MachineType type;

    /**
     * Iron material, hardness 8, blast resistance 1000, needs a pickaxe of harvest level 3, and
     * lets light through (opacity 0).
     */
    public BlockContainmentMachine(MachineType type) {
        super(Material.field_151573_f);
        this.type = type;
        func_149711_c(8.0F);
        func_149752_b(1000.0F);
        setHarvestLevel("pickaxe", 3);
        func_149713_g(0);
    }
    public MachineType getMachineType() { return type; }

    /**
     * Every placement gets a fresh tile entity, so the owner and inventories belong to one
     * position.
     */
    @Override public TileEntity func_149915_a(World worldIn, int meta) { return new TileContainmentMachine(); }
    /**
     * Not opaque, not a full cube, and never hides a neighbour's face, so blocks behind its cutout
     * model still render.
     */
    @Override public boolean func_149662_c(IBlockState state) { return false; }
    @Override public boolean func_149686_d(IBlockState state) { return false; }
    @Override public boolean doesSideBlockRendering(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing face) { return false; }
    @Override public BlockRenderLayer func_180664_k() { return BlockRenderLayer.CUTOUT; }
    @Override public EnumBlockRenderType func_149645_b(IBlockState state) { return EnumBlockRenderType.MODEL; }

    /**
     * Runs only on the server, where it reassigns ownership to whoever clicks, so any player who
     * uses the machine becomes its owner. A sentry takes the held stack as ammo when
     * acceptsSentryAmmo allows it and otherwise opens the sentry GUI; other kinds open the machine
     * GUI. Returns true on both sides, so the click is consumed and the held item is not used as
     * well.
     */
    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player,
                                    EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        if (!world.field_72995_K) {
            TileEntity tileEntity = world.func_175625_s(pos);
            if (tileEntity instanceof TileContainmentMachine) {
                TileContainmentMachine machine = (TileContainmentMachine) tileEntity;
                machine.setOwner(player);
                if (type.isSentry()) {
                    if (machine.acceptsSentryAmmo(player.func_184586_b(hand))) machine.activate(player, hand);
                    else player.openGui(ContainmentProtocol.instance, ContainmentGuiHandler.SENTRY, world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
                } else {
                    player.openGui(ContainmentProtocol.instance, ContainmentGuiHandler.MACHINE, world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
                }
            }
        }
        return true;
    }

    /**
     * Records the placing entity as owner only when it is a player; other placers leave ownership
     * untouched.
     */
    @Override public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {
        TileEntity tileEntity = world.func_175625_s(pos);
        if (tileEntity instanceof TileContainmentMachine && placer instanceof EntityPlayer) {
            ((TileContainmentMachine) tileEntity).setOwner((EntityPlayer) placer);
        }
    }

    /**
     * Shuts the machine down before any items drop, then empties the main inventory, upgrades and
     * sentry modules in that order. Super is called last because it removes the tile entity these
     * reads depend on.
     */
    @Override public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        TileEntity tileEntity = world.func_175625_s(pos);
        if (tileEntity instanceof TileContainmentMachine) {
            TileContainmentMachine machine = (TileContainmentMachine) tileEntity;
            machine.shutdown();
            dropHandler(world, pos, machine.getMachineInventory());
            dropHandler(world, pos, machine.getUpgrades());
            dropHandler(world, pos, machine.getSentryModules());
        }
        super.func_180663_b(world, pos, state);
    }

    /**
     * Extracts for real (simulate false) up to each slot's limit, so the handler is left empty and
     * its items cannot drop twice. Empty results are skipped, and each stack spawns at the block's
     * position.
     */
    private static void dropHandler(World world, BlockPos pos, IItemHandler inventory) {
        for (int i = 0; i < inventory.getSlots(); i++) {
            ItemStack stack = inventory.extractItem(i, inventory.getSlotLimit(i), false);
            if (!stack.func_190926_b()) InventoryHelper.func_180173_a(world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), stack);
        }
    }
}
