// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): int NBT tag.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagInt extends NBTPrimitive {
    private int data;
    public NBTTagInt(int data) { this.data = data; }
    Number num() { return data; }
    @Override public byte func_74732_a() { return 3; }
    @Override public NBTTagInt func_74737_b() { return new NBTTagInt(data); }
    @Override void write(DataOutput out) throws IOException { out.writeInt(data); }
    /**
     * Reads with no NBTSizeTracker charge, unlike Minecraft's read.
     */
    @Override void read(DataInput in) throws IOException { data = in.readInt(); }
    @Override public String toString() { return data + ""; }
}
