/*
 * A server-side record, per world, of the positions where containment machines have their anchor
 * lock on. findActive() returns any one of them that is still valid and prunes stale entries as it
 * goes. The map is weakly keyed by World so that entries for discarded worlds can be dropped. Both
 * methods are synchronized on the class.
 */
package com.norlato.util;

import com.norlato.tile.TileContainmentMachine;

import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public final class ActivePhaseAnchorRegistry {
    private static final WeakHashMap<World, Set<BlockPos>> ACTIVE = new WeakHashMap<World, Set<BlockPos>>();

    private ActivePhaseAnchorRegistry() {}

    /**
     * Client worlds are ignored. Removing the last position of a world drops that world's entry
     * entirely.
     */
    public static synchronized void setActive(World world, BlockPos pos, boolean active) {
        if (world == null || world.field_72995_K) return;
        if (active) {
            // Stores the position's immutable form, so a mutable position passed in cannot change
            // the set entry later.
            ACTIVE.computeIfAbsent(world, ignored -> new HashSet<BlockPos>()).add(pos.func_185334_h());
        } else {
            Set<BlockPos> positions = ACTIVE.get(world);
            if (positions != null) {
                positions.remove(pos);
                if (positions.isEmpty()) ACTIVE.remove(world);
            }
        }
    }

    /**
     * Returns the first position that is loaded and still holds a machine with its anchor lock
     * active. The set is a HashSet, so when several are active which one is returned is not
     * defined. Returns null when none qualify.
     */
    public static synchronized BlockPos findActive(World world) {
        Set<BlockPos> positions = ACTIVE.get(world);
        if (positions == null || positions.isEmpty()) return null;
        // Iterates over a copy because stale positions are removed from the live set inside the
        // loop.
        for (BlockPos pos : new HashSet<BlockPos>(positions)) {
            // A position in an unloaded area is dropped instead of being looked up, so the lookup
            // never forces a load.
            if (!world.func_175667_e(pos)) { positions.remove(pos); continue; }
            TileEntity tile = world.func_175625_s(pos);
            if (tile instanceof TileContainmentMachine && ((TileContainmentMachine) tile).isAnchorLockActive()) {
                return pos;
            }
            positions.remove(pos);
        }
        if (positions.isEmpty()) ACTIVE.remove(world);
        return null;
    }
}
