// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the header of a world that follows another's (Nether, End, the client's copy): reads the parent's, and its own time and spawn steps change nothing.
package net.minecraft.world.storage;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.GameRules;

public class DerivedWorldInfo extends WorldInfo {
    private final WorldInfo parent;

    public DerivedWorldInfo(WorldInfo parent) {
        super(parent.func_76063_b());
        this.parent = parent;
    }

    @Override public BlockPos getSpawn() { return parent.getSpawn(); }
    @Override public void func_176143_a(BlockPos pos) { }
    @Override public long func_82573_f() { return parent.func_82573_f(); }
    @Override public void func_82572_b(long time) { }
    @Override public long func_76073_f() { return parent.func_76073_f(); }
    @Override public void func_76068_b(long time) { }
    @Override public GameRules func_82574_x() { return parent.func_82574_x(); }
}
