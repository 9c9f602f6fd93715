/*
 * Sorts a living entity into one of three crystal tiers from a combined strength score, then maps
 * that tier to a crystal item or a text label; itemFor and label each recompute the tier, so they
 * agree for the same entity state.
 */
package com.norlato.util;

import com.norlato.registry.ModContent;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.item.Item;

public final class CrystalTierUtil
{
    public static final int SMALL = 0;
    public static final int MEDIUM = 1;
    public static final int LARGE = 2;

    private CrystalTierUtil()
    {
    }

    public static int tier(EntityLivingBase entity)
    {
        IAttributeInstance attackAttribute = entity.func_110148_a(SharedMonsterAttributes.field_111264_e);
        double attack = attackAttribute == null ? 0.0D : attackAttribute.func_111126_e();
        // The score is max health plus four times attack (a missing or negative attack counts as
        // zero) plus twice armour; e.g. 40 health, 6 attack and 4 armour give 40 + 24 + 8 = 72.
        double score = entity.func_110138_aP() + Math.max(0.0D, attack) * 4.0D + entity.func_70658_aO() * 2.0D;

        // The thresholds are checked from the top down, so 160 or more is LARGE, 60 up to just
        // under 160 is MEDIUM, and the example score of 72 lands in MEDIUM.
        if (score >= 160.0D)
        {
            return LARGE;
        }

        if (score >= 60.0D)
        {
            return MEDIUM;
        }

        return SMALL;
    }

    public static Item itemFor(EntityLivingBase entity)
    {
        int tier = tier(entity);

        if (tier == LARGE)
        {
            return ModContent.POWER_CRYSTAL_LARGE;
        }

        if (tier == MEDIUM)
        {
            return ModContent.POWER_CRYSTAL_MEDIUM;
        }

        return ModContent.POWER_CRYSTAL;
    }

    public static String label(EntityLivingBase entity)
    {
        int tier = tier(entity);

        if (tier == LARGE)
        {
            return "LARGE";
        }

        if (tier == MEDIUM)
        {
            return "MEDIUM";
        }

        return "SMALL";
    }
}
