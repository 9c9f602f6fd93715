// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a player's inventory: 36 main slots (0-8 hotbar), 4 armor (36-39, feet first), offhand (40).
package net.minecraft.entity.player;

import java.util.Arrays;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.NonNullList;

public class InventoryPlayer implements IInventory {
    public final NonNullList<ItemStack> field_70462_a = NonNullList.func_191197_a(36, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> field_70460_b = NonNullList.func_191197_a(4, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> field_184439_c = NonNullList.func_191197_a(1, ItemStack.field_190927_a);
    private final List<NonNullList<ItemStack>> field_184440_g = Arrays.asList(field_70462_a, field_70460_b, field_184439_c);
    public int field_70461_c;
    public EntityPlayer field_70458_d;
    private ItemStack field_70457_g = ItemStack.field_190927_a;

    public InventoryPlayer(EntityPlayer player) { field_70458_d = player; }

    public ItemStack func_70448_g() { return field_70461_c >= 0 && field_70461_c < 9 ? field_70462_a.get(field_70461_c) : ItemStack.field_190927_a; }
    public void func_70437_b(ItemStack stack) { field_70457_g = stack; }
    public ItemStack func_70445_o() { return field_70457_g; }

    private boolean canMerge(ItemStack a, ItemStack b) {
        return !a.func_190926_b() && a.func_77973_b() == b.func_77973_b() && (!a.func_77981_g() || a.func_77960_j() == b.func_77960_j())
                && ItemStack.func_77970_a(a, b) && a.func_77985_e() && a.func_190916_E() < a.func_77976_d() && a.func_190916_E() < func_70297_j_();
    }
    private int firstEmpty() {
        for (int i = 0; i < field_70462_a.size(); i++) if (field_70462_a.get(i).func_190926_b()) return i;
        return -1;
    }
    // Held slot, offhand, then main slots holding the same item; else the first empty main slot.
    private int storeSlot(ItemStack stack) {
        if (canMerge(func_70301_a(field_70461_c), stack)) return field_70461_c;
        if (canMerge(func_70301_a(40), stack)) return 40;
        for (int i = 0; i < field_70462_a.size(); i++) if (canMerge(field_70462_a.get(i), stack)) return i;
        return firstEmpty();
    }
    // Moves as much of the stack as fits; returns what is left.
    private int storePartial(ItemStack stack) {
        int slot = storeSlot(stack);
        if (slot < 0) return stack.func_190916_E();
        ItemStack there = func_70301_a(slot);
        if (there.func_190926_b()) {
            there = stack.func_77946_l();
            there.func_190920_e(0);
            func_70299_a(slot, there);
        }
        int room = Math.min(stack.func_77976_d(), func_70297_j_()) - there.func_190916_E();
        int moved = Math.min(stack.func_190916_E(), room);
        there.func_190917_f(moved);
        return stack.func_190916_E() - moved;
    }

    // Shrinks the stack by what was stored; true if the last pass stored something (or the
    // player is creative), false when the inventory is full.
    public boolean func_70441_a(ItemStack stack) {
        if (stack.func_190926_b()) return false;
        if (stack.func_77951_h()) {
            int slot = firstEmpty();
            if (slot >= 0) {
                // A stack placed here gets no pickup animation; Minecraft sets the slot's
                // animation count to 5 whenever a stack lands in a slot, in this path and in the
                // partial-store path.
                field_70462_a.set(slot, stack.func_77946_l());
                stack.func_190920_e(0);
                return true;
            }
            if (field_70458_d.field_71075_bZ.field_75098_d) { stack.func_190920_e(0); return true; }
            return false;
        }
        int before;
        do {
            before = stack.func_190916_E();
            stack.func_190920_e(storePartial(stack));
        } while (stack.func_190916_E() > 0 && stack.func_190916_E() < before);
        if (stack.func_190916_E() == before && field_70458_d.field_71075_bZ.field_75098_d) {
            stack.func_190920_e(0);
            return true;
        }
        return stack.func_190916_E() < before;
    }

    public boolean func_70431_c(ItemStack stack) {
        for (List<ItemStack> list : field_184440_g)
            for (ItemStack s : list) if (!s.func_190926_b() && s.func_77969_a(stack)) return true;
        return false;
    }

    // Removes up to max matching items (-1: all; 0 only counts); meta -1 and nbt null match anything.
    public int func_174925_a(@Nullable Item item, int meta, int max, @Nullable NBTTagCompound nbt) {
        int total = 0;
        for (int i = 0; i <= func_70302_i_(); i++) {
            ItemStack s = i < func_70302_i_() ? func_70301_a(i) : field_70457_g;
            // The NBT filter here matches only a tag equal to the given one; Minecraft's check
            // passes when the stack's tag contains every key and value of the given tag, so a
            // stack with extra keys still matches there.
            if (s.func_190926_b() || item != null && s.func_77973_b() != item || meta > -1 && s.func_77960_j() != meta
                    || nbt != null && !nbt.equals(s.func_77978_p())) continue;
            int take = max <= 0 ? s.func_190916_E() : Math.min(max - total, s.func_190916_E());
            total += take;
            if (max != 0) {
                s.func_190918_g(take);
                if (s.func_190926_b()) {
                    if (i < func_70302_i_()) func_70299_a(i, ItemStack.field_190927_a);
                    else field_70457_g = ItemStack.field_190927_a;
                }
                if (max > 0 && total >= max) break;
            }
        }
        return total;
    }

    public void func_70436_m() {
        for (List<ItemStack> list : field_184440_g)
            for (int i = 0; i < list.size(); i++) {
                ItemStack s = list.get(i);
                if (!s.func_190926_b()) {
                    field_70458_d.func_146097_a(s, true, false);
                    list.set(i, ItemStack.field_190927_a);
                }
            }
    }

    private NonNullList<ItemStack> listFor(int[] index) {
        for (NonNullList<ItemStack> list : field_184440_g) {
            if (index[0] < list.size()) return list;
            index[0] -= list.size();
        }
        return null;
    }

    @Override public int func_70302_i_() { return 41; }
    @Override public boolean func_191420_l() {
        for (List<ItemStack> list : field_184440_g) for (ItemStack s : list) if (!s.func_190926_b()) return false;
        return true;
    }
    @Override public ItemStack func_70301_a(int index) {
        int[] i = {index};
        NonNullList<ItemStack> list = listFor(i);
        return list == null ? ItemStack.field_190927_a : list.get(i[0]);
    }
    @Override public void func_70299_a(int index, ItemStack stack) {
        int[] i = {index};
        NonNullList<ItemStack> list = listFor(i);
        if (list != null) list.set(i[0], stack);
    }
    @Override public ItemStack func_70298_a(int index, int count) {
        ItemStack s = func_70301_a(index);
        if (s.func_190926_b() || count <= 0) return ItemStack.field_190927_a;
        ItemStack taken = s.func_77979_a(count);
        if (s.func_190926_b()) func_70299_a(index, ItemStack.field_190927_a);
        return taken;
    }
    @Override public ItemStack func_70304_b(int index) {
        ItemStack s = func_70301_a(index);
        func_70299_a(index, ItemStack.field_190927_a);
        return s;
    }
    /**
     * Marking the inventory dirty does nothing here; Minecraft's increments a change counter on
     * each call.
     */
    @Override public void func_70296_d() {}
    @Override public void func_174888_l() {
        for (List<ItemStack> list : field_184440_g) for (int i = 0; i < list.size(); i++) list.set(i, ItemStack.field_190927_a);
    }
}
