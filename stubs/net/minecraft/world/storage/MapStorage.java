// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): holds WorldSavedData by name; saveAllData writes the dirty ones to tags that a later load reads back.
package net.minecraft.world.storage;

import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.nbt.NBTTagCompound;

public class MapStorage {
    private final Map<String, WorldSavedData> loaded = new HashMap<String, WorldSavedData>();
    private final Map<String, NBTTagCompound> saved = new HashMap<String, NBTTagCompound>();

    /** The loaded data of that name; else the saved tag read into a new instance; else null. */
    @Nullable
    public WorldSavedData func_75742_a(Class<? extends WorldSavedData> cls, String name) {
        WorldSavedData data = loaded.get(name);
        if (data != null) return data;
        NBTTagCompound tag = saved.get(name);
        if (tag == null) return null;
        try {
            data = cls.getConstructor(String.class).newInstance(name);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Failed to instantiate " + cls, e);
        }
        data.func_76184_a(tag.func_74775_l("data"));
        loaded.put(name, data);
        return data;
    }

    public void func_75745_a(String name, WorldSavedData data) { loaded.put(name, data); }

    public void func_75744_a() {
        for (Map.Entry<String, WorldSavedData> e : loaded.entrySet()) {
            if (!e.getValue().func_76188_b()) continue;
            NBTTagCompound tag = new NBTTagCompound();
            tag.func_74782_a("data", e.getValue().func_189551_b(new NBTTagCompound()));
            saved.put(e.getKey(), tag);
            e.getValue().func_76186_a(false);
        }
    }

    /** Forgets the loaded instances, as when the world is closed; saved tags stay. */
    public void unloadAll() { loaded.clear(); }
}
