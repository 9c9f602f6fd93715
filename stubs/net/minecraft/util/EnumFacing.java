// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the six block faces.
package net.minecraft.util;

import com.google.common.base.Predicate;
import java.util.Arrays;
import java.util.Iterator;
import javax.annotation.Nullable;
import net.minecraft.util.math.Vec3i;

public enum EnumFacing implements IStringSerializable {
    DOWN(0, 1, -1, "down", AxisDirection.NEGATIVE, Axis.Y, new Vec3i(0, -1, 0)),
    UP(1, 0, -1, "up", AxisDirection.POSITIVE, Axis.Y, new Vec3i(0, 1, 0)),
    NORTH(2, 3, 2, "north", AxisDirection.NEGATIVE, Axis.Z, new Vec3i(0, 0, -1)),
    SOUTH(3, 2, 0, "south", AxisDirection.POSITIVE, Axis.Z, new Vec3i(0, 0, 1)),
    WEST(4, 5, 1, "west", AxisDirection.NEGATIVE, Axis.X, new Vec3i(-1, 0, 0)),
    EAST(5, 4, 3, "east", AxisDirection.POSITIVE, Axis.X, new Vec3i(1, 0, 0));

    public static final EnumFacing[] field_82609_l = values();
    // Horizontal faces by horizontal index: SOUTH, WEST, NORTH, EAST.
    public static final EnumFacing[] field_176754_o = { SOUTH, WEST, NORTH, EAST };

    private final int index, opposite, horizontalIndex;
    private final String name;
    private final Axis axis;
    private final Vec3i vec;

    /**
     * The axis direction argument is dropped here and no getter returns it, while each face in the
     * game keeps its direction.
     */
    EnumFacing(int index, int opposite, int horizontalIndex, String name, AxisDirection dir, Axis axis, Vec3i vec) {
        this.index = index; this.opposite = opposite; this.horizontalIndex = horizontalIndex;
        this.name = name; this.axis = axis; this.vec = vec;
    }

    public int func_176745_a() { return index; }
    public int func_176736_b() { return horizontalIndex; }
    public Axis func_176740_k() { return axis; }
    public EnumFacing func_176734_d() { return field_82609_l[opposite]; }
    public int func_82601_c() { return vec.func_177958_n(); }
    public int func_96559_d() { return vec.func_177956_o(); }
    public int func_82599_e() { return vec.func_177952_p(); }
    @Override public String func_176610_l() { return name; }
    @Override public String toString() { return name; }

    public static EnumFacing func_82600_a(int i) { return field_82609_l[Math.abs(i % field_82609_l.length)]; }
    public static EnumFacing func_176731_b(int i) { return field_176754_o[Math.abs(i % field_176754_o.length)]; }

    public enum AxisDirection {
        POSITIVE, NEGATIVE
    }

    public enum Axis implements Predicate<EnumFacing>, IStringSerializable {
        X("x", Plane.HORIZONTAL), Y("y", Plane.VERTICAL), Z("z", Plane.HORIZONTAL);
        private final String name;
        private final Plane plane;
        Axis(String name, Plane plane) { this.name = name; this.plane = plane; }
        public Plane func_176716_d() { return plane; }
        @Override public boolean apply(@Nullable EnumFacing f) { return f != null && f.func_176740_k() == this; }
        @Override public String func_176610_l() { return name; }
        @Override public String toString() { return name; }
    }

    public enum Plane implements Predicate<EnumFacing>, Iterable<EnumFacing> {
        HORIZONTAL, VERTICAL;
        public EnumFacing[] func_179516_a() {
            return this == HORIZONTAL ? new EnumFacing[] { NORTH, EAST, SOUTH, WEST } : new EnumFacing[] { UP, DOWN };
        }
        @Override public boolean apply(@Nullable EnumFacing f) { return f != null && f.func_176740_k().func_176716_d() == this; }
        @Override public Iterator<EnumFacing> iterator() { return Arrays.asList(func_179516_a()).iterator(); }
    }
}
