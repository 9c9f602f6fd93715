// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): receives a container's slot contents and window properties (the player on the server).
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public interface IContainerListener {
    void func_71110_a(Container container, NonNullList<ItemStack> stacks);
    void func_71111_a(Container container, int slot, ItemStack stack);
    void func_71112_a(Container container, int id, int value);
}
