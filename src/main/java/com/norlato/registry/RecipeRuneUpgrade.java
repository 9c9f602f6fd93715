/*
 * A shapeless crafting recipe that raises an upgrade rune by one tier when the grid holds exactly
 * one rune and exactly one power crystal, and nothing else. The crystal must be the size that
 * matches the rune's current tier. Matching and result building share one scan in craft(), so the
 * two can never disagree. Every leftover slot comes back empty, so both the rune and the crystal
 * are consumed.
 */
package com.norlato.registry;

import com.norlato.item.ItemUpgradeRune;
import com.norlato.util.UpgradeStats;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class RecipeRuneUpgrade extends IForgeRegistryEntry.Impl<IRecipe> implements IRecipe {
    @Override
    public boolean func_77569_a(InventoryCrafting inv, World world) {
        return craft(inv, false) != null;
    }

    @Override
    public ItemStack func_77572_b(InventoryCrafting inv) {
        ItemStack result = craft(inv, true);
        return result == null ? ItemStack.field_190927_a : result;
    }

    /**
     * Scans every slot and returns null as soon as it finds a second rune, a second crystal or any
     * other item. With produce false it returns the rune stack itself, because the caller only
     * tests for null. With produce true it builds a new stack one tier higher.
     */
    private ItemStack craft(InventoryCrafting inv, boolean produce) {
        ItemStack rune = ItemStack.field_190927_a, crystal = ItemStack.field_190927_a;
        for (int i = 0; i < inv.func_70302_i_(); i++) {
            ItemStack stack = inv.func_70301_a(i);
            if (stack.func_190926_b()) continue;
            if (stack.func_77973_b() instanceof ItemUpgradeRune) {
                if (!rune.func_190926_b()) return null;
                rune = stack;
            } else if (isPowerCrystal(stack)) {
                if (!crystal.func_190926_b()) return null;
                crystal = stack;
            } else return null;
        }
        if (rune.func_190926_b() || crystal.func_190926_b()) return null;
        int tier = ItemUpgradeRune.getTier(rune);
        // A rune already at UpgradeStats.maxTier() is rejected. The crystal must be exactly
        // requiredCrystal(tier), so a larger crystal does not stand in for a smaller one.
        if (tier >= UpgradeStats.maxTier() || crystal.func_77973_b() != requiredCrystal(tier)) return null;
        return produce ? ItemUpgradeRune.withTier(rune.func_77973_b(), tier + 1) : rune;
    }

    private boolean isPowerCrystal(ItemStack stack) {
        return stack.func_77973_b() == ModContent.POWER_CRYSTAL
                || stack.func_77973_b() == ModContent.POWER_CRYSTAL_MEDIUM
                || stack.func_77973_b() == ModContent.POWER_CRYSTAL_LARGE;
    }

    /**
     * Tiers below 10 take the small crystal, 10 to 19 the medium one, and 20 and above the large
     * one. For example, a tier 9 rune plus a small crystal gives tier 10, and from then on it
     * needs a medium crystal.
     */
    private Item requiredCrystal(int currentTier) {
        if (currentTier < 10) return ModContent.POWER_CRYSTAL;
        if (currentTier < 20) return ModContent.POWER_CRYSTAL_MEDIUM;
        return ModContent.POWER_CRYSTAL_LARGE;
    }

    /**
     * The recipe needs two items in any positions, so any grid with at least two slots fits.
     */
    @Override public boolean func_194133_a(int width, int height) { return width * height >= 2; }
    @Override public ItemStack func_77571_b() { return ItemStack.field_190927_a; }
    /**
     * Returns an all-empty list sized to the grid, so nothing is put back after crafting.
     */
    @Override public NonNullList<ItemStack> func_179532_b(InventoryCrafting inv) {
        return NonNullList.func_191197_a(inv.func_70302_i_(), ItemStack.field_190927_a);
    }
    @Override public boolean func_192399_d() { return true; }
}
