// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): axis-aligned box.
package net.minecraft.util.math;

import net.minecraft.util.EnumFacing;

/**
 * Unlike Minecraft's box, which also has contract, union, intersect, centre and collision-offset
 * methods, this stub has only the constructors, expanding, growing, offsetting, overlap and
 * containment tests, the segment intercept and the Object methods.
 */
public class AxisAlignedBB {
    public final double field_72340_a, field_72338_b, field_72339_c, field_72336_d, field_72337_e, field_72334_f;

    public AxisAlignedBB(double x1, double y1, double z1, double x2, double y2, double z2) {
        field_72340_a = Math.min(x1, x2); field_72338_b = Math.min(y1, y2); field_72339_c = Math.min(z1, z2);
        field_72336_d = Math.max(x1, x2); field_72337_e = Math.max(y1, y2); field_72334_f = Math.max(z1, z2);
    }
    public AxisAlignedBB(BlockPos p) {
        this(p.func_177958_n(), p.func_177956_o(), p.func_177952_p(), p.func_177958_n() + 1, p.func_177956_o() + 1, p.func_177952_p() + 1);
    }

    // Stretches the box towards the sign of each component.
    public AxisAlignedBB func_72321_a(double x, double y, double z) {
        double x0 = field_72340_a, y0 = field_72338_b, z0 = field_72339_c, x1 = field_72336_d, y1 = field_72337_e, z1 = field_72334_f;
        if (x < 0) x0 += x; else x1 += x;
        if (y < 0) y0 += y; else y1 += y;
        if (z < 0) z0 += z; else z1 += z;
        return new AxisAlignedBB(x0, y0, z0, x1, y1, z1);
    }
    public AxisAlignedBB func_72314_b(double x, double y, double z) {
        return new AxisAlignedBB(field_72340_a - x, field_72338_b - y, field_72339_c - z, field_72336_d + x, field_72337_e + y, field_72334_f + z);
    }
    public AxisAlignedBB func_186662_g(double d) { return func_72314_b(d, d, d); }
    public AxisAlignedBB func_72317_d(double x, double y, double z) {
        return new AxisAlignedBB(field_72340_a + x, field_72338_b + y, field_72339_c + z, field_72336_d + x, field_72337_e + y, field_72334_f + z);
    }
    public AxisAlignedBB func_186670_a(BlockPos p) { return func_72317_d(p.func_177958_n(), p.func_177956_o(), p.func_177952_p()); }
    public AxisAlignedBB func_191194_a(Vec3d v) { return func_72317_d(v.field_72450_a, v.field_72448_b, v.field_72449_c); }

    // Open overlap test: boxes that only touch do not intersect.
    public boolean func_72326_a(AxisAlignedBB o) { return func_186668_a(o.field_72340_a, o.field_72338_b, o.field_72339_c, o.field_72336_d, o.field_72337_e, o.field_72334_f); }
    public boolean func_186668_a(double x0, double y0, double z0, double x1, double y1, double z1) {
        return field_72340_a < x1 && field_72336_d > x0 && field_72338_b < y1 && field_72337_e > y0 && field_72339_c < z1 && field_72334_f > z0;
    }
    // Strictly inside.
    public boolean func_72318_a(Vec3d v) {
        return v.field_72450_a > field_72340_a && v.field_72450_a < field_72336_d && v.field_72448_b > field_72338_b && v.field_72448_b < field_72337_e
                && v.field_72449_c > field_72339_c && v.field_72449_c < field_72334_f;
    }

    // First point where the segment a->b enters a face of the box (closest to a), with that face; null if it misses.
    public RayTraceResult func_72327_a(Vec3d a, Vec3d b) {
        Vec3d best = null;
        EnumFacing side = null;
        Vec3d[] hits = { a.func_72429_b(b, field_72340_a), a.func_72429_b(b, field_72336_d), a.func_72435_c(b, field_72338_b),
                a.func_72435_c(b, field_72337_e), a.func_72434_d(b, field_72339_c), a.func_72434_d(b, field_72334_f) };
        EnumFacing[] sides = { EnumFacing.WEST, EnumFacing.EAST, EnumFacing.DOWN, EnumFacing.UP, EnumFacing.NORTH, EnumFacing.SOUTH };
        for (int i = 0; i < 6; i++) {
            Vec3d h = hits[i];
            if (h == null) continue;
            int axis = i / 2;
            boolean in = (axis == 0 || h.field_72450_a >= field_72340_a && h.field_72450_a <= field_72336_d)
                    && (axis == 1 || h.field_72448_b >= field_72338_b && h.field_72448_b <= field_72337_e)
                    && (axis == 2 || h.field_72449_c >= field_72339_c && h.field_72449_c <= field_72334_f);
            if (in && (best == null || a.func_72436_e(h) < a.func_72436_e(best))) { best = h; side = sides[i]; }
        }
        return best == null ? null : new RayTraceResult(best, side);
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AxisAlignedBB)) return false;
        AxisAlignedBB b = (AxisAlignedBB) o;
        return Double.compare(b.field_72340_a, field_72340_a) == 0 && Double.compare(b.field_72338_b, field_72338_b) == 0
                && Double.compare(b.field_72339_c, field_72339_c) == 0 && Double.compare(b.field_72336_d, field_72336_d) == 0
                && Double.compare(b.field_72337_e, field_72337_e) == 0 && Double.compare(b.field_72334_f, field_72334_f) == 0;
    }
    /**
     * Hashes the six doubles through Arrays.hashCode, so values differ from Minecraft's, which
     * folds each doubleToLongBits into 31 * hash without the starting 1.
     */
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new double[] { field_72340_a, field_72338_b, field_72339_c, field_72336_d, field_72337_e, field_72334_f });
    }
    @Override public String toString() {
        return "box[" + field_72340_a + ", " + field_72338_b + ", " + field_72339_c + " -> " + field_72336_d + ", " + field_72337_e + ", " + field_72334_f + "]";
    }
}
