package com.norlato.registry;

import com.norlato.item.ItemOreScouter;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

/**
 * Shapeless fusion of an {@link ModContent#AEGIS_HELMET} and an {@link ModContent#ORE_SCOUTER}
 * into one {@link ModContent#AEGIS_SCOUTER_HELMET}. The NBT of both inputs is merged into the
 * result (the scouter's tags win on conflicts), the helmet's damage is carried over and the
 * scouter comes out switched off.
 */
public class RecipeAegisScouterCombine extends IForgeRegistryEntry.Impl<IRecipe> implements IRecipe {

    @Override
    public boolean func_77569_a (InventoryCrafting inv, World world) {
        // matches and getCraftingResult share one check, so the recipe never matches without
        // yielding a stack.
        return craft (inv) != null;
    }

    @Override
    public ItemStack func_77572_b (InventoryCrafting inv) {
        ItemStack result = craft (inv);
        return result == null ? ItemStack.field_190927_a : result;
    }

    /** Returns the fused helmet, or null unless the grid holds exactly one of each, nothing else. */
    private ItemStack craft (InventoryCrafting inv) {
        ItemStack helmet = ItemStack.field_190927_a;
        ItemStack scouter = ItemStack.field_190927_a;
        // Slot positions are ignored; only how many of each item are present matters.
        for (int i = 0; i < inv.func_70302_i_ (); i++) {
            ItemStack s = inv.func_70301_a (i);
            if (s.func_190926_b ())
                continue;
            if (s.func_77973_b () == ModContent.AEGIS_HELMET) {
                if (!helmet.func_190926_b ())
                    return null;
                helmet = s;
            } else if (s.func_77973_b () == ModContent.ORE_SCOUTER) {
                if (!scouter.func_190926_b ())
                    return null;
                scouter = s;
            } else {
                return null; // any other item in the grid vetoes the recipe
            }
        }
        if (helmet.func_190926_b () || scouter.func_190926_b ())
            return null;

        ItemStack result = new ItemStack (ModContent.AEGIS_SCOUTER_HELMET);
        // The helmet's tag is copied so the input stays unchanged. The scouter's copy is merged
        // over it, so its keys win.
        NBTTagCompound tag = helmet.func_77942_o () ? helmet.func_77978_p ().func_74737_b () : new NBTTagCompound ();
        if (scouter.func_77942_o ())
            tag.func_179237_a (scouter.func_77978_p ().func_74737_b ());
        // An empty merged tag is left unset rather than attaching an empty compound.
        if (!tag.func_82582_d ())
            result.func_77982_d (tag);
        // Carry over the helmet's damage; the scouter starts switched off.
        result.func_77964_b (Math.min (result.func_77958_k (), helmet.func_77952_i ()));
        // Runs after the merge so a scouter that was switched on still comes out off.
        ItemOreScouter.setEnabled (result, false);
        return result;
    }

    /**
     * Any grid with two or more slots can hold both items.
     */
    @Override public boolean func_194133_a (int width, int height) { return width * height >= 2; }
    @Override public ItemStack func_77571_b () { return new ItemStack (ModContent.AEGIS_SCOUTER_HELMET); }

    @Override
    public NonNullList<Ingredient> func_192400_c () {
        // Display-only ingredient list for the recipe book; matching is done by craft().
        return NonNullList.func_193580_a (Ingredient.field_193370_a,
                Ingredient.func_193367_a (ModContent.AEGIS_HELMET),
                Ingredient.func_193367_a (ModContent.ORE_SCOUTER));
    }
}
