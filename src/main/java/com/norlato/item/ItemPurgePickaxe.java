/*
 * Pickaxe that mines every block registered under the "srparasites" namespace at a fixed speed of
 * 40 and defers to the normal pickaxe speed for all other blocks.
 */
package com.norlato.item;

import com.norlato.util.TooltipUtil;

import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.Item;
import net.minecraft.item.ItemPickaxe;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public class ItemPurgePickaxe extends ItemPickaxe {
    public ItemPurgePickaxe(Item.ToolMaterial material) { super(material); }

    @Override
    public float func_150893_a(ItemStack stack, IBlockState state) {
        ResourceLocation name = state.func_177230_c().getRegistryName();
        // A block with no registry name falls through to the parent speed, not the fixed value.
        return name != null && "srparasites".equals(name.func_110624_b()) ? 40.0F : super.func_150893_a(stack, state);
    }

    @Override
    public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag) {
        TooltipUtil.add(tooltip, I18n.func_135052_a("tooltip.norlato.purge_pickaxe"));
    }
}
