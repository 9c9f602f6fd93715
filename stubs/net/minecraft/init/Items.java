// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the vanilla items the mod uses.
package net.minecraft.init;

import net.minecraft.item.Item;
import net.minecraft.item.ItemShield;

public class Items {
    public static final Item field_190931_a = create("air", "air", new Item());
    public static final Item field_151069_bo = create("glass_bottle", "glassBottle", new Item());
    public static final Item field_151111_aL = create("compass", "compass", new Item());
    public static final Item field_185159_cQ = create("shield", "shield", new ItemShield());

    private static Item create(String name, String key, Item item) {
        item.setRegistryName(new net.minecraft.util.ResourceLocation("minecraft", name));
        return item.func_77655_b(key);
    }
}
