// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): an inventory of item stack slots.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public interface IInventory {
    int func_70302_i_();
    boolean func_191420_l();
    ItemStack func_70301_a(int index);
    ItemStack func_70298_a(int index, int count);
    ItemStack func_70304_b(int index);
    void func_70299_a(int index, ItemStack stack);
    void func_70296_d();
    void func_174888_l();
    default int func_70297_j_() { return 64; }
    default void func_174889_b(EntityPlayer player) { }
}
