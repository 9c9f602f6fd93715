package com.norlato.util;

import com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityPMalleable;
import com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityParasiteBase;
import com.dhanantry.scapeandrunparasites.util.config.SRPConfig;
import com.norlato.config.ContainmentConfig;
import com.norlato.item.ItemAegisArmor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.MultiPartEntityPart;
import net.minecraft.entity.boss.EntityDragon;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

/**
 * Shared targeting + damage helpers for containment weapons.
 * <ul>
 *   <li>{@link #strikeVoid} - void damage that bypasses armor and resets the hit cooldown by default;
 *       the attacker's held item is temporarily exempted through SRP's item damage-type list.</li>
 *   <li>{@link #strikeAmmo} - a damage type picked from the basic or advanced list by {@code mode}.</li>
 *   <li>{@link #strike} - the basic damage types only.</li>
 * </ul>
 * Successful hits apply glowing; parasites also get weakness and an adaptation scramble.
 */
public final class CombatUtil {

    /** The void damage type used by {@link #strikeVoid}. */
    public static final String VOID_DAMAGE_TYPE = "norlato_void";

    /**
     * The world time of the last scramble is stored under this key in the entity's data tag. A
     * missing key reads as 0 and counts as never scrambled.
     */
    private static final String SCRAMBLE_TIME = "norlato_scramble_time";

    /** Basic damage types, picked by {@code mode}. */
    private static final String[] DAMAGE_TYPES = {
        "norlato_null", "norlato_thermal", "norlato_sonic"
    };

    /** Advanced damage types, picked by {@code mode} when {@code advanced} is set. */
    private static final String[] ADVANCED_DAMAGE_TYPES = {
        "norlato_phase",
        "norlato_ion",
        "norlato_quantum",
        "norlato_void",          // plain damage source here; exempted void hits use strikeVoid
        "norlato_plasma",
        "norlato_gravimetric"
    };

    private CombatUtil() {
    }

    /**
     * Returns up to {@code count} living hostiles ({@link IMob}s, SRParasites parasite entities, or
     * {@link EntityDragon}) within {@code range} and in line of sight of the sentry block, nearest-first
     * by distance from the block centre to each target's aim point.
     */
    public static List<EntityLivingBase> findNearestHostiles(World world, BlockPos pos,
                                                             double range, int count) {
        List<EntityLivingBase> found = new ArrayList<>();
        // Distances are compared squared to avoid square roots; a range of 16 compares against
        // 256.
        double rangeSq = range * range;
        final Vec3d origin = sentryCenter(pos);
        // Iterates a snapshot of the loaded entity list rather than the world's live list.
        for (Entity e : new ArrayList<>(world.field_72996_f)) {
            if (!(e instanceof EntityLivingBase) || e.field_70128_L) {
                continue;
            }
            EntityLivingBase living = (EntityLivingBase) e;
            if (!(living instanceof IMob) && !(living instanceof EntityParasiteBase)
                && !(living instanceof EntityDragon)) {
                continue;
            }
            Vec3d targetPoint = sentryTargetPoint(living, origin);
            // Skips entities whose health has reached 0 but that are not yet flagged dead.
            if (living.func_110143_aJ() <= 0F || origin.func_72436_e(targetPoint) > rangeSq) {
                continue;
            }
            if (hasSentryLineOfSight(world, pos, living)) {
                found.add(living);
            }
        }
        // The sort key is recomputed on every comparison. For a dragon each computation walks its
        // parts, so this stays consistent with the aim point used for the range check.
        found.sort(new Comparator<EntityLivingBase>() {
            @Override
            public int compare(EntityLivingBase a, EntityLivingBase b) {
                return Double.compare(origin.func_72436_e(sentryTargetPoint(a, origin)),
                    origin.func_72436_e(sentryTargetPoint(b, origin)));
            }
        });
        // A count of 0 yields an empty list. A negative count makes subList throw, so count must
        // not be negative.
        if (found.size() > count) {
            // Copies the list so the caller does not get a view backed by the full list.
            return new ArrayList<>(found.subList(0, count));
        }
        return found;
    }

    public static Vec3d sentryCenter(BlockPos pos) {
        return new Vec3d(pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D);
    }

    public static boolean hasSentryLineOfSight(World world, BlockPos sentryPos, EntityLivingBase target) {
        Vec3d center = sentryCenter(sentryPos);
        Vec3d end = sentryTargetPoint(target, center);
        // Liquids do not stop this ray.
        RayTraceResult hit = world.func_147447_a(center, end, false, true, false);
        if (hit != null && hit.field_72313_a == RayTraceResult.Type.BLOCK && sentryPos.equals(hit.func_178782_a())) {
            // The ray starts inside the sentry's own block. Starting again just outside that block keeps
            // the sentry from blocking every shot, while other blocks still stop it.
            Vec3d direction = end.func_178788_d(center).func_72432_b();
            // Divides the step by the largest component of the unit direction, so the dominant
            // axis moves exactly 0.501, just past the block face at 0.5. Example: direction (0.6,
            // 0.8, 0) gives largest 0.8 and step 0.626, so y moves 0.501.
            double largest = Math.max(Math.abs(direction.field_72450_a), Math.max(Math.abs(direction.field_72448_b),
                Math.abs(direction.field_72449_c)));
            // The aim point coincides with the block centre, so there is no direction to step
            // along; the target counts as visible.
            if (largest <= 0.0001D) {
                return true;
            }
            Vec3d outside = center.func_178787_e(direction.func_186678_a(0.501D / largest));
            hit = world.func_147447_a(outside, end, false, true, false);
        }
        // A null result or a MISS means nothing solid lies between the sentry and the aim point.
        return hit == null || hit.field_72313_a == RayTraceResult.Type.MISS;
    }

    /**
     * Returns the sentry's aim point: the target's centre, or for an Ender Dragon the centre of the
     * body or part nearest to {@code origin}.
     */
    public static Vec3d sentryTargetPoint(EntityLivingBase target, Vec3d origin) {
        return entityCenter(dragonReceiver(target, origin));
    }

    /** Applies basic damage via {@link #strikeAmmo}. Returns {@code true} if the hit registered. */
    public static boolean strike(EntityLivingBase target, EntityLivingBase attacker, float damage,
            int mode, boolean bypassArmor) {
        // Defaults to resetting the hit cooldown, so rapid hits are not absorbed.
        return strike(target, attacker, damage, mode, bypassArmor, true);
    }

    public static boolean strike(EntityLivingBase target, EntityLivingBase attacker, float damage,
            int mode, boolean bypassArmor, boolean bypassHitCooldown) {
        return strikeAmmo(target, attacker, damage, mode, bypassArmor, false, bypassHitCooldown);
    }

    /** Applies an armor-bypassing void hit, resetting the target's hit cooldown. */
    public static boolean strikeVoid(EntityLivingBase target, EntityLivingBase attacker, float damage) {
        return strikeVoid(target, attacker, damage, true);
    }

    public static boolean strikeVoid(EntityLivingBase target, EntityLivingBase attacker, float damage,
            boolean bypassHitCooldown) {
        return strikeVoid(target, target, attacker, damage, bypassHitCooldown);
    }

    public static boolean strikeVoid(ShotTrace hit, EntityLivingBase attacker, float damage) {
        // Debuffs go on the resolved owner, while damage goes to the exact entity hit, such as a
        // dragon part.
        return strikeVoid(hit.target, hit.hitEntity, attacker, damage, true);
    }

    /**
     * Applies a void hit; for an Ender Dragon the damage goes to the body or part nearest to
     * {@code origin}.
     */
    public static boolean strikeVoidAt(EntityLivingBase target, EntityLivingBase attacker, float damage,
            boolean bypassHitCooldown, Vec3d origin) {
        return strikeVoid(target, dragonReceiver(target, origin), attacker, damage, bypassHitCooldown);
    }

    private static boolean strikeVoid(EntityLivingBase target, Entity receiver, EntityLivingBase attacker,
            float damage, boolean bypassHitCooldown) {
        EntityDamageSource source = new EntityDamageSource(VOID_DAMAGE_TYPE, attacker);
        source.func_76348_h();

        if (bypassHitCooldown) {
            // Clears the target's invulnerability frames so this hit is not swallowed by a recent
            // earlier one. For a dragon part this is the owner's counter, not the part's.
            target.field_70172_ad = 0;
        }
        // A null receiver falls back to the target itself.
        boolean hit = attackVoidWithSrpExemption(receiver == null ? target : receiver, attacker, source,
            damage);
        if (hit) {
            // Glowing lasts 100 ticks at amplifier 0, without ambient flag or particles. Weakness
            // below lasts 80 ticks at amplifier 1, which is Weakness II.
            target.func_70690_d(
                new PotionEffect(MobEffects.field_188423_x, 100, 0, false, false));
            if (target instanceof EntityParasiteBase) {
                target.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 80, 1, false, false));
                scrambleAdaptation((EntityParasiteBase) target);
            }
        }
        return hit;
    }

    /*
     * When a player attacks with a held item, temporarily edits SRP's item damage-type list so that
     * item is exempt (removed in whitelist mode, added in blacklist mode) for this single attack, then
     * restores the original list.
     */
    private static boolean attackVoidWithSrpExemption(Entity receiver, EntityLivingBase attacker,
            EntityDamageSource source, float damage) {
        // Non-players, empty hands and items without a registry name attack directly and leave the
        // SRP list untouched.
        if (!(attacker instanceof EntityPlayer) || attacker.func_184614_ca().func_190926_b()
                || attacker.func_184614_ca().func_77973_b().getRegistryName() == null) {
            return receiver.func_70097_a(source, damage);
        }
        String id = attacker.func_184614_ca().func_77973_b().getRegistryName().toString();
        // Keeps the exact original reference, including null, so it can be put back unchanged.
        String[] original = SRPConfig.damageTypeBlackListItem;
        // A null list is treated as empty.
        String[] working = original == null ? new String[0] : original;
        if (SRPConfig.damageTypeBlackListWhite) {
            // Filtering and copyOf both build new arrays, so the original array's contents are
            // never mutated. If the id is already listed in blacklist mode, the original array is
            // reused as is.
            working = Arrays.stream(working).filter(entry -> !id.equals(entry))
                .toArray(String[]::new);
        } else if (!Arrays.asList(working).contains(id)) {
            working = Arrays.copyOf(working, working.length + 1);
            working[working.length - 1] = id;
        }
        SRPConfig.damageTypeBlackListItem = working;
        // The finally block restores the global list even if the attack throws. Otherwise the
        // temporary exemption would persist for every later attack.
        try {
            return receiver.func_70097_a(source, damage);
        } finally {
            SRPConfig.damageTypeBlackListItem = original;
        }
    }

    /**
     * Applies {@code damage} with a damage type picked by {@code mode} from the basic or the advanced
     * list, then glowing, and for parasites weakness plus an adaptation scramble.
     */
    public static boolean strikeAmmo(EntityLivingBase target, EntityLivingBase attacker, float damage,
            int mode, boolean bypassArmor, boolean advanced) {
        return strikeAmmo(target, target, attacker, damage, mode, bypassArmor, advanced, true);
    }

    public static boolean strikeAmmo(EntityLivingBase target, EntityLivingBase attacker, float damage,
            int mode, boolean bypassArmor, boolean advanced, boolean bypassHitCooldown) {
        return strikeAmmo(target, target, attacker, damage, mode, bypassArmor, advanced, bypassHitCooldown);
    }

    public static boolean strikeAmmo(ShotTrace hit, EntityLivingBase attacker, float damage,
            int mode, boolean bypassArmor, boolean advanced) {
        return strikeAmmo(hit.target, hit.hitEntity, attacker, damage, mode, bypassArmor, advanced, true);
    }

    private static boolean strikeAmmo(EntityLivingBase target, Entity receiver, EntityLivingBase attacker,
            float damage, int mode, boolean bypassArmor, boolean advanced, boolean bypassHitCooldown) {
        boolean hit = strikeRawAmmo(target, receiver, attacker, damage, mode, bypassArmor, advanced,
            bypassHitCooldown);
        if (hit) {
            target.func_70690_d(
                new PotionEffect(MobEffects.field_188423_x, 100, 0, false, false));
            if (target instanceof EntityParasiteBase) {
                target.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 80, 1, false, false));
                scrambleAdaptation((EntityParasiteBase) target);
            }
        }
        return hit;
    }

    /** Like {@link #strike} but without the glowing/weakness/scramble side effects. */
    public static boolean strikeRaw(EntityLivingBase target, EntityLivingBase attacker, float damage,
            int mode, boolean bypassArmor, boolean bypassHitCooldown) {
        return strikeRawAmmo(target, attacker, damage, mode, bypassArmor, false, bypassHitCooldown);
    }

    /** Like {@link #strikeAmmo} but without the glowing/weakness/scramble side effects. */
    public static boolean strikeRawAmmo(EntityLivingBase target, EntityLivingBase attacker, float damage,
            int mode, boolean bypassArmor, boolean advanced, boolean bypassHitCooldown) {
        return strikeRawAmmo(target, target, attacker, damage, mode, bypassArmor, advanced, bypassHitCooldown);
    }

    /**
     * Like {@link #strikeRawAmmo}, but for an Ender Dragon the damage goes to the body or part nearest
     * to {@code origin}.
     */
    public static boolean strikeRawAmmoAt(EntityLivingBase target, EntityLivingBase attacker, float damage,
            int mode, boolean bypassArmor, boolean advanced, boolean bypassHitCooldown, Vec3d origin) {
        return strikeRawAmmo(target, dragonReceiver(target, origin), attacker, damage, mode, bypassArmor,
            advanced, bypassHitCooldown);
    }

    /*
     * For an Ender Dragon, returns whichever of the body and its live parts has its centre nearest to
     * origin; any other target is returned unchanged.
     */
    private static Entity dragonReceiver(EntityLivingBase target, Vec3d origin) {
        if (!(target instanceof EntityDragon)) {
            return target;
        }
        Entity nearest = target;
        double nearestSq = origin.func_72436_e(entityCenter(target));
        // Skips null and dead parts. The strict comparison means the body wins a tie with a part.
        for (Entity part : ((EntityDragon) target).func_70021_al()) {
            if (part == null || part.field_70128_L) {
                continue;
            }
            double distanceSq = origin.func_72436_e(entityCenter(part));
            if (distanceSq < nearestSq) {
                nearest = part;
                nearestSq = distanceSq;
            }
        }
        return nearest;
    }

    private static boolean strikeRawAmmo(EntityLivingBase target, Entity receiver, EntityLivingBase attacker,
            float damage, int mode, boolean bypassArmor, boolean advanced, boolean bypassHitCooldown) {
        // floorMod wraps any mode into range, including negatives. With the 3 basic types, mode 4
        // selects thermal and mode -1 selects sonic; with the 6 advanced types, mode 7 selects
        // ion.
        String[] types = advanced ? ADVANCED_DAMAGE_TYPES : DAMAGE_TYPES;
        EntityDamageSource source = new EntityDamageSource(
            types[Math.floorMod(mode, types.length)], attacker);
        if (bypassArmor) {
            source.func_76348_h();
        }
        if (bypassHitCooldown) {
            target.field_70172_ad = 0;
        }
        // A null receiver falls back to the target.
        return (receiver == null ? target : receiver).func_70097_a(source, damage);
    }

    /** One entity hit along a shot path. */
    public static final class ShotTrace {
        public final EntityLivingBase target;  // resolved owner: what to debuff / credit
        public final Entity hitEntity;      // exact receiver (dragon part when relevant)
        public final Vec3d impact;             // where this intersection occurred

        ShotTrace(EntityLivingBase target, Entity hitEntity, Vec3d impact) {
            this.target = target;
            this.hitEntity = hitEntity;
            this.impact = impact;
        }
    }

    /** Near-to-far entity hits plus the first block/maximum-range point. */
    public static final class ShotPath {
        public final List<ShotTrace> hits;
        public final Vec3d impact;

        ShotPath(List<ShotTrace> hits, Vec3d impact) {
            this.hits = hits;
            this.impact = impact;
        }
    }

    /** Returns the muzzle position: ahead of, right of, and slightly below the shooter's eyes. */
    public static Vec3d muzzle(EntityLivingBase shooter, Vec3d direction) {
        Vec3d look = direction.func_72432_b();
        // Crossing the look vector with world up gives a horizontal right vector. It has zero
        // length when looking straight up or down, so the fallback applies no sideways offset.
        Vec3d right = look.func_72431_c(new Vec3d(0D, 1D, 0D));
        double length = right.func_72433_c();
        right = length > 0.001D ? right.func_186678_a(1D / length) : Vec3d.field_186680_a;
        // The muzzle sits 0.6 ahead, 0.2 to the right and 0.15 below the eyes.
        return shooter.func_174824_e(1F)
            .func_178787_e(look.func_186678_a(0.6D))
            .func_178787_e(right.func_186678_a(0.2D))
            .func_72441_c(0D, -0.15D, 0D);
    }

    /**
     * Aim-assist: without a full Aegis armor set returns {@code requested} normalized. Otherwise picks
     * the best-scoring living non-player {@link IMob} or parasite within {@code range}, roughly in the
     * requested direction and in line of sight, and returns the unit vector from the eyes to its centre.
     */
    public static Vec3d aimDirection(World world, EntityPlayer shooter,
            double range, Vec3d requested) {
        Vec3d base = requested.func_72432_b();
        if (!ItemAegisArmor.isFullSet(shooter)) {
            return base;
        }
        Vec3d eyes = shooter.func_174824_e(1F);
        EntityLivingBase best = null;
        // -Double.MAX_VALUE is the most negative double. Double.MIN_VALUE is positive and would
        // reject negative scores.
        double bestScore = -Double.MAX_VALUE;

        // The cube search is narrowed to a sphere by the distance check below.
        AxisAlignedBB search = shooter.func_174813_aQ().func_186662_g(range);
        for (EntityLivingBase candidate : world.func_72872_a(EntityLivingBase.class, search)) {
            if (candidate == shooter || candidate instanceof EntityPlayer || candidate.field_70128_L
                    || candidate.func_110143_aJ() <= 0F) {
                continue;
            }
            if (!(candidate instanceof IMob) && !(candidate instanceof EntityParasiteBase)) {
                continue;
            }
            Vec3d center = entityCenter(candidate);
            Vec3d offset = center.func_178788_d(eyes);
            double distance = offset.func_72433_c();
            // Excludes near-zero distances, which would divide by about zero when normalizing.
            if (distance <= 0.001D || distance > range) {
                continue;
            }
            Vec3d direction = offset.func_186678_a(1D / distance);
            // The dot product of two unit vectors is the cosine of the angle between them. A
            // minimum of 0.55 allows about 56.6 degrees off the requested direction.
            double alignment = base.func_72430_b(direction);
            if (alignment < 0.55D || !hasLineOfSight(world, eyes, candidate)) {
                continue;
            }
            // The distance term lies between 0 and 1, so it only decides between candidates within
            // 0.25 alignment of each other. Example with range 20: alignment 0.9 at distance 10
            // scores 3.1, the same as alignment 0.8 at distance 2.
            double score = alignment * 4D - distance / range;
            if (score > bestScore) {
                bestScore = score;
                best = candidate;
            }
        }
        return best == null ? base : entityCenter(best).func_178788_d(eyes).func_72432_b();
    }

    /**
     * Traces a shot from {@code shooter}'s eyes along {@code direction} and returns the nearest entity
     * hit before the first block, or a trace with no target whose {@code impact} is the block hit or the
     * full-range point.
     */
    public static ShotTrace traceShot(World world, EntityLivingBase shooter, double range, Vec3d direction) {
        ShotPath path = traceShots(world, shooter, range, direction, 1);
        // With no hit, both target and hitEntity are null. Only impact is set.
        return path.hits.isEmpty() ? new ShotTrace(null, null, path.impact) : path.hits.get(0);
    }

    public static ShotPath traceShots(World world, EntityLivingBase shooter, double range, Vec3d direction,
            int maxTargets) {
        Vec3d start = shooter.func_174824_e(1F);
        Vec3d normalized = direction.func_72432_b();
        Vec3d end = start.func_178787_e(normalized.func_186678_a(range));

        RayTraceResult block = world.func_147447_a(start, end, false, true, false);
        // Entity hits farther than the first solid block are dropped, compared as squared
        // distances.
        Vec3d impact = block != null ? block.field_72307_f : end;
        double wallDistance = start.func_72436_e(impact);

        List<ShotTrace> hits = new ArrayList<>();
        // Stretches the shooter's box along the whole ray, then pads it by 1 so entities just off
        // the line are still tested.
        AxisAlignedBB search = shooter.func_174813_aQ()
            .func_72321_a(normalized.field_72450_a * range, normalized.field_72448_b * range,
                normalized.field_72449_c * range)
            .func_186662_g(1D);
        for (Entity candidate : world.func_72839_b(shooter, search)) {
            // Dragon parts arrive as separate candidates and resolve to the dragon, so one dragon
            // can produce several candidates.
            EntityLivingBase target = livingTarget(candidate);
            if (target == null || target == shooter || target instanceof EntityPlayer
                    || candidate.field_70128_L || target.field_70128_L || target.func_110143_aJ() <= 0F) {
                continue;
            }
            Entity receiver = candidate;
            // For a dragon this body intercept is discarded; only its parts are tested.
            Vec3d hit = rayIntercept(candidate, start, end);
            if (candidate instanceof EntityDragon) {
                // Test each dragon part and keep the nearest intersection.
                receiver = null;
                hit = null;
                for (Entity part : ((EntityDragon) candidate).func_70021_al()) {
                    Vec3d partHit = rayIntercept(part, start, end);
                    if (partHit != null && (hit == null
                            || start.func_72436_e(partHit) < start.func_72436_e(hit))) {
                        receiver = part;
                        hit = partHit;
                    }
                }
            }
            // Skips a dragon whose parts the ray misses, and any hit beyond the wall.
            if (receiver == null || hit == null || start.func_72436_e(hit) > wallDistance) {
                continue;
            }
            ShotTrace trace = new ShotTrace(target, receiver, hit);
            boolean merged = false;
            // Keeps one trace per owner, compared by reference, holding the nearest impact. This
            // stops a dragon and its parts from taking several slots.
            for (int i = 0; i < hits.size(); i++) {
                if (hits.get(i).target != target) {
                    continue;
                }
                if (start.func_72436_e(hit) < start.func_72436_e(hits.get(i).impact)) {
                    hits.set(i, trace);
                }
                merged = true;
                break;
            }
            if (!merged) {
                hits.add(trace);
            }
        }
        hits.sort((a, b) -> Double.compare(start.func_72436_e(a.impact),
            start.func_72436_e(b.impact)));
        // maxTargets below 1 is treated as 1.
        int limit = Math.max(1, maxTargets);
        if (hits.size() > limit) {
            hits = new ArrayList<>(hits.subList(0, limit));
        }
        return new ShotPath(hits, impact);
    }

    /** Returns true when no block blocks the ray from {@code start} to the centre of {@code target}. */
    public static boolean hasLineOfSight(World world, Vec3d start, EntityLivingBase target) {
        Vec3d end = entityCenter(target);
        RayTraceResult block = world.func_147447_a(start, end, false, true, false);
        return block == null || block.field_72313_a == RayTraceResult.Type.MISS;
    }

    /* Resolves living entities to themselves and multipart entity parts to their living owner. */
    private static EntityLivingBase livingTarget(Entity entity) {
        if (entity instanceof EntityLivingBase) {
            return (EntityLivingBase) entity;
        }
        if (entity instanceof MultiPartEntityPart) {
            Object owner = ((MultiPartEntityPart) entity).field_70259_a;
            return owner instanceof EntityLivingBase ? (EntityLivingBase) owner : null;
        }
        return null;
    }

    private static Vec3d rayIntercept(Entity entity, Vec3d start, Vec3d end) {
        // Pads the box by the collision border, at least 0.05, so thin entities are easier to hit.
        float border = Math.max(0.05F, entity.func_70111_Y());
        AxisAlignedBB box = entity.func_174813_aQ().func_186662_g(border);
        RayTraceResult intercept = box.func_72327_a(start, end);
        // A ray starting inside the box reports its start as the impact; the box intercept does
        // not report an entry point from inside.
        return box.func_72318_a(start) ? start : intercept == null ? null : intercept.field_72307_f;
    }

    private static Vec3d entityCenter(Entity entity) {
        // Uses the feet position plus half the height, which is the vertical middle of the entity.
        return new Vec3d(entity.field_70165_t, entity.field_70163_u + entity.field_70131_O * 0.5D, entity.field_70161_v);
    }

    /**
     * Cuts the resistances of a malleable parasite when scrambling is enabled, at most once every
     * 100 ticks per entity.
     */
    public static void scrambleAdaptation(EntityParasiteBase target) {
        if (!(ContainmentConfig.allowAdaptationScrambling && target instanceof EntityPMalleable)) return;
        long now = target.field_70170_p.func_82737_E();
        long last = target.getEntityData().func_74763_f(SCRAMBLE_TIME);
        // Allows a scramble only once 100 ticks have passed since the last one. A stored 0 always
        // allows it.
        if (last != 0L && now - last < 100L) return;
        target.getEntityData().func_74772_a(SCRAMBLE_TIME, now);
        ((EntityPMalleable) target).cutResistances(1);
    }

}
