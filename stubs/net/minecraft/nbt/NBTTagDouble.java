// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): double NBT tag.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagDouble extends NBTPrimitive {
    private double data;
    public NBTTagDouble(double data) { this.data = data; }
    Number num() { return data; }
    @Override public byte func_74732_a() { return 6; }
    @Override public NBTTagDouble func_74737_b() { return new NBTTagDouble(data); }
    @Override void write(DataOutput out) throws IOException { out.writeDouble(data); }
    /**
     * Reads with no NBTSizeTracker charge, unlike Minecraft's read.
     */
    @Override void read(DataInput in) throws IOException { data = in.readDouble(); }
    @Override public String toString() { return data + "d"; }
}
