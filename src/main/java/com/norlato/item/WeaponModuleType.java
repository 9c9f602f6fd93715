/*
 * Weapon module kinds, each with an id, a display name and a tier cap; byId maps an id string back
 * to its constant.
 */
package com.norlato.item;

import com.norlato.util.UpgradeStats;

public enum WeaponModuleType {
    INCENDIARY("incendiary", "Incendiary"), CRYOGENIC("cryogenic", "Cryogenic"),
    SUPPRESSION("suppression", "Suppression"), DISRUPTION("disruption", "Disruption"),
    CONCUSSIVE("concussive", "Concussive"), PENETRATION("penetration", "Penetration", 10);

    public static final WeaponModuleType[] VALUES = values();
    public final String id, displayName;
    public final int maxTier;

    /**
     * The two-argument constructor takes its cap from UpgradeStats.maxTier() when the enum
     * initialises; only PENETRATION passes its own cap of 10.
     */
    WeaponModuleType(String id, String displayName) { this(id, displayName, UpgradeStats.maxTier()); }
    WeaponModuleType(String id, String displayName, int maxTier) {
        this.id = id; this.displayName = displayName; this.maxTier = maxTier;
    }

    public String registryName() { return "weapon_module_" + id; }
    /**
     * Linear scan over VALUES; an unknown id yields null.
     */
    public static WeaponModuleType byId(String id) {
        for (WeaponModuleType type : VALUES) if (type.id.equals(id)) return type;
        return null;
    }
}
