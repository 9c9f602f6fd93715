/*
 * Keeps the positions of active stones for each world and answers whether a point, block or entity
 * lies inside the cube around any of them. The map is weakly keyed by world, so an unloaded
 * world's entry can be dropped. A world's entry is removed once its last stone is removed.
 */
package com.norlato.util;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** Range-bound registry of active Scent Stones that suppress targeting. */
public final class ScentMaskRegistry
{
    /** Half the side length of the cube masked around each stone. */
    public static final double HALF_EXTENT = 15.0D;
    private static final Map<World, Set<BlockPos>> ACTIVE = new WeakHashMap<World, Set<BlockPos>>();

    private ScentMaskRegistry()
    {
    }

    public static void add(World world, BlockPos pos)
    {
        if (world == null || world.field_72995_K || pos == null)
        {
            return;
        }
        // Stores an immutable copy so that a mutable position passed by the caller cannot later
        // change the stored key. Client worlds are ignored.
        ACTIVE.computeIfAbsent(world, ignored -> new HashSet<BlockPos>()).add(pos.func_185334_h());
    }

    public static void remove(World world, BlockPos pos)
    {
        if (world == null || pos == null)
        {
            return;
        }
        Set<BlockPos> positions = ACTIVE.get(world);
        if (positions == null)
        {
            return;
        }
        positions.remove(pos);
        if (positions.isEmpty())
        {
            ACTIVE.remove(world);
        }
    }

    public static boolean isMasked(World world, Entity entity)
    {
        // Tests the entity's mid-height rather than its feet.
        return entity != null && isMasked(world, entity.field_70165_t,
            entity.field_70163_u + entity.field_70131_O * 0.5D, entity.field_70161_v);
    }

    public static boolean isMasked(World world, BlockPos target)
    {
        return target != null && isMasked(world, target.func_177958_n() + 0.5D,
            target.func_177956_o() + 0.5D, target.func_177952_p() + 0.5D);
    }

    /**
     * Checks every stone in the world one by one. Each axis must be within 15 of the stone's block
     * centre: a stone at x 0 has its centre at 0.5, so x 15.5 is masked and x 15.6 is not.
     */
    public static boolean isMasked(World world, double x, double y, double z)
    {
        Set<BlockPos> positions = ACTIVE.get(world);
        if (positions == null || positions.isEmpty())
        {
            return false;
        }
        for (BlockPos source : positions)
        {
            if (Math.abs(x - (source.func_177958_n() + 0.5D)) <= HALF_EXTENT
                && Math.abs(y - (source.func_177956_o() + 0.5D)) <= HALF_EXTENT
                && Math.abs(z - (source.func_177952_p() + 0.5D)) <= HALF_EXTENT)
            {
                return true;
            }
        }
        return false;
    }
}
