/*
 * Drives a fuelled jetpack on the server from a thrust signal. setThrust records the requested
 * state and the world time it arrived. tick treats the signal as live only while a jetpack with
 * fuel sits in the jetpack slot and the last signal is at most 16 ticks old. While the signal is
 * live, tick grants flight permission, pushes the player up (or forward and slightly up when
 * sneaking), burns one fuel, and emits particles and sound. All state lives in the player's entity
 * NBT, and GRANTED records that the permission came from this code, so only that permission is
 * ever taken back.
 */
package com.norlato.util;

import com.norlato.inventory.JetpackSlot;
import com.norlato.item.ItemJetpack;
import com.norlato.registry.ModContent;
import com.norlato.registry.ModSounds;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.WorldServer;

public final class JetpackSystem
{
    private static final String GRANTED = "NorlaToJetpackGrantedFlight";
    private static final String THRUSTING = "NorlaToJetpackThrust";
    private static final String LAST_SIGNAL = "NorlaToJetpackSignal";
    /**
     * A signal expires once 16 ticks of world time pass without a new setThrust call, so thrust
     * stops instead of running on indefinitely.
     */
    private static final int SIGNAL_TIMEOUT = 16;
    private static final double THRUST_ACCELERATION = 0.115D;
    private static final double MAXIMUM_ASCENT = 0.42D;
    private static final double FORWARD_ACCELERATION = 0.095D;
    private static final double FORWARD_LIFT = 0.075D;
    private static final double MAXIMUM_HORIZONTAL_SPEED = 0.78D;

    private JetpackSystem()
    {
    }

    public static void setThrust(EntityPlayer player, boolean thrusting)
    {
        if (player == null || player.field_70170_p.field_72995_K)
        {
            return;
        }

        NBTTagCompound data = player.getEntityData();
        data.func_74757_a(THRUSTING, thrusting);
        // The timestamp is refreshed on every call, whether thrust is being switched on or off.
        data.func_74772_a(LAST_SIGNAL, player.field_70170_p.func_82737_E());
    }

    public static void tick(EntityPlayer player)
    {
        if (player == null || player.field_70170_p.field_72995_K)
        {
            return;
        }

        NBTTagCompound data = player.getEntityData();
        ItemStack jetpack = JetpackSlot.getStack(player);
        boolean equipped = !jetpack.func_190926_b() && jetpack.func_77973_b() == ModContent.JETPACK;
        boolean powered = equipped && ItemJetpack.getFuel(jetpack) > 0;
        boolean creative = player.field_71075_bZ.field_75098_d || player.func_175149_v();

        // Creative and spectator players have both jetpack flags cleared and are left with their
        // abilities untouched.
        if (creative)
        {
            data.func_74757_a(THRUSTING, false);
            data.func_74757_a(GRANTED, false);
            return;
        }

        long time = player.field_70170_p.func_82737_E();
        boolean signalActive = powered && data.func_74767_n(THRUSTING) && time - data.func_74763_f(LAST_SIGNAL) <= SIGNAL_TIMEOUT;
        // Permission is updated before the fuel check, so running out of fuel or removing the
        // jetpack revokes jetpack-granted flight on that same call.
        updateFlightPermission(player, data, signalActive);

        if (!powered)
        {
            data.func_74757_a(THRUSTING, false);
            return;
        }

        if (!signalActive)
        {
            // Only a timed-out signal clears THRUSTING here; a recent signal that is false is left
            // as it is.
            if (time - data.func_74763_f(LAST_SIGNAL) > SIGNAL_TIMEOUT)
            {
                data.func_74757_a(THRUSTING, false);
            }

            return;
        }

        if (player.func_70093_af())
        {
            applyForwardThrust(player);
        }
        else
        {
            // Vertical speed rises by 0.115 per call and is capped at 0.42; e.g. -0.08 becomes
            // 0.035, while 0.38 is held at 0.42.
            player.field_70181_x = Math.min(MAXIMUM_ASCENT, player.field_70181_x + THRUST_ACCELERATION);
        }

        // The fall distance is reset while thrusting, so a burn does not build up fall damage, and
        // velocityChanged marks the new motion to be sent to the client.
        player.field_70143_R = 0.0F;
        player.field_70133_I = true;
        // One fuel unit is burned per live call, and thrust switches off as soon as the fuel
        // reaches zero.
        ItemJetpack.setFuel(jetpack, ItemJetpack.getFuel(jetpack) - 1);
        JetpackSlot.markDirty(player);

        if (ItemJetpack.getFuel(jetpack) <= 0)
        {
            data.func_74757_a(THRUSTING, false);
        }

        // Particles are sent every second tick of the player's age and the sound every tenth,
        // which thins out the effects.
        if (player.field_70170_p instanceof WorldServer && player.field_70173_aa % 2 == 0)
        {
            WorldServer world = (WorldServer)player.field_70170_p;
            world.func_175739_a(EnumParticleTypes.FLAME, player.field_70165_t, player.field_70163_u + 0.45D, player.field_70161_v, 3, 0.18D, 0.08D, 0.18D, 0.015D);
            world.func_175739_a(EnumParticleTypes.SMOKE_NORMAL, player.field_70165_t, player.field_70163_u + 0.38D, player.field_70161_v, 2, 0.15D, 0.05D, 0.15D, 0.01D);
        }

        if (player.field_70173_aa % 10 == 0)
        {
            player.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, ModSounds.JETPACK_THRUST, SoundCategory.PLAYERS, 0.18F, 1.85F);
        }
    }

    private static void applyForwardThrust(EntityPlayer player)
    {
        Vec3d look = player.func_70040_Z();
        player.field_70159_w += look.field_72450_a * FORWARD_ACCELERATION;
        player.field_70179_y += look.field_72449_c * FORWARD_ACCELERATION;
        player.field_70181_x = Math.min(MAXIMUM_ASCENT, player.field_70181_x + FORWARD_LIFT);

        // Only horizontal speed is capped; e.g. motion (0.7, 0.5) has a length of about 0.86, so
        // both parts are scaled by about 0.907, to roughly (0.635, 0.454).
        double horizontal = Math.sqrt(player.field_70159_w * player.field_70159_w + player.field_70179_y * player.field_70179_y);

        if (horizontal > MAXIMUM_HORIZONTAL_SPEED)
        {
            double scale = MAXIMUM_HORIZONTAL_SPEED / horizontal;
            player.field_70159_w *= scale;
            player.field_70179_y *= scale;
        }
    }

    private static void updateFlightPermission(EntityPlayer player, NBTTagCompound data, boolean thrusting)
    {
        boolean granted = data.func_74767_n(GRANTED);
        boolean changedAbilities = false;

        if (thrusting)
        {
            // GRANTED is set only when this code switched allowFlying on, so a player who could
            // already fly keeps that ability when thrust stops.
            if (!player.field_71075_bZ.field_75101_c)
            {
                player.field_71075_bZ.field_75101_c = true;
                changedAbilities = true;
                data.func_74757_a(GRANTED, true);
            }

            // Flying mode is switched off while thrusting, so the player's motion comes from the
            // thrust code and not from flight controls.
            if (player.field_71075_bZ.field_75100_b)
            {
                player.field_71075_bZ.field_75100_b = false;
                changedAbilities = true;
            }
        }
        else if (granted)
        {
            if (player.field_71075_bZ.field_75100_b)
            {
                player.field_71075_bZ.field_75100_b = false;
                changedAbilities = true;
            }

            if (player.field_71075_bZ.field_75101_c)
            {
                player.field_71075_bZ.field_75101_c = false;
                changedAbilities = true;
            }

            data.func_74757_a(GRANTED, false);
        }

        // Abilities are sent to the client only when something has actually changed.
        if (changedAbilities && player instanceof EntityPlayerMP)
        {
            ((EntityPlayerMP)player).func_71016_p();
        }
    }
}
