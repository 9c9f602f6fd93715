// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a recipe ingredient: matches stacks of the listed items (damage 32767 matches any damage).
package net.minecraft.item.crafting;

import com.google.common.base.Predicate;
import javax.annotation.Nullable;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient field_193370_a = new Ingredient();
    private final ItemStack[] stacks;

    protected Ingredient(ItemStack... stacks) { this.stacks = stacks; }

    public static Ingredient func_193367_a(Item item) { return func_193369_a(new ItemStack(item, 1, 32767)); }
    public static Ingredient func_193369_a(ItemStack... stacks) { return stacks.length == 0 ? field_193370_a : new Ingredient(stacks); }

    @Override public boolean apply(@Nullable ItemStack s) {
        if (s == null) return false;
        if (stacks.length == 0) return s.func_190926_b();
        for (ItemStack m : stacks) {
            if (m.func_77973_b() == s.func_77973_b() && (m.func_77960_j() == 32767 || m.func_77960_j() == s.func_77960_j())) return true;
        }
        return false;
    }
}
