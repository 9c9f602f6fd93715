// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the player's own inventory container: craft result, 2x2 grid, armor, main, hotbar, offhand.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;

public class ContainerPlayer extends Container {
    private static final EntityEquipmentSlot[] ARMOR = {EntityEquipmentSlot.HEAD, EntityEquipmentSlot.CHEST, EntityEquipmentSlot.LEGS, EntityEquipmentSlot.FEET};
    public InventoryCrafting field_75181_e = new InventoryCrafting(this, 2, 2);
    public InventoryCraftResult field_75179_f = new InventoryCraftResult();
    private final EntityPlayer player;

    public ContainerPlayer(InventoryPlayer playerInventory, boolean localWorld, EntityPlayer player) {
        this.player = player;
        func_75146_a(new SlotCrafting(player, field_75181_e, field_75179_f, 0, 154, 28));
        for (int i = 0; i < 2; i++) for (int j = 0; j < 2; j++) func_75146_a(new Slot(field_75181_e, j + i * 2, 98 + j * 18, 18 + i * 18));
        for (int k = 0; k < 4; k++) {
            final EntityEquipmentSlot slot = ARMOR[k];
            // These armor slots let any piece be taken out; Minecraft's refuse to release a piece
            // with Curse of Binding to a player not in creative mode.
            func_75146_a(new Slot(playerInventory, 36 + (3 - k), 8, 8 + k * 18) {
                @Override public int func_75219_a() { return 1; }
                @Override public boolean func_75214_a(ItemStack stack) { return stack.func_77973_b().isValidArmor(stack, slot, ContainerPlayer.this.player); }
            });
        }
        for (int l = 0; l < 3; l++) for (int j = 0; j < 9; j++) func_75146_a(new Slot(playerInventory, j + (l + 1) * 9, 8 + j * 18, 84 + l * 18));
        for (int i = 0; i < 9; i++) func_75146_a(new Slot(playerInventory, i, 8 + i * 18, 142));
        func_75146_a(new Slot(playerInventory, 40, 77, 62));
    }

    @Override public void func_75130_a(IInventory inv) {
        field_75179_f.func_70299_a(0, CraftingManager.func_82787_a(field_75181_e, player.field_70170_p));
    }

    /** Closing hands the 2x2 grid's items back to the player. */
    @Override public void func_75134_a(EntityPlayer p) {
        field_75179_f.func_174888_l();
        if (p.field_70170_p.field_72995_K) return;
        for (int i = 0; i < 4; i++) {
            ItemStack s = field_75181_e.func_70304_b(i);
            if (!s.func_190926_b() && !p.field_71071_by.func_70441_a(s)) p.func_71019_a(s, false);
        }
    }

    @Override public boolean func_75145_c(EntityPlayer p) { return true; }

    /** Shift-click: result and grid to main/hotbar, armor to its slot, main <-> hotbar. */
    @Override public ItemStack func_82846_b(EntityPlayer p, int index) {
        Slot slot = field_75151_b.get(index);
        if (slot == null || !slot.func_75216_d()) return ItemStack.field_190927_a;
        ItemStack stack = slot.func_75211_c();
        ItemStack copy = stack.func_77946_l();
        // Only ItemArmor is routed to an armor slot here, and nothing goes to the offhand;
        // Minecraft asks EntityLiving.getSlotForItemStack, so pumpkins and skulls go to the head,
        // elytra to the chest and a shield to an empty offhand slot.
        int armor = stack.func_77973_b() instanceof net.minecraft.item.ItemArmor ? 8 - ((net.minecraft.item.ItemArmor) stack.func_77973_b()).field_77881_a.func_188454_b() : -1;
        boolean ok;
        if (index == 0) ok = func_75135_a(stack, 9, 45, true);
        else if (index < 9) ok = func_75135_a(stack, 9, 45, false);
        else if (armor >= 5 && !field_75151_b.get(armor).func_75216_d()) ok = func_75135_a(stack, armor, armor + 1, false);
        else if (index < 36) ok = func_75135_a(stack, 36, 45, false);
        else if (index < 45) ok = func_75135_a(stack, 9, 36, false);
        else ok = func_75135_a(stack, 9, 45, false);
        if (!ok) return ItemStack.field_190927_a;
        if (stack.func_190926_b()) slot.func_75215_d(ItemStack.field_190927_a); else slot.func_75218_e();
        if (stack.func_190916_E() == copy.func_190916_E()) return ItemStack.field_190927_a;
        slot.func_190901_a(p, stack);
        return copy;
    }
}
