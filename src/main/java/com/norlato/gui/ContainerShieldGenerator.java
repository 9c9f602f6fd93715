/*
 * A container for a shield generator, with fuel, upgrade and auto-repair slots above the player's
 * main inventory and hotbar. Ten values are sent to listeners whenever they change. Shield health
 * and its maximum go as 16-bit halves, followed by radius, durability, energy seconds, upgrade
 * points and two flags sent as 1 or 0. The client stores them in the same array, where the getters
 * rebuild and clamp them. Button clicks are passed to the tile, and shift-click routes items by
 * what they are.
 */
package com.norlato.gui;

import com.norlato.tile.TileShieldGenerator;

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

public class ContainerShieldGenerator extends Container {
    private static final int MACHINE_SLOTS = 3;
    private final TileShieldGenerator tile;
    private final int[] synced = new int[10];

    public ContainerShieldGenerator(InventoryPlayer playerInventory, TileShieldGenerator tile) {
        this.tile = tile;
        // Every entry starts at -1, so each value differs on the first change check and is sent.
        // On the client, until data arrives, the getters read 0, 1 for the maximum, and false for
        // the flags.
        for (int i = 0; i < 10; i++) synced[i] = -1;
        IItemHandler machine = tile.getInventory();
        func_75146_a(new SlotItemHandler(machine, TileShieldGenerator.FUEL_SLOT, 18, 42));
        func_75146_a(new SlotItemHandler(machine, TileShieldGenerator.UPGRADE_SLOT, 142, 42));
        func_75146_a(new SlotItemHandler(machine, TileShieldGenerator.AUTO_REPAIR_SLOT, 18, 68));
        for (int row = 0; row < 3; row++) for (int col = 0; col < 9; col++)
            func_75146_a(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 140 + row * 18));
        for (int col = 0; col < 9; col++) func_75146_a(new Slot(playerInventory, col, 8 + col * 18, 200));
    }

    @Override public void func_75132_a(IContainerListener listener) {
        super.func_75132_a(listener); int[] values = values();
        for (int i = 0; i < values.length; i++) listener.func_71112_a(this, i, values[i]);
    }

    @Override public void func_75142_b() {
        super.func_75142_b(); int[] values = values();
        for (int i = 0; i < values.length; i++) if (values[i] != synced[i]) {
            for (IContainerListener listener : field_75149_d) listener.func_71112_a(this, i, values[i]); synced[i] = values[i]; }
    }

    private int[] values() {
        int shield = tile.getShieldHealth(), cap = tile.getMaximumShield();
        // Values 4 to 7 are sent whole, so after masking the client reads them in the range 0 to
        // 65535.
        return new int[]{shield & 0xFFFF, shield >>> 16, cap & 0xFFFF, cap >>> 16, tile.getRadiusLevel(),
            tile.getDurabilityLevel(), tile.getEnergySeconds(), tile.getUpgradePoints(), tile.isCubeMode() ? 1 : 0, tile.hasAutoRepairModule() ? 1 : 0};
    }

    @Override @SideOnly(Side.CLIENT) public void func_75137_b(int id, int data) { if (id >= 0 && id < synced.length) synced[id] = data & 0xFFFF; }
    @Override public boolean func_75140_a(EntityPlayer player, int id) { return tile.handleButton(player, id); }
    /**
     * Clamps at 0, so the unset -1 halves read as 0 rather than -1.
     */
    public int getShieldHealth() { return Math.max(0, synced[0] | (synced[1] << 16)); }
    /**
     * Never reads below 1, so it can serve as a divisor.
     */
    public int getMaximumShield() { return Math.max(1, synced[2] | (synced[3] << 16)); }

    public int getRadiusLevel() {
        return Math.max(0, synced[4]);
    }

    public int getDurabilityLevel() {
        return Math.max(0, synced[5]);
    }

    public int getEnergySeconds() {
        return Math.max(0, synced[6]);
    }

    public int getUpgradePoints() {
        return Math.max(0, synced[7]);
    }

    public boolean isCubeMode() {
        return synced[8] > 0;
    }

    public boolean hasAutoRepairModule() {
        return synced[9] > 0;
    }
    @Override public boolean func_75145_c(EntityPlayer player) {
        // The container stays usable while tile.func_145837_r() is false and the player's distance
        // value to the block centre is at most 64.
        return !tile.func_145837_r() && player.func_70092_e(tile.func_174877_v().func_177958_n()+.5,tile.func_174877_v().func_177956_o()+.5,tile.func_174877_v().func_177952_p()+.5)<=64; }

    @Override public ItemStack func_82846_b(EntityPlayer player,int index){
        ItemStack copy=ItemStack.field_190927_a; Slot slot=field_75151_b.get(index);
        if(slot==null||!slot.func_75216_d())return copy; ItemStack stack=slot.func_75211_c(); copy=stack.func_77946_l();
        // Machine slots empty into the player range from the last slot back. From the player,
        // auto-repair modules go to slot 2, and stacks with a positive crystal value go to slot 0
        // or 1. Anything else is not moved.
        if(index<MACHINE_SLOTS){if(!func_75135_a(stack,MACHINE_SLOTS,field_75151_b.size(),true))return ItemStack.field_190927_a;}
        else if(tile.isAutoRepairModule(stack)){if(!func_75135_a(stack,2,3,false))return ItemStack.field_190927_a;}
        else if(TileShieldGenerator.crystalValue(stack)>0){if(!func_75135_a(stack,0,2,false))return ItemStack.field_190927_a;}
        else return ItemStack.field_190927_a;
        // If the count is unchanged, nothing moved, so empty is returned.
        if(stack.func_190926_b())slot.func_75215_d(ItemStack.field_190927_a);else slot.func_75218_e(); if(stack.func_190916_E()==copy.func_190916_E())return ItemStack.field_190927_a;
        slot.func_190901_a(player,stack); return copy;
    }
}
