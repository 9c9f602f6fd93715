// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): short NBT tag.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagShort extends NBTPrimitive {
    private short data;
    public NBTTagShort(short data) { this.data = data; }
    Number num() { return data; }
    @Override public byte func_74732_a() { return 2; }
    @Override public NBTTagShort func_74737_b() { return new NBTTagShort(data); }
    @Override void write(DataOutput out) throws IOException { out.writeShort(data); }
    /**
     * Reads with no NBTSizeTracker charge, unlike Minecraft's read.
     */
    @Override void read(DataInput in) throws IOException { data = in.readShort(); }
    @Override public String toString() { return data + "s"; }
}
