// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the crafting recipe list and grid matching.
package net.minecraft.item.crafting;

import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

/**
 * Minecraft loads its recipes from JSON files at startup; this stub starts empty, so only recipes
 * registered through this map exist.
 */
public class CraftingManager {
    /** Recipes by registry name, in registration order (the IRecipe registry adds to it). */
    public static final Map<ResourceLocation, IRecipe> RECIPES = new LinkedHashMap<>();

    public static void func_193372_a(ResourceLocation name, IRecipe recipe) {
        if (RECIPES.containsKey(name)) throw new IllegalStateException("Duplicate recipe ignored with ID " + name);
        RECIPES.put(name, recipe);
    }

    @Nullable public static IRecipe func_192413_b(InventoryCrafting inv, World world) {
        for (IRecipe r : RECIPES.values()) if (r.func_77569_a(inv, world)) return r;
        return null;
    }

    public static ItemStack func_82787_a(InventoryCrafting inv, World world) {
        IRecipe r = func_192413_b(inv, world);
        return r == null ? ItemStack.field_190927_a : r.func_77572_b(inv);
    }

    public static NonNullList<ItemStack> func_180303_b(InventoryCrafting inv, World world) {
        IRecipe r = func_192413_b(inv, world);
        if (r != null) return r.func_179532_b(inv);
        NonNullList<ItemStack> l = NonNullList.func_191197_a(inv.func_70302_i_(), ItemStack.field_190927_a);
        for (int i = 0; i < l.size(); i++) l.set(i, inv.func_70301_a(i));
        return l;
    }
}
