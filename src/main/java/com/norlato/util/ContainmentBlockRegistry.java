package com.norlato.util;

import com.norlato.registry.ModContent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.Predicate;

import net.minecraft.block.Block;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Keeps track of registered containment blocks in each dimension so the
 * nearest one can be found.
 * <p>
 * Also holds the soft <b>claim</b> system: an entity can {@link #claim} a
 * block so other entities treat it as unavailable. A block held by a live
 * claim of another entity cannot be claimed. Claims expire on their own, so
 * an abandoned claim never strands a block.
 * </p>
 */
public final class ContainmentBlockRegistry {

    // dimension -> positions of the registered blocks in this dimension.
    private static final Map<Integer, Set<BlockPos>> BY_DIM = new HashMap<Integer, Set<BlockPos>>();

    // Per-world soft claims: block position -> who holds it, and until when.
    // Weak keys so unloaded worlds are not kept alive by this map.
    private static final Map<World, Map<BlockPos, Claim>> CLAIMS =
        new WeakHashMap<World, Map<BlockPos, Claim>>();

    /** How many ticks a claim lasts. */
    private static final int CLAIM_LIFETIME = 60;

    /** One live claim: the holder's entity id and the world time it lapses at. */
    private static final class Claim {

        final int entityId;
        final long expiresAt;

        Claim(int entityId, long expiresAt) {
            this.entityId = entityId;
            this.expiresAt = expiresAt;
        }
    }

    private ContainmentBlockRegistry() {
    }

    public static void add(World world, BlockPos pos) {
        if (world == null || world.field_72995_K) {
            return;
        }
        // Blocks are kept per dimension id, shared by all worlds with that id. Client worlds are
        // never added.
        Set<BlockPos> set = BY_DIM.get(world.field_73011_w.getDimension());
        if (set == null) {
            set = new HashSet<BlockPos>();
            BY_DIM.put(world.field_73011_w.getDimension(), set);
        }
        // Stores an immutable copy so a mutable position passed in cannot later alter the set
        // entry.
        set.add(pos.func_185334_h());
    }

    public static void remove(World world, BlockPos pos) {
        if (world == null) {
            return;
        }
        Set<BlockPos> set = BY_DIM.get(world.field_73011_w.getDimension());
        if (set != null) {
            // Lookup works with any position of equal coordinates, mutable or not.
            set.remove(pos);
        }
        Map<BlockPos, Claim> claims = CLAIMS.get(world);
        if (claims != null) {
            // Removing a block also drops any claim on it.
            claims.remove(pos);
        }
    }

    /**
     * Returns the registered block whose centre is nearest to
     * {@code (x, y, z)}, ignoring claims of other entities, or {@code null}
     * if none is available within {@code maxDist} blocks.
     */
    public static BlockPos findNearest(World world, double x, double y, double z, double maxDist) {
        // Passing -1 means a live claim held by any other id makes a block unavailable. Only
        // unclaimed, lapsed or sentry blocks are returned.
        return findNearestAvailable(world, x, y, z, maxDist, -1);
    }

    /**
     * Returns the nearest block available to {@code entityId}: one that is
     * unclaimed, claimed by {@code entityId} itself, or whose claim has lapsed.
     * Sentry blocks are always available.
     */
    public static BlockPos findNearestAvailable(World world, double x, double y, double z,
                                                double maxDist, int entityId) {
        return findNearestAvailable(world, x, y, z, maxDist, entityId, ignored -> true);
    }

    /**
     * Like {@link #findNearestAvailable(World, double, double, double, double, int)},
     * but only considers blocks accepted by {@code allowed}.
     */
    public static BlockPos findNearestAvailable(World world, double x, double y, double z,
                                                double maxDist, int entityId,
                                                Predicate<BlockPos> allowed) {
        Set<BlockPos> set = BY_DIM.get(world.field_73011_w.getDimension());
        // No registered blocks in this dimension yields null.
        if (set == null || set.isEmpty()) {
            return null;
        }
        BlockPos best = null;
        // The strict comparison excludes a block at exactly maxDist. Ties go to whichever block
        // the HashSet yields first.
        double bestSq = maxDist * maxDist;

        for (BlockPos p : set) {
            if (!allowed.test(p)) {
                continue;
            }
            // Besides filtering, this drops any lapsed claims it meets.
            if (!isAvailable(world, p, entityId)) {
                continue;
            }
            double dx = (p.func_177958_n() + 0.5D) - x;
            double dy = (p.func_177956_o() + 0.5D) - y;
            double dz = (p.func_177952_p() + 0.5D) - z;
            double d = dx * dx + dy * dy + dz * dz;
            if (d < bestSq) {
                bestSq = d;
                best = p;
            }
        }
        return best;
    }

    /**
     * A block is available when it is a sentry, unclaimed, claimed by
     * {@code entityId}, or its claim has expired (the expired claim is dropped).
     */
    public static boolean isAvailable(World world, BlockPos pos, int entityId) {
        Block block = world.func_180495_p(pos).func_177230_c();
        if (block == ModContent.PARASITE_SENTRY
            || block == ModContent.ADVANCED_SENTRY
            || block == ModContent.HYPER_SENTRY) return true;
        Map<BlockPos, Claim> claims = CLAIMS.get(world);
        if (claims == null) return true;
        Claim claim = claims.get(pos);
        if (claim == null || claim.entityId == entityId) return true;
        // The claim lapses at expiresAt itself. Example: claimed at time 1000, it expires at 1060
        // and is available from tick 1060.
        if (claim.expiresAt <= world.func_82737_E()) {
            claims.remove(pos);
            return true;
        }
        return false;
    }

    /**
     * Stakes {@code entityId}'s claim on {@code pos}; true when the entity now
     * holds it. Expired claims are up for grabs; live ones of other entities
     * are not. Sentries and shield generators are not claimed and always
     * return true.
     */
    public static boolean claim(World world, BlockPos pos, int entityId) {
        if (world == null || pos == null) {
            return false;
        }
        Block block = world.func_180495_p(pos).func_177230_c();
        if (block == ModContent.PARASITE_SENTRY
            || block == ModContent.ADVANCED_SENTRY
            || block == ModContent.HYPER_SENTRY
            || block == ModContent.SHIELD_GENERATOR) {
            // These blocks are never stored in the claim map, so they stay available to every
            // entity.
            return true;
        }
        // A block held by another entity's live claim cannot be taken over.
        if (!isAvailable(world, pos, entityId)) {
            return false;
        }
        // Claiming again as the holder refreshes the expiry. The key is stored as an immutable
        // copy.
        CLAIMS.computeIfAbsent(world, k -> new HashMap<BlockPos, Claim>()).put(pos.func_185334_h(),
            new Claim(entityId, world.func_82737_E() + CLAIM_LIFETIME));
        return true;
    }

    /** Drops {@code entityId}'s claim on {@code pos} (no-op if it isn't the holder). */
    public static void release(World world, BlockPos pos, int entityId) {
        if (world == null || pos == null) {
            return;
        }
        Map<BlockPos, Claim> claims = CLAIMS.get(world);
        if (claims == null) return;
        Claim claim = claims.get(pos);
        // Only the holder's own id removes the claim.
        if (claim != null && claim.entityId == entityId) {
            claims.remove(pos);
        }
    }
}
