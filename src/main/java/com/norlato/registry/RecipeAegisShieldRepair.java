/*
 * Repairs an Aegis Shield in the crafting grid, using one crystal that the shield generator
 * accepts. craft() does all the checking and building. matches() only asks whether craft() returns
 * something, and the result getter turns a null into an empty stack.
 */
package com.norlato.registry;

import com.norlato.tile.TileShieldGenerator;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

/**
 * Shapeless recipe for the Wearable Aegis Shield: one damaged shield plus one crystal accepted by
 * the shield generator restores 64 durability per point of the crystal's value.
 */
public class RecipeAegisShieldRepair extends IForgeRegistryEntry.Impl<IRecipe> implements IRecipe {

    @Override
    public boolean func_77569_a (InventoryCrafting inv, World world) {
        return craft (inv) != null;
    }

    @Override
    public ItemStack func_77572_b (InventoryCrafting inv) {
        ItemStack result = craft (inv);
        return result == null ? ItemStack.field_190927_a : result;
    }

    /**
     * Returns a repaired copy, or null unless the grid holds exactly one Aegis Shield and one item
     * with a positive crystal value, with nothing else in the grid.
     */
    private ItemStack craft (InventoryCrafting inv) {
        ItemStack shield = ItemStack.field_190927_a;
        ItemStack crystal = ItemStack.field_190927_a;
        for (int i = 0; i < inv.func_70302_i_ (); i++) {
            ItemStack s = inv.func_70301_a (i);
            if (s.func_190926_b ())
                continue;
            if (s.func_77973_b () == ModContent.AEGIS_SHIELD) {
                if (!shield.func_190926_b ())
                    return null;
                shield = s;
            } else if (TileShieldGenerator.crystalValue (s) > 0) {
                if (!crystal.func_190926_b ())
                    return null;
                crystal = s;
            } else {
                return null;
            }
        }
        // A shield with no damage is refused, so the recipe never uses up a crystal for nothing.
        if (shield.func_190926_b () || crystal.func_190926_b () || !shield.func_77951_h ())
            return null;
        ItemStack result = shield.func_77946_l ();
        // Only one shield comes out, even if the grid slot held a stack.
        result.func_190920_e (1);
        // Each crystal point restores 64 durability. A crystal worth 3 restores 192, so damage of
        // 150 drops to max(0, -42) = 0 and never goes negative.
        int restore = 64 * TileShieldGenerator.crystalValue (crystal);
        result.func_77964_b (Math.max (0, result.func_77952_i () - restore));
        return result;
    }

    @Override public boolean func_194133_a (int width, int height) { return width * height >= 2; }
    /**
     * Returns empty because the output depends on the shield's own damage and tags.
     */
    @Override public ItemStack func_77571_b () { return ItemStack.field_190927_a; }

    @Override
    public NonNullList<ItemStack> func_179532_b (InventoryCrafting inv) {
        // Every slot is left empty, so both inputs are used up and no container item is handed
        // back.
        return NonNullList.func_191197_a (inv.func_70302_i_ (), ItemStack.field_190927_a);
    }

    /**
     * Marks the recipe as dynamic, so the recipe book leaves it out.
     */
    @Override public boolean func_192399_d () { return true; }
}
