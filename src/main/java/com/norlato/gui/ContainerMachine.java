/*
 * A container for a containment machine whose slot set depends on the machine type. A non-null
 * type other than the scent scrambler gets a fuel slot, hydroponics also gets an output slot, and
 * the player's 27 main slots and 9 hotbar slots follow. Twelve integers read from the tile are
 * split into 16-bit halves and sent only when they change. The client stores the received halves
 * in the same array, and the getters rebuild full values from them.
 */
package com.norlato.gui;

import com.norlato.block.BlockContainmentMachine;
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

public class ContainerMachine extends Container {
    public static final int FUEL = 0;
    private final TileContainmentMachine tile;
    private final BlockContainmentMachine.MachineType type;
    private final boolean hasFuel;
    private final boolean hasOutput;
    private final int machineSlots;
    /**
     * On the server this holds the last value sent for each id; on the client it holds the
     * received halves that the getters read.
     */
    private final int[] synced = new int[12];

    public ContainerMachine(InventoryPlayer playerInventory, TileContainmentMachine tile) {
        this.tile = tile;
        this.type = tile.getMachineType();
        this.hasFuel = type != null && type != BlockContainmentMachine.MachineType.SCENT_SCRAMBLER;
        this.hasOutput = type == BlockContainmentMachine.MachineType.HYDROPONICS;
        // These are the client defaults before any update: capacity low half 1, and both phases at
        // 128, which the getters read back as phase 0.
        synced[2] = 1;
        synced[8] = 128;
        synced[11] = 128;
        IItemHandler inv = tile.getMachineInventory(); int slots = 0;
        // The fuel slot accepts only stacks the tile reports as fuel. Because it is added first,
        // it sits at container index 0 when present, matching FUEL.
        if (hasFuel) { func_75146_a(new SlotItemHandler(inv, FUEL, 18, 22) {
            @Override public boolean func_75214_a(ItemStack stack) { return tile.isFuel(stack); } }); slots++; }
        // The output slot rejects every insertion, so items can only be taken from it.
        if (hasOutput) { func_75146_a(new SlotItemHandler(inv, TileContainmentMachine.OUTPUT_SLOT, 142, 22) {
            @Override public boolean func_75214_a(ItemStack stack) { return false; } }); slots++; }
        // The value is 0, 1 or 2. Player slots start at this index, and shift-click uses it to
        // tell machine slots from player slots.
        machineSlots = slots;
        // Inventory indices 9 to 35 form the three main rows, and the hotbar, indices 0 to 8, sits
        // below them.
        for (int row = 0; row < 3; row++) for (int col = 0; col < 9; col++)
            func_75146_a(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 122 + row * 18));
        for (int col = 0; col < 9; col++) func_75146_a(new Slot(playerInventory, col, 8 + col * 18, 182));
    }
    public BlockContainmentMachine.MachineType getMachineType() { return type; }
    public boolean hasFuelSlot() { return hasFuel; } public boolean hasOutputSlot() { return hasOutput; }
    public ItemStack getFuelStack() { return hasFuel ? tile.getMachineInventory().getStackInSlot(FUEL) : ItemStack.field_190927_a; }

    @Override public void func_75132_a(IContainerListener listener) {
        super.func_75132_a(listener); int[] values = values();
        for (int i = 0; i < values.length; i++) listener.func_71112_a(this, i, values[i]);
    }
    @Override public void func_75142_b() {
        super.func_75142_b(); int[] values = values();
        for (int i = 0; i < values.length; i++) if (values[i] != synced[i]) {
            for (IContainerListener listener : field_75149_d) listener.func_71112_a(this, i, values[i]); synced[i] = values[i]; }
    }
    // Values are sent as 16-bit halves; phases are offset by 128 to stay non-negative.
    private int[] values() {
        int charge = tile.getFieldCharge(), cap = tile.getChargeCap(), fuel = tile.getFuelSeconds(), pulses = tile.getPylonPulses(),
                progress = tile.getHydroProgress(), anchor = tile.getStoredAnchorPhase() + 128;
        int cooldown = 0, live = 128;
        // Cooldown is sent only for the reclaimer and stays 0 otherwise. Live phase comes from the
        // tile for the reclaimer and finality types and otherwise stays 128, which reads as 0.
        if (type == BlockContainmentMachine.MachineType.RECLAIMER) { cooldown = tile.getReclaimerCooldownSeconds(); live = tile.getLivePhase() + 128; }
        else if (type == BlockContainmentMachine.MachineType.FINALITY) live = tile.getLivePhase() + 128;
        // Example: a charge of 70000 is sent as 4464 and 1, and getCharge rebuilds 4464 | 1 << 16
        // = 70000. Pulses, progress and both phases send only a low half.
        return new int[]{charge & 0xFFFF, charge >>> 16, cap & 0xFFFF, cap >>> 16, fuel & 0xFFFF, fuel >>> 16,
            pulses & 0xFFFF, progress & 0xFFFF, anchor & 0xFFFF, cooldown & 0xFFFF, cooldown >>> 16, live & 0xFFFF};
    }
    /**
     * Masking keeps each received half unsigned, so the shift-and-or in the getters rebuilds the
     * value. Ids outside 0 to 11 are ignored.
     */
    @Override @SideOnly(Side.CLIENT) public void func_75137_b(int id, int data) { if (id >= 0 && id < synced.length) synced[id] = data & 0xFFFF; }
    /**
     * The charge cap never reads below 1, so callers can divide by it.
     */
    public int getCharge() { return synced[0] | (synced[1] << 16); } public int getChargeCap() { return Math.max(1, synced[2] | (synced[3] << 16)); }
    public int getFuelSeconds() { return synced[4] | (synced[5] << 16); } public int getPulses() { return synced[6]; }
    public int getHydroProgress() { return synced[7]; } public int getAnchorPhase() { return synced[8] - 128; }
    public int getCooldownSeconds() { return synced[9] | (synced[10] << 16); } public int getLivePhase() { return synced[11] - 128; }
    @Override public boolean func_75140_a(EntityPlayer player, int id) { return tile.handleButton(player, id); }
    /**
     * The container stays usable while tile.func_145837_r() is false and the player's distance
     * value to the block centre is at most 64.
     */
    @Override public boolean func_75145_c(EntityPlayer player) { return !tile.func_145837_r() && player.func_70092_e(tile.func_174877_v().func_177958_n()+.5, tile.func_174877_v().func_177956_o()+.5, tile.func_174877_v().func_177952_p()+.5) <= 64; }
    @Override public ItemStack func_82846_b(EntityPlayer player, int index) {
        ItemStack copy = ItemStack.field_190927_a; Slot slot = field_75151_b.get(index);
        if (slot == null || !slot.func_75216_d()) return copy;
        ItemStack stack = slot.func_75211_c(); copy = stack.func_77946_l();
        // Machine slots empty into the player range, filling from the last slot back. Player
        // stacks go only into the fuel slot, and only when they are fuel.
        if (index < machineSlots) { if (!func_75135_a(stack, machineSlots, field_75151_b.size(), true)) return ItemStack.field_190927_a; }
        else { if (!hasFuel || !tile.isFuel(stack) || !func_75135_a(stack, FUEL, FUEL + 1, false)) return ItemStack.field_190927_a; }
        if (stack.func_190926_b()) slot.func_75215_d(ItemStack.field_190927_a); else slot.func_75218_e();
        // Returning empty when the count is unchanged tells the caller that nothing moved.
        if (stack.func_190916_E() == copy.func_190916_E()) return ItemStack.field_190927_a; slot.func_190901_a(player, stack); return copy;
    }
}
