// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a thrown projectile: moves by its motion each tick (drag and gravity) and calls func_70184_a on the first block or entity in its path.
package net.minecraft.entity.projectile;

import javax.annotation.Nullable;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

public abstract class EntityThrowable extends Entity {
    protected EntityLivingBase field_70192_c;
    private int field_70195_i;

    public EntityThrowable(World world) {
        super(world);
        func_70105_a(0.25F, 0.25F);
    }
    public EntityThrowable(World world, double x, double y, double z) {
        this(world);
        func_70107_b(x, y, z);
    }
    public EntityThrowable(World world, EntityLivingBase thrower) {
        this(world, thrower.field_70165_t, thrower.field_70163_u + thrower.func_70047_e() - 0.1D, thrower.field_70161_v);
        field_70192_c = thrower;
    }

    @Nullable public EntityLivingBase func_85052_h() { return field_70192_c; }
    protected float func_70185_h() { return 0.03F; }
    protected void func_70184_a(RayTraceResult result) {}

    // Direction from the shooter's yaw and pitch (the offset raises only the vertical part), plus
    // the shooter's own motion.
    public void func_184538_a(Entity shooter, float pitch, float yaw, float pitchOffset, float velocity, float inaccuracy) {
        double p = Math.toRadians(pitch), y = Math.toRadians(yaw);
        func_70186_c(-Math.sin(y) * Math.cos(p), -Math.sin(Math.toRadians(pitch + pitchOffset)), Math.cos(y) * Math.cos(p), velocity, inaccuracy);
        field_70159_w += shooter.field_70159_w;
        field_70179_y += shooter.field_70179_y;
        if (!shooter.field_70122_E) field_70181_x += shooter.field_70181_x;
    }

    public void func_70186_c(double x, double y, double z, float velocity, float inaccuracy) {
        double len = Math.sqrt(x * x + y * y + z * z);
        x = (x / len + field_70146_Z.nextGaussian() * 0.0075D * inaccuracy) * velocity;
        y = (y / len + field_70146_Z.nextGaussian() * 0.0075D * inaccuracy) * velocity;
        z = (z / len + field_70146_Z.nextGaussian() * 0.0075D * inaccuracy) * velocity;
        field_70159_w = x; field_70181_x = y; field_70179_y = z;
        field_70177_z = (float) Math.toDegrees(Math.atan2(x, z));
        field_70125_A = (float) Math.toDegrees(Math.atan2(y, Math.sqrt(x * x + z * z)));
    }

    @Override public void func_70071_h_() {
        super.func_70071_h_();
        ++field_70195_i;
        Vec3d from = func_174791_d(), to = from.func_72441_c(field_70159_w, field_70181_x, field_70179_y);
        RayTraceResult hit = field_70170_p.func_147447_a(from, to, false, true, false);
        if (hit != null && hit.field_72313_a != RayTraceResult.Type.MISS) to = hit.field_72307_f;
        Entity nearest = null;
        Vec3d nearestAt = null;
        for (Entity e : field_70170_p.func_72839_b(this, func_174813_aQ().func_72321_a(field_70159_w, field_70181_x, field_70179_y).func_186662_g(1.0D))) {
            if (!e.func_70067_L() || e == field_70192_c && field_70195_i < 5) continue;
            RayTraceResult box = e.func_174813_aQ().func_186662_g(0.3D).func_72327_a(from, to);
            if (box != null && (nearestAt == null || from.func_72436_e(box.field_72307_f) < from.func_72436_e(nearestAt))) {
                nearest = e;
                nearestAt = box.field_72307_f;
            }
        }
        if (nearest != null) hit = new RayTraceResult(nearest, nearestAt);
        // The hit goes straight to func_70184_a here; Minecraft first fires Forge's
        // ProjectileImpactEvent, which can cancel it, and sends a block hit on a nether portal to
        // the portal logic instead.
        if (hit != null && hit.field_72313_a != RayTraceResult.Type.MISS) func_70184_a(hit);
        if (field_70128_L) return;
        func_70107_b(field_70165_t + field_70159_w, field_70163_u + field_70181_x, field_70161_v + field_70179_y);
        // Drag is 0.99 and gravity is applied in every case here; Minecraft slows the projectile
        // by 0.8 in water and skips gravity for an entity flagged with no gravity.
        field_70159_w *= 0.99D;
        field_70181_x = field_70181_x * 0.99D - func_70185_h();
        field_70179_y *= 0.99D;
    }
}
