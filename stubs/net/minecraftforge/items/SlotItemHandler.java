// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a container slot that reads and writes an item handler slot.
package net.minecraftforge.items;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class SlotItemHandler extends Slot {
    private final IItemHandler itemHandler;
    private final int index;

    public SlotItemHandler(IItemHandler itemHandler, int index, int xPosition, int yPosition) {
        // The slot's own inventory is an empty dummy, and the inherited method that splits items
        // off the slot is not overridden, so it acts on that dummy and not the handler; Forge's
        // class overrides it to extract from the handler.
        super(new InventoryBasic("[Null]", true, 0), index, xPosition, yPosition);
        this.itemHandler = itemHandler;
        this.index = index;
    }

    // Valid when the handler would take at least one item into the slot if it were empty.
    @Override
    public boolean func_75214_a(ItemStack stack) {
        if (stack.func_190926_b()) return false;
        return insertIntoEmptied(stack).func_190916_E() < stack.func_190916_E();
    }

    @Override
    public ItemStack func_75211_c() { return itemHandler.getStackInSlot(index); }

    @Override
    public void func_75215_d(ItemStack stack) {
        ((IItemHandlerModifiable) itemHandler).setStackInSlot(index, stack);
        func_75218_e();
    }

    @Override
    public int func_75219_a() { return itemHandler.getSlotLimit(index); }

    @Override
    public int func_178170_b(ItemStack stack) {
        ItemStack full = stack.func_77946_l();
        full.func_190920_e(stack.func_77976_d());
        return stack.func_77976_d() - insertIntoEmptied(full).func_190916_E();
    }

    @Override
    public boolean func_82869_a(EntityPlayer player) { return !itemHandler.extractItem(index, 1, true).func_190926_b(); }

    private ItemStack insertIntoEmptied(ItemStack stack) {
        if (!(itemHandler instanceof IItemHandlerModifiable)) return itemHandler.insertItem(index, stack, true);
        IItemHandlerModifiable handler = (IItemHandlerModifiable) itemHandler;
        ItemStack current = handler.getStackInSlot(index);
        handler.setStackInSlot(index, ItemStack.field_190927_a);
        ItemStack remainder = handler.insertItem(index, stack, true);
        handler.setStackInSlot(index, current);
        return remainder;
    }
}
