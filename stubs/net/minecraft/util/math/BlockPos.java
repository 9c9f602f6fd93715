// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): integer block position.
package net.minecraft.util.math;

import net.minecraft.entity.Entity;
import net.minecraft.util.EnumFacing;

public class BlockPos extends Vec3i {
    public static final BlockPos field_177992_a = new BlockPos(0, 0, 0);

    public BlockPos(int x, int y, int z) { super(x, y, z); }
    public BlockPos(double x, double y, double z) { super(x, y, z); }
    public BlockPos(Vec3i v) { this(v.func_177958_n(), v.func_177956_o(), v.func_177952_p()); }
    public BlockPos(Entity e) { this(e.field_70165_t, e.field_70163_u, e.field_70161_v); }

    /**
     * With a zero offset this returns the position itself, so a mutable position gets itself back,
     * while the game's mutable position returns an immutable copy from its offset methods.
     */
    public BlockPos func_177982_a(int dx, int dy, int dz) {
        return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(func_177958_n() + dx, func_177956_o() + dy, func_177952_p() + dz);
    }
    public BlockPos func_177967_a(EnumFacing f, int n) {
        return n == 0 ? this : func_177982_a(f.func_82601_c() * n, f.func_96559_d() * n, f.func_82599_e() * n);
    }
    public BlockPos func_177972_a(EnumFacing f) { return func_177967_a(f, 1); }
    public BlockPos func_177984_a() { return func_177981_b(1); }
    public BlockPos func_177981_b(int n) { return func_177967_a(EnumFacing.UP, n); }
    public BlockPos func_177977_b() { return func_177979_c(1); }
    public BlockPos func_177979_c(int n) { return func_177967_a(EnumFacing.DOWN, n); }

    public double func_177954_c(double x, double y, double z) {
        double dx = func_177958_n() - x, dy = func_177956_o() - y, dz = func_177952_p() - z;
        return dx * dx + dy * dy + dz * dz;
    }
    // Squared distance from the block's centre to a point.
    public double func_177957_d(double x, double y, double z) {
        double dx = func_177958_n() + 0.5D - x, dy = func_177956_o() + 0.5D - y, dz = func_177952_p() + 0.5D - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public BlockPos func_185334_h() { return this; }

    // All positions in the box spanned by two corners (inclusive), x fastest, then y, then z, through one reused mutable position.
    public static Iterable<MutableBlockPos> func_177975_b(BlockPos a, BlockPos b) {
        final int x0 = Math.min(a.func_177958_n(), b.func_177958_n()), x1 = Math.max(a.func_177958_n(), b.func_177958_n());
        final int y0 = Math.min(a.func_177956_o(), b.func_177956_o()), y1 = Math.max(a.func_177956_o(), b.func_177956_o());
        final int z0 = Math.min(a.func_177952_p(), b.func_177952_p()), z1 = Math.max(a.func_177952_p(), b.func_177952_p());
        return new Iterable<MutableBlockPos>() {
            @Override public java.util.Iterator<MutableBlockPos> iterator() {
                return new java.util.Iterator<MutableBlockPos>() {
                    private MutableBlockPos pos;
                    @Override public boolean hasNext() { return pos == null || pos.mx != x1 || pos.my != y1 || pos.mz != z1; }
                    @Override public MutableBlockPos next() {
                        if (!hasNext()) throw new java.util.NoSuchElementException();
                        if (pos == null) return pos = new MutableBlockPos(x0, y0, z0);
                        if (pos.mx < x1) pos.mx++;
                        else if (pos.my < y1) { pos.mx = x0; pos.my++; }
                        else { pos.mx = x0; pos.my = y0; pos.mz++; }
                        return pos;
                    }
                };
            }
        };
    }

    public static class MutableBlockPos extends BlockPos {
        protected int mx, my, mz;

        public MutableBlockPos() { this(0, 0, 0); }
        public MutableBlockPos(int x, int y, int z) { super(0, 0, 0); mx = x; my = y; mz = z; }

        @Override public int func_177958_n() { return mx; }
        @Override public int func_177956_o() { return my; }
        @Override public int func_177952_p() { return mz; }

        public MutableBlockPos func_181079_c(int x, int y, int z) { mx = x; my = y; mz = z; return this; }
        @Override public BlockPos func_185334_h() { return new BlockPos(this); }
    }
}
