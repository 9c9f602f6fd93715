/*
 * A thrown projectile that, on impact, damages living entities within RADIUS of the hit point,
 * then spawns flame and smoke particles and plays a sound there. The flask's bounding box grown by
 * RADIUS gathers the candidates. A distance check from the impact point to each target's
 * mid-height then narrows them to a sphere. Damage falls off linearly with that distance, down to
 * a floor of 2.
 */
package com.norlato.entity;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.init.SoundEvents;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSourceIndirect;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

/** Thrown flame flask that burns and damages living entities around its impact point. */
public final class EntityIncendiaryFlask extends EntityThrowable {

    private static final double RADIUS = 2.75;

    public EntityIncendiaryFlask(World world) {
        super(world);
    }

    public EntityIncendiaryFlask(World world, EntityLivingBase thrower) {
        super(world, thrower);
    }

    @Override
    protected float func_70185_h() {
        return 0.04F;
    }

    @Override
    protected void func_70184_a(RayTraceResult result) {
        // Returns when the world's field_72995_K flag is set; the code after it casts the world to
        // WorldServer.
        if (field_70170_p.field_72995_K) return;

        // Uses the hit vector from the ray trace, and falls back to the flask's own position when
        // the result carries none.
        Vec3d impact = result.field_72307_f != null
                ? result.field_72307_f
                : new Vec3d(field_70165_t, field_70163_u, field_70161_v);
        AxisAlignedBB area = func_174813_aQ().func_186662_g(RADIUS);
        // With no thrower, a shared library source is used; otherwise an indirect source named
        // inFire credits the thrower.
        DamageSource source = func_85052_h() == null
                ? DamageSource.field_76372_a
                : new EntityDamageSourceIndirect("inFire", this, func_85052_h()).func_76361_j();

        for (EntityLivingBase target : field_70170_p.func_72872_a(EntityLivingBase.class, area)) {
            // Targets that are already flagged dead or have no health left are skipped.
            if (target.field_70128_L || target.func_110143_aJ() <= 0) continue;
            Vec3d chest = new Vec3d(target.field_70165_t,
                    target.field_70163_u + target.field_70131_O * 0.5,
                    target.field_70161_v);
            double distance = impact.func_72438_d(chest);
            if (distance > RADIUS) continue;
            // Example with RADIUS 2.75: distance 0 gives 6, distance 1.375 gives 3, and distance
            // 2.0 gives about 1.64, which is raised to the floor of 2.
            float damage = (float) Math.max(2.0D, 6.0D * (1.0D - distance / RADIUS));
            target.field_70172_ad = 0;
            target.func_70097_a(source, damage);
            target.func_70015_d(8);
        }

        WorldServer server = (WorldServer) field_70170_p;
        server.func_175739_a(EnumParticleTypes.FLAME, impact.field_72450_a, impact.field_72448_b, impact.field_72449_c,
                36, 1.0D, 0.35D, 1.0D, 0.035D);
        server.func_175739_a(EnumParticleTypes.SMOKE_LARGE, impact.field_72450_a, impact.field_72448_b, impact.field_72449_c,
                12, 0.75D, 0.25D, 0.75D, 0.02D);
        field_70170_p.func_184148_a(null, impact.field_72450_a, impact.field_72448_b, impact.field_72449_c,
                SoundEvents.field_187825_fO, SoundCategory.PLAYERS, 0.8F, 0.75F + field_70146_Z.nextFloat() * 0.2F);
        func_70106_y();
    }
}
