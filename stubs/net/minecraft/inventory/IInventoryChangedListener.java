// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): told when an InventoryBasic changes.
package net.minecraft.inventory;

public interface IInventoryChangedListener {
    void func_76316_a(IInventory inventory);
}
