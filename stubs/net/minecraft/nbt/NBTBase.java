// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): base of the NBT tag types.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public abstract class NBTBase {
    public abstract byte func_74732_a();
    public abstract NBTBase func_74737_b();
    abstract void write(DataOutput out) throws IOException;
    abstract void read(DataInput in) throws IOException;

    public boolean func_82582_d() { return false; }

    /**
     * Minecraft also builds ids 0 and 12 and returns null for unknown ids; this stub throws
     * instead.
     */
    static NBTBase create(byte id) {
        switch (id) {
            case 1: return new NBTTagByte((byte) 0);
            case 2: return new NBTTagShort((short) 0);
            case 3: return new NBTTagInt(0);
            case 4: return new NBTTagLong(0);
            case 5: return new NBTTagFloat(0);
            case 6: return new NBTTagDouble(0);
            case 7: return new NBTTagByteArray(new byte[0]);
            case 8: return new NBTTagString("");
            case 9: return new NBTTagList();
            case 10: return new NBTTagCompound();
            case 11: return new NBTTagIntArray(new int[0]);
            default: throw new IllegalArgumentException("Unknown NBT type " + id);
        }
    }
}
