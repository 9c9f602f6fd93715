/*
 * One-slot inventory that loads its stack from the player's saved data when built and writes it
 * back each time func_70296_d runs.
 */
package com.norlato.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.InventoryBasic;

final class JetpackInventory extends InventoryBasic {
    private final EntityPlayer player;
    private boolean loading;

    JetpackInventory(EntityPlayer player) {
        super("Jetpack Slot", false, 1);
        this.player = player;
        // Set while the constructor fills the slot, so that first fill is not written straight
        // back to the player's data.
        this.loading = true;
        super.func_70299_a(0, JetpackSlot.readStored(player));
        this.loading = false;
    }

    @Override
    public void func_70296_d() {
        super.func_70296_d();

        if (!loading) {
            JetpackSlot.writeStored(player, this.func_70301_a(0));
        }
    }
}
