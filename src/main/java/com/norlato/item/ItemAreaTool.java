/*
 * Extends a single block break into the surrounding 3x3 square for a pickaxe subclass and a spade
 * subclass. Each tool's func_179218_a override runs the normal break first and then calls
 * mineArea. mineArea takes the face hit by a ray from the player's eyes, asks affectedBlocks for
 * up to eight neighbours in the plane of that face, and breaks them one at a time. The static
 * miningArea flag is shared by all calls; while the loop runs it is set, so any mineArea call
 * reached from inside the loop returns at once.
 */
package com.norlato.item;

import com.norlato.registry.ModContent;
import com.norlato.tile.TileShieldGenerator;
import com.norlato.util.TooltipUtil;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemPickaxe;
import net.minecraft.item.ItemSpade;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.BlockEvent;

public final class ItemAreaTool
{

    private ItemAreaTool()
    {
    }

    /**
     * Returns up to eight positions: the 3x3 square around pos in the plane facing sideHit,
     * without the centre. The list is empty when player is null, when player.func_70093_af() is
     * true, or when the stack's func_150997_a value for the centre state is 1.0 or less. A
     * neighbour is kept only if it is not air, its own func_150997_a value is above 1.0, its
     * hardness lies from 0 up to the centre's hardness plus 3, and canHarvestBlock passes.
     */
    public static List<BlockPos> affectedBlocks(ItemStack stack, World world, IBlockState state, BlockPos pos,
                                                EntityPlayer player, EnumFacing sideHit)
    {
        List<BlockPos> positions = new ArrayList<>();
        if (player == null || player.func_70093_af() || stack.func_150997_a(state) <= 1.0F)
        {
            return positions;
        }
        // The centre's hardness sets the upper bound for neighbours. For example, a centre of 1.5
        // admits 4.5 but not 5.0.
        float centerHardness = state.func_185887_b(world, pos);
        for (int u = -1; u <= 1; u++)
        {
            for (int v = -1; v <= 1; v++)
            {
                // The centre is skipped because the tool's normal break path already handles it.
                if (u == 0 && v == 0)
                {
                    continue;
                }
                BlockPos offset = offsetInPlane(pos, sideHit, u, v);
                IBlockState offsetState = world.func_180495_p(offset);
                if (offsetState.func_177230_c().isAir(offsetState, world, offset) || stack.func_150997_a(offsetState) <= 1.0F)
                {
                    continue;
                }
                float hardness = offsetState.func_185887_b(world, offset);
                // A negative hardness is excluded outright, whatever the centre's hardness is.
                if (hardness < 0.0F || hardness > centerHardness + 3.0F)
                {
                    continue;
                }
                if (offsetState.func_177230_c().canHarvestBlock(world, offset, player))
                {
                    positions.add(offset);
                }
            }
        }
        return positions;
    }

    /** Set while mineArea posts the area's break events, so that those events start no area of their own. */
    private static boolean miningArea;

    /**
     * Runs only in a server world for an EntityPlayerMP, and not from within another area; any
     * other case returns at once.
     */
    public static void mineArea(ItemStack stack, World world, IBlockState state, BlockPos pos, EntityLivingBase entity)
    {
        if (world.field_72995_K || !(entity instanceof EntityPlayerMP) || miningArea)
        {
            return;
        }
        EntityPlayerMP player = (EntityPlayerMP) entity;
        RayTraceResult hit = ForgeHooks.rayTraceEyes(player, 6.0D);
        // A missed ray, or a hit with no side, falls back to UP, so the square then lies level in
        // x and z.
        EnumFacing sideHit = hit != null && hit.field_178784_b != null ? hit.field_178784_b : EnumFacing.UP;
        // The flag is set before the first break event is posted and is cleared only after the
        // loop ends, including after the early break on an empty stack.
        miningArea = true;
        for (BlockPos offset : affectedBlocks(stack, world, state, pos, player, sideHit))
        {
            IBlockState offsetState = world.func_180495_p(offset);
            // Each block gets its own break event first, as the centre did; a block whose event is
            // cancelled, for example by a region protection, is left in place.
            if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(world, offset, offsetState, player)))
            {
                continue;
            }
            // When player.field_71075_bZ.field_75098_d is set, the block is removed with no drops
            // step and no tool damage. The exception is a shield generator whose
            // TileShieldGenerator reports isFieldActive, which is left standing.
            if (player.field_71075_bZ.field_75098_d)
            {
                if (offsetState.func_177230_c() != ModContent.SHIELD_GENERATOR || !(world.func_175625_s(offset)
                        instanceof TileShieldGenerator) || !((TileShieldGenerator) world.func_175625_s(offset)).isFieldActive())
                {
                    world.func_175655_b(offset, false);
                }
                continue;
            }
            // The tile entity is read here, before func_175698_g clears the position, so the
            // block's func_180657_a still receives it.
            offsetState.func_177230_c().func_180657_a(world, player, offset, offsetState, world.func_175625_s(offset), stack);
            world.func_175698_g(offset);
            stack.func_77972_a(1, player);
            // Once the stack reports func_190926_b, the remaining neighbours are left unbroken.
            if (stack.func_190926_b())
            {
                break;
            }
        }
        miningArea = false;
    }

    /**
     * Maps (u, v) onto the two axes perpendicular to the face's axis: a Y face uses x and z, an X
     * face uses y and z, and a Z face uses x and y. For example, a top hit at (10,64,10) with u=-1
     * and v=1 gives (9,64,11).
     */
    private static BlockPos offsetInPlane(BlockPos pos, EnumFacing sideHit, int u, int v)
    {
        if (sideHit.func_176740_k() == EnumFacing.Axis.Y)
        {
            return pos.func_177982_a(u, 0, v);
        }
        if (sideHit.func_176740_k() == EnumFacing.Axis.X)
        {
            return pos.func_177982_a(0, u, v);
        }
        return pos.func_177982_a(u, v, 0);
    }

    public static class Breaker extends ItemPickaxe
    {

        public Breaker(ToolMaterial material)
        {
            super(material);
        }

        @Override
        public boolean func_179218_a(ItemStack stack, World world, IBlockState state, BlockPos pos, EntityLivingBase entity)
        {
            // The normal break runs first and its result is returned unchanged. The area step
            // cannot change that result.
            boolean broke = super.func_179218_a(stack, world, state, pos, entity);
            ItemAreaTool.mineArea(stack, world, state, pos, entity);
            return broke;
        }

        @Override
        @SuppressWarnings("deprecation")
        public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag)
        {
            TooltipUtil.add(tooltip, I18n.func_135052_a("tooltip.norlato.area_tool"));
        }
    }

    public static class Excavator extends ItemSpade
    {

        public Excavator(ToolMaterial material)
        {
            super(material);
        }

        @Override
        public boolean func_179218_a(ItemStack stack, World world, IBlockState state, BlockPos pos, EntityLivingBase entity)
        {
            boolean broke = super.func_179218_a(stack, world, state, pos, entity);
            ItemAreaTool.mineArea(stack, world, state, pos, entity);
            return broke;
        }

        @Override
        @SuppressWarnings("deprecation")
        public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag)
        {
            // Both tools share the tooltip key "tooltip.norlato.area_tool".
            TooltipUtil.add(tooltip, I18n.func_135052_a("tooltip.norlato.area_tool"));
        }
    }
}
