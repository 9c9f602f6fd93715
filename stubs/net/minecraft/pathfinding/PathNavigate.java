// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a mob's navigator, moving it straight toward its goal until a block stands in the way (no path finding).
package net.minecraft.pathfinding;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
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

    // Each tick the mob steps toward the goal by speed times its movement speed, arriving exactly; a
    // step into a block that blocks movement ends the path where the mob stands.
    public void func_75501_e() {
        if (goal == null) return;
        Vec3d pos = field_75515_a.func_174791_d(), d = goal.func_178788_d(pos);
        double step = field_75511_d * field_75515_a.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e();
        double len = d.func_72433_c();
        Vec3d next = len <= step ? goal : pos.func_178787_e(d.func_186678_a(step / len));
        boolean blocked = blocked(field_75515_a.func_174813_aQ().func_191194_a(next.func_178788_d(pos)));
        if (!blocked) field_75515_a.func_70107_b(next.field_72450_a, next.field_72448_b, next.field_72449_c);
        if (blocked || len <= step) goal = null;
    }

    private boolean blocked(AxisAlignedBB box) {
        for (int x = MathHelper.func_76128_c(box.field_72340_a); x < box.field_72336_d; x++)
            for (int y = MathHelper.func_76128_c(box.field_72338_b); y < box.field_72337_e; y++)
                for (int z = MathHelper.func_76128_c(box.field_72339_c); z < box.field_72334_f; z++) {
                    BlockPos p = new BlockPos(x, y, z);
                    IBlockState s = field_75513_b.func_180495_p(p);
                    if (s.func_185904_a().func_76230_c() && s.func_185900_c(field_75513_b, p).func_186670_a(p).func_72326_a(box)) return true;
                }
        return false;
    }
}
