/*
 * Food item built with 6 food points and a 0.7 saturation modifier, not marked as wolf food, whose
 * only custom behaviour is a localized tooltip line.
 */
package com.norlato.item;

import com.norlato.util.TooltipUtil;

import java.util.List;

import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemSterileRation extends ItemFood {
    public ItemSterileRation() {
        super(6, 0.7F, false);
    }

    @Override
    public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag) {
        TooltipUtil.add(tooltip, I18n.func_135052_a("tooltip.norlato.sterile_ration"));
    }
}
