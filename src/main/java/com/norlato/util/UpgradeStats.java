package com.norlato.util;

import com.norlato.config.ContainmentConfig;
import com.norlato.item.UpgradeType;

/** Maps an upgrade tier to the stats it grants. */
public final class UpgradeStats {

    private UpgradeStats() {}

    /** Highest upgrade tier; never below 30. */
    public static int maxTier() {
        // With a configured maximum below 30, 30 is used. Every tier formula below clamps into [0,
        // maxTier()].
        return Math.max(30, ContainmentConfig.upgradeMaxTier);
    }

    /** Base damage of one shot at @p tier. */
    public static double damage(int tier, boolean advanced) {
        double base = advanced ? ContainmentConfig.projectorDamage * 1.25
                : ContainmentConfig.sentryDamage;
        return base + clamped(tier);
    }

    /** Targeting range in blocks at @p tier. */
    public static int range(int tier) {
        return ContainmentConfig.sentryRange + clamped(tier);
    }

    /** Ticks between shots at @p tier. Lower is faster; never below 10. */
    public static int fireInterval(int tier) {
        // With a maximum tier of 30: tier 0 gives 30 ticks, tier 1 gives 29, tier 15 gives 20 and
        // tier 30 gives 10.
        return Math.max(10, 30 - (int) Math.ceil(clamped(tier) * 20.0 / maxTier()));
    }

    /** Magazine size at @p tier. */
    public static int maxAmmo(int tier) {
        return 128 + clamped(tier) * 32;
    }

    /** Targets engaged per burst: one at tier 0, two at tiers 1-2, then one
     *  more for every two further tiers.
     */
    public static int salvo(int tier) {
        int capped = clamped(tier);
        // Tier 3 gives 3 and tier 30 gives 16.
        return capped <= 0 ? 1 : 1 + ((capped + 1) / 2);
    }

    /** Next tier that changes how many targets one burst engages, or -1 if none. */
    public static int nextSalvoTier(int tier) {
        int currentSalvo = salvo(tier);
        // Starts above the clamped tier, so a tier at or beyond maxTier() returns -1.
        for (int candidate = clamped(tier) + 1; candidate <= maxTier(); candidate++) {
            if (salvo(candidate) > currentSalvo) return candidate;
        }
        return -1;
    }

    private static int clamped(int tier) {
        return Math.max(0, Math.min(maxTier(), tier));
    }

    public static String describe(UpgradeType type, int tier) {
        switch (type) {
            case DAMAGE:    return "+" + clamped(tier) + " damage from this rune";
            case RANGE:     return "Range " + range(tier) + " blocks";
            // 20 ticks per second, so an interval of 10 reads "2.0 shots per second".
            case FIRE_RATE: return String.format("%.1f shots per second", 20.0 / fireInterval(tier));
            case CAPACITY:  return "Max ammo " + maxAmmo(tier);
            case SALVO:     return "Targets up to " + salvo(tier) + " enemies at once";
            default:        return "";
        }
    }
}
