// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): an inventory tile entity that fills itself from a loot table the first time it is opened or read.
package net.minecraft.tileentity;

import java.util.Random;
import javax.annotation.Nullable;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.ItemStackHelper;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.LootTable;

public abstract class TileEntityLockableLoot extends TileEntity implements IInventory {
    protected ResourceLocation field_184284_m;
    protected long field_184285_n;
    protected String field_190577_o;

    protected abstract NonNullList<ItemStack> func_190576_q();

    public void func_189404_a(ResourceLocation table, long seed) {
        field_184284_m = table;
        field_184285_n = seed;
    }

    /** Rolls the loot table once into the slots (server side), then forgets the table. */
    public void func_184281_d(@Nullable EntityPlayer player) {
        if (field_184284_m == null || field_145850_b == null || field_145850_b.field_72995_K) return;
        LootTable table = field_145850_b.func_184146_ak().func_186521_a(field_184284_m);
        field_184284_m = null;
        Random rand = field_184285_n == 0L ? new Random() : new Random(field_184285_n);
        // The player argument is ignored here and the loot context always has luck 0, while the
        // game adds a given player's luck to the context it rolls the table with.
        table.func_186460_a(this, rand, new LootContext(0.0F, field_145850_b));
    }

    protected boolean func_184283_b(NBTTagCompound compound) {
        if (!compound.func_150297_b("LootTable", 8)) return false;
        field_184284_m = new ResourceLocation(compound.func_74779_i("LootTable"));
        field_184285_n = compound.func_74763_f("LootTableSeed");
        return true;
    }

    protected boolean func_184282_c(NBTTagCompound compound) {
        if (field_184284_m == null) return false;
        compound.func_74778_a("LootTable", field_184284_m.toString());
        if (field_184285_n != 0L) compound.func_74772_a("LootTableSeed", field_184285_n);
        return true;
    }

    @Override public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        NonNullList<ItemStack> items = func_190576_q();
        for (int i = 0; i < items.size(); i++) items.set(i, ItemStack.field_190927_a);
        if (compound.func_150297_b("CustomName", 8)) field_190577_o = compound.func_74779_i("CustomName");
        if (func_184283_b(compound)) return;
        NBTTagList list = compound.func_150295_c("Items", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound tag = list.func_150305_b(i);
            int slot = tag.func_74771_c("Slot") & 255;
            if (slot < items.size()) items.set(slot, new ItemStack(tag));
        }
    }

    @Override public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        if (field_190577_o != null) compound.func_74778_a("CustomName", field_190577_o);
        if (func_184282_c(compound)) return compound;
        NBTTagList list = new NBTTagList();
        NonNullList<ItemStack> items = func_190576_q();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).func_190926_b()) continue;
            NBTTagCompound tag = new NBTTagCompound();
            tag.func_74774_a("Slot", (byte) i);
            items.get(i).func_77955_b(tag);
            list.func_74742_a(tag);
        }
        compound.func_74782_a("Items", list);
        return compound;
    }

    @Override public boolean func_191420_l() {
        func_184281_d(null);
        for (ItemStack s : func_190576_q()) if (!s.func_190926_b()) return false;
        return true;
    }
    @Override public ItemStack func_70301_a(int index) { func_184281_d(null); return func_190576_q().get(index); }
    @Override public ItemStack func_70298_a(int index, int count) {
        func_184281_d(null);
        ItemStack s = ItemStackHelper.func_188382_a(func_190576_q(), index, count);
        if (!s.func_190926_b()) func_70296_d();
        return s;
    }
    @Override public ItemStack func_70304_b(int index) { func_184281_d(null); return ItemStackHelper.func_188383_a(func_190576_q(), index); }
    @Override public void func_70299_a(int index, ItemStack stack) {
        func_184281_d(null);
        func_190576_q().set(index, stack);
        if (stack.func_190916_E() > func_70297_j_()) stack.func_190920_e(func_70297_j_());
        func_70296_d();
    }
    @Override public void func_174888_l() { func_184281_d(null); func_190576_q().clear(); }
    @Override public void func_174889_b(EntityPlayer player) { func_184281_d(player); }
}
