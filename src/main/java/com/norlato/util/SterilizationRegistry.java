/*
 * Records short-lived spherical zones around a corpse's position, per world, and lets spawn checks
 * ask whether an entity falls inside one. Expired zones are pruned only when blocksSpawn runs for
 * that world, and the world's list is dropped once it is empty.
 */
package com.norlato.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

/** Per-world temporary dead-zones that block spawns near a marked corpse. */
public final class SterilizationRegistry
{
    private static final Map<World, List<Zone>> ZONES = new WeakHashMap<World, List<Zone>>();

    private SterilizationRegistry()
    {
    }

    public static void mark(Entity corpse, double radius)
    {
        if (corpse == null || corpse.field_70170_p == null || corpse.field_70170_p.field_72995_K)
        {
            return;
        }
        // Stores the squared radius so checks can skip the square root. The zone expires 20 ticks
        // after marking, measured in total world time.
        ZONES.computeIfAbsent(corpse.field_70170_p, ignored -> new ArrayList<Zone>())
            .add(new Zone(corpse.func_174791_d(), radius * radius, corpse.field_70170_p.func_82737_E() + 20L));
    }

    public static boolean blocksSpawn(Entity entity)
    {
        if (entity == null || entity.field_70170_p == null || entity.field_70170_p.field_72995_K)
        {
            return false;
        }

        List<Zone> zones = ZONES.get(entity.field_70170_p);
        if (zones == null)
        {
            return false;
        }

        long time = entity.field_70170_p.func_82737_E();
        // A zone stays active while the time is at most expiresAt, so one marked at tick 100 still
        // blocks spawns at 120 and is gone at 121.
        zones.removeIf(zone -> zone.expiresAt < time);
        if (zones.isEmpty())
        {
            ZONES.remove(entity.field_70170_p);
            return false;
        }

        Vec3d position = entity.func_174791_d();
        for (Zone zone : zones)
        {
            // A radius of 4 is stored as 16, so an entity 3 blocks away (squared distance 9) is
            // blocked.
            if (zone.center.func_72436_e(position) <= zone.radiusSq)
            {
                return true;
            }
        }
        return false;
    }

    private static final class Zone
    {
        final Vec3d center;
        final double radiusSq;
        final long expiresAt;

        Zone(Vec3d center, double radiusSq, long expiresAt)
        {
            this.center = center;
            this.radiusSq = radiusSq;
            this.expiresAt = expiresAt;
        }
    }
}
