package com.norlato.registry;

import com.norlato.item.ItemAegisShield;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

/**
 * Shapeless lattice upgrade for the {@link ItemAegisShield}. Mix the Aegis Shield with one
 * hardlight lattice to raise it by exactly one tier: the lattice at index {@code n} upgrades a
 * tier {@code n + 1} shield to tier {@code n + 2}. The shield keeps its remaining durability as
 * its capacity grows. A second lattice, any other item or a tier mismatch is rejected.
 */
public class RecipeHardlightTier extends IForgeRegistryEntry.Impl<IRecipe> implements IRecipe {

    /** Tier this lattice upgrades to (index + 2), or -1 for anything else. */
    public static int latticeTier (ItemStack stack) {
        // Lattice index n maps to tier n + 2. Index 0 therefore gives tier 2, which upgrades a
        // tier 1 shield.
        for (int index = 0; index < ModContent.HARDLIGHT_LATTICES.length; index++)
            if (stack.func_77973_b () == ModContent.HARDLIGHT_LATTICES[index])
                return index + 2;
        return -1;
    }

    @Override
    public boolean func_77569_a (InventoryCrafting inv, World world) {
        return craft (inv) != null;
    }

    @Override
    public ItemStack func_77572_b (InventoryCrafting inv) {
        ItemStack result = craft (inv);
        return result == null ? ItemStack.field_190927_a : result;
    }

    private ItemStack craft (InventoryCrafting inv) {
        ItemStack shield = ItemStack.field_190927_a;
        int latticeTier = -1;
        for (int i = 0; i < inv.func_70302_i_ (); i++) {
            ItemStack s = inv.func_70301_a (i);
            if (s.func_190926_b ())
                continue;
            if (s.func_77973_b () == ModContent.AEGIS_SHIELD) {
                if (!shield.func_190926_b ())
                    return null;
                shield = s;
            } else {
                int tier = latticeTier (s);
                // Valid tiers are at least 2, so any positive latticeTier means a lattice was
                // already seen.
                if (tier < 0 || latticeTier > 0)
                    return null; // unrelated item or second lattice
                latticeTier = tier;
            }
        }
        if (shield.func_190926_b () || latticeTier < 0)
            return null;
        if (ItemAegisShield.getTier (shield) != latticeTier - 1)
            return null; // the lattice must be exactly one tier above the shield
        // Measured before setTier, while the maximum is still the old tier's. Example: max 500
        // with damage 200 leaves 300.
        int remainingCondition = shield.func_77958_k () - shield.func_77952_i ();
        ItemStack result = shield.func_77946_l ();
        result.func_190920_e (1);
        // The tier is raised before the maximum is read again. With a new maximum of 800 and 300
        // remaining, damage becomes 500.
        ItemAegisShield.setTier (result, latticeTier);
        // Keep the same remaining durability under the new maximum.
        result.func_77964_b (Math.max (0, result.func_77958_k () - Math.max (0, remainingCondition)));
        return result;
    }

    @Override public boolean func_194133_a (int width, int height) { return width * height >= 2; }
    @Override public ItemStack func_77571_b () { return new ItemStack (ModContent.AEGIS_SHIELD); }

    @Override
    public NonNullList<Ingredient> func_192400_c () {
        return NonNullList.func_193580_a (Ingredient.field_193370_a,
                Ingredient.func_193367_a (ModContent.AEGIS_SHIELD),
                Ingredient.func_193367_a (ModContent.HARDLIGHT_LATTICES[0]));
    }
}
