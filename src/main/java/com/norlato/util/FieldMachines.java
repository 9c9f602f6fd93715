/*
 * Supplies per-machine behaviour for containment field machines: the configured radius of each
 * type, the seconds of charge a crystal stack is worth, and an effect pulse for the types that act
 * here. tick runs the pulse for VECTOR_DISRUPTOR or HIVE_SILENCE and reports whether it found
 * something to act on. Every other type returns false from tick.
 */
package com.norlato.util;

import com.dhanantry.scapeandrunparasites.entity.EntityParasiticScent;
import com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityPMalleable;
import com.norlato.block.BlockContainmentMachine;
import com.norlato.config.ContainmentConfig;
import com.norlato.integration.PhaseBridge;
import com.norlato.tile.TileShieldGenerator;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public final class FieldMachines
{
    private FieldMachines()
    {
    }

    public static double radius(BlockContainmentMachine.MachineType machine)
    {
        switch (machine)
        {
            case CORPSE_STERILIZER:
                return ContainmentConfig.sterilizerRadius;

            case VECTOR_DISRUPTOR:
                return ContainmentConfig.vectorDisruptorRadius;

            case HIVE_SILENCE:
                return ContainmentConfig.hiveSilenceRadius;

            case STASIS_LATTICE:
                return ContainmentConfig.stasisRadius;

            case FALSE_SCENT:
                return ContainmentConfig.falseScentRadius;

            case HYDROPONICS:
                return ContainmentConfig.hydroponicsRadius;

            // A type with no configured field, including any enum constant not listed above, gets
            // radius 0.
            default:
                return 0.0D;
        }
    }

    public static int chargeSecondsFor(ItemStack stack)
    {
        int amount = TileShieldGenerator.crystalValue(stack);
        // A stack worth zero or a negative amount gives 0 rather than a negative time; e.g. a
        // value of 3 with 20 seconds per crystal gives 60 seconds.
        return amount <= 0 ? 0 : amount * ContainmentConfig.fieldMachineSecondsPerCrystal;
    }

    public static boolean tick(BlockContainmentMachine.MachineType machine, World world, BlockPos pos, EntityPlayer owner)
    {
        switch (machine)
        {
            case VECTOR_DISRUPTOR:
            {
                int remainingHealth = PhaseBridge.suppressVector(world, owner, pos, ContainmentConfig.vectorHealthDrainPerSecond);
                // A vector drained to 0 health still counts as success; only a negative result means
                // failure.
                return remainingHealth >= 0;
            }

            case HIVE_SILENCE:
                // The radius is read straight from config here rather than through radius(),
                // though both use the same setting.
                return silenceHive(world, pos, ContainmentConfig.hiveSilenceRadius);

            default:
                return false;
        }
    }

    private static boolean silenceHive(World world, BlockPos pos, double radius)
    {
        AxisAlignedBB area = box(pos, radius);
        List<EntityParasiticScent> scents = world.func_72872_a(EntityParasiticScent.class, area);
        // Both lists are collected before any entity is changed, so removing scents cannot affect
        // which parasites are found.
        List<EntityPMalleable> parasites = world.func_72872_a(EntityPMalleable.class, area);

        for (EntityParasiticScent scent : scents)
        {
            scent.func_70106_y();
        }

        for (EntityPMalleable parasite : parasites)
        {
            // Every parasite in the box has cutResistances(1) called on it once per pulse.
            parasite.cutResistances(1);
        }

        // The pulse counts as a success when at least one scent or parasite was in range.
        return !scents.isEmpty() || !parasites.isEmpty();
    }

    private static AxisAlignedBB box(BlockPos pos, double radius)
    {
        // The block's unit cube is grown by radius on every side, so the area is a cube with an
        // edge of 1 + 2 × radius, not a sphere; radius 8 gives a 17-block cube.
        return new AxisAlignedBB(pos).func_186662_g(radius);
    }
}
