// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): translation through the assets/<namespace>/lang/en_us.lang files on the classpath.
package net.minecraft.util.text.translation;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.regex.Pattern;

/**
 * Reads every namespace's en_us.lang from the classpath into one table on first use and never
 * reloads it, whereas the game's client replaces its table with the chosen language's on each
 * resource reload.
 */
public class I18n {
    private static final Pattern NUMERIC = Pattern.compile("%(\\d+\\$)?[\\d\\.]*[df]");
    private static Map<String, String> table;

    public static String func_74838_a(String key) {
        String v = table().get(key);
        return v == null ? key : v;
    }
    public static String func_74837_a(String key, Object... args) {
        String v = func_74838_a(key);
        try { return String.format(v, args); } catch (IllegalFormatException e) { return "Format error: " + v; }
    }
    public static boolean func_94522_b(String key) { return table().containsKey(key); }

    // Loaded once: minecraft's file first, then every other namespace's, later keys overriding earlier ones.
    private static synchronized Map<String, String> table() {
        if (table != null) return table;
        Map<String, String> t = new HashMap<String, String>();
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            if (cl == null) cl = I18n.class.getClassLoader();
            Set<String> spaces = new TreeSet<String>();
            Enumeration<URL> roots = cl.getResources("assets");
            while (roots.hasMoreElements()) spaces.addAll(namespaces(roots.nextElement()));
            List<String> order = new ArrayList<String>(spaces);
            order.remove("minecraft");
            order.add(0, "minecraft");
            for (String ns : order) {
                Set<URL> files = new LinkedHashSet<URL>(Collections.list(cl.getResources("assets/" + ns + "/lang/en_us.lang")));
                for (URL u : files) load(u, t);
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read lang files", e);
        }
        return table = t;
    }

    private static Set<String> namespaces(URL root) throws Exception {
        Set<String> out = new TreeSet<String>();
        if ("file".equals(root.getProtocol())) {
            File[] dirs = new File(root.toURI()).listFiles();
            if (dirs != null) for (File d : dirs) if (d.isDirectory()) out.add(d.getName());
        } else if ("jar".equals(root.getProtocol())) {
            Enumeration<JarEntry> es = ((JarURLConnection) root.openConnection()).getJarFile().entries();
            while (es.hasMoreElements()) {
                String[] p = es.nextElement().getName().split("/");
                if (p.length > 1 && p[0].equals("assets")) out.add(p[1]);
            }
        }
        return out;
    }

    // "key=value" lines; '#' comments; numeric %d / %f placeholders become %s as in the game.
    private static void load(URL u, Map<String, String> t) throws Exception {
        BufferedReader r = new BufferedReader(new InputStreamReader(u.openStream(), StandardCharsets.UTF_8));
        try {
            for (String line; (line = r.readLine()) != null; ) {
                if (line.startsWith("\ufeff")) line = line.substring(1);
                if (line.isEmpty() || line.charAt(0) == '#') continue;
                int i = line.indexOf('=');
                if (i <= 0) continue;
                t.put(line.substring(0, i), NUMERIC.matcher(line.substring(i + 1)).replaceAll("%$1s"));
            }
        } finally {
            r.close();
        }
    }
}
