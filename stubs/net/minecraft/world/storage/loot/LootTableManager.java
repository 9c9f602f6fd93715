// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): loads loot tables from assets/<ns>/loot_tables/<path>.json on the classpath (a missing file gives an empty table).
package net.minecraft.world.storage.loot;

import com.google.gson.Gson;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.util.ResourceLocation;

public class LootTableManager {
    private final Map<ResourceLocation, LootTable> tables = new HashMap<ResourceLocation, LootTable>();

    public LootTable func_186521_a(ResourceLocation id) {
        LootTable t = tables.get(id);
        if (t == null) tables.put(id, t = load(id));
        return t;
    }

    @SuppressWarnings("unchecked")
    private LootTable load(ResourceLocation id) {
        // Only the classpath is searched here; Minecraft also looks in the world's own loot table
        // folder.
        String path = "/assets/" + id.func_110624_b() + "/loot_tables/" + id.func_110623_a() + ".json";
        InputStream in = LootTableManager.class.getResourceAsStream(path);
        if (in == null) return new LootTable(this, new ArrayList<Object>());
        try {
            Object pools = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class).get("pools");
            return new LootTable(this, pools == null ? new ArrayList<Object>() : (List<Object>) pools);
        } catch (RuntimeException e) {
            throw new IllegalStateException("Couldn't load loot table " + id + " from " + path, e);
        } finally {
            try { in.close(); } catch (IOException ignored) { }
        }
    }
}
