// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the world's game rules, kept as strings.
package net.minecraft.world;

import java.util.TreeMap;

public class GameRules {
    private final TreeMap<String, String> rules = new TreeMap<String, String>();

    public GameRules() {
        for (String r : new String[] {"doFireTick", "mobGriefing", "doMobSpawning", "doMobLoot", "doTileDrops", "doEntityDrops",
                "naturalRegeneration", "doDaylightCycle", "showDeathMessages", "sendCommandFeedback", "doWeatherCycle"})
            rules.put(r, "true");
        rules.put("keepInventory", "false");
        rules.put("randomTickSpeed", "3");
        rules.put("maxEntityCramming", "24");
    }

    public void func_82764_b(String name, String value) { rules.put(name, value); }
    public String func_82767_a(String name) { String v = rules.get(name); return v == null ? "" : v; }
    public boolean func_82766_b(String name) { return "true".equals(rules.get(name)); }
    public int func_180263_c(String name) {
        try { return Integer.parseInt(func_82767_a(name)); } catch (NumberFormatException e) { return 0; }
    }
    public boolean func_82765_e(String name) { return rules.containsKey(name); }
}
