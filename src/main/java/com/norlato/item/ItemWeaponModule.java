/*
 * Single-stack weapon module whose "Tier" tag is capped per module type: PENETRATION can reach 10,
 * while the other types use UpgradeStats.maxTier(). The tier is clamped both when withTier writes
 * it and when getTier reads it, and the display name, glint and tooltip use the clamped value.
 */
package com.norlato.item;

import com.norlato.util.TooltipUtil;
import com.norlato.util.UpgradeStats;
import com.norlato.util.WeaponModuleUtil;

import java.util.List;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemWeaponModule extends Item {
    public final WeaponModuleType type;

    public ItemWeaponModule(WeaponModuleType type) {
        this.type = type;
        func_77625_d(1);
    }

    public static int getTier(ItemStack stack) {
        if (!stack.func_77942_o()) return 1;
        // A missing tag gives 1. For example, a PENETRATION stack storing 12 reads as 10, and one
        // storing 0 reads as 1.
        return Math.max(1, Math.min(maxTier(stack), stack.func_77978_p().func_74762_e("Tier")));
    }

    private static int maxTier(ItemStack stack) {
        // Falls back to the global cap when the stack holds some other item, so the static getter
        // accepts any stack.
        return stack.func_77973_b() instanceof ItemWeaponModule
                ? ((ItemWeaponModule) stack.func_77973_b()).type.maxTier
                : UpgradeStats.maxTier();
    }

    public static ItemStack withTier(Item item, int tier) {
        ItemStack stack = new ItemStack(item);
        NBTTagCompound tag = new NBTTagCompound();
        int maximum = item instanceof ItemWeaponModule ? ((ItemWeaponModule) item).type.maxTier : UpgradeStats.maxTier();
        // Clamped on write as well, e.g. withTier(penetrationModule, 15) stores 10.
        tag.func_74768_a("Tier", Math.max(1, Math.min(maximum, tier)));
        stack.func_77982_d(tag);
        return stack;
    }

    @Override
    public String func_77653_i(ItemStack stack) {
        return super.func_77653_i(stack) + " - Tier " + getTier(stack);
    }

    @Override
    public boolean func_77636_d(ItemStack stack) {
        // The glint appears only at this type's own cap, not the global one.
        return getTier(stack) >= type.maxTier;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag) {
        int tier = getTier(stack);
        TooltipUtil.stats(tooltip, "Tier " + tier + " / " + type.maxTier + ".");
        TooltipUtil.effect(tooltip, WeaponModuleUtil.describe(type, tier));
        TooltipUtil.install(tooltip, "Apply to a Null gun. Duplicate module types are rejected.");
    }
}
