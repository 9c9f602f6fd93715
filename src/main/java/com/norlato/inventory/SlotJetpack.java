package com.norlato.inventory;

import com.norlato.registry.ModContent;

import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

/** The player's one jetpack slot, over a JetpackInventory; it holds a single ModContent.JETPACK. */
final class SlotJetpack extends Slot {
    SlotJetpack(JetpackInventory inventory, int index, int x, int y) {
        super(inventory, index, x, y);
    }

    @Override
    public boolean func_75214_a(ItemStack stack) {
        return stack.func_77973_b() == ModContent.JETPACK;
    }

    @Override
    public int func_75219_a() {
        return 1;
    }
}
