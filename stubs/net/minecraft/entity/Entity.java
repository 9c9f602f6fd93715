// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the base of all entities (position, motion, box, moving down onto blocks and falling, fire, Forge NBT).
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.Random;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

// No physics: motion is plain state (only projectiles move by it); the world's tick advances
// field_70173_aa and the last-tick position before calling func_70071_h_.
public abstract class Entity {
    private static int nextEntityID;
    private int field_145783_c = nextEntityID++;
    protected UUID field_96093_i = UUID.randomUUID();
    public World field_70170_p;
    public double field_70169_q, field_70167_r, field_70166_s;
    public double field_70165_t, field_70163_u, field_70161_v;
    public double field_70142_S, field_70137_T, field_70136_U;
    public double field_70159_w, field_70181_x, field_70179_y;
    public float field_70177_z, field_70125_A, field_70126_B, field_70127_C;
    public boolean field_70122_E, field_70133_I, field_70128_L;
    public float field_70130_N = 0.6F, field_70131_O = 1.8F;
    public float field_70143_R;
    protected Random field_70146_Z = new Random();
    public int field_70173_aa;
    public int field_70172_ad;
    private int field_190534_ay;
    protected boolean field_70178_ae;
    private boolean sneaking, invisible;
    private AxisAlignedBB field_70121_D;
    private Entity field_184239_as;
    private NBTTagCompound customEntityData;
    public boolean captureDrops;
    public ArrayList<EntityItem> capturedDrops = new ArrayList<>();

    public Entity(World world) {
        field_70170_p = world;
        func_70107_b(0.0D, 0.0D, 0.0D);
        func_70088_a();
    }

    protected void func_70088_a() {}

    public int func_145782_y() { return field_145783_c; }
    public void func_145769_d(int id) { field_145783_c = id; }
    public UUID func_110124_au() { return field_96093_i; }
    /**
     * Always builds the name from the entity type's key; Minecraft's version first returns the
     * entity's custom name when it has one.
     */
    public String func_70005_c_() {
        String key = EntityList.func_75621_b(this);
        return net.minecraft.util.text.translation.I18n.func_74838_a("entity." + (key == null ? "generic" : key) + ".name");
    }

    public NBTTagCompound getEntityData() {
        if (customEntityData == null) customEntityData = new NBTTagCompound();
        return customEntityData;
    }

    // Forge: type.getCreatureClass() must be a supertype of this entity's class.
    public boolean isCreatureType(EnumCreatureType type, boolean forSpawnCount) {
        // Here forSpawnCount is ignored; Forge's version returns false when it is set and the
        // entity is a living one that must not despawn.
        return type.func_75598_a().isInstance(this);
    }

    protected void func_70105_a(float width, float height) {
        if (width == field_70130_N && height == field_70131_O) return;
        field_70130_N = width;
        field_70131_O = height;
        func_70107_b(field_70165_t, field_70163_u, field_70161_v);
    }

    public void func_70107_b(double x, double y, double z) {
        field_70165_t = x; field_70163_u = y; field_70161_v = z;
        double w = field_70130_N / 2.0F;
        field_70121_D = new AxisAlignedBB(x - w, y, z - w, x + w, y + field_70131_O, z + w);
    }
    public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
        field_70169_q = field_70142_S = x; field_70167_r = field_70137_T = y; field_70166_s = field_70136_U = z;
        field_70126_B = field_70177_z = yaw; field_70127_C = field_70125_A = pitch;
        func_70107_b(x, y, z);
    }
    public void func_70634_a(double x, double y, double z) { func_70012_b(x, y, z, field_70177_z, field_70125_A); }
    public AxisAlignedBB func_174813_aQ() { return field_70121_D; }

    public void func_70106_y() { field_70128_L = true; }
    public boolean func_70089_S() { return !field_70128_L; }
    public boolean func_70067_L() { return false; }
    public float func_70111_Y() { return 0.0F; }
    @Nullable public Entity[] func_70021_al() { return null; }
    @Nullable public Entity func_184187_bx() { return field_184239_as; }
    /** A player right-clicks this entity; true when the entity itself handled it. */
    public boolean func_184230_a(net.minecraft.entity.player.EntityPlayer player, net.minecraft.util.EnumHand hand) { return false; }

    public void func_70071_h_() { func_70030_z(); }

    /**
     * Only the last-tick position, the angles and the fire ticks change here; Minecraft's version
     * also handles water, lava, portals and falling out of the world.
     */
    public void func_70030_z() {
        field_70169_q = field_70165_t; field_70167_r = field_70163_u; field_70166_s = field_70161_v;
        field_70126_B = field_70177_z; field_70127_C = field_70125_A;
        if (field_190534_ay > 0 && !field_70170_p.field_72995_K) {
            if (field_70178_ae) field_190534_ay = Math.max(0, field_190534_ay - 4);
            else {
                if (field_190534_ay % 20 == 0) func_70097_a(DamageSource.field_76370_b, 1.0F);
                --field_190534_ay;
            }
        }
    }

    public boolean func_70097_a(DamageSource source, float amount) { return false; }

    /**
     * Fire protection is not taken into account, unlike Minecraft, which shortens the burn time
     * for a living entity wearing it.
     */
    public void func_70015_d(int seconds) { field_190534_ay = Math.max(field_190534_ay, seconds * 20); }
    /**
     * Fire immunity is ignored here, whereas Minecraft reports an immune entity as not burning.
     */
    public boolean func_70027_ad() { return field_190534_ay > 0; }

    // Plain translation; only a downward move collides: it stops on top of the first block below
    // that blocks movement (in the column under the entity's centre) and lands (fall rule); a level
    // move keeps the ground state.
    public void func_70091_d(MoverType type, double x, double y, double z) {
        double dy = y;
        if (y < 0) {
            BlockPos feet = new BlockPos(field_70165_t + x, field_70163_u, field_70161_v + z);
            for (BlockPos p = feet.func_177977_b(); p.func_177956_o() >= Math.floor(field_70163_u + y) && p.func_177956_o() >= 0; p = p.func_177977_b())
                if (field_70170_p.func_180495_p(p).func_185904_a().func_76230_c()) { dy = Math.max(y, p.func_177956_o() + 1 - field_70163_u); break; }
        }
        func_70107_b(field_70165_t + x, field_70163_u + dy, field_70161_v + z);
        if (y != 0) field_70122_E = y < 0 && dy != y;
        BlockPos below = new BlockPos(field_70165_t, field_70163_u - 0.2D, field_70161_v);
        func_184231_a(dy, field_70122_E, field_70170_p.func_180495_p(below), below);
    }

    // Falling adds to the fall distance; landing with some runs the fall rule and clears it.
    protected void func_184231_a(double y, boolean onGround, net.minecraft.block.state.IBlockState state, BlockPos pos) {
        // Landing runs the fall rule directly; Minecraft passes it through the landed-on block's
        // onFallenUpon, which a block can override.
        if (!onGround) { if (y < 0) field_70143_R -= y; }
        else if (field_70143_R > 0) {
            func_180430_e(field_70143_R, 1.0F);
            field_70143_R = 0;
        }
    }

    public void func_180430_e(float distance, float damageMultiplier) {}
    /**
     * Leaves the airborne flag as it is; Minecraft's version sets it.
     */
    public void func_70024_g(double x, double y, double z) {
        field_70159_w += x; field_70181_x += y; field_70179_y += z;
    }

    public boolean func_70093_af() { return sneaking; }
    public void func_70095_a(boolean b) { sneaking = b; }
    /**
     * The argument is ignored; Minecraft stores the sprinting state.
     */
    public void func_70031_b(boolean b) { }
    public boolean func_82150_aj() { return invisible; }
    public void func_82142_c(boolean b) { invisible = b; }

    public float func_70047_e() { return field_70131_O * 0.85F; }
    public Vec3d func_174791_d() { return new Vec3d(field_70165_t, field_70163_u, field_70161_v); }
    public BlockPos func_180425_c() { return new BlockPos(field_70165_t, field_70163_u, field_70161_v); }
    public Vec3d func_174824_e(float partialTicks) {
        if (partialTicks == 1.0F) return new Vec3d(field_70165_t, field_70163_u + func_70047_e(), field_70161_v);
        return new Vec3d(field_70169_q + (field_70165_t - field_70169_q) * partialTicks,
                field_70167_r + (field_70163_u - field_70167_r) * partialTicks + func_70047_e(),
                field_70166_s + (field_70161_v - field_70166_s) * partialTicks);
    }
    public Vec3d func_70040_Z() { return func_70676_i(1.0F); }
    public Vec3d func_70676_i(float partialTicks) {
        float pitch = partialTicks == 1.0F ? field_70125_A : field_70127_C + (field_70125_A - field_70127_C) * partialTicks;
        float yaw = partialTicks == 1.0F ? field_70177_z : field_70126_B + (field_70177_z - field_70126_B) * partialTicks;
        // Unit vector: yaw 0 faces +z, pitch 90 faces down.
        double p = Math.toRadians(pitch), y = Math.toRadians(yaw);
        return new Vec3d(-Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
    }
    public EnumFacing func_174811_aO() {
        return EnumFacing.func_176731_b(MathHelper.func_76128_c(field_70177_z * 4.0F / 360.0F + 0.5D) & 3);
    }

    public double func_70092_e(double x, double y, double z) {
        double dx = field_70165_t - x, dy = field_70163_u - y, dz = field_70161_v - z;
        return dx * dx + dy * dy + dz * dz;
    }
    public double func_70068_e(Entity e) { return func_70092_e(e.field_70165_t, e.field_70163_u, e.field_70161_v); }
    public double func_174831_c(BlockPos pos) { return pos.func_177957_d(field_70165_t, field_70163_u, field_70161_v); }
}
