// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): numeric NBT tag.
package net.minecraft.nbt;

/**
 * Minecraft also has a double getter, which this stub lacks.
 */
public abstract class NBTPrimitive extends NBTBase {
    abstract Number num();
    public int func_150287_d() { return num().intValue(); }
    public long func_150291_c() { return num().longValue(); }
    public short func_150289_e() { return num().shortValue(); }
    public byte func_150290_f() { return num().byteValue(); }
    public float func_150288_h() { return num().floatValue(); }

    @Override public boolean equals(Object o) { return o != null && o.getClass() == getClass() && num().equals(((NBTPrimitive) o).num()); }
    @Override public int hashCode() { return num().hashCode(); }
}
