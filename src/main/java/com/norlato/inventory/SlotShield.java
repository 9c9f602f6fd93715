package com.norlato.inventory;

import com.norlato.registry.ModContent;

import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

/** The player's one shield slot, over a ShieldInventory; it holds a single ModContent.AEGIS_SHIELD. */
final class SlotShield extends Slot {
    SlotShield(ShieldInventory inventory, int index, int x, int y) {
        super(inventory, index, x, y);
    }

    @Override
    public boolean func_75214_a(ItemStack stack) {
        return stack.func_77973_b() == ModContent.AEGIS_SHIELD;
    }

    @Override
    public int func_75219_a() {
        return 1;
    }
}
