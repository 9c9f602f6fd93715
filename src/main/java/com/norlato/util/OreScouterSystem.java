/*
 * Runs a helmet-slot Scouter on the server. A toggle turns it on or off, and a per-tick call burns
 * one unit of charge while it is on and keeps night vision refreshed. When this code grants night
 * vision it tags the player's entity data, so clearing removes only effects it plausibly gave.
 * Running out of charge in either path forces the Scouter off and clears the vision.
 */
package com.norlato.util;

import com.norlato.item.ItemAegisArmor;
import com.norlato.item.ItemOreScouter;
import com.norlato.registry.ModSounds;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.text.TextComponentString;

/**
 * Server-side control for the Scouter charge model and timed night-vision grant.
 */
public final class OreScouterSystem
{
    private static final String SCOUTER_VISION = "NorlaToScouterNightVision";
    private static final int VISION_TICKS = 600;

    private OreScouterSystem()
    {
    }

    /**
     * Client-side calls return at once, so the state change, message and sound happen once, on the
     * server.
     */
    public static void toggle(EntityPlayer player)
    {
        if (player == null || player.field_70170_p.field_72995_K)
        {
            return;
        }

        ItemStack stack = player.func_184582_a(EntityEquipmentSlot.HEAD);
        if (!ItemOreScouter.isScouter(stack))
        {
            player.func_146105_b(new TextComponentString("Equip the Scouter in your helmet slot first."), true);
            return;
        }
        // An empty Scouter is forced off rather than toggled, so it cannot be switched on without
        // charge.
        if (ItemOreScouter.getFuel(stack) <= 0)
        {
            ItemOreScouter.setEnabled(stack, false);
            clearNightVision(player);
            player.func_146105_b(new TextComponentString("Scouter has no charge."), true);
            return;
        }

        boolean enabled = !ItemOreScouter.isEnabled(stack);
        ItemOreScouter.setEnabled(stack, enabled);
        if (!enabled)
        {
            clearNightVision(player);
        }
        // Marks the inventory as changed so the edited helmet stack is saved and synced.
        player.field_71071_by.func_70296_d();
        player.func_146105_b(new TextComponentString("SCOUTER " + (enabled ? "ON" : "OFF")), true);
        // Pitch 1.15 for on and 0.9 for off makes the two states sound different.
        player.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
            ModSounds.SCANNER_TOGGLE, SoundCategory.PLAYERS,
            0.5F, enabled ? 1.15F : 0.9F);
    }

    /**
     * Meant to run every tick: each call while enabled costs one charge, so 600 charge lasts 600
     * calls. When charge is 1 it drops to 0 on that call, which switches the Scouter off and plays
     * the depletion sound instead of refreshing vision.
     */
    public static void tick(EntityPlayer player)
    {
        if (player == null || player.field_70170_p.field_72995_K)
        {
            return;
        }

        ItemStack stack = player.func_184582_a(EntityEquipmentSlot.HEAD);
        if (!ItemOreScouter.isEnabled(stack))
        {
            clearNightVision(player);
            return;
        }

        ItemOreScouter.setFuel(stack, ItemOreScouter.getFuel(stack) - 1);
        if (ItemOreScouter.getFuel(stack) <= 0)
        {
            ItemOreScouter.setEnabled(stack, false);
            clearNightVision(player);
            player.func_146105_b(new TextComponentString("Scouter charge depleted."), true);
            player.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
                ModSounds.SCANNER_DANGER, SoundCategory.PLAYERS,
                0.45F, 0.9F);
        }
        else
        {
            // Reapplied each tick at 600 ticks, so the effect never nears expiry while the Scouter
            // stays on.
            grantNightVision(player);
        }
        player.field_71071_by.func_70296_d();
    }

    private static void grantNightVision(EntityPlayer player)
    {
        player.getEntityData().func_74757_a(SCOUTER_VISION, true);
        player.func_70690_d(new PotionEffect(MobEffects.field_76439_r, VISION_TICKS, 0, false, false));
    }

    /**
     * Returns early when the flag is absent. Calling this every tick while the Scouter is off
     * therefore costs only a tag lookup and never strips night vision the Scouter did not grant.
     */
    private static void clearNightVision(EntityPlayer player)
    {
        NBTTagCompound data = player.getEntityData();
        if (!data.func_74767_n(SCOUTER_VISION))
        {
            return;
        }

        // Leave the effect in place while a full Aegis set is worn.
        if (ItemAegisArmor.isFullSet(player))
        {
            data.func_82580_o(SCOUTER_VISION);
            return;
        }

        PotionEffect effect = player.func_70660_b(MobEffects.field_76439_r);
        // Removes only an amplifier-0 effect of at most 601 ticks, so a longer night vision, such
        // as one with 3000 ticks left from another source, is left alone. The flag is dropped
        // either way.
        if (effect != null && effect.func_76458_c() == 0
            && effect.func_76459_b() <= VISION_TICKS + 1)
        {
            player.func_184589_d(MobEffects.field_76439_r);
        }
        data.func_82580_o(SCOUTER_VISION);
    }
}
