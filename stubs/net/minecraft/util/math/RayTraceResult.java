// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): result of a ray test.
package net.minecraft.util.math;

import net.minecraft.entity.Entity;
import net.minecraft.util.EnumFacing;

/**
 * Matches the game's hit result except that it has no subHit or hitInfo fields, which Forge adds
 * to the real class.
 */
public class RayTraceResult {
    public enum Type { MISS, BLOCK, ENTITY }

    private BlockPos field_178783_e;
    public Type field_72313_a;
    public EnumFacing field_178784_b;
    public Vec3d field_72307_f;
    public Entity field_72308_g;

    public RayTraceResult(Vec3d hit, EnumFacing side, BlockPos pos) { this(Type.BLOCK, hit, side, pos); }
    public RayTraceResult(Vec3d hit, EnumFacing side) { this(Type.BLOCK, hit, side, BlockPos.field_177992_a); }
    public RayTraceResult(Type type, Vec3d hit, EnumFacing side, BlockPos pos) {
        field_72313_a = type;
        field_178783_e = pos;
        field_178784_b = side;
        field_72307_f = new Vec3d(hit.field_72450_a, hit.field_72448_b, hit.field_72449_c);
    }
    public RayTraceResult(Entity e, Vec3d hit) {
        field_72313_a = Type.ENTITY;
        field_72308_g = e;
        field_72307_f = hit;
    }

    public BlockPos func_178782_a() { return field_178783_e; }

    @Override public String toString() {
        return "HitResult{type=" + field_72313_a + ", blockpos=" + field_178783_e + ", f=" + field_178784_b + ", pos=" + field_72307_f + ", entity=" + field_72308_g + '}';
    }
}
