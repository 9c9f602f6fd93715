// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a namespaced id ("namespace:path", namespace defaulting to minecraft).
package net.minecraft.util;

import java.util.Locale;

public class ResourceLocation implements Comparable<ResourceLocation> {
    protected final String field_110626_a;
    protected final String field_110625_b;

    /**
     * Any namespace before the colon is kept here, even one character long, while the game keeps
     * only a namespace of two or more characters and otherwise uses minecraft.
     */
    public ResourceLocation(String id) {
        int i = id.indexOf(':');
        String ns = i >= 0 ? id.substring(0, i) : "";
        field_110626_a = (ns.isEmpty() ? "minecraft" : ns).toLowerCase(Locale.ROOT);
        field_110625_b = (i >= 0 ? id.substring(i + 1) : id).toLowerCase(Locale.ROOT);
    }
    public ResourceLocation(String namespace, String path) {
        field_110626_a = (namespace == null || namespace.isEmpty() ? "minecraft" : namespace).toLowerCase(Locale.ROOT);
        field_110625_b = path.toLowerCase(Locale.ROOT);
    }

    public String func_110623_a() { return field_110625_b; }
    public String func_110624_b() { return field_110626_a; }

    @Override public String toString() { return field_110626_a + ':' + field_110625_b; }
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ResourceLocation)) return false;
        ResourceLocation r = (ResourceLocation) o;
        return field_110626_a.equals(r.field_110626_a) && field_110625_b.equals(r.field_110625_b);
    }
    @Override public int hashCode() { return 31 * field_110626_a.hashCode() + field_110625_b.hashCode(); }
    @Override public int compareTo(ResourceLocation o) {
        int c = field_110626_a.compareTo(o.field_110626_a);
        return c != 0 ? c : field_110625_b.compareTo(o.field_110625_b);
    }
}
