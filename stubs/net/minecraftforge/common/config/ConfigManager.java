// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): reads and writes @Config classes as config/<name>.cfg.
package net.minecraftforge.common.config;

import java.io.*;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// The file is Forge's text form: a `general {` block of `B:name=true`, `I:name=5`, `D:name=0.5`
// lines with `#` comments; names with spaces are quoted. The public static boolean/int/double
// fields of the class are the entries, named by @Config.Name or the field name. Values out of a
// @RangeInt/@RangeDouble are clamped; unreadable or missing values leave the field as it is.
public class ConfigManager {
    public static File configDir = new File("config");
    private static final Map<String, List<Class<?>>> CLASSES = new LinkedHashMap<>();
    private static final Pattern ENTRY = Pattern.compile("([BID]):(?:\"([^\"]*)\"|([^=]+))=(.*)");

    // The loader calls this for each @Config class: reads the file if present, then writes it back
    // complete.
    public static void load(Class<?> cls) {
        Config cfg = cls.getAnnotation(Config.class);
        List<Class<?>> list = CLASSES.computeIfAbsent(cfg.modid(), k -> new ArrayList<>());
        if (!list.contains(cls)) list.add(cls);
        File file = file(cfg);
        if (file.exists()) read(cls, cfg, file);
        write(cls, cfg, file);
    }

    // Writes the current field values of the mod's @Config classes of that type to their files.
    public static void sync(String modid, Config.Type type) {
        for (Class<?> cls : CLASSES.getOrDefault(modid, Collections.<Class<?>>emptyList())) {
            Config cfg = cls.getAnnotation(Config.class);
            if (cfg.type() == type) write(cls, cfg, file(cfg));
        }
    }

    private static File file(Config cfg) { return new File(configDir, (cfg.name().isEmpty() ? cfg.modid() : cfg.name()) + ".cfg"); }

    private static List<Field> fields(Class<?> cls) {
        List<Field> out = new ArrayList<>();
        for (Field f : cls.getDeclaredFields()) {
            int m = f.getModifiers();
            Class<?> t = f.getType();
            // Only boolean, int and double fields become entries here; Forge's ConfigManager also
            // maps strings, enums, arrays, maps and nested objects (as subcategories), none of
            // which this stub reads or writes.
            if (Modifier.isPublic(m) && Modifier.isStatic(m) && !Modifier.isFinal(m)
                    && (t == boolean.class || t == int.class || t == double.class)) {
                f.setAccessible(true);
                out.add(f);
            }
        }
        return out;
    }

    private static String key(Field f) {
        Config.Name n = f.getAnnotation(Config.Name.class);
        return n != null ? n.value() : f.getName();
    }

    private static void read(Class<?> cls, Config cfg, File file) {
        Map<String, Field> byKey = new HashMap<>();
        for (Field f : fields(cls)) byKey.put(key(f), f);
        Deque<String> category = new ArrayDeque<>();
        try {
            for (String raw : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                String line = raw.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                if (line.endsWith("{")) {
                    category.push(line.substring(0, line.length() - 1).trim().replace("\"", ""));
                    continue;
                }
                if (line.equals("}")) {
                    category.poll();
                    continue;
                }
                Matcher m = ENTRY.matcher(line);
                if (!m.matches() || category.size() != 1 || !cfg.category().equals(category.peek())) continue;
                Field f = byKey.get(m.group(2) != null ? m.group(2) : m.group(3).trim());
                if (f != null) set(f, m.group(4).trim());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void set(Field f, String value) {
        try {
            Class<?> t = f.getType();
            if (t == boolean.class) {
                if (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false")) f.setBoolean(null, Boolean.parseBoolean(value));
            } else if (t == int.class) {
                Config.RangeInt r = f.getAnnotation(Config.RangeInt.class);
                int v = Integer.parseInt(value);
                f.setInt(null, r == null ? v : Math.max(r.min(), Math.min(r.max(), v)));
            } else {
                Config.RangeDouble r = f.getAnnotation(Config.RangeDouble.class);
                double v = Double.parseDouble(value);
                if (!Double.isNaN(v)) f.setDouble(null, r == null ? v : Math.max(r.min(), Math.min(r.max(), v)));
            }
        } catch (NumberFormatException ignored) {
            // An unreadable number keeps the field's value.
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Class<?> cls, Config cfg, File file) {
        StringBuilder out = new StringBuilder("# Configuration file\n\n").append(cfg.category()).append(" {\n");
        try {
            for (Field f : fields(cls)) {
                Config.Comment c = f.getAnnotation(Config.Comment.class);
                if (c != null) for (String s : c.value()) out.append("    # ").append(s).append('\n');
                Config.RangeInt ri = f.getAnnotation(Config.RangeInt.class);
                Config.RangeDouble rd = f.getAnnotation(Config.RangeDouble.class);
                if (ri != null) out.append("    # [range: ").append(ri.min()).append(" ~ ").append(ri.max()).append("]\n");
                if (rd != null) out.append("    # [range: ").append(rd.min()).append(" ~ ").append(rd.max()).append("]\n");
                Class<?> t = f.getType();
                String k = key(f);
                out.append("    ").append(t == boolean.class ? 'B' : t == int.class ? 'I' : 'D').append(':')
                        .append(k.matches("[A-Za-z0-9_.-]+") ? k : '"' + k + '"').append('=').append(f.get(null)).append("\n\n");
            }
            out.append("}\n");
            file.getAbsoluteFile().getParentFile().mkdirs();
            Files.write(file.toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
