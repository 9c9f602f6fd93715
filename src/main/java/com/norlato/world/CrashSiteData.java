/*
 * Persists a one-time flag and block position for the crash site in the world's per-world storage.
 * get loads or creates the single instance under a fixed key. setSite stores a position, sets the
 * flag and marks the data dirty so that it is saved. The two overrides read and write the
 * Generated, X, Y and Z keys.
 */
package com.norlato.world;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.storage.MapStorage;
import net.minecraft.world.storage.WorldSavedData;

/**
 * Remembers whether and where the crash site was generated, stored in the world's
 * per-world storage.
 */
public class CrashSiteData extends WorldSavedData {

    private static final String NAME = "norlato_crash_site";

    private boolean generated;
    /**
     * Holds a default position until setSite runs; callers should check isGenerated before
     * trusting it.
     */
    private BlockPos site = BlockPos.field_177992_a;

    public CrashSiteData() {
        super(NAME);
    }

    /** Used by the save system when loading from disk. */
    public CrashSiteData(String name) {
        super(name);
    }

    public static CrashSiteData get(World world) {
        MapStorage storage = world.getPerWorldStorage();
        CrashSiteData data = (CrashSiteData) storage.func_75742_a(CrashSiteData.class, NAME);
        // A null result means nothing has been saved under NAME yet. Registering the new instance
        // makes later calls on the same world return it rather than a fresh copy.
        if (data == null) {
            data = new CrashSiteData();
            storage.func_75745_a(NAME, data);
        }
        return data;
    }

    public boolean isGenerated() {
        return generated;
    }

    public BlockPos getSite() {
        return site;
    }

    public void setSite(BlockPos site) {
        this.site = site;
        this.generated = true;
        func_76185_a();
    }

    @Override
    public void func_76184_a(NBTTagCompound nbt) {
        this.generated = nbt.func_74767_n("Generated");
        // The position is rebuilt from three separate int keys, the same ones the write method
        // stores.
        this.site = new BlockPos(nbt.func_74762_e("X"), nbt.func_74762_e("Y"), nbt.func_74762_e("Z"));
    }

    @Override
    public NBTTagCompound func_189551_b(NBTTagCompound compound) {
        compound.func_74757_a("Generated", generated);
        compound.func_74768_a("X", site.func_177958_n());
        compound.func_74768_a("Y", site.func_177956_o());
        compound.func_74768_a("Z", site.func_177952_p());
        return compound;
    }
}
