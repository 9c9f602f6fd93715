// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): string NBT tag.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagString extends NBTBase {
    private String data;
    /**
     * Null becomes an empty string here; Minecraft throws a NullPointerException.
     */
    public NBTTagString(String data) { this.data = data == null ? "" : data; }
    public String func_150285_a_() { return data; }
    @Override public byte func_74732_a() { return 8; }
    @Override public NBTTagString func_74737_b() { return new NBTTagString(data); }
    @Override public boolean func_82582_d() { return data.isEmpty(); }
    @Override void write(DataOutput out) throws IOException { out.writeUTF(data); }
    @Override void read(DataInput in) throws IOException { data = in.readUTF(); }
    @Override public boolean equals(Object o) { return o instanceof NBTTagString && data.equals(((NBTTagString) o).data); }
    @Override public int hashCode() { return data.hashCode(); }
    @Override public String toString() { return "\"" + data.replace("\\", "\\\\").replace("\"", "\\\"") + "\""; }
}
