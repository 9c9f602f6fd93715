/*
 * Keeps, for each server world, the active field machines grouped by type, each with its position
 * and squared radius, so a point or an entity can be tested against the fields of a given type.
 * setActive adds, updates or removes one machine, removeAll drops every type at a position, and
 * covers answers the lookups. The world map is weak-keyed, and empty lists and maps are pruned, so
 * a missing entry means that nothing is active. The mutators and the point lookup are synchronized
 * on the class.
 */
package com.norlato.util;

import com.norlato.block.BlockContainmentMachine;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public final class MachineFieldRegistry
{
    private static final Map<World, Map<BlockContainmentMachine.MachineType, List<Field>>> ACTIVE = new WeakHashMap<>();

    private MachineFieldRegistry()
    {
    }

    public static synchronized void setActive(World world, BlockContainmentMachine.MachineType type, BlockPos pos, double radius, boolean active)
    {
        // Client worlds are ignored, so they never gain an entry and covers always finds nothing
        // for them.
        if (world == null || world.field_72995_K || type == null || pos == null)
        {
            return;
        }

        Map<BlockContainmentMachine.MachineType, List<Field>> byType = ACTIVE.get(world);

        if (active)
        {
            if (byType == null)
            {
                byType = new EnumMap<>(BlockContainmentMachine.MachineType.class);
                ACTIVE.put(world, byType);
            }

            List<Field> fields = byType.computeIfAbsent(type, ignored -> new ArrayList<>());

            for (Field field : fields)
            {
                // Activating a machine again at the same position only updates its radius, so
                // repeated calls never add a second entry.
                if (field.pos.equals(pos))
                {
                    field.radiusSq = radius * radius;
                    return;
                }
            }

            // The position is stored as an immutable copy, so a mutable position that the caller
            // changes later cannot move the field.
            fields.add(new Field(pos.func_185334_h(), radius * radius));
            return;
        }

        if (byType == null)
        {
            return;
        }

        List<Field> fields = byType.get(type);

        if (fields == null)
        {
            return;
        }

        // Deactivating a position that is not listed changes nothing apart from the pruning below.
        fields.removeIf(field -> field.pos.equals(pos));

        if (fields.isEmpty())
        {
            byType.remove(type);
        }

        if (byType.isEmpty())
        {
            ACTIVE.remove(world);
        }
    }

    public static synchronized void removeAll(World world, BlockPos pos)
    {
        if (world == null || world.field_72995_K || pos == null)
        {
            return;
        }

        Map<BlockContainmentMachine.MachineType, List<Field>> byType = ACTIVE.get(world);

        if (byType == null)
        {
            return;
        }

        Iterator<Map.Entry<BlockContainmentMachine.MachineType, List<Field>>> it = byType.entrySet().iterator();

        while (it.hasNext())
        {
            Map.Entry<BlockContainmentMachine.MachineType, List<Field>> entry = it.next();
            entry.getValue().removeIf(field -> field.pos.equals(pos));

            if (entry.getValue().isEmpty())
            {
                it.remove();
            }
        }

        if (byType.isEmpty())
        {
            ACTIVE.remove(world);
        }
    }

    public static boolean covers(World world, BlockContainmentMachine.MachineType type, Entity entity)
    {
        // An entity is tested at the middle of its height, not at its feet.
        return entity != null && covers(world, type, entity.field_70165_t, entity.field_70163_u + entity.field_70131_O * 0.5D, entity.field_70161_v);
    }

    public static synchronized boolean covers(World world, BlockContainmentMachine.MachineType type, double x, double y, double z)
    {
        Map<BlockContainmentMachine.MachineType, List<Field>> byType = ACTIVE.get(world);

        if (byType == null)
        {
            return false;
        }

        List<Field> fields = byType.get(type);

        if (fields == null)
        {
            return false;
        }

        for (Field field : fields)
        {
            // The test is done per axis against the block centre, which gives a cube; e.g. radius
            // 4 at block (10, 64, 10) covers x from 6.5 to 14.5.
            double radius = Math.sqrt(field.radiusSq);

            if (Math.abs(x - (field.pos.func_177958_n() + 0.5D)) <= radius && Math.abs(y - (field.pos.func_177956_o() + 0.5D)) <= radius && Math.abs(z - (field.pos.func_177952_p() + 0.5D)) <= radius)
            {
                return true;
            }
        }

        return false;
    }

    /**
     * One active machine: a fixed position and a squared radius that setActive may overwrite in
     * place.
     */
    private static final class Field
    {
        final BlockPos pos;
        double radiusSq;

        Field(BlockPos pos, double radiusSq)
        {
            this.pos = pos;
            this.radiusSq = radiusSq;
        }
    }
}
