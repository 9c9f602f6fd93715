// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a GUI container: slots, listeners, change detection and shift-click merging.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public abstract class Container {
    public NonNullList<ItemStack> field_75153_a = NonNullList.func_191196_a();
    public List<Slot> field_75151_b = new ArrayList<>();
    public int field_75152_c;
    protected List<IContainerListener> field_75149_d = new ArrayList<>();

    /**
     * The slot's index in the container is not written back to the slot here, unlike Minecraft,
     * which sets the slot's number to its position in the list.
     */
    protected Slot func_75146_a(Slot slot) {
        field_75151_b.add(slot);
        field_75153_a.add(ItemStack.field_190927_a);
        return slot;
    }

    public void func_75132_a(IContainerListener listener) {
        if (field_75149_d.contains(listener)) throw new IllegalArgumentException("Listener already listening");
        field_75149_d.add(listener);
        listener.func_71110_a(this, func_75138_a());
        func_75142_b();
    }

    public NonNullList<ItemStack> func_75138_a() {
        NonNullList<ItemStack> l = NonNullList.func_191196_a();
        for (Slot s : field_75151_b) l.add(s.func_75211_c());
        return l;
    }

    /** Sends each slot whose stack changed since the last call to every listener. */
    public void func_75142_b() {
        for (int i = 0; i < field_75151_b.size(); i++) {
            ItemStack now = field_75151_b.get(i).func_75211_c();
            if (!ItemStack.func_77989_b(field_75153_a.get(i), now)) {
                ItemStack copy = now.func_190926_b() ? ItemStack.field_190927_a : now.func_77946_l();
                field_75153_a.set(i, copy);
                for (IContainerListener l : field_75149_d) l.func_71111_a(this, i, copy);
            }
        }
    }

    public boolean func_75140_a(EntityPlayer player, int id) { return false; }

    /** A click in the window. Shift-click (QUICK_MOVE) repeats transferStackInSlot while the same item keeps moving. */
    public ItemStack func_184996_a(int slotId, int dragType, ClickType clickType, EntityPlayer player) {
        ItemStack result = ItemStack.field_190927_a;
        Slot slot = slotId < 0 ? null : field_75151_b.get(slotId);
        // Only shift-click does anything here, and dragType is ignored; Minecraft also handles
        // pickup, swap, clone, throw, drag and collect-all clicks, and takes shift-click only with
        // dragType 0 or 1.
        if (clickType != ClickType.QUICK_MOVE || slot == null || !slot.func_82869_a(player)) return result;
        for (ItemStack s = func_82846_b(player, slotId); !s.func_190926_b() && ItemStack.func_179545_c(slot.func_75211_c(), s); s = func_82846_b(player, slotId))
            result = s.func_77946_l();
        return result;
    }
    public Slot func_75139_a(int id) { return field_75151_b.get(id); }
    public ItemStack func_82846_b(EntityPlayer player, int index) { return ItemStack.field_190927_a; }
    /**
     * Closing does nothing here; Minecraft drops the stack the player holds on the cursor and
     * clears it.
     */
    public void func_75134_a(EntityPlayer player) { }
    public void func_75130_a(IInventory inv) { func_75142_b(); }
    public void func_75141_a(int slot, ItemStack stack) { func_75139_a(slot).func_75215_d(stack); }
    public void func_75137_b(int id, int data) { }
    public abstract boolean func_75145_c(EntityPlayer player);

    /** Moves the stack into slots [start, end): first onto matching stacks, then into empty slots. */
    protected boolean func_75135_a(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.func_77985_e()) {
            for (int k = 0; k < end - start && !stack.func_190926_b(); k++) {
                Slot slot = field_75151_b.get(reverse ? end - 1 - k : start + k);
                ItemStack s = slot.func_75211_c();
                if (s.func_190926_b() || s.func_77973_b() != stack.func_77973_b()
                        || (stack.func_77981_g() && stack.func_77960_j() != s.func_77960_j()) || !ItemStack.func_77970_a(stack, s)) continue;
                int max = Math.min(slot.func_178170_b(s), stack.func_77976_d());
                int total = s.func_190916_E() + stack.func_190916_E();
                if (total <= max) {
                    stack.func_190920_e(0);
                    s.func_190920_e(total);
                    slot.func_75218_e();
                    moved = true;
                } else if (s.func_190916_E() < max) {
                    stack.func_190918_g(max - s.func_190916_E());
                    s.func_190920_e(max);
                    slot.func_75218_e();
                    moved = true;
                }
            }
        }
        if (!stack.func_190926_b()) {
            for (int k = 0; k < end - start; k++) {
                Slot slot = field_75151_b.get(reverse ? end - 1 - k : start + k);
                if (!slot.func_75211_c().func_190926_b() || !slot.func_75214_a(stack)) continue;
                int limit = Math.min(slot.func_178170_b(stack), stack.func_77976_d());
                slot.func_75215_d(stack.func_77979_a(Math.min(limit, stack.func_190916_E())));
                slot.func_75218_e();
                moved = true;
                break;
            }
        }
        return moved;
    }
}
