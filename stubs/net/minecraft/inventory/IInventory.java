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
    String func_70005_c_();
    default boolean func_145818_k_() { return false; }
    default int func_70297_j_() { return 64; }
    default boolean func_70300_a(EntityPlayer player) { return true; }
    default void func_174889_b(EntityPlayer player) { }
    default void func_174886_c(EntityPlayer player) { }
    default int func_174887_a_(int id) { return 0; }
    default int func_174890_g() { return 0; }
}
