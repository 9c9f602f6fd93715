// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): compound NBT tag (a typed map; getters give MC's defaults for missing keys).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class NBTTagCompound extends NBTBase {
    /**
     * Minecraft uses a hash map here, so its key order when writing is not insertion order; this
     * stub keeps insertion order.
     */
    private Map<String, NBTBase> map = new LinkedHashMap<>();

    /**
     * Minecraft throws IllegalArgumentException for a null value; this stub stores the null.
     */
    public void func_74782_a(String key, NBTBase tag) { map.put(key, tag); }
    public void func_74774_a(String key, byte v) { map.put(key, new NBTTagByte(v)); }
    public void func_74777_a(String key, short v) { map.put(key, new NBTTagShort(v)); }
    public void func_74768_a(String key, int v) { map.put(key, new NBTTagInt(v)); }
    public void func_74772_a(String key, long v) { map.put(key, new NBTTagLong(v)); }
    public void func_74776_a(String key, float v) { map.put(key, new NBTTagFloat(v)); }
    public void func_74778_a(String key, String v) { map.put(key, new NBTTagString(v)); }
    public void func_74783_a(String key, int[] v) { map.put(key, new NBTTagIntArray(v)); }
    public void func_74757_a(String key, boolean v) { func_74774_a(key, (byte) (v ? 1 : 0)); }
    public void func_186854_a(String key, UUID id) {
        func_74772_a(key + "Most", id.getMostSignificantBits());
        func_74772_a(key + "Least", id.getLeastSignificantBits());
    }

    public NBTBase func_74781_a(String key) { return map.get(key); }
    public byte func_150299_b(String key) { NBTBase b = map.get(key); return b == null ? 0 : b.func_74732_a(); }
    public boolean func_74764_b(String key) { return map.containsKey(key); }

    /** type 99 matches any numeric tag. */
    public boolean func_150297_b(String key, int type) {
        int t = func_150299_b(key);
        return t == type || (type == 99 && t >= 1 && t <= 6);
    }

    private NBTPrimitive num(String key) { return func_150297_b(key, 99) ? (NBTPrimitive) map.get(key) : null; }
    public byte func_74771_c(String key) { NBTPrimitive p = num(key); return p == null ? 0 : p.func_150290_f(); }
    public short func_74765_d(String key) { NBTPrimitive p = num(key); return p == null ? 0 : p.func_150289_e(); }
    public int func_74762_e(String key) { NBTPrimitive p = num(key); return p == null ? 0 : p.func_150287_d(); }
    public long func_74763_f(String key) { NBTPrimitive p = num(key); return p == null ? 0 : p.func_150291_c(); }
    public float func_74760_g(String key) { NBTPrimitive p = num(key); return p == null ? 0 : p.func_150288_h(); }
    public boolean func_74767_n(String key) { return func_74771_c(key) != 0; }
    public String func_74779_i(String key) { return func_150297_b(key, 8) ? ((NBTTagString) map.get(key)).func_150285_a_() : ""; }
    public int[] func_74759_k(String key) { return func_150297_b(key, 11) ? ((NBTTagIntArray) map.get(key)).func_150302_c() : new int[0]; }
    public NBTTagCompound func_74775_l(String key) { return func_150297_b(key, 10) ? (NBTTagCompound) map.get(key) : new NBTTagCompound(); }

    public NBTTagList func_150295_c(String key, int type) {
        if (func_150297_b(key, 9)) {
            NBTTagList l = (NBTTagList) map.get(key);
            if (l.func_82582_d() || l.func_150303_d() == type) return l;
        }
        return new NBTTagList();
    }

    public boolean func_186855_b(String key) { return func_150297_b(key + "Most", 99) && func_150297_b(key + "Least", 99); }
    public UUID func_186857_a(String key) { return new UUID(func_74763_f(key + "Most"), func_74763_f(key + "Least")); }

    public void func_82580_o(String key) { map.remove(key); }
    public Set<String> func_150296_c() { return map.keySet(); }
    @Override public boolean func_82582_d() { return map.isEmpty(); }
    @Override public byte func_74732_a() { return 10; }

    public void func_179237_a(NBTTagCompound other) {
        for (Map.Entry<String, NBTBase> e : other.map.entrySet()) {
            NBTBase b = e.getValue();
            if (b instanceof NBTTagCompound && func_150297_b(e.getKey(), 10)) func_74775_l(e.getKey()).func_179237_a((NBTTagCompound) b);
            else map.put(e.getKey(), b.func_74737_b());
        }
    }

    @Override public NBTTagCompound func_74737_b() {
        NBTTagCompound c = new NBTTagCompound();
        for (Map.Entry<String, NBTBase> e : map.entrySet()) c.map.put(e.getKey(), e.getValue().func_74737_b());
        return c;
    }

    @Override void write(DataOutput out) throws IOException {
        for (Map.Entry<String, NBTBase> e : map.entrySet()) {
            out.writeByte(e.getValue().func_74732_a());
            out.writeUTF(e.getKey());
            e.getValue().write(out);
        }
        out.writeByte(0);
    }

    /**
     * Minecraft charges each read to a size tracker and throws past a nesting depth of 512; this
     * stub has no size or depth limit.
     */
    @Override void read(DataInput in) throws IOException {
        map = new LinkedHashMap<>();
        byte id;
        while ((id = in.readByte()) != 0) {
            String key = in.readUTF();
            NBTBase b = create(id);
            b.read(in);
            map.put(key, b);
        }
    }

    @Override public boolean equals(Object o) { return o instanceof NBTTagCompound && map.equals(((NBTTagCompound) o).map); }
    @Override public int hashCode() { return map.hashCode(); }

    @Override public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, NBTBase> e : map.entrySet()) {
            if (sb.length() > 1) sb.append(',');
            // Minecraft quotes and escapes keys that are not simple letters, digits and ._+-
            // characters; this stub prints every key bare.
            sb.append(e.getKey()).append(':').append(e.getValue());
        }
        return sb.append('}').toString();
    }
}
