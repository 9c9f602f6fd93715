// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the smelting list (input stack -> output stack and experience).
package net.minecraft.item.crafting;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/**
 * Minecraft's constructor registers the built-in smelting recipes; this stub starts empty, and a
 * conflicting input is skipped without the log line Minecraft writes.
 */
public class FurnaceRecipes {
    private static final FurnaceRecipes INSTANCE = new FurnaceRecipes();
    private final Map<ItemStack, ItemStack> smeltingList = new LinkedHashMap<>();
    private final Map<ItemStack, Float> experienceList = new LinkedHashMap<>();

    public static FurnaceRecipes func_77602_a() { return INSTANCE; }

    public void func_151393_a(Block input, ItemStack output, float xp) { func_151396_a(Item.func_150898_a(input), output, xp); }
    public void func_151396_a(Item input, ItemStack output, float xp) { func_151394_a(new ItemStack(input, 1, 32767), output, xp); }

    public void func_151394_a(ItemStack input, ItemStack output, float xp) {
        if (!func_151395_a(input).func_190926_b()) return;
        smeltingList.put(input, output);
        experienceList.put(output, xp);
    }

    public ItemStack func_151395_a(ItemStack input) {
        for (Map.Entry<ItemStack, ItemStack> e : smeltingList.entrySet()) if (matches(input, e.getKey())) return e.getValue();
        return ItemStack.field_190927_a;
    }

    public float func_151398_b(ItemStack output) {
        for (Map.Entry<ItemStack, Float> e : experienceList.entrySet()) if (matches(output, e.getKey())) return e.getValue();
        return 0.0F;
    }

    private static boolean matches(ItemStack a, ItemStack b) {
        return b.func_77973_b() == a.func_77973_b() && (b.func_77960_j() == 32767 || b.func_77960_j() == a.func_77960_j());
    }
}
