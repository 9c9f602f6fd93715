package com.norlato.util;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public final class CombatAnalysisCache {
    /**
     * Expired entries are removed only when get reads them, so ids that are never queried again
     * stay in the map.
     */
    private static final Map<Integer, Entry> VALUES = new HashMap<Integer, Entry>();

    private CombatAnalysisCache() {}

    public static void put(int entityId, String summary) {
        // Ticks come from the local player's age, or 0 without a player. An entry lives 80 ticks
        // after put.
        int tick = Minecraft.func_71410_x().field_71439_g == null
            ? 0 : Minecraft.func_71410_x().field_71439_g.field_70173_aa;
        VALUES.put(entityId, new Entry(summary, tick + 80));
    }

    public static String get(int entityId) {
        int tick = Minecraft.func_71410_x().field_71439_g == null
            ? 0 : Minecraft.func_71410_x().field_71439_g.field_70173_aa;
        Entry entry = VALUES.get(entityId);
        if (entry == null) {
            return "";
        }
        // An entry is still valid when the tick equals expiresAt. One put at a later tick than
        // now came from an earlier player entity, whose ticks have since started again, and is
        // expired too.
        if (entry.expiresAt < tick || entry.expiresAt - 80 > tick) {
            VALUES.remove(entityId);
            return "";
        }
        return entry.summary;
    }

    private static final class Entry {
        final String summary;
        final int expiresAt;

        Entry(String summary, int expiresAt) {
            this.summary = summary;
            this.expiresAt = expiresAt;
        }
    }
}
