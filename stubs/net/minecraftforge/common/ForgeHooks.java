// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the Forge hooks the mod calls.
package net.minecraftforge.common;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;

public class ForgeHooks {
    // Block ray trace from the entity's eyes along its look vector.
    public static RayTraceResult rayTraceEyes(EntityLivingBase entity, double length) {
        Vec3d start = new Vec3d(entity.field_70165_t, entity.field_70163_u + entity.func_70047_e(), entity.field_70161_v);
        Vec3d end = start.func_178787_e(entity.func_70040_Z().func_186678_a(length));
        return entity.field_70170_p.func_72933_a(start, end);
    }
}
