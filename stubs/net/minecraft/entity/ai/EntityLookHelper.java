// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): turns a mob's head toward a point.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityLiving;
import net.minecraft.util.math.MathHelper;

/**
 * Turns the body yaw field; Minecraft turns the head yaw instead and, when nothing is targeted,
 * eases the head back toward the body.
 */
public class EntityLookHelper {
    private final EntityLiving field_75659_a;
    private float field_75657_b, field_75658_c;
    private boolean field_75655_d;
    private double field_75656_e, field_75653_f, field_75654_g;

    public EntityLookHelper(EntityLiving entity) { field_75659_a = entity; }

    public void func_75650_a(double x, double y, double z, float deltaYaw, float deltaPitch) {
        field_75656_e = x; field_75653_f = y; field_75654_g = z;
        field_75657_b = deltaYaw; field_75658_c = deltaPitch;
        field_75655_d = true;
    }

    // Turns by at most the given steps per tick toward the point.
    public void func_75649_a() {
        if (!field_75655_d) return;
        field_75655_d = false;
        EntityLiving e = field_75659_a;
        double dx = field_75656_e - e.field_70165_t, dy = field_75653_f - (e.field_70163_u + e.func_70047_e()), dz = field_75654_g - e.field_70161_v;
        double flat = Math.sqrt(dx * dx + dz * dz);
        float yaw = (float) Math.toDegrees(MathHelper.func_181159_b(dz, dx)) - 90.0F;
        float pitch = (float) -Math.toDegrees(MathHelper.func_181159_b(dy, flat));
        e.field_70125_A = step(e.field_70125_A, pitch, field_75658_c);
        e.field_70177_z = step(e.field_70177_z, yaw, field_75657_b);
    }

    private static float step(float from, float to, float max) {
        float d = MathHelper.func_76142_g(to - from);
        return from + Math.max(-max, Math.min(max, d));
    }
}
