// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a mob's line-of-sight checks.
package net.minecraft.entity.ai;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.util.math.Vec3d;

public class EntitySenses {
    private final EntityLiving field_75526_a;

    public EntitySenses(EntityLiving entity) { field_75526_a = entity; }

    // True when no block lies between the two entities' eyes.
    public boolean func_75522_a(Entity target) {
        Vec3d from = new Vec3d(field_75526_a.field_70165_t, field_75526_a.field_70163_u + field_75526_a.func_70047_e(), field_75526_a.field_70161_v);
        Vec3d to = new Vec3d(target.field_70165_t, target.field_70163_u + target.func_70047_e(), target.field_70161_v);
        return field_75526_a.field_70170_p.func_147447_a(from, to, false, true, false) == null;
    }
}
