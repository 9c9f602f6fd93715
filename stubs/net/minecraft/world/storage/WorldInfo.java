// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a world's saved header: seed, spawn point, time, game rules.
package net.minecraft.world.storage;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.GameRules;

/**
 * Holds only the seed, spawn, two times and game rules, unlike Minecraft's WorldInfo, which also
 * keeps name, game type, weather and more.
 */
public class WorldInfo {
    private long field_76100_a;
    private int field_76099_c, field_76096_d, field_76097_e;
    private long field_82575_g;
    private long field_76094_f;
    private final GameRules field_82577_x = new GameRules();

    public WorldInfo(long seed) {
        this.field_76100_a = seed;
        this.field_76096_d = 64;
    }

    public long func_76063_b() { return field_76100_a; }
    public BlockPos getSpawn() { return new BlockPos(field_76099_c, field_76096_d, field_76097_e); }
    public void func_176143_a(BlockPos pos) {
        field_76099_c = pos.func_177958_n();
        field_76096_d = pos.func_177956_o();
        field_76097_e = pos.func_177952_p();
    }
    public long func_82573_f() { return field_82575_g; }
    public void func_82572_b(long time) { field_82575_g = time; }
    public long func_76073_f() { return field_76094_f; }
    public void func_76068_b(long time) { field_76094_f = time; }
    public GameRules func_82574_x() { return field_82577_x; }
}
