// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): float NBT tag.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagFloat extends NBTPrimitive {
    private float data;
    public NBTTagFloat(float data) { this.data = data; }
    Number num() { return data; }
    @Override public byte func_74732_a() { return 5; }
    @Override public NBTTagFloat func_74737_b() { return new NBTTagFloat(data); }
    @Override void write(DataOutput out) throws IOException { out.writeFloat(data); }
    /**
     * Reads with no NBTSizeTracker charge, unlike Minecraft's read.
     */
    @Override void read(DataInput in) throws IOException { data = in.readFloat(); }
    @Override public String toString() { return data + "f"; }
}
