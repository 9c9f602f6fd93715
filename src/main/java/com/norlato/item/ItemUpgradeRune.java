/*
 * Single-stack upgrade rune whose tier lives in an integer "Tier" tag. getTier reads that tag back
 * clamped to 1..UpgradeStats.maxTier(), and the display name, glint and tooltip all use the
 * clamped value. withTier builds a tagged stack, and the tooltip adds a next-target hint only for
 * SALVO runes.
 */
package com.norlato.item;

import com.norlato.util.TooltipUtil;
import com.norlato.util.UpgradeStats;

import java.util.List;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemUpgradeRune extends Item {
    public final UpgradeType type;

    public ItemUpgradeRune(UpgradeType type) {
        this.type = type;
        func_77625_d(1);
    }

    public static int getTier(ItemStack stack) {
        // An untagged stack counts as tier 1. A tag without the key reads 0, which max(1, …) lifts
        // to 1, and a stored value above the cap reads as the cap.
        if (!stack.func_77942_o()) return 1;
        return Math.max(1, Math.min(UpgradeStats.maxTier(), stack.func_77978_p().func_74762_e("Tier")));
    }

    /**
     * Stores the tier as given; every read goes through getTier, which clamps it.
     */
    public static ItemStack withTier(Item item, int tier) {
        ItemStack stack = new ItemStack(item);
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74768_a("Tier", tier);
        stack.func_77982_d(tag);
        return stack;
    }

    @Override
    public String func_77653_i(ItemStack stack) {
        return super.func_77653_i(stack) + " - Tier " + getTier(stack);
    }

    @Override
    public boolean func_77636_d(ItemStack stack) {
        // The glint shows only once the rune reaches the global cap.
        return getTier(stack) >= UpgradeStats.maxTier();
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag) {
        int tier = getTier(stack);
        TooltipUtil.stats(tooltip, "Tier " + tier + " / " + UpgradeStats.maxTier() + ".");
        TooltipUtil.effect(tooltip, UpgradeStats.describe(type, tier));
        if (type == UpgradeType.SALVO) {
            int nextTarget = UpgradeStats.nextSalvoTier(tier);
            // A non-positive result from nextSalvoTier suppresses the hint line.
            if (nextTarget > 0) TooltipUtil.upgrade(tooltip, "Next extra target at Tier " + nextTarget + ".");
        }
        TooltipUtil.install(tooltip, "Place in the matching Sentry rune slot.");
    }
}
