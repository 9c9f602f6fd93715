/*
 * Runs held-button automatic fire on the server side. setRequested records the client's fire
 * request, the hand it names and the world time it arrived, and tick fires, reloads or refuels the
 * weapon in that hand until the requests stop arriving. All of this state is stored as tags in the
 * player's entity data, so both methods read and write one shared compound. The request must be
 * refreshed within SIGNAL_TIMEOUT ticks, or tick clears it.
 */
package com.norlato.util;

import com.norlato.item.ItemAutoNullProjector;
import com.norlato.item.ItemFlamethrower;
import com.norlato.registry.ModContent;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.text.TextComponentString;

public final class AutoFireController {
    /**
     * These keys name tags in the player's entity data; a missing long tag reads as 0, so a new
     * player is never waiting on a reload.
     */
    private static final String REQUESTED = "NorlaToAutoRequested";
    private static final String HAND = "NorlaToAutoHand";
    private static final String LAST_SIGNAL = "NorlaToAutoSignal";
    private static final String NEXT_SHOT = "NorlaToAutoNextShot";
    private static final String RELOAD_UNTIL = "NorlaToAutoReloadUntil";
    private static final String NEXT_RELOAD_TRY = "NorlaToAutoReloadTry";

    /**
     * Ticks allowed between refreshes: with a request stamped at time 100, firing continues
     * through time 116 and the request is cleared at 117.
     */
    private static final int SIGNAL_TIMEOUT = 16;

    private AutoFireController() {}

    public static void setRequested(EntityPlayer player, boolean requested, EnumHand hand) {
        if (player == null || player.field_70170_p.field_72995_K) {
            return;
        }
        NBTTagCompound data = player.getEntityData();
        boolean wasRequested = data.func_74767_n(REQUESTED);
        long now = player.field_70170_p.func_82737_E();
        data.func_74757_a(REQUESTED, requested);
        data.func_74772_a(LAST_SIGNAL, now);
        // A null hand keeps whatever hand was stored before.
        if (hand != null) {
            data.func_74768_a(HAND, hand.ordinal());
        }
        // Only a rising edge resets NEXT_SHOT to now, so the first shot comes at once, and later
        // refreshes keep the existing cadence.
        if (requested && !wasRequested) {
            data.func_74772_a(NEXT_SHOT, now);
        }
    }

    public static void tick(EntityPlayer player) {
        if (player == null || player.field_70170_p.field_72995_K) {
            return;
        }
        NBTTagCompound data = player.getEntityData();
        if (!data.func_74767_n(REQUESTED)) {
            return;
        }
        long now = player.field_70170_p.func_82737_E();
        // Stop firing when the client has not refreshed the request recently
        if (now - data.func_74763_f(LAST_SIGNAL) > SIGNAL_TIMEOUT) {
            data.func_74757_a(REQUESTED, false);
            return;
        }

        // Any stored value other than the off-hand ordinal, including the 0 of a missing tag,
        // selects the main hand.
        EnumHand hand = data.func_74762_e(HAND) == EnumHand.OFF_HAND.ordinal() ? EnumHand.OFF_HAND : EnumHand.MAIN_HAND;
        ItemStack stack = player.func_184586_b(hand);
        Item item = stack.func_190926_b() ? null : stack.func_77973_b();
        if (item == ModContent.AUTO_NULL_PROJECTOR) {
            tickProjector(player, stack, data, now);
        } else if (item == ModContent.FLAMETHROWER) {
            tickFlamethrower(player, stack, data, now);
        } else {
            // Holding any other item or an empty hand cancels the request, so returning to the
            // weapon needs a new request.
            data.func_74757_a(REQUESTED, false);
        }
    }

    private static void tickProjector(EntityPlayer player, ItemStack stack, NBTTagCompound data, long now) {
        // Nothing happens while a reload runs; NEXT_SHOT was set to the same deadline, so the
        // first shot afterwards lands exactly when the reload ends.
        if (now < data.func_74763_f(RELOAD_UNTIL)) {
            return;
        }
        if (ItemAutoNullProjector.getMagazine(stack) <= 0) {
            if (now < data.func_74763_f(NEXT_RELOAD_TRY)) {
                return;
            }
            int loaded = ItemAutoNullProjector.beginReload(player, stack);
            if (loaded > 0) {
                long complete = now + ItemAutoNullProjector.RELOAD_TICKS;
                data.func_74772_a(RELOAD_UNTIL, complete);
                data.func_74772_a(NEXT_SHOT, complete);
            } else {
                // When nothing could be loaded, the reload is retried every 20 ticks instead of
                // every tick.
                data.func_74772_a(NEXT_RELOAD_TRY, now + 20L);
            }
            return;
        }
        if (now < data.func_74763_f(NEXT_SHOT)) {
            return;
        }
        ItemAutoNullProjector.fireOne(player, stack);
        // The next shot is scheduled from now rather than from the old NEXT_SHOT, so ticks that
        // were missed are not made up with extra shots.
        data.func_74772_a(NEXT_SHOT, now + ItemAutoNullProjector.FIRE_INTERVAL);
    }

    private static void tickFlamethrower(EntityPlayer player, ItemStack stack, NBTTagCompound data, long now) {
        if (now < data.func_74763_f(RELOAD_UNTIL)) {
            return;
        }
        if (ItemFlamethrower.getFuel(stack) <= 0) {
            if (now < data.func_74763_f(NEXT_RELOAD_TRY)) {
                return;
            }
            if (ItemFlamethrower.refuel(player, stack)) {
                long complete = now + ItemFlamethrower.REFUEL_TICKS;
                data.func_74772_a(RELOAD_UNTIL, complete);
                data.func_74772_a(NEXT_SHOT, complete);
                player.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, SoundEvents.field_187630_M,
                    SoundCategory.PLAYERS, 0.5F, 1.3F);
            } else {
                data.func_74772_a(NEXT_RELOAD_TRY, now + 20L);
                // The 20-tick retry limit keeps this status message to at most one per 20 ticks.
                player.func_146105_b(new TextComponentString("The flamethrower is out of fuel."), true);
            }
            return;
        }
        if (now < data.func_74763_f(NEXT_SHOT)) {
            return;
        }
        ItemFlamethrower.fireBurst(player);
        // Players in creative mode fire without spending fuel.
        if (!player.field_71075_bZ.field_75098_d) {
            ItemFlamethrower.spendFuel(stack, 1);
        }
        data.func_74772_a(NEXT_SHOT, now + ItemFlamethrower.FIRE_INTERVAL);
    }
}
