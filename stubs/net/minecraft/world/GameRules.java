// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the world's game rules, kept as strings.
package net.minecraft.world;

import java.util.TreeMap;

public class GameRules {
    private final TreeMap<String, String> rules = new TreeMap<String, String>();

    public GameRules() {
        for (String r : new String[] {"doFireTick", "mobGriefing", "doMobSpawning", "doMobLoot", "doTileDrops", "doEntityDrops",
                "naturalRegeneration", "doDaylightCycle"})
            rules.put(r, "true");
        rules.put("keepInventory", "false");
    }

    public void func_82764_b(String name, String value) { rules.put(name, value); }
    public boolean func_82766_b(String name) { return "true".equals(rules.get(name)); }
}
