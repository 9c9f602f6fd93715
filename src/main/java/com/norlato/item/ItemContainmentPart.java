/*
 * Implements a plain item whose only added behaviour is one tooltip line, read from a localization
 * key given at construction.
 */
package com.norlato.item;

import com.norlato.util.TooltipUtil;

import java.util.List;

import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemContainmentPart extends Item
{

    /**
     * Holds the full key with its prefix, read each time the tooltip is built.
     */
    private final String tooltipKey;

    public ItemContainmentPart(String tooltipKey)
    {
        // The prefix is added once here, so "coil" becomes tooltip.norlato.coil.
        this.tooltipKey = "tooltip.norlato." + tooltipKey;
    }

    @Override
    public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag)
    {
        TooltipUtil.add(tooltip, I18n.func_135052_a(tooltipKey));
    }
}
