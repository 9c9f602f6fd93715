/*
 * Gives each player's container a single hardlight shield slot and keeps its stack in the player's
 * persisted NBT. attach adds a SlotShield over a ShieldInventory through the reflected Container
 * method, and only when none is present. getStack and setStack attach on demand and use the slot;
 * they fall back to NBT only when the player has no container. ShieldInventory writes through
 * writeStored, so the tag tracks edits made through the slot.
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

public final class ShieldSlot {
    public static final int GUI_X = 77;
    /**
     * Same x as the jetpack slot and 18 below its y of 8; the creative x of 143 is likewise 18
     * right of the jetpack's 125.
     */
    public static final int GUI_Y = 26;

    public static final int CREATIVE_GUI_X = 143;
    public static final int CREATIVE_GUI_Y = 15;

    private static final String SLOT_TAG = "NorlaToShieldSlot";

    /**
     * Found once when the class loads, by either name, and shared by every attach call.
     */
    private static final Method ADD_SLOT = ReflectionHelper.findMethod(Container.class,
            "addSlotToContainer", "func_75146_a", Slot.class);

    private ShieldSlot() {
    }

    public static void attach(EntityPlayer player) {
        if (player == null || player.field_71069_bz == null) {
            return;
        }

        // An existing SlotShield ends the call, keeping the container to one such slot.
        if (find(player) != null) {
            return;
        }

        try {
            ADD_SLOT.invoke(player.field_71069_bz, new SlotShield(new ShieldInventory(player), 0, GUI_X, GUI_Y));
        } catch (ReflectiveOperationException e) {
            if (ContainmentProtocol.LOGGER != null) {
                ContainmentProtocol.LOGGER.error("Could not attach the hardlight shield slot", e);
            }
            // Failure to invoke is logged when a logger exists, then rethrown as an unchecked
            // exception.
            throw new IllegalStateException("Could not attach the hardlight shield slot", e);
        }
    }

    public static ItemStack getStack(EntityPlayer player) {
        SlotShield slot = find(player);
        if (slot == null) {
            attach(player);
            slot = find(player);
        }

        // A slot still missing after attach means no container, so the stored NBT stack is
        // returned.
        return slot == null ? readStored(player) : slot.func_75211_c();
    }

    public static void setStack(EntityPlayer player, ItemStack stack) {
        SlotShield slot = find(player);
        if (slot == null) {
            attach(player);
            slot = find(player);
        }

        if (slot != null) {
            slot.func_75215_d(stack);
        } else {
            // With no slot the stack is saved directly; null or empty deletes the tag.
            writeStored(player, stack);
        }
    }

    public static void markDirty(EntityPlayer player) {
        SlotShield slot = find(player);
        if (slot != null) {
            slot.func_75218_e();
        } else {
            // Rewrites the stored stack unchanged, which re-puts PlayerPersisted into the entity
            // data.
            writeStored(player, readStored(player));
        }
    }

    public static boolean isShieldSlotView(Slot slot) {
        return slot instanceof SlotShield
                || (slot != null && slot.field_75224_c instanceof ShieldInventory);
    }

    private static SlotShield find(EntityPlayer player) {
        if (player == null || player.field_71069_bz == null) {
            return null;
        }

        // Takes the first SlotShield found; attach prevents a second from being added.
        for (Slot slot : player.field_71069_bz.field_75151_b) {
            if (slot instanceof SlotShield) {
                return (SlotShield) slot;
            }
        }

        return null;
    }

    /* package */ static ItemStack readStored(EntityPlayer player) {
        NBTTagCompound persisted = player.getEntityData().func_74775_l("PlayerPersisted");
        // Anything but a type-10 tag under SLOT_TAG, including no tag, yields
        // ItemStack.field_190927_a.
        return persisted.func_150297_b(SLOT_TAG, 10)
                ? new ItemStack(persisted.func_74775_l(SLOT_TAG))
                : ItemStack.field_190927_a;
    }

    /* package */ static void writeStored(EntityPlayer player, ItemStack stack) {
        NBTTagCompound data = player.getEntityData();
        NBTTagCompound persisted = data.func_74775_l("PlayerPersisted");
        if (stack == null || stack.func_190926_b()) {
            persisted.func_82580_o(SLOT_TAG);
        } else {
            persisted.func_74782_a(SLOT_TAG, stack.func_77955_b(new NBTTagCompound()));
        }

        // Needed when PlayerPersisted was absent and func_74775_l returned a new, unattached
        // compound; without this put the change would be lost.
        data.func_74782_a("PlayerPersisted", persisted);
    }
}
