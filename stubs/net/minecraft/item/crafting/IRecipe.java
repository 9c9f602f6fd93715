// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a crafting recipe.
package net.minecraft.item.crafting;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public interface IRecipe extends IForgeRegistryEntry<IRecipe> {
    boolean func_77569_a(InventoryCrafting inv, World world);
    ItemStack func_77572_b(InventoryCrafting inv);
    boolean func_194133_a(int width, int height);
    ItemStack func_77571_b();

    /** Forge default: each slot leaves its item's container item behind. */
    default NonNullList<ItemStack> func_179532_b(InventoryCrafting inv) {
        // Forge asks the item with the stack for its container stack; this uses the stackless item
        // form and a fresh one-item stack.
        NonNullList<ItemStack> out = NonNullList.func_191197_a(inv.func_70302_i_(), ItemStack.field_190927_a);
        for (int i = 0; i < out.size(); i++) {
            ItemStack s = inv.func_70301_a(i);
            if (!s.func_190926_b() && s.func_77973_b().func_77634_r()) out.set(i, new ItemStack(s.func_77973_b().func_77668_q()));
        }
        return out;
    }

    default NonNullList<Ingredient> func_192400_c() { return NonNullList.func_191196_a(); }
    default boolean func_192399_d() { return false; }
}
