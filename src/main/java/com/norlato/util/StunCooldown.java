/*
 * Grants a stun to each target at most once per cooldown window by storing the next allowed world
 * tick in the target's entity data.
 */
package com.norlato.util;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;

/**
 * Target cooldown for weapons that would otherwise apply immediate recurring stuns.
 */
public final class StunCooldown
{
    /** Ten seconds. */
    public static final int COOLDOWN_TICKS = 200;
    private static final String NEXT_STUN_TICK = "NorlaToNextStunTick";

    private StunCooldown()
    {
    }

    public static boolean tryClaim(EntityLivingBase target)
    {
        if (target == null || target.field_70170_p == null || target.field_70170_p.field_72995_K)
        {
            return false;
        }

        long now = target.field_70170_p.func_82737_E();
        NBTTagCompound data = target.getEntityData();
        // A missing key reads as 0, so the first claim succeeds. After a claim at tick 1000,
        // claims fail until tick 1200. Calls on the client always fail.
        if (now < data.func_74763_f(NEXT_STUN_TICK))
        {
            return false;
        }

        data.func_74772_a(NEXT_STUN_TICK, now + COOLDOWN_TICKS);
        return true;
    }
}
