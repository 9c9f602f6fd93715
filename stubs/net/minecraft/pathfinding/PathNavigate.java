// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a mob's navigator, moving it straight toward its goal (no path finding).
package net.minecraft.pathfinding;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

public class PathNavigate {
    protected final EntityLiving field_75515_a;
    protected final World field_75513_b;
    private Vec3d goal;
    private double field_75511_d;

    public PathNavigate(EntityLiving entity, World world) {
        field_75515_a = entity;
        field_75513_b = world;
    }

    public boolean func_75492_a(double x, double y, double z, double speed) {
        goal = new Vec3d(x, y, z);
        field_75511_d = speed;
        return true;
    }
    public boolean func_75500_f() { return goal == null; }
    public void func_75499_g() { goal = null; }

    // Each tick the mob steps toward the goal by speed times its movement speed, arriving exactly.
    public void func_75501_e() {
        if (goal == null) return;
        Vec3d pos = field_75515_a.func_174791_d(), d = goal.func_178788_d(pos);
        double step = field_75511_d * field_75515_a.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e();
        double len = d.func_72433_c();
        if (len <= step) {
            field_75515_a.func_70107_b(goal.field_72450_a, goal.field_72448_b, goal.field_72449_c);
            goal = null;
        } else {
            Vec3d next = pos.func_178787_e(d.func_186678_a(step / len));
            field_75515_a.func_70107_b(next.field_72450_a, next.field_72448_b, next.field_72449_c);
        }
    }
}
