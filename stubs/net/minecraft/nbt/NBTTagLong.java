// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): long NBT tag.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagLong extends NBTPrimitive {
    private long data;
    public NBTTagLong(long data) { this.data = data; }
    Number num() { return data; }
    @Override public byte func_74732_a() { return 4; }
    @Override public NBTTagLong func_74737_b() { return new NBTTagLong(data); }
    @Override void write(DataOutput out) throws IOException { out.writeLong(data); }
    /**
     * Reads with no NBTSizeTracker charge, unlike Minecraft's read.
     */
    @Override void read(DataInput in) throws IOException { data = in.readLong(); }
    @Override public String toString() { return data + "L"; }
}
