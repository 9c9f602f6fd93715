// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a plain inventory of N slots.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class InventoryBasic implements IInventory {
    private final int slotsCount;
    private final NonNullList<ItemStack> inventoryContents;

    /**
     * The title and custom-name flag are dropped here, whereas vanilla InventoryBasic keeps them
     * for its name and custom-name queries.
     */
    public InventoryBasic(String title, boolean customName, int slotCount) {
        this.slotsCount = slotCount;
        this.inventoryContents = NonNullList.func_191197_a(slotCount, ItemStack.field_190927_a);
    }

    @Override public ItemStack func_70301_a(int index) { return index >= 0 && index < slotsCount ? inventoryContents.get(index) : ItemStack.field_190927_a; }

    @Override public ItemStack func_70298_a(int index, int count) {
        ItemStack s = ItemStackHelper.func_188382_a(inventoryContents, index, count);
        if (!s.func_190926_b()) func_70296_d();
        return s;
    }

    @Override public ItemStack func_70304_b(int index) {
        ItemStack s = func_70301_a(index);
        if (s.func_190926_b()) return ItemStack.field_190927_a;
        inventoryContents.set(index, ItemStack.field_190927_a);
        return s;
    }

    @Override public void func_70299_a(int index, ItemStack stack) {
        inventoryContents.set(index, stack);
        if (!stack.func_190926_b() && stack.func_190916_E() > func_70297_j_()) stack.func_190920_e(func_70297_j_());
        func_70296_d();
    }

    @Override public int func_70302_i_() { return slotsCount; }

    @Override public boolean func_191420_l() {
        for (ItemStack s : inventoryContents) if (!s.func_190926_b()) return false;
        return true;
    }

    /**
     * Does nothing in this stub, whereas vanilla tells every registered change listener that the
     * inventory changed.
     */
    @Override public void func_70296_d() { }
    @Override public void func_174888_l() { for (int i = 0; i < slotsCount; i++) inventoryContents.set(i, ItemStack.field_190927_a); }
}
