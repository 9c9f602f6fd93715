package com.norlato.registry;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

/**
 * Shapeless install of the combat analyzer module into a Tactical ORE SCOUTER or an aegis
 * scouter helmet. The result is a copy of the scouter (keeping its tags) with the
 * {@code Containment.AnalyzerInstalled} flag set.
 */
public class RecipeAnalyzerInstall extends IForgeRegistryEntry.Impl<IRecipe> implements IRecipe {

    /** NBT marker on a scouter: {@code "Containment.AnalyzerInstalled"}. */
    public static final String TAG = "Containment";
    /**
     * Stored as a boolean inside the Containment sub-compound.
     */
    public static final String INSTALLED = "AnalyzerInstalled";

    public static boolean isInstalled (ItemStack stack) {
        // A stack without the sub-compound, or without the flag, counts as not installed.
        return !stack.func_190926_b () && stack.func_179543_a (TAG) != null && stack.func_179543_a (TAG).func_74767_n (INSTALLED);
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

    /** Returns the modded scouter, or null unless the grid holds exactly one scouter (ore or
     *  aegis variant — the same modification applies either way) + one analyzer module, nothing else. */
    private ItemStack craft (InventoryCrafting inv) {
        ItemStack scouter = ItemStack.field_190927_a;
        ItemStack module = ItemStack.field_190927_a;
        for (int i = 0; i < inv.func_70302_i_ (); i++) {
            ItemStack s = inv.func_70301_a (i);
            if (s.func_190926_b ())
                continue;
            if (s.func_77973_b () == ModContent.ORE_SCOUTER || s.func_77973_b () == ModContent.AEGIS_SCOUTER_HELMET) {
                if (!scouter.func_190926_b ())
                    return null;
                scouter = s;
            } else if (s.func_77973_b () == ModContent.COMBAT_ANALYZER_MODULE) {
                if (!module.func_190926_b ())
                    return null;
                module = s;
            } else {
                return null; // any other item vetoes the recipe
            }
        }
        // Already fitted scouters are refused, so a second module is never consumed.
        if (scouter.func_190926_b () || module.func_190926_b () || isInstalled (scouter))
            return null;

        ItemStack result = scouter.func_77946_l ();
        result.func_190920_e (1); // a stack of scouters can only be modded one at a time
        // Creates the sub-compound when missing and keeps any other keys it already holds.
        result.func_190925_c (TAG).func_74757_a (INSTALLED, true);
        return result;
    }

    @Override public boolean func_194133_a (int width, int height) { return width * height >= 2; }
    /**
     * Used only for display; either scouter variant can actually be crafted.
     */
    @Override public ItemStack func_77571_b () { return new ItemStack (ModContent.ORE_SCOUTER); }

    @Override
    public NonNullList<Ingredient> func_192400_c () {
        // The book lists only the ore scouter; the aegis variant is still matched by craft().
        return NonNullList.func_193580_a (Ingredient.field_193370_a,
                Ingredient.func_193367_a (ModContent.ORE_SCOUTER),
                Ingredient.func_193367_a (ModContent.COMBAT_ANALYZER_MODULE));
    }
}
