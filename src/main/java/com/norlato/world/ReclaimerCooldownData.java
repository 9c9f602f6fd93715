/*
 * Keeps two values per world in per-world storage: the tick at which a cooldown ends and the
 * largest phase value reported so far. Public access goes only through static methods that fetch
 * or lazily create the single instance via get. Every call that changes state marks the data dirty
 * so it gets saved.
 */
package com.norlato.world;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraft.world.storage.MapStorage;
import net.minecraft.world.storage.WorldSavedData;

/**
 * Per-world reclaimer state: the cooldown end time and the highest recorded crisis phase.
 */
public final class ReclaimerCooldownData extends WorldSavedData {

    private static final String NAME = "norlato_reclaimer_cooldown";

    private long readyAt;
    private byte highestPhase;

    public ReclaimerCooldownData() {
        super(NAME);
    }

    public ReclaimerCooldownData(String name) {
        super(name);
    }

    /** Ticks left until the cooldown ends (0 when ready). */
    public static long remainingTicks(World world) {
        ReclaimerCooldownData data = get(world);
        // With readyAt 1200 and a clock of 1000 this gives 200. Once the clock passes readyAt, or
        // on fresh data where readyAt is 0, it clamps to 0.
        return Math.max(0L, data.readyAt - world.func_82737_E());
    }

    public static void start(World world, int seconds) {
        ReclaimerCooldownData data = get(world);
        // 30 seconds sets readyAt to now plus 600 ticks. The 20L multiplier keeps the product in
        // long arithmetic, and negative seconds are clamped so the cooldown ends immediately.
        data.readyAt = world.func_82737_E() + Math.max(0, seconds) * 20L;
        data.func_76185_a();
    }

    /** Records a crisis phase if higher than any seen before; returns the stored highest. */
    public static byte observePhase(World world, byte phase) {
        ReclaimerCooldownData data = get(world);
        // The comparison is on signed bytes, and fresh data starts at 0, so zero or negative
        // phases are never recorded and the stored value never decreases.
        if (phase > data.highestPhase) {
            data.highestPhase = phase;
            data.func_76185_a();
        }
        return data.highestPhase;
    }

    public static byte highestPhase(World world) {
        return get(world).highestPhase;
    }

    private static ReclaimerCooldownData get(World world) {
        MapStorage storage = world.getPerWorldStorage();
        ReclaimerCooldownData data = (ReclaimerCooldownData) storage.func_75742_a(ReclaimerCooldownData.class, NAME);
        if (data == null) {
            data = new ReclaimerCooldownData();
            storage.func_75745_a(NAME, data);
        }
        return data;
    }

    @Override
    public void func_76184_a(NBTTagCompound nbt) {
        this.readyAt = nbt.func_74763_f("ReadyAt");
        this.highestPhase = nbt.func_74771_c("HighestPhase");
    }

    @Override
    public NBTTagCompound func_189551_b(NBTTagCompound compound) {
        compound.func_74772_a("ReadyAt", readyAt);
        compound.func_74774_a("HighestPhase", highestPhase);
        return compound;
    }
}
