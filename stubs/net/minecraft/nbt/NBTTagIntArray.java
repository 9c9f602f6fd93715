// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): int array NBT tag.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class NBTTagIntArray extends NBTBase {
    private int[] data;
    public NBTTagIntArray(int[] data) { this.data = data; }
    public int[] func_150302_c() { return data; }
    @Override public byte func_74732_a() { return 11; }
    @Override public NBTTagIntArray func_74737_b() { return new NBTTagIntArray(data.clone()); }
    @Override void write(DataOutput out) throws IOException { out.writeInt(data.length); for (int i : data) out.writeInt(i); }
    /**
     * No NBTSizeTracker charge here, unlike Minecraft's read.
     */
    @Override void read(DataInput in) throws IOException { data = new int[in.readInt()]; for (int i = 0; i < data.length; i++) data[i] = in.readInt(); }
    @Override public boolean equals(Object o) { return o instanceof NBTTagIntArray && Arrays.equals(data, ((NBTTagIntArray) o).data); }
    @Override public int hashCode() { return Arrays.hashCode(data); }
    /**
     * Gives "[I;[1, 2]]" here; Minecraft gives "[I;1,2]".
     */
    @Override public String toString() { return "[I;" + Arrays.toString(data) + "]"; }
}
