/*
 * Reads and changes SRP evolution data for the current dimension of a world: phase, kill points,
 * cooldown and infestation vector health. getData takes the save data from an optional srpmixins
 * method through reflection when that mod is loaded, and from SRPSaveData.get otherwise. The phase
 * thresholds take the same route in getMinimumPoints. Each reflective lookup is tried at most
 * once, and at most one warning is logged for the whole class. The phase-changing operations are
 * checked by config flags, by an active phase anchor and by the highest phase that
 * ReclaimerCooldownData.observePhase returns, and after writing they read the phase back to
 * confirm it.
 */
package com.norlato.integration;

import com.dhanantry.scapeandrunparasites.network.SRPCommandEvolution;
import com.dhanantry.scapeandrunparasites.world.SRPSaveData;
import com.norlato.ContainmentProtocol;
import com.norlato.config.ContainmentConfig;
import com.norlato.util.ActivePhaseAnchorRegistry;
import com.norlato.world.ReclaimerCooldownData;

import java.lang.reflect.Method;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Loader;

public final class PhaseBridge {
    /**
     * Passed as the second argument of SRPSaveData.get when srpmixins is absent or its bridge
     * fails.
     */
    private static final int SAVE_DATA_CALLER_ID = 66;
    /**
     * The two point-source values below are only passed as the last argument of setTotalKills: 47
     * for plain point drains and 48 for the Phase -1 entry.
     */
    private static final int POINT_SOURCE_COMMAND_ADD = 47;
    private static final int POINT_SOURCE_COMMAND_PHASE_MINUS_ONE = 48;
    /**
     * Set to true before the lookup is tried, so a failed lookup is not tried again and the
     * matching Method stays null for good.
     */
    private static boolean dataBridgeResolved;
    private static boolean thresholdBridgeResolved;
    /**
     * One flag is shared by every warning, so after the first message any later, different failure
     * is logged by no one.
     */
    private static boolean warned;
    private static Method mixinsDataMethod;
    private static Method mixinsThresholdMethod;

    private PhaseBridge() {
    }

    /**
     * If reflection throws, the call falls through to the plain SRP save data instead of failing,
     * so a result is returned on both paths.
     */
    public static SRPSaveData getData(final World world, final EntityPlayer player, final BlockPos pos) {
        if (Loader.isModLoaded("srpmixins")) {
            resolveDataBridge();
            if (mixinsDataMethod != null) {
                try {
                    return (SRPSaveData) mixinsDataMethod.invoke(null, world, player, pos);
                } catch (final ReflectiveOperationException exception) {
                    warnOnce("SRPMixins phase bridge failed; using dimension phases.", exception);
                }
            }
        }
        return SRPSaveData.get(world, SAVE_DATA_CALLER_ID);
    }

    /**
     * Builds a snapshot of the dimension's phase data. Phase and points are read once and reused
     * for the next-phase arithmetic.
     */
    public static Status getStatus(final World world, final EntityPlayer player, final BlockPos pos) {
        final SRPSaveData data = getData(world, player, pos);
        final int dimension = world.field_73011_w.getDimension();
        final byte phase = data.getEvolutionPhase(dimension);
        // The phase is reported to ReclaimerCooldownData only while world.field_72995_K is false.
        if (!world.field_72995_K) {
            ReclaimerCooldownData.observePhase(world, phase);
        }
        final int points = data.getTotalKills(dimension);
        final int nextPhasePointTarget = getNextPhasePointTarget(phase);
        return new Status(
                phase,
                points,
                data.getCooldown(world, dimension),
                data.getCanGain(dimension),
                data.getCanLoss(dimension),
                nextPhasePointTarget,
                nextPhasePointTarget < 0 ? -1 : Math.max(0, nextPhasePointTarget - points));
    }

    /**
     * Checks run in a fixed order: config, active anchor, highest reached phase, the Phase 0
     * floor. Only then is the phase lowered by one.
     */
    public static ReversalResult reverseOnePhase(final World world, final EntityPlayer player, final BlockPos pos) {
        if (!ContainmentConfig.enablePhaseReversal) {
            return ReversalResult.failure("Phase reversal is disabled in the server config.");
        }
        final String anchorError = activeAnchorError(world);
        if (anchorError != null) {
            return ReversalResult.failure(anchorError);
        }
        final SRPSaveData data = getData(world, player, pos);
        final int dimension = world.field_73011_w.getDimension();
        final byte before = data.getEvolutionPhase(dimension);
        // The current phase is passed to observePhase first, and its return value is the highest
        // phase used for the unlock check below.
        final byte highest = ReclaimerCooldownData.observePhase(world, before);
        final int pointsBefore = data.getTotalKills(dimension);

        if (highest < ContainmentConfig.reclaimerMinimumReachedPhase) {
            return ReversalResult.failure(
                    "Phase Reclaimers unlock after this dimension survives Phase "
                            + ContainmentConfig.reclaimerMinimumReachedPhase + ". Highest reached: " + highest + ".");
        }

        if (before <= 0) {
            return ReversalResult.failure("The local phase cannot be reduced below Phase 0.");
        }

        final byte target = (byte) (before - 1);
        data.setEvolutionPhase(dimension, target, true, world);
        final byte after = data.getEvolutionPhase(dimension);
        // The phase is read back from the save data, because the setter alone is not taken as
        // proof that the change took effect.
        if (after != target) {
            return ReversalResult.failure("SRP refused the phase change.");
        }

        // The cooldown is only ever raised. An existing 30 with a config value of 600 becomes 600,
        // while an existing 900 stays at 900.
        final int cooldown = Math.max(data.getCooldown(world, dimension), ContainmentConfig.postReversalCooldownSeconds);
        data.setCooldown(cooldown, world, dimension, false);
        // Points are read again after the change, so the result holds the stored values from
        // before and after.
        return ReversalResult.success(before, after, pointsBefore, data.getTotalKills(dimension));
    }

    /**
     * Moves a dimension from Phase 0 to Phase -1 under the same config, anchor and highest-phase
     * checks as reverseOnePhase, but with the Finality config values.
     */
    public static ReversalResult enterDormantPhase(
            final World world,
            final EntityPlayer player,
            final BlockPos pos) {
        if (!ContainmentConfig.enableFinalityEngine) {
            return ReversalResult.failure("The Finality Engine is disabled in the server config.");
        }
        final String anchorError = activeAnchorError(world);
        if (anchorError != null) {
            return ReversalResult.failure(anchorError);
        }
        final SRPSaveData data = getData(world, player, pos);
        final int dimension = world.field_73011_w.getDimension();
        final byte before = data.getEvolutionPhase(dimension);
        final byte highest = ReclaimerCooldownData.observePhase(world, before);
        final int pointsBefore = data.getTotalKills(dimension);

        if (highest < ContainmentConfig.finalityMinimumReachedPhase) {
            return ReversalResult.failure(
                    "Finality unlocks after this dimension survives Phase "
                            + ContainmentConfig.finalityMinimumReachedPhase + ". Highest reached: " + highest + ".");
        }
        if (before != 0) {
            return ReversalResult.failure("Finality requires Phase 0. Current local phase: " + before + ".");
        }
        final boolean entered = data.setEvolutionPhase(dimension, (byte) -1, true, world);
        // The -100 point write runs when the setter reports success or the phase already reads -1.
        // The final read-back below still decides the result.
        if (entered || data.getEvolutionPhase(dimension) == -1) {
            data.setTotalKills(
                    dimension,
                    -100,
                    false,
                    world,
                    true,
                    POINT_SOURCE_COMMAND_PHASE_MINUS_ONE);
        }
        final byte after = data.getEvolutionPhase(dimension);
        if (after != -1) {
            return ReversalResult.failure("SRP refused the Phase -1 transition.");
        }
        return ReversalResult.success(before, after, pointsBefore, data.getTotalKills(dimension));
    }

    /**
     * Returns the vector health that remains. It returns -1 when the drain is not positive, when
     * the health cannot be read, or when it is already 0 or below.
     */
    public static int suppressVector(
            final World world,
            final EntityPlayer player,
            final BlockPos pos,
            final int healthDrain) {
        if (healthDrain <= 0) {
            return -1;
        }
        final SRPSaveData data = getData(world, player, pos);
        final int dimension = world.field_73011_w.getDimension();
        final int health;
        try {
            health = data.getEIVHealth(dimension);
        } catch (final RuntimeException exception) {
            warnOnce("Could not read the Emerging Infestation Vector.", exception);
            return -1;
        }
        if (health <= 0) {
            return -1;
        }
        // The result is clamped at 0: health 300 with a drain of 120 leaves 180, and with a drain
        // of 500 it leaves 0. The existing area is written back unchanged.
        final int remaining = Math.max(0, health - healthDrain);
        data.setEIVHealthArea(dimension, remaining, data.getEIVArea(dimension));
        // The point drain is never allowed to change the phase here, and its boolean result is
        // ignored, so a refused drain does not affect the returned health.
        reducePoints(world, player, pos, ContainmentConfig.vectorPointDrainPerSecond, false);
        return remaining;
    }

    /**
     * Returns false, and changes nothing, when the amount is not positive, an anchor is active,
     * the phase is -2, any cooldown is running, or losses are disabled. Otherwise it returns what
     * setTotalKills returns.
     */
    public static boolean reducePoints(
            final World world,
            final EntityPlayer player,
            final BlockPos pos,
            final int amount,
            final boolean canChangePhase) {
        if (amount <= 0) {
            return false;
        }
        final SRPSaveData data = getData(world, player, pos);
        final int dimension = world.field_73011_w.getDimension();
        if (ActivePhaseAnchorRegistry.findActive(world) != null
                || data.getEvolutionPhase(dimension) == -2
                || data.getCooldown(world, dimension) != 0
                || !data.getCanLoss(dimension)) {
            return false;
        }

        // The amount is passed as a negative value, so a request of 5 removes 5 points.
        return data.setTotalKills(
                dimension,
                -amount,
                true,
                world,
                canChangePhase,
                true,
                POINT_SOURCE_COMMAND_ADD);
    }

    /**
     * Returns null when no anchor is active. Otherwise it returns the message callers pass into a
     * failed ReversalResult, built from the anchor's func_177958_n, func_177956_o and
     * func_177952_p values.
     */
    private static String activeAnchorError(final World world) {
        final BlockPos anchor = ActivePhaseAnchorRegistry.findActive(world);
        if (anchor == null) {
            return null;
        }
        return "A Phase Anchor at " + anchor.func_177958_n() + ", " + anchor.func_177956_o() + ", "
                + anchor.func_177952_p()
                + " is actively locking this dimension. The phase catalyst was protected and was not consumed.";
    }

    /**
     * Writes the phase only when it differs, and raises the cooldown to at least max(2,
     * graceSeconds). A grace of 0 still gives 2, and a longer existing cooldown is left alone.
     * Returns the phase read back, which can differ from lockedPhase if the write was refused.
     */
    public static byte lockPhase(final World world, final EntityPlayer player, final BlockPos pos, final byte lockedPhase,
            final int graceSeconds) {
        final SRPSaveData data = getData(world, player, pos);
        final int dimension = world.field_73011_w.getDimension();
        final byte current = data.getEvolutionPhase(dimension);
        if (current != lockedPhase) {
            data.setEvolutionPhase(dimension, lockedPhase, true, world);
        }
        final int minimumCooldown = Math.max(2, graceSeconds);
        if (data.getCooldown(world, dimension) < minimumCooldown) {
            data.setCooldown(minimumCooldown, world, dimension, false);
        }
        return data.getEvolutionPhase(dimension);
    }

    private static int getNextPhasePointTarget(final byte phase) {
        // Only phases -1 to 9 have a next phase. Phase 3, for example, yields getMinimumPoints(4)
        // + 1.
        return phase < -1 || phase >= 10 ? -1 : getMinimumPoints((byte) (phase + 1)) + 1;
    }

    private static int getMinimumPoints(final byte phase) {
        if (Loader.isModLoaded("srpmixins")) {
            resolveThresholdBridge();
            if (mixinsThresholdMethod != null) {
                try {
                    // The reflective result is cast to Integer and unboxed into the int return.
                    return (Integer) mixinsThresholdMethod.invoke(null, phase);
                } catch (final ReflectiveOperationException exception) {
                    warnOnce("SRPMixins threshold bridge failed; using SRP thresholds.", exception);
                }
            }
        }
        return SRPCommandEvolution.getNeededPoints(phase);
    }

    private static void resolveDataBridge() {
        if (dataBridgeResolved) {
            return;
        }
        dataBridgeResolved = true;
        try {
            final Class<?> bridge = Class.forName("srpmixins.util.customphasemechanics.SRPSaveDataInterface");
            mixinsDataMethod = bridge.getMethod("get", World.class, EntityPlayer.class, BlockPos.class);
        } catch (final ReflectiveOperationException exception) {
            warnOnce("Could not resolve the optional SRPMixins phase-data bridge.", exception);
        }
    }

    private static void resolveThresholdBridge() {
        if (thresholdBridgeResolved) {
            return;
        }
        thresholdBridgeResolved = true;
        try {
            final Class<?> provider = Class.forName("srpmixins.config.SRPConfigProvider");
            mixinsThresholdMethod = provider.getMethod("getPhaseMinPoints", byte.class);
        } catch (final ReflectiveOperationException exception) {
            warnOnce("Could not resolve optional SRPMixins custom phase thresholds.", exception);
        }
    }

    private static void warnOnce(final String message, final Exception exception) {
        if (warned) {
            return;
        }
        warned = true;
        ContainmentProtocol.LOGGER.warn(message, exception);
    }

    /**
     * Fixed snapshot that getStatus returns. The next-phase fields are -1 when the phase has no
     * successor.
     */
    public static final class Status {
        public final byte phase;
        public final int points;
        public final int cooldownSeconds;
        public final boolean canGain;
        public final boolean canLose;
        public final int nextPhasePointTarget;
        public final int pointsToNextPhase;

        Status(
                final byte phase,
                final int points,
                final int cooldownSeconds,
                final boolean canGain,
                final boolean canLose,
                final int nextPhasePointTarget,
                final int pointsToNextPhase) {
            this.phase = phase;
            this.points = points;
            this.cooldownSeconds = cooldownSeconds;
            this.canGain = canGain;
            this.canLose = canLose;
            this.nextPhasePointTarget = nextPhasePointTarget;
            this.pointsToNextPhase = pointsToNextPhase;
        }
    }

    /**
     * Outcome of a phase change. A failure carries an error message with zeroed phases and points,
     * and a success carries an empty error, so callers should branch on success.
     */
    public static final class ReversalResult {
        public final boolean success;
        public final String error;
        public final byte before;
        public final byte after;
        public final int pointsBefore;
        public final int pointsAfter;

        private ReversalResult(
                final boolean success,
                final String error,
                final byte before,
                final byte after,
                final int pointsBefore,
                final int pointsAfter) {
            this.success = success;
            this.error = error;
            this.before = before;
            this.after = after;
            this.pointsBefore = pointsBefore;
            this.pointsAfter = pointsAfter;
        }

        static ReversalResult failure(final String error) {
            return new ReversalResult(false, error, (byte) 0, (byte) 0, 0, 0);
        }

        static ReversalResult success(final byte before, final byte after, final int pointsBefore,
                final int pointsAfter) {
            return new ReversalResult(true, "", before, after, pointsBefore, pointsAfter);
        }
    }
}
