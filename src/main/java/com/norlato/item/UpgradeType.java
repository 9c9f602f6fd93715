/*
 * Enumerates the five rune upgrade kinds; each id becomes part of a registry name, e.g. FIRE_RATE
 * gives "upgrade_rune_fire_rate".
 */
package com.norlato.item;

public enum UpgradeType {
    DAMAGE("damage"),
    RANGE("range"),
    FIRE_RATE("fire_rate"),
    CAPACITY("capacity"),
    SALVO("salvo");

    public static final UpgradeType[] VALUES = values();

    public final String id;

    UpgradeType(String id) {
        this.id = id;
    }

    public String registryName() {
        return "upgrade_rune_" + id;
    }
}
