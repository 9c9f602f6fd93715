// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the parasite mod's infestation origins of a world.
package com.dhanantry.scapeandrunparasites.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraft.world.storage.MapStorage;
import net.minecraft.world.storage.WorldSavedData;

/**
 * Keeps three integer columns, created empty on first access, in the world's per-world storage;
 * load and save copy each column to and from an int array tag named "Origins_" plus its key.
 */
public class SRPWorldData extends WorldSavedData {
    private static final String NAME = "srparasites_worlddata";
    private static final String[] KEYS = {"x", "z", "a"};
    // Parallel columns of the origins: "x" and "z" position, "a" radius.
    private final Map<String, List<Integer>> origins = new HashMap<String, List<Integer>>();

    public SRPWorldData(String name) {
        super(name);
    }

    public static SRPWorldData get(World world) {
        MapStorage storage = world.getPerWorldStorage();
        SRPWorldData data = (SRPWorldData) storage.func_75742_a(SRPWorldData.class, NAME);
        if (data == null) {
            data = new SRPWorldData(NAME);
            storage.func_75745_a(NAME, data);
        }
        return data;
    }

    public List<Integer> getorigins(String column) {
        List<Integer> list = origins.get(column);
        if (list == null) origins.put(column, list = new ArrayList<Integer>());
        return list;
    }

    @Override
    public void func_76184_a(NBTTagCompound nbt) {
        for (String key : KEYS) {
            List<Integer> list = getorigins(key);
            list.clear();
            for (int v : nbt.func_74759_k("Origins_" + key)) list.add(v);
        }
    }

    @Override
    public NBTTagCompound func_189551_b(NBTTagCompound nbt) {
        for (String key : KEYS) {
            List<Integer> list = getorigins(key);
            int[] values = new int[list.size()];
            for (int i = 0; i < values.length; i++) values[i] = list.get(i);
            nbt.func_74783_a("Origins_" + key, values);
        }
        return nbt;
    }
}
