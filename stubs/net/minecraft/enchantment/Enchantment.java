// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): an enchantment, known by its numeric id.
package net.minecraft.enchantment;

import net.minecraftforge.registries.IForgeRegistryEntry;

public class Enchantment extends IForgeRegistryEntry.Impl<Enchantment> {
    private final int id;

    protected Enchantment(int id) { this.id = id; }

    public static int func_185258_b(Enchantment e) { return e == null ? -1 : e.id; }
}
