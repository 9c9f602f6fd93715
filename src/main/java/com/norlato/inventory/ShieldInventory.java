/*
 * One-slot inventory for the shield that reads its stack from player data on creation and saves it
 * back each time func_70296_d runs.
 */
package com.norlato.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.InventoryBasic;

final class ShieldInventory extends InventoryBasic {
    private final EntityPlayer player;
    private boolean loading;

    ShieldInventory(EntityPlayer player) {
        super("Hardlight Shield Slot", false, 1);
        this.player = player;
        // Stops the constructor's own fill of slot 0 from being written straight back to player
        // data.
        this.loading = true;
        super.func_70299_a(0, ShieldSlot.readStored(player));
        this.loading = false;
    }

    @Override
    public void func_70296_d() {
        super.func_70296_d();

        if (!loading) {
            ShieldSlot.writeStored(player, this.func_70301_a(0));
        }
    }
}
