// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the crafting grid (width x height) over a container.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class InventoryCrafting implements IInventory {
    private final NonNullList<ItemStack> stackList;
    private final Container eventHandler;

    /**
     * Only width times height is used here, whereas vanilla InventoryCrafting also stores the
     * width and height, which shaped-recipe matching reads.
     */
    public InventoryCrafting(Container eventHandler, int width, int height) {
        this.stackList = NonNullList.func_191197_a(width * height, ItemStack.field_190927_a);
        this.eventHandler = eventHandler;
    }

    @Override public int func_70302_i_() { return stackList.size(); }

    @Override public boolean func_191420_l() {
        for (ItemStack s : stackList) if (!s.func_190926_b()) return false;
        return true;
    }

    @Override public ItemStack func_70301_a(int index) { return index >= 0 && index < stackList.size() ? stackList.get(index) : ItemStack.field_190927_a; }

    @Override public ItemStack func_70304_b(int index) { return ItemStackHelper.func_188383_a(stackList, index); }

    @Override public ItemStack func_70298_a(int index, int count) {
        ItemStack s = ItemStackHelper.func_188382_a(stackList, index, count);
        if (!s.func_190926_b()) changed();
        return s;
    }

    @Override public void func_70299_a(int index, ItemStack stack) {
        stackList.set(index, stack);
        changed();
    }

    /**
     * The null check lets a grid without a container work here, whereas vanilla calls its
     * container unconditionally.
     */
    private void changed() { if (eventHandler != null) eventHandler.func_75130_a(this); }

    @Override public void func_70296_d() { }
    @Override public void func_174888_l() { for (int i = 0; i < stackList.size(); i++) stackList.set(i, ItemStack.field_190927_a); }
}
