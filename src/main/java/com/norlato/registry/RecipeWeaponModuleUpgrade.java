/*
 * A shapeless crafting recipe that raises a weapon module by one tier when the grid holds exactly
 * one module and exactly one power crystal, and no other item. The crystal must be the size that
 * matches the module's current tier. The tier cap comes from the module item's own type rather
 * than from a global limit. Matching and result building share one scan, and both inputs are
 * consumed without leftovers.
 */
package com.norlato.registry;

import com.norlato.item.ItemWeaponModule;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class RecipeWeaponModuleUpgrade extends IForgeRegistryEntry.Impl<IRecipe> implements IRecipe {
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
     * Returns null for any grid that is not exactly one module plus one crystal. With produce
     * false it returns the module stack itself as a non-null match marker. With produce true it
     * returns a new module stack at tier + 1.
     */
    private ItemStack craft(InventoryCrafting inv, boolean produce) {
        ItemStack module = ItemStack.field_190927_a, crystal = ItemStack.field_190927_a;
        for (int i = 0; i < inv.func_70302_i_(); i++) {
            ItemStack stack = inv.func_70301_a(i);
            if (stack.func_190926_b()) continue;
            if (stack.func_77973_b() instanceof ItemWeaponModule) {
                if (!module.func_190926_b()) return null;
                module = stack;
            } else if (isPowerCrystal(stack)) {
                if (!crystal.func_190926_b()) return null;
                crystal = stack;
            } else return null;
        }
        if (module.func_190926_b() || crystal.func_190926_b()) return null;
        int tier = ItemWeaponModule.getTier(module);
        // The cap is read per module item, so different module types can stop at different tiers.
        int maximum = ((ItemWeaponModule) module.func_77973_b()).type.maxTier;
        // For example, a tier 12 module whose type has maxTier 15 needs a medium crystal and
        // becomes tier 13. At tier 15 it is rejected whatever crystal is used.
        if (tier >= maximum || crystal.func_77973_b() != requiredCrystal(tier)) return null;
        return produce ? ItemWeaponModule.withTier(module.func_77973_b(), tier + 1) : module;
    }

    private boolean isPowerCrystal(ItemStack stack) {
        return stack.func_77973_b() == ModContent.POWER_CRYSTAL
                || stack.func_77973_b() == ModContent.POWER_CRYSTAL_MEDIUM
                || stack.func_77973_b() == ModContent.POWER_CRYSTAL_LARGE;
    }

    /**
     * Tiers below 10 take the small crystal, 10 to 19 the medium one, and 20 and above the large
     * one.
     */
    private Item requiredCrystal(int currentTier) {
        if (currentTier < 10) return ModContent.POWER_CRYSTAL;
        if (currentTier < 20) return ModContent.POWER_CRYSTAL_MEDIUM;
        return ModContent.POWER_CRYSTAL_LARGE;
    }

    /**
     * One module and one crystal in any positions means any grid with two or more slots fits.
     */
    @Override public boolean func_194133_a(int width, int height) { return width * height >= 2; }
    @Override public ItemStack func_77571_b() { return ItemStack.field_190927_a; }
    /**
     * Every slot is returned empty, so the module and the crystal are both used up.
     */
    @Override public NonNullList<ItemStack> func_179532_b(InventoryCrafting inv) {
        return NonNullList.func_191197_a(inv.func_70302_i_(), ItemStack.field_190927_a);
    }
    @Override public boolean func_192399_d() { return true; }
}
