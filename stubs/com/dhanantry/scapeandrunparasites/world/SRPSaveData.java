// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the parasite mod's per-dimension evolution data.
package com.dhanantry.scapeandrunparasites.world;

import com.dhanantry.scapeandrunparasites.network.SRPCommandEvolution;
import com.dhanantry.scapeandrunparasites.util.config.SRPConfig;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraft.world.storage.MapStorage;
import net.minecraft.world.storage.WorldSavedData;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class SRPSaveData extends WorldSavedData {
    private static final String NAME = "srparasites_data";
    private final Map<Integer, Dim> dims = new HashMap<Integer, Dim>();

    private static final class Dim {
        byte phase;
        int kills;
        long cooldownEnd;
        boolean canGain = true;
        boolean canLoss = true;
        int generation;
        long generationEnd;
        int eivHealth;
        int eivArea;
    }

    public SRPSaveData(String name) {
        super(name);
    }

    // callerId only tells SRP who asked; every caller gets the same data.
    public static SRPSaveData get(World world, int callerId) {
        MapStorage storage = world.getPerWorldStorage();
        SRPSaveData data = (SRPSaveData) storage.func_75742_a(SRPSaveData.class, NAME);
        if (data == null) {
            data = new SRPSaveData(NAME);
            storage.func_75745_a(NAME, data);
        }
        return data;
    }

    // The parasite mod's rest rule: a player waking on the server gives the outbreak of that dimension its points.
    @SubscribeEvent
    public static void onPlayerWake(PlayerWakeUpEvent event) {
        World world = event.getEntityPlayer().field_70170_p;
        if (world.field_72995_K) return;
        get(world, 0).setTotalKills(world.field_73011_w.getDimension(), SRPConfig.wakeUpPoints, true, world, true, 0);
    }

    private Dim dim(int dimension) {
        Dim d = dims.get(dimension);
        if (d == null) dims.put(dimension, d = new Dim());
        return d;
    }

    public byte getEvolutionPhase(int dimension) {
        return dim(dimension).phase;
    }

    public int getTotalKills(int dimension) {
        return dim(dimension).kills;
    }

    public boolean getCanGain(int dimension) {
        return dim(dimension).canGain;
    }

    public boolean getCanLoss(int dimension) {
        return dim(dimension).canLoss;
    }

    public int getGeneration(int dimension) {
        return dim(dimension).generation;
    }

    // Ticks left until the next generation.
    public int getGenerationNeededTime(World world, int dimension) {
        return (int) Math.max(0L, dim(dimension).generationEnd - world.func_82737_E());
    }

    public int getEIVHealth(int dimension) {
        return dim(dimension).eivHealth;
    }

    public int getEIVArea(int dimension) {
        return dim(dimension).eivArea;
    }

    public void setEIVHealthArea(int dimension, int health, int area) {
        Dim d = dim(dimension);
        d.eivHealth = health;
        d.eivArea = area;
        func_76185_a();
    }

    // Seconds left, counted on the world's total time and rounded up.
    public int getCooldown(World world, int dimension) {
        return (int) Math.max(0L, (dim(dimension).cooldownEnd - world.func_82737_E() + 19L) / 20L);
    }

    public void setCooldown(int seconds, World world, int dimension, boolean add) {
        int total = Math.max(0, (add ? getCooldown(world, dimension) : 0) + seconds);
        dim(dimension).cooldownEnd = world.func_82737_E() + 20L * total;
        func_76185_a();
    }

    // Phases run from -2 to 10; another value, or the current one, is refused (false).
    // setPoints moves the points to the new phase's threshold.
    public boolean setEvolutionPhase(int dimension, byte phase, boolean setPoints, World world) {
        Dim d = dim(dimension);
        if (phase < -2 || phase > 10 || phase == d.phase) return false;
        d.phase = phase;
        if (setPoints) d.kills = SRPCommandEvolution.getNeededPoints(phase);
        func_76185_a();
        return true;
    }

    public boolean setTotalKills(int dimension, int amount, boolean add, World world, boolean canChangePhase, int source) {
        return setTotalKills(dimension, amount, add, world, canChangePhase, false, source);
    }

    // add adds amount, otherwise amount becomes the total. With checkFlags a gain needs canGain and
    // a loss canLoss. With canChangePhase and no cooldown running, the phase (above -2) rises past
    // each threshold the points exceed and falls (not below 0) under its own. source is the
    // caller's id.
    public boolean setTotalKills(int dimension, int amount, boolean add, World world, boolean canChangePhase,
            boolean checkFlags, int source) {
        Dim d = dim(dimension);
        int total = add ? d.kills + amount : amount;
        if (total == d.kills || checkFlags && (total > d.kills ? !d.canGain : !d.canLoss)) return false;
        d.kills = total;
        if (canChangePhase && d.phase > -2 && getCooldown(world, dimension) == 0) {
            while (d.phase < 10 && total > SRPCommandEvolution.getNeededPoints((byte) (d.phase + 1))) d.phase++;
            while (d.phase > 0 && total < SRPCommandEvolution.getNeededPoints(d.phase)) d.phase--;
        }
        func_76185_a();
        return true;
    }

    @Override
    public void func_76184_a(NBTTagCompound nbt) {
        dims.clear();
        for (String key : nbt.func_150296_c()) {
            NBTTagCompound t = nbt.func_74775_l(key);
            Dim d = dim(Integer.parseInt(key));
            d.phase = t.func_74771_c("Phase");
            d.kills = t.func_74762_e("Kills");
            d.cooldownEnd = t.func_74763_f("CooldownEnd");
            d.canGain = t.func_74767_n("CanGain");
            d.canLoss = t.func_74767_n("CanLoss");
            d.generation = t.func_74762_e("Generation");
            d.generationEnd = t.func_74763_f("GenerationEnd");
            d.eivHealth = t.func_74762_e("EIVHealth");
            d.eivArea = t.func_74762_e("EIVArea");
        }
    }

    @Override
    public NBTTagCompound func_189551_b(NBTTagCompound nbt) {
        for (Map.Entry<Integer, Dim> e : dims.entrySet()) {
            Dim d = e.getValue();
            NBTTagCompound t = new NBTTagCompound();
            t.func_74774_a("Phase", d.phase);
            t.func_74768_a("Kills", d.kills);
            t.func_74772_a("CooldownEnd", d.cooldownEnd);
            t.func_74757_a("CanGain", d.canGain);
            t.func_74757_a("CanLoss", d.canLoss);
            t.func_74768_a("Generation", d.generation);
            t.func_74772_a("GenerationEnd", d.generationEnd);
            t.func_74768_a("EIVHealth", d.eivHealth);
            t.func_74768_a("EIVArea", d.eivArea);
            nbt.func_74782_a(String.valueOf(e.getKey()), t);
        }
        return nbt;
    }
}
