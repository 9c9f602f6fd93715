// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the vanilla enchantments the host code reads (looting, fortune).
package net.minecraft.init;

import net.minecraft.enchantment.Enchantment;

public class Enchantments {
    public static final Enchantment field_185304_p = create(21, "looting");
    public static final Enchantment field_185308_t = create(35, "fortune");

    private static Enchantment create(int id, String name) {
        Enchantment e = new Enchantment(id) { };
        e.setRegistryName(new net.minecraft.util.ResourceLocation("minecraft", name));
        return e;
    }
}
