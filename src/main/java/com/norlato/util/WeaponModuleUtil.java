/*
 * Stores and applies weapon modules on guns, with each module's tier kept under its id in a
 * WeaponModules compound inside the Containment tag. getTier still reads an older single-module
 * pair of keys, and install folds that pair into the compound. On a hit, apply triggers each
 * installed module on the target. The cryogenic module also records a deadline and tier on the
 * target, which tickCryogenic reads to damp its motion. Effects and tooltip text share the same
 * tier formulas.
 */
package com.norlato.util;

import com.norlato.item.WeaponModuleType;
import com.norlato.registry.ModContent;

import java.util.List;
import java.util.Locale;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.math.Vec3d;

public final class WeaponModuleUtil {
    private static final String TAG = "Containment";
    private static final String MODULES = "WeaponModules";
    private static final String LEGACY_MODULE = "WeaponModule";
    private static final String LEGACY_TIER = "WeaponModuleTier";
    /**
     * Written to the target's entity data, not to the gun: the world time when cryogenic slowing
     * ends and the tier that sets its strength.
     */
    private static final String CRYO_UNTIL = "NorlaToCryoUntil";
    private static final String CRYO_TIER = "NorlaToCryoTier";

    private WeaponModuleUtil() {}

    public static boolean isGun(ItemStack stack) {
        return !stack.func_190926_b()
                && (stack.func_77973_b() == ModContent.NULL_PROJECTOR
                || stack.func_77973_b() == ModContent.AUTO_NULL_PROJECTOR
                || stack.func_77973_b() == ModContent.NULL_SHOTGUN);
    }

    public static void install(ItemStack gun, WeaponModuleType type, int tier) {
        if (!isGun(gun) || type == null) return;
        NBTTagCompound root = gun.func_190925_c(TAG);
        NBTTagCompound modules = root.func_74775_l(MODULES);
        // Migration runs before the new tier is written, so installing the same type as the legacy
        // module overwrites the migrated tier.
        migrateLegacy(root, modules);
        // clampTier turns a tier of 0 or less into 1, so install always leaves the module present.
        modules.func_74768_a(type.id, clampTier(type, tier));
        root.func_74782_a(MODULES, modules);
    }

    public static boolean hasModule(ItemStack gun, WeaponModuleType type) {
        return getTier(gun, type) > 0;
    }

    public static int getTier(ItemStack gun, WeaponModuleType type) {
        if (!isGun(gun) || type == null) return 0;
        NBTTagCompound root = gun.func_179543_a(TAG);
        if (root == null) return 0;
        NBTTagCompound modules = root.func_74775_l(MODULES);
        int tier = modules.func_74762_e(type.id);
        // A positive tier in the new compound takes precedence, and the legacy keys are read only
        // when it is absent or not positive. A legacy match whose stored tier is 0 still reads as
        // tier 1 after clamping.
        if (tier > 0) return clampTier(type, tier);
        WeaponModuleType legacy = WeaponModuleType.byId(root.func_74779_i(LEGACY_MODULE));
        return legacy == type ? clampTier(type, root.func_74762_e(LEGACY_TIER)) : 0;
    }

    private static void migrateLegacy(NBTTagCompound root, NBTTagCompound modules) {
        WeaponModuleType legacy = WeaponModuleType.byId(root.func_74779_i(LEGACY_MODULE));
        // An existing positive tier for the legacy type is kept rather than overwritten. The
        // legacy keys are removed either way.
        if (legacy != null && modules.func_74762_e(legacy.id) <= 0) {
            modules.func_74768_a(legacy.id, clampTier(legacy, root.func_74762_e(LEGACY_TIER)));
        }
        root.func_82580_o(LEGACY_MODULE);
        root.func_82580_o(LEGACY_TIER);
    }

    private static int clampTier(WeaponModuleType type, int tier) {
        // The result ranges from 1 to type.maxTier; for example, a requested tier 40 with maxTier
        // 25 becomes 25.
        return Math.max(1, Math.min(type.maxTier, tier));
    }

    public static void apply(ItemStack gun, EntityLivingBase target, EntityLivingBase shooter) {
        // Does nothing when the target's world reports field_72995_K. Modules then run in enum
        // order, each with its own tier.
        if (target == null || target.field_70170_p.field_72995_K) return;
        for (WeaponModuleType type : WeaponModuleType.values()) {
            int tier = getTier(gun, type);
            if (tier > 0) apply(type, tier, target, shooter);
        }
    }

    private static void apply(WeaponModuleType type, int tier, EntityLivingBase target, EntityLivingBase shooter) {
        int duration = durationTicks(tier);
        int amplifier = effectAmplifier(tier);
        switch (type) {
            case INCENDIARY:
                target.func_70015_d(fireSeconds(tier));
                break;
            case CRYOGENIC:
                target.func_70690_d(new PotionEffect(MobEffects.field_76421_d, duration, amplifier, false, false));
                // The deadline is the current world time plus the potion duration, so the damping
                // lasts as long as the potion. A later hit replaces both values.
                target.getEntityData().func_74772_a(CRYO_UNTIL, target.field_70170_p.func_82737_E() + duration);
                target.getEntityData().func_74768_a(CRYO_TIER, tier);
                break;
            case SUPPRESSION:
                target.func_70690_d(new PotionEffect(MobEffects.field_76437_t, duration, amplifier, false, false));
                break;
            case DISRUPTION:
                target.func_70690_d(new PotionEffect(MobEffects.field_76419_f, duration, amplifier, false, false));
                break;
            case CONCUSSIVE:
                knockBack(target, shooter, tier);
                break;
            default:
                break;
        }
    }

    public static void tickCryogenic(EntityLivingBase target) {
        long until = target.getEntityData().func_74763_f(CRYO_UNTIL);
        if (until <= target.field_70170_p.func_82737_E()) return;
        int tier = Math.max(1, target.getEntityData().func_74762_e(CRYO_TIER));
        // Tier 1 keeps 70% of motion per call and tier 11 keeps 54%. From tier 31 on, the 0.22
        // floor applies. Repeated calls compound the slowdown.
        double damp = Math.max(0.22D, 0.70D - (tier - 1) * 0.016D);
        target.field_70159_w *= damp;
        target.field_70179_y *= damp;
        target.field_191988_bg = (float) (target.field_191988_bg * damp);
        target.field_70702_br = (float) (target.field_70702_br * damp);
    }

    private static void knockBack(EntityLivingBase victim, EntityLivingBase shooter, int tier) {
        double dx = victim.field_70165_t - shooter.field_70165_t;
        double dz = victim.field_70161_v - shooter.field_70161_v;
        double len = Math.sqrt(dx * dx + dz * dz);
        // When shooter and victim stand at nearly the same spot, the shooter's look direction is
        // used instead. The 0.001 floor keeps the division finite even if that direction has no
        // horizontal part.
        if (len < 0.001D) {
            Vec3d look = shooter.func_70040_Z();
            dx = look.field_72450_a;
            dz = look.field_72449_c;
            len = Math.max(0.001D, Math.sqrt(dx * dx + dz * dz));
        }
        double force = knockbackStrength(tier);
        // Example: shooter at (0,0), victim at (3,4), tier 5. The force of 0.42 gives pushes of
        // 0.252 and 0.336, plus 0.09 upward.
        victim.func_70024_g((dx / len) * force, 0.08D + tier * 0.002D, (dz / len) * force);
        victim.field_70133_I = true;
    }

    public static void addGunTooltip(ItemStack gun, List<String> tooltip) {
        int installed = 0;
        // Modules are counted first so that the summary line comes before the per-module lines.
        for (WeaponModuleType type : WeaponModuleType.values()) if (hasModule(gun, type)) installed++;
        TooltipUtil.stats(tooltip, "Installed modules: " + installed + " / " + WeaponModuleType.VALUES.length + ".");
        for (WeaponModuleType type : WeaponModuleType.values()) {
            int tier = getTier(gun, type);
            if (tier > 0) {
                TooltipUtil.install(tooltip, type.displayName + ", Tier " + tier + ".");
                TooltipUtil.effect(tooltip, describe(type, tier));
            }
        }
    }

    public static String describe(WeaponModuleType type, int tier) {
        switch (type) {
            case INCENDIARY:
                return "Ignites hit enemies for " + fireSeconds(tier) + " seconds.";
            case CRYOGENIC:
                return statusDescription("Slowness", tier, durationTicks(tier));
            case SUPPRESSION:
                return statusDescription("Weakness", tier, durationTicks(tier));
            case DISRUPTION:
                return statusDescription("Mining Fatigue", tier, durationTicks(tier));
            case CONCUSSIVE:
                return "Knocks hit enemies back with " + String.format(Locale.ROOT, "%.2f", knockbackStrength(tier)) + " force.";
            case PENETRATION:
                // This text caps the extra targets at 10 whatever the tier.
                return "Passes through " + Math.min(10, tier) + " extra enemies; each later hit deals 10% less damage.";
            default:
                return "";
        }
    }

    private static String statusDescription(String name, int tier, int ticks) {
        // The displayed level is the amplifier plus one, so tier 11 with 100 ticks reads "Slowness
        // 2 for 5.0 seconds". Locale.ROOT keeps the decimal point fixed.
        return "Applies " + name + " " + (effectAmplifier(tier) + 1) + " for "
                + String.format(Locale.ROOT, "%.1f", ticks / 20.0F) + " seconds.";
    }

    private static int durationTicks(int tier) {
        // These formulas treat tiers below 1 as 1. Tier 1 gives 60 ticks, and each further tier
        // adds 4.
        return 60 + (Math.max(1, tier) - 1) * 4;
    }

    private static int effectAmplifier(int tier) {
        // The amplifier rises by one every 10 tiers: tiers 1 to 10 give 0 and tiers 11 to 20 give
        // 1.
        return (Math.max(1, tier) - 1) / 10;
    }

    private static int fireSeconds(int tier) {
        // Tier 1 gives 3 seconds, tier 4 gives 4 and tier 7 gives 5.
        return 3 + (Math.max(1, tier) - 1) / 3;
    }

    private static double knockbackStrength(int tier) {
        // Tier 1 gives 0.32, and each further tier adds 0.025.
        return 0.32D + (Math.max(1, tier) - 1) * 0.025D;
    }
}
