// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): loads loot tables from assets/<ns>/loot_tables/<path>.json on the classpath (a missing file gives an empty table).
package net.minecraft.world.storage.loot;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import com.google.common.io.ByteStreams;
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
        String path = "/assets/" + id.func_110624_b() + "/loot_tables/" + id.func_110623_a() + ".json";
        InputStream in = LootTableManager.class.getResourceAsStream(path);
        if (in == null) return new LootTable(this, new ArrayList<Object>());
        try {
            String text = new String(ByteStreams.toByteArray(in), StandardCharsets.UTF_8);
            Object pools = ((Map<String, Object>) new Json(text).value()).get("pools");
            return new LootTable(this, pools == null ? new ArrayList<Object>() : (List<Object>) pools);
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("Couldn't load loot table " + id + " from " + path, e);
        } finally {
            try { in.close(); } catch (IOException ignored) { }
        }
    }

    /** A small JSON reader: objects become maps, arrays lists, numbers doubles. */
    static final class Json {
        private final String s;
        private int i;

        Json(String s) { this.s = s; }

        Object value() {
            skip();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                i++;
                skip();
                if (s.charAt(i) == '}') { i++; return m; }
                do {
                    skip();
                    String k = (String) value();
                    skip();
                    expect(':');
                    m.put(k, value());
                    skip();
                } while (s.charAt(i++) == ',');
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<Object>();
                i++;
                skip();
                if (s.charAt(i) == ']') { i++; return l; }
                do { l.add(value()); skip(); } while (s.charAt(i++) == ',');
                return l;
            }
            if (c == '"') {
                StringBuilder b = new StringBuilder();
                for (i++; s.charAt(i) != '"'; i++) {
                    char ch = s.charAt(i);
                    if (ch == '\\') {
                        ch = s.charAt(++i);
                        if (ch == 'u') { ch = (char) Integer.parseInt(s.substring(i + 1, i + 5), 16); i += 4; }
                        else if (ch == 'n') ch = '\n';
                        else if (ch == 't') ch = '\t';
                    }
                    b.append(ch);
                }
                i++;
                return b.toString();
            }
            int start = i;
            while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0) i++;
            String word = s.substring(start, i);
            if (word.equals("true") || word.equals("false")) return Boolean.valueOf(word);
            if (word.equals("null")) return null;
            return Double.valueOf(word);
        }

        private void skip() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }

        private void expect(char c) {
            if (s.charAt(i++) != c) throw new IllegalArgumentException("Expected '" + c + "' at " + (i - 1));
        }
    }
}
