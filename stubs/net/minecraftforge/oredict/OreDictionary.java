// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the ore dictionary: names to item stacks.
package net.minecraftforge.oredict;

import java.util.*;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class OreDictionary {
    public static final int WILDCARD_VALUE = Short.MAX_VALUE;
    private static final Map<String, NonNullList<ItemStack>> ORES = new LinkedHashMap<>();

    public static void registerOre(String name, Item ore) { registerOre(name, new ItemStack(ore, 1, WILDCARD_VALUE)); }

    public static void registerOre(String name, ItemStack ore) {
        if (name == null || name.isEmpty() || ore.func_190926_b())
            throw new IllegalArgumentException("Invalid ore registration " + name + " -> " + ore);
        getOres(name).add(ore.func_77946_l());
    }

    /**
     * Returns the stored list itself, so callers can change it; Forge hands out a read-only view.
     */
    public static NonNullList<ItemStack> getOres(String name) {
        NonNullList<ItemStack> list = ORES.get(name);
        if (list == null) ORES.put(name, list = NonNullList.func_191196_a());
        return list;
    }
}
