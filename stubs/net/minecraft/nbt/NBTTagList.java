// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): list NBT tag (all elements of one type).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NBTTagList extends NBTBase implements Iterable<NBTBase> {
    private List<NBTBase> list = new ArrayList<>();
    private byte type = 0;

    /**
     * A tag of another type is dropped silently here; Minecraft drops it too but logs a warning.
     */
    public void func_74742_a(NBTBase tag) {
        if (type == 0) type = tag.func_74732_a();
        else if (type != tag.func_74732_a()) return;
        list.add(tag);
    }

    public NBTTagCompound func_150305_b(int i) {
        NBTBase b = i >= 0 && i < list.size() ? list.get(i) : null;
        return b instanceof NBTTagCompound ? (NBTTagCompound) b : new NBTTagCompound();
    }
    public int func_74745_c() { return list.size(); }
    public int func_150303_d() { return type; }
    @Override public Iterator<NBTBase> iterator() { return list.iterator(); }
    @Override public byte func_74732_a() { return 9; }
    @Override public boolean func_82582_d() { return list.isEmpty(); }

    @Override public NBTTagList func_74737_b() {
        NBTTagList c = new NBTTagList();
        c.type = type;
        for (NBTBase b : list) c.list.add(b.func_74737_b());
        return c;
    }

    @Override void write(DataOutput out) throws IOException {
        out.writeByte(list.isEmpty() ? 0 : type);
        out.writeInt(list.size());
        for (NBTBase b : list) b.write(out);
    }

    /**
     * No depth limit, size tracking or error for type 0 with elements, unlike Minecraft's read.
     */
    @Override void read(DataInput in) throws IOException {
        type = in.readByte();
        int n = in.readInt();
        list = new ArrayList<>();
        for (int i = 0; i < n; i++) { NBTBase b = create(type); b.read(in); list.add(b); }
    }

    @Override public boolean equals(Object o) { return o instanceof NBTTagList && list.equals(((NBTTagList) o).list); }
    @Override public int hashCode() { return list.hashCode(); }
    /**
     * Gives "[a, b]" here; Minecraft gives "[a,b]".
     */
    @Override public String toString() { return list.toString(); }
}
