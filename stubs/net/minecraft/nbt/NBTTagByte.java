// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): byte NBT tag.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagByte extends NBTPrimitive {
    private byte data;
    public NBTTagByte(byte data) { this.data = data; }
    Number num() { return data; }
    @Override public byte func_74732_a() { return 1; }
    @Override public NBTTagByte func_74737_b() { return new NBTTagByte(data); }
    @Override void write(DataOutput out) throws IOException { out.writeByte(data); }
    /**
     * Minecraft charges this read to a size-limit tracker; this stub has none.
     */
    @Override void read(DataInput in) throws IOException { data = in.readByte(); }
    @Override public String toString() { return data + "b"; }
}
