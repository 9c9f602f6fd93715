/*
 * Restores parasite-mod blocks and hurts parasite entities around a point. cleanArea walks a cube
 * and swaps each block from the srparasites namespace for a vanilla block chosen by keywords in
 * its name. It carries over block properties that share a name and refunds points through the
 * phase bridge for each cleaned block. pulseParasites damages, slows and makes glow up to a
 * configured number of parasites in a cube, and scrambles their adaptation. Each method returns
 * how many blocks or entities it handled.
 */
package com.norlato.util;

import com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityParasiteBase;
import com.google.common.base.Optional;
import com.norlato.config.ContainmentConfig;
import com.norlato.integration.PhaseBridge;

import java.util.ArrayList;
import java.util.Locale;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.MobEffects;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** Counted SRP-block cleansing and bounded purification pulse damage. */
public final class PurificationUtil
{
    private PurificationUtil()
    {
    }

    /**
     * Scans the (2·radius+1)³ cube (radius 2 gives 125 positions) and stops once maximum blocks
     * have been replaced, so a maximum of 0 cleans nothing. Unloaded positions are skipped so no
     * chunks are loaded.
     */
    public static int cleanArea(World world, BlockPos center, int radius, int maximum, EntityPlayer owner)
    {
        int cleaned = 0;
        for (BlockPos.MutableBlockPos pos : BlockPos.func_177975_b(center.func_177982_a(-radius, -radius, -radius),
            center.func_177982_a(radius, radius, radius)))
        {
            if (cleaned >= maximum)
            {
                break;
            }
            if (!world.func_175667_e(pos))
            {
                continue;
            }

            IBlockState source = world.func_180495_p(pos);
            IBlockState replacement = replacementFor(source);
            // Flag 3 sends a block update and notifies clients. Only replacements the world
            // accepts are counted.
            if (replacement != null && world.func_180501_a(pos, replacement, 3))
            {
                cleaned++;
            }
        }

        // The refund is skipped when nothing was cleaned or the config rate is zero or negative.
        // For example, 10 blocks at 2 points each reduce 20 points.
        if (cleaned > 0 && ContainmentConfig.pointsPerCleanedBlock > 0)
        {
            int refund = cleaned * ContainmentConfig.pointsPerCleanedBlock;
            PhaseBridge.reducePoints(world, owner, center, refund, false);
        }
        return cleaned;
    }

    public static int pulseParasites(World world, BlockPos center, double radius, float damage, EntityPlayer owner)
    {
        int affected = 0;
        // Damage is attributed to the owner when there is one, and otherwise to an unattributed
        // source with the same name.
        DamageSource source = owner == null
            ? new DamageSource("norlato_purification").func_82726_p()
            : new EntityDamageSource("norlato_purification", owner).func_82726_p();

        // Iterates a snapshot of the loaded entity list, so damage that kills or spawns entities
        // cannot change the list mid-loop.
        for (Entity entity : new ArrayList<Entity>(world.field_72996_f))
        {
            // The cap counts parasites hit, not entities scanned.
            if (affected >= ContainmentConfig.parasitesPerPurificationPulse)
            {
                break;
            }
            if (!(entity instanceof EntityParasiteBase) || entity.field_70128_L)
            {
                continue;
            }
            // This is a cube test on each axis around the block centre, not a sphere: with radius
            // 5, a parasite 5 blocks off on all three axes is still hit.
            if (Math.abs(entity.field_70165_t - (center.func_177958_n() + 0.5D)) > radius
                || Math.abs(entity.field_70163_u - (center.func_177956_o() + 0.5D)) > radius
                || Math.abs(entity.field_70161_v - (center.func_177952_p() + 0.5D)) > radius)
            {
                continue;
            }

            EntityParasiteBase parasite = (EntityParasiteBase) entity;
            // Clearing hurt-resistance time lets the pulse land even if the parasite was hit a
            // moment ago.
            parasite.field_70172_ad = 0;
            parasite.func_70097_a(source, damage);
            // Applies Slowness III for 100 ticks and glowing for 120 ticks, both without
            // particles.
            parasite.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 100, 2, false, false));
            parasite.func_70690_d(new PotionEffect(MobEffects.field_188423_x, 120, 0, false, false));
            CombatUtil.scrambleAdaptation(parasite);
            // A parasite is counted once it has been passed to damage, whether or not the damage
            // took effect.
            affected++;
        }
        return affected;
    }

    /**
     * Returns null for blocks outside the srparasites namespace or without a registry name, which
     * cleanArea treats as nothing to do.
     */
    private static IBlockState replacementFor(IBlockState source)
    {
        ResourceLocation id = source.func_177230_c().getRegistryName();
        if (id == null || !"srparasites".equals(id.func_110624_b()))
        {
            return null;
        }

        Block clean = cleanBlockFor(id.func_110623_a().toLowerCase(Locale.ROOT));
        return copyCommonProperties(source, clean.func_176223_P());
    }

    /**
     * Keywords are tested in order and the first match wins, so longer names come before the words
     * they contain: jack_o_lantern before pumpkin, glass_pane before glass, trapdoor before door,
     * sandstone before sand, and cobblestone, stone_brick and redstone_lamp before stone. A name
     * that matches no keyword yields air, so that block is removed and still counted as cleaned.
     */
    private static Block cleanBlockFor(String name)
    {
        if (name.contains("furnace")) return Blocks.field_150460_al;
        if (name.contains("workbench")) return Blocks.field_150462_ai;
        if (name.contains("jack_o_lantern")) return Blocks.field_150428_aP;
        if (name.contains("pumpkin")) return Blocks.field_150423_aK;
        if (name.contains("cactus")) return Blocks.field_150434_aF;
        if (name.contains("sponge")) return Blocks.field_150360_v;
        if (name.contains("glass_pane")) return Blocks.field_150410_aZ;
        if (name.contains("glass")) return Blocks.field_150359_w;
        if (name.contains("trapdoor")) return Blocks.field_150415_aT;
        if (name.contains("door")) return Blocks.field_180413_ao;
        if (name.contains("fence")) return Blocks.field_180407_aO;
        if (name.contains("wall")) return Blocks.field_150463_bK;
        if (name.contains("stairs"))
        {
            // Wood-like names get oak stairs, and all others get stone stairs.
            return isWoodLike(name) ? Blocks.field_150476_ad : Blocks.field_150446_ar;
        }
        if (name.contains("slab"))
        {
            boolean wood = isWoodLike(name);
            // Double slabs map to full double-slab blocks and single slabs to half slabs, each in
            // a wooden or stone variant.
            if (name.contains("double"))
            {
                return wood ? Blocks.field_150373_bw
                    : Blocks.field_150334_T;
            }
            return wood ? Blocks.field_150376_bx
                : Blocks.field_150333_U;
        }
        if (name.contains("sandstone") || name.startsWith("inf_ss")) return Blocks.field_150322_A;
        if (name.contains("sand")) return Blocks.field_150354_m;
        if (name.contains("terracotta")) return Blocks.field_150405_ch;
        if (name.contains("cobblestone") || name.contains("rubble")) return Blocks.field_150347_e;
        if (name.contains("stone_brick") || name.contains("bricks")) return Blocks.field_150417_aV;
        if (name.contains("redstone_lamp")) return Blocks.field_150379_bu;
        if (name.contains("stone") || name.contains("column") || name.contains("ore")) return Blocks.field_150348_b;
        if (name.contains("grass")) return Blocks.field_150349_c;
        if (name.contains("dirt") || name.contains("stain") || name.contains("mud")) return Blocks.field_150346_d;
        if (name.contains("plank")) return Blocks.field_150344_f;
        if (name.contains("trunk") || name.contains("stem")) return Blocks.field_150364_r;
        if (name.contains("leaves")) return Blocks.field_150362_t;
        if (name.contains("ice")) return Blocks.field_150432_aD;
        if (name.contains("reed")) return Blocks.field_150436_aH;
        if (name.contains("sapling")) return Blocks.field_150345_g;
        if (name.contains("blossom")) return Blocks.field_150328_O;
        if (name.contains("plant") || name.contains("bush") || name.contains("shroom")) return Blocks.field_150329_H;
        if (name.contains("pot")) return Blocks.field_150457_bL;
        return Blocks.field_150350_a;
    }

    /**
     * Counts parasite-themed material words as wood as well as the plain ones, so a name
     * containing "flesh" picks the wooden variant.
     */
    private static boolean isWoodLike(String name)
    {
        return name.contains("plank") || name.contains("wood") || name.contains("trunk")
            || name.contains("stem") || name.contains("flesh") || name.contains("goth")
            || name.contains("deadhead") || name.contains("dead_head") || name.contains("consumed");
    }

    /**
     * For each property of the clean state, the first source property with the same name supplies
     * the value, and properties with no match keep the clean default. For example, a source whose
     * name matched furnace and whose facing is east yields a furnace facing east.
     */
    private static IBlockState copyCommonProperties(IBlockState source, IBlockState clean)
    {
        IBlockState result = clean;
        for (IProperty<?> cleanProperty : clean.func_177227_a())
        {
            for (IProperty<?> sourceProperty : source.func_177227_a())
            {
                if (!cleanProperty.func_177701_a().equals(sourceProperty.func_177701_a()))
                {
                    continue;
                }
                result = copyProperty(source, sourceProperty, result, cleanProperty);
                break;
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static IBlockState copyProperty(IBlockState source, IProperty sourceProperty,
        IBlockState clean, IProperty cleanProperty)
    {
        // Copies through the value's string form, because the two properties may hold different
        // value types. A string the clean property cannot parse leaves that property at its
        // current value.
        String value = sourceProperty.func_177702_a(source.func_177229_b(sourceProperty));
        Optional parsed = cleanProperty.func_185929_b(value);
        return parsed.isPresent() ? clean.func_177226_a(cleanProperty, (Comparable) parsed.get()) : clean;
    }
}
