/*
 * Keeps one jetpack slot in each player's container and mirrors its stack into the player's
 * persisted NBT. attach injects a SlotJetpack backed by a JetpackInventory through Container's
 * reflected slot-adding method. getStack and setStack look up that slot, attaching it first if it
 * is missing, and fall back to the NBT copy when no container exists. JetpackInventory calls
 * readStored and writeStored, so edits through the slot and the saved tag stay in step.
 */
package com.norlato.inventory;

import com.norlato.ContainmentProtocol;

import java.lang.reflect.Method;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.relauncher.ReflectionHelper;

public final class JetpackSlot {
    public static final int GUI_X = 77;
    public static final int GUI_Y = 8;

    public static final int CREATIVE_GUI_X = 125;
    public static final int CREATIVE_GUI_Y = 15;

    private static final String SLOT_TAG = "NorlaToJetpackSlot";

    /**
     * Resolved once at class load, matching either name, and reused by every attach.
     */
    private static final Method ADD_SLOT = ReflectionHelper.findMethod(Container.class,
            "addSlotToContainer", "func_75146_a", Slot.class);

    private JetpackSlot() {
    }

    public static void attach(EntityPlayer player) {
        if (player == null || player.field_71069_bz == null) {
            return;
        }

        // Returns early when the container already has a SlotJetpack, so repeated calls never add
        // a second one.
        if (find(player) != null) {
            return;
        }

        try {
            ADD_SLOT.invoke(player.field_71069_bz, new SlotJetpack(new JetpackInventory(player), 0, GUI_X, GUI_Y));
        } catch (ReflectiveOperationException e) {
            if (ContainmentProtocol.LOGGER != null) {
                ContainmentProtocol.LOGGER.error("Could not attach the jetpack inventory slot", e);
            }
            // Rethrown unchecked after logging; the log is guarded because LOGGER may still be
            // null.
            throw new IllegalStateException("Could not attach the jetpack inventory slot", e);
        }
    }

    public static ItemStack getStack(EntityPlayer player) {
        SlotJetpack slot = find(player);
        if (slot == null) {
            attach(player);
            slot = find(player);
        }

        // After attach, a null slot means the player has no container to hold one, so the value
        // comes straight from the saved tag.
        return slot == null ? readStored(player) : slot.func_75211_c();
    }

    public static void setStack(EntityPlayer player, ItemStack stack) {
        SlotJetpack slot = find(player);
        if (slot == null) {
            attach(player);
            slot = find(player);
        }

        if (slot != null) {
            slot.func_75215_d(stack);
        } else {
            // Without a slot the stack goes to NBT directly; a null or empty stack removes the key
            // instead.
            writeStored(player, stack);
        }
    }

    public static void markDirty(EntityPlayer player) {
        SlotJetpack slot = find(player);
        if (slot != null) {
            slot.func_75218_e();
        } else {
            // Reading the stored stack and writing it back re-puts the PlayerPersisted compound
            // even when nothing changed.
            writeStored(player, readStored(player));
        }
    }

    public static boolean isJetpackSlotView(Slot slot) {
        return slot instanceof SlotJetpack
                || (slot != null && slot.field_75224_c instanceof JetpackInventory);
    }

    private static SlotJetpack find(EntityPlayer player) {
        if (player == null || player.field_71069_bz == null) {
            return null;
        }

        // Returns the first SlotJetpack in the slot list; attach keeps it the only one.
        for (Slot slot : player.field_71069_bz.field_75151_b) {
            if (slot instanceof SlotJetpack) {
                return (SlotJetpack) slot;
            }
        }

        return null;
    }

    /* package */ static ItemStack readStored(EntityPlayer player) {
        NBTTagCompound data = player.getEntityData();
        NBTTagCompound persisted = data.func_74775_l("PlayerPersisted");
        // Only a tag of type 10 under SLOT_TAG counts; a missing key or any other type gives
        // ItemStack.field_190927_a.
        if (!persisted.func_150297_b(SLOT_TAG, 10)) {
            return ItemStack.field_190927_a;
        }

        return new ItemStack(persisted.func_74775_l(SLOT_TAG));
    }

    /* package */ static void writeStored(EntityPlayer player, ItemStack stack) {
        NBTTagCompound data = player.getEntityData();
        NBTTagCompound persisted = data.func_74775_l("PlayerPersisted");

        if (stack == null || stack.func_190926_b()) {
            persisted.func_82580_o(SLOT_TAG);
        } else {
            persisted.func_74782_a(SLOT_TAG, stack.func_77955_b(new NBTTagCompound()));
        }

        // If func_74775_l handed back a fresh compound because PlayerPersisted was absent, this
        // put is what stores it in the entity data.
        data.func_74782_a("PlayerPersisted", persisted);
    }
}
