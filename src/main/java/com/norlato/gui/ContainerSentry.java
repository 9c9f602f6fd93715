/*
 * A container for a sentry: one upgrade slot per UpgradeType value and two module slots, followed
 * by the player's main inventory and hotbar. The tile's sentry round count is the only synced
 * value. It is sent as id 0 when it changes and stored on the client for getSyncedRounds.
 * Shift-click sends machine items to the player, and routes upgrade runes and sentry modules to
 * the one slot that matches their type.
 */
package com.norlato.gui;

import com.norlato.item.ItemSentryModule;
import com.norlato.item.ItemUpgradeRune;
import com.norlato.item.SentryModuleType;
import com.norlato.item.UpgradeType;
import com.norlato.tile.TileContainmentMachine;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

public class ContainerSentry extends Container {
    private static final int UPGRADE_COUNT = UpgradeType.VALUES.length;
    private static final int MODULE_COUNT = SentryModuleType.VALUES.length;
    private static final int MACHINE_SLOT_COUNT = UPGRADE_COUNT + MODULE_COUNT;
    private final TileContainmentMachine tile;
    /**
     * Starts at -1, so the first change check always sends, and getSyncedRounds reads 0 until a
     * value arrives.
     */
    private int syncedRounds = -1;

    public ContainerSentry(InventoryPlayer playerInv, TileContainmentMachine tile) {
        this.tile = tile;
        IItemHandler upgrades = tile.getUpgrades();
        for (int i = 0; i < UPGRADE_COUNT; i++) {
            // Upgrade slot i holds handler index i, so a rune's type ordinal is also its container
            // slot index.
            func_75146_a(new SlotItemHandler(upgrades, i, 44 + i * 18, 33));
        }

        IItemHandler modules = tile.getSentryModules();
        // The module slots follow the upgrades, at container indices UPGRADE_COUNT and
        // UPGRADE_COUNT + 1.
        func_75146_a(new SlotItemHandler(modules, 0, 8, 33));
        func_75146_a(new SlotItemHandler(modules, 1, 152, 33));

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                func_75146_a(new Slot(playerInv, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) func_75146_a(new Slot(playerInv, col, 8 + col * 18, 142));
    }

    public TileContainmentMachine getTile() { return tile; }

    public int getSyncedRounds() {
        return Math.max(0, syncedRounds);
    }

    @Override public void func_75132_a(IContainerListener listener) {
        super.func_75132_a(listener);
        // Rounds are capped at Short.MAX_VALUE, 32767, so they fit the 16-bit value sent. For
        // example, 40000 rounds are shown as 32767.
        listener.func_71112_a(this, 0, Math.min(Short.MAX_VALUE, tile.getSentryRounds()));
    }

    @Override public void func_75142_b() {
        super.func_75142_b();
        int rounds = Math.min(Short.MAX_VALUE, tile.getSentryRounds());
        if (rounds != syncedRounds) {
            for (IContainerListener listener : field_75149_d) listener.func_71112_a(this, 0, rounds);
            syncedRounds = rounds;
        }
    }

    @Override @SideOnly(Side.CLIENT) public void func_75137_b(int id, int data) {
        if (id == 0) syncedRounds = data;
    }

    @Override public boolean func_75145_c(EntityPlayer player) {
        return !tile.func_145837_r() && player.func_70092_e(tile.func_174877_v().func_177958_n()+0.5,tile.func_174877_v().func_177956_o()+0.5,tile.func_174877_v().func_177952_p()+0.5)<=64;
    }

    @Override public ItemStack func_82846_b(EntityPlayer player, int index) {
        ItemStack copy = ItemStack.field_190927_a;
        Slot slot = field_75151_b.get(index);
        if(slot==null || !slot.func_75216_d()) return copy;

        ItemStack stack = slot.func_75211_c();
        copy = stack.func_77946_l();
        // Indices below MACHINE_SLOT_COUNT count as machine slots, and the rest as the player's
        // inventory.
        int playerStart = MACHINE_SLOT_COUNT;
        int playerEnd = field_75151_b.size();

        if(index < playerStart){
            if(!func_75135_a(stack,playerStart,playerEnd,true)) return ItemStack.field_190927_a;
        } else {
            if(stack.func_77973_b() instanceof ItemUpgradeRune){
                int slotIndex = ((ItemUpgradeRune)stack.func_77973_b()).type.ordinal();
                if(!func_75135_a(stack,slotIndex,slotIndex+1,false)) return ItemStack.field_190927_a;
            } else if(stack.func_77973_b() instanceof ItemSentryModule) {
                // A module goes to the slot at UPGRADE_COUNT plus its type ordinal. Any other item
                // in the player's inventory is left where it is.
                int slotIndex = UPGRADE_COUNT + ((ItemSentryModule)stack.func_77973_b()).type.ordinal();
                if(!func_75135_a(stack,slotIndex,slotIndex+1,false)) return ItemStack.field_190927_a;
            } else return ItemStack.field_190927_a;
        }

        if(stack.func_190926_b()) slot.func_75215_d(ItemStack.field_190927_a); else slot.func_75218_e();
        // An unchanged count means nothing moved, so empty is returned to the caller.
        if(stack.func_190916_E()==copy.func_190916_E()) return ItemStack.field_190927_a;
        slot.func_190901_a(player, stack);
        return copy;
    }
}
