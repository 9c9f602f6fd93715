// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): byte array NBT tag.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class NBTTagByteArray extends NBTBase {
    private byte[] data;
    public NBTTagByteArray(byte[] data) { this.data = data; }
    @Override public byte func_74732_a() { return 7; }
    @Override public NBTTagByteArray func_74737_b() { return new NBTTagByteArray(data.clone()); }
    @Override void write(DataOutput out) throws IOException { out.writeInt(data.length); out.write(data); }
    @Override void read(DataInput in) throws IOException { data = new byte[in.readInt()]; in.readFully(data); }
    @Override public boolean equals(Object o) { return o instanceof NBTTagByteArray && Arrays.equals(data, ((NBTTagByteArray) o).data); }
    @Override public int hashCode() { return Arrays.hashCode(data); }
    /**
     * Minecraft prints [B;1B,2B]; this stub nests Arrays.toString, giving [B;[1, 2]].
     */
    @Override public String toString() { return "[B;" + Arrays.toString(data) + "]"; }
}
