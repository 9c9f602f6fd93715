// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a player (inventory, containers, abilities, cooldowns, food, messages, sleep, spawn point).
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.RangedAttribute;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ContainerPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.CooldownTracker;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.FoodStats;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.network.internal.FMLNetworkHandler;

public abstract class EntityPlayer extends EntityLivingBase {
    public static final String PERSISTED_NBT_TAG = "PlayerPersisted";
    public static final IAttribute REACH_DISTANCE = new RangedAttribute(null, "generic.reachDistance", 5.0D, 0.0D, 1024.0D).func_111112_a(true);

    public enum SleepResult { OK, NOT_POSSIBLE_HERE, NOT_POSSIBLE_NOW, TOO_FAR_AWAY, OTHER_PROBLEM, NOT_SAFE }

    public InventoryPlayer field_71071_by = new InventoryPlayer(this);
    public Container field_71069_bz;
    public Container field_71070_bA;
    public PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
    protected FoodStats field_71100_bB = new FoodStats();
    private final CooldownTracker field_184832_bU = new CooldownTracker();
    protected boolean field_71083_bS;
    private int field_71076_b;
    public BlockPos field_71081_bT;
    private BlockPos field_71077_c;
    private boolean field_82248_d;
    private final String name;
    // What the player was sent, in order: chat lines and action-bar lines.
    public final List<ITextComponent> chatMessages = new ArrayList<>();
    public final List<ITextComponent> actionBarMessages = new ArrayList<>();

    public EntityPlayer(World world, String name) {
        super(world);
        this.name = name;
        field_71069_bz = new ContainerPlayer(field_71071_by, !world.field_72995_K, this);
        field_71070_bA = field_71069_bz;
        BlockPos spawn = world.func_175694_M();
        func_70012_b(spawn.func_177958_n() + 0.5D, spawn.func_177956_o() + 1, spawn.func_177952_p() + 0.5D, 0.0F, 0.0F);
    }

    /**
     * Attack speed and luck are not registered, unlike Minecraft's player, which registers both
     * alongside these.
     */
    @Override protected void func_110147_ax() {
        super.func_110147_ax();
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111264_e).func_111128_a(1.0D);
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.1D);
        func_110140_aT().func_111150_b(REACH_DISTANCE);
    }

    @Override public String func_70005_c_() { return name; }
    @Override public float func_70047_e() { return field_71083_bS ? 0.2F : func_70093_af() ? 1.54F : 1.62F; }
    /**
     * Fixed false here, so spectator guards on drops and pickup never fire; Minecraft's players
     * report their game mode.
     */
    public boolean func_175149_v() { return false; }
    public CooldownTracker func_184811_cZ() { return field_184832_bU; }
    public FoodStats func_71024_bL() { return field_71100_bB; }

    @Override public ItemStack func_184582_a(EntityEquipmentSlot slot) {
        if (slot == EntityEquipmentSlot.MAINHAND) return field_71071_by.func_70448_g();
        if (slot == EntityEquipmentSlot.OFFHAND) return field_71071_by.field_184439_c.get(0);
        return field_71071_by.field_70460_b.get(slot.func_188454_b());
    }
    @Override public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack) {
        if (slot == EntityEquipmentSlot.MAINHAND) field_71071_by.field_70462_a.set(field_71071_by.field_70461_c, stack);
        else if (slot == EntityEquipmentSlot.OFFHAND) field_71071_by.field_184439_c.set(0, stack);
        else field_71071_by.field_70460_b.set(slot.func_188454_b(), stack);
    }

    // PlayerTickEvent START and END around the living update; then sleep, the open container's
    // reach check, cooldowns and picking up items in reach.
    @Override public void func_70071_h_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.func_70071_h_();
        if (field_71083_bS) {
            if (field_71076_b < 100) ++field_71076_b;
            if (!field_70170_p.field_72995_K) {
                if (!isInBed()) func_70999_a(true, true, false);
                else if (field_70170_p.func_72935_r()) func_70999_a(false, true, true);
            }
        } else if (field_71076_b > 0 && ++field_71076_b >= 110) field_71076_b = 0;
        if (!field_70170_p.field_72995_K && field_71070_bA != null && !field_71070_bA.func_75145_c(this)) {
            func_71053_j();
            field_71070_bA = field_71069_bz;
        }
        field_184832_bU.func_185144_a();
        if (func_110143_aJ() > 0.0F && !func_175149_v())
            for (EntityItem item : field_70170_p.func_72872_a(EntityItem.class, func_174813_aQ().func_72314_b(1.0D, 0.5D, 1.0D)))
                if (!item.field_70128_L) item.func_70100_b_(this);
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    // A player allowed to fly takes no fall.
    @Override public void func_180430_e(float distance, float damageMultiplier) {
        if (!field_71075_bZ.field_75101_c) super.func_180430_e(distance, damageMultiplier);
    }

    public void func_71053_j() {
        field_71070_bA.func_75134_a(this);
        field_71070_bA = field_71069_bz;
    }

    @Override public boolean func_70097_a(DamageSource source, float amount) {
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        if (field_71075_bZ.field_75102_a && !source.func_76357_e()) return false;
        if (field_71083_bS && !field_70170_p.field_72995_K) func_70999_a(true, true, false);
        // Minecraft also scales difficulty-scaled damage (none on peaceful, less on easy, more on
        // hard) and refuses zero; here the amount passes unchanged.
        return super.func_70097_a(source, amount);
    }

    // Death drops: the whole inventory unless keepInventory.
    @Override protected void func_184610_a(boolean recentlyHit, int looting, DamageSource source) {
        // Drops everything without first destroying Curse of Vanishing items, as Minecraft does on
        // death.
        if (!field_70170_p.func_82736_K().func_82766_b("keepInventory") && !func_175149_v()) field_71071_by.func_70436_m();
    }

    @Nullable public EntityItem func_71019_a(ItemStack stack, boolean traceItem) { return func_146097_a(stack, false, traceItem); }

    // Spawns (or captures, while dying) the stack 0.3 below the eyes, thrown along the look or scattered.
    @Nullable public EntityItem func_146097_a(ItemStack stack, boolean dropAround, boolean traceItem) {
        if (stack.func_190926_b()) return null;
        EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u - 0.3D + func_70047_e(), field_70161_v, stack);
        item.func_174867_a(40);
        if (dropAround) {
            float force = field_70146_Z.nextFloat() * 0.5F, angle = field_70146_Z.nextFloat() * (float) (Math.PI * 2);
            item.field_70159_w = -Math.sin(angle) * force;
            item.field_70179_y = Math.cos(angle) * force;
            item.field_70181_x = 0.2D;
        } else {
            // Throws exactly along the look at 0.3, without Minecraft's small random spread;
            // traceItem is ignored, so no thrower is recorded.
            Vec3d look = func_70040_Z().func_186678_a(0.3D);
            item.field_70159_w = look.field_72450_a;
            item.field_70181_x = look.field_72448_b + 0.1D;
            item.field_70179_y = look.field_72449_c;
        }
        if (captureDrops) capturedDrops.add(item);
        else if (!field_70170_p.field_72995_K) field_70170_p.func_72838_d(item);
        return item;
    }

    /**
     * Only records the message in the lists above; Minecraft's server player sends it to the
     * client.
     */
    public void func_146105_b(ITextComponent message, boolean actionBar) {
        if (actionBar) actionBarMessages.add(message);
        else chatMessages.add(message);
    }

    // Right-click on an entity: the entity's own interaction, else the held item's (a creative player keeps the stack).
    public net.minecraft.util.EnumActionResult func_190775_a(Entity entity, net.minecraft.util.EnumHand hand) {
        // No Forge entity-interact event or spectator branch runs first, and a creative stack's
        // count is not restored after the entity's own interaction, unlike Minecraft.
        if (entity.func_184230_a(this, hand)) return net.minecraft.util.EnumActionResult.SUCCESS;
        ItemStack stack = func_184586_b(hand);
        ItemStack used = field_71075_bZ.field_75098_d ? stack.func_77946_l() : stack;
        if (stack.func_190926_b() || !(entity instanceof EntityLivingBase) || !used.func_111282_a(this, (EntityLivingBase) entity, hand))
            return net.minecraft.util.EnumActionResult.PASS;
        if (stack.func_190926_b()) func_184611_a(hand, ItemStack.field_190927_a);
        return net.minecraft.util.EnumActionResult.SUCCESS;
    }

    // A melee attack: the attack-damage attribute (held item modifiers included) as player damage;
    // on a hit the held item reacts (wear), and a broken one leaves the hand.
    public void func_71059_n(Entity target) {
        // Attack cooldown, enchantment bonus, critical hits, sweeping, knockback, fire and
        // exhaustion are left out, as is Forge's attack event, unlike Minecraft.
        float damage = (float) func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e();
        ItemStack held = func_184614_ca();
        if (!target.func_70097_a(DamageSource.func_76365_a(this), damage) || !(target instanceof EntityLivingBase) || held.func_190926_b()) return;
        held.func_77961_a((EntityLivingBase) target, this);
        if (held.func_190926_b()) func_184611_a(net.minecraft.util.EnumHand.MAIN_HAND, ItemStack.field_190927_a);
    }

    public void openGui(Object mod, int modGuiId, World world, int x, int y, int z) {
        FMLNetworkHandler.openGui(this, mod, modGuiId, world, x, y, z);
    }

    public void func_71016_p() {}
    public boolean func_71043_e(boolean ignoreHunger) { return (ignoreHunger || field_71100_bB.func_75121_c()) && !field_71075_bZ.field_75102_a; }

    // Sleeping.
    @Override public boolean func_70608_bn() { return field_71083_bS; }
    public boolean func_71026_bH() { return field_71083_bS && field_71076_b >= 100; }

    private boolean isInBed() {
        return field_71081_bT != null && field_70170_p.func_180495_p(field_71081_bT).func_177230_c()
                .isBed(field_70170_p.func_180495_p(field_71081_bT), field_70170_p, field_71081_bT, this);
    }

    // PlayerSleepInBedEvent may decide; otherwise the server checks the usual rules.
    public SleepResult func_180469_a(BlockPos bed) {
        PlayerSleepInBedEvent event = new PlayerSleepInBedEvent(this, bed);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.getResultStatus() != null) return event.getResultStatus();
        if (!field_70170_p.field_72995_K) {
            if (field_71083_bS || !func_70089_S()) return SleepResult.OTHER_PROBLEM;
            if (!field_70170_p.field_73011_w.func_76569_d()) return SleepResult.NOT_POSSIBLE_HERE;
            if (field_70170_p.func_72935_r()) return SleepResult.NOT_POSSIBLE_NOW;
            if (Math.abs(field_70165_t - bed.func_177958_n()) > 3.0D || Math.abs(field_70163_u - bed.func_177956_o()) > 2.0D
                    || Math.abs(field_70161_v - bed.func_177952_p()) > 3.0D) return SleepResult.TOO_FAR_AWAY;
            AxisAlignedBB around = new AxisAlignedBB(bed).func_72314_b(8.0D, 5.0D, 8.0D);
            // Any mob in the box counts here; Minecraft counts only mobs that report preventing
            // rest.
            if (!field_70170_p.func_72872_a(EntityMob.class, around).isEmpty()) return SleepResult.NOT_SAFE;
        }
        func_70105_a(0.2F, 0.2F);
        func_70107_b(bed.func_177958_n() + 0.5F, bed.func_177956_o() + 0.6875F, bed.func_177952_p() + 0.5F);
        field_71083_bS = true;
        field_71076_b = 0;
        field_71081_bT = bed;
        field_70159_w = field_70181_x = field_70179_y = 0.0D;
        if (!field_70170_p.field_72995_K) field_70170_p.func_72854_c();
        return SleepResult.OK;
    }

    /**
     * Empty here; Minecraft uses the bed facing to set the sleeping render offset.
     */
    private void func_175139_a(EnumFacing facing) {
    }

    // Posts PlayerWakeUpEvent, then stands the player up: a bed is freed and the player moved to its spawn spot.
    public void func_70999_a(boolean immediately, boolean updateWorld, boolean setSpawn) {
        MinecraftForge.EVENT_BUS.post(new PlayerWakeUpEvent(this, immediately, updateWorld, setSpawn));
        func_70105_a(0.6F, 1.8F);
        IBlockState bed = field_71081_bT == null ? null : field_70170_p.func_180495_p(field_71081_bT);
        if (bed != null && bed.func_177230_c().isBed(bed, field_70170_p, field_71081_bT, this)) {
            bed.func_177230_c().setBedOccupied(field_70170_p, field_71081_bT, this, false);
            BlockPos exit = bed.func_177230_c().getBedSpawnPosition(bed, field_70170_p, field_71081_bT, this);
            if (exit == null) exit = field_71081_bT.func_177984_a();
            func_70107_b(exit.func_177958_n() + 0.5F, exit.func_177956_o() + 0.1F, exit.func_177952_p() + 0.5F);
        }
        field_71083_bS = false;
        if (!field_70170_p.field_72995_K && updateWorld) field_70170_p.func_72854_c();
        field_71076_b = immediately ? 0 : 100;
        if (setSpawn) func_180473_a(field_71081_bT, false);
    }

    public void func_180473_a(@Nullable BlockPos pos, boolean forced) {
        // No Forge spawn-set event or per-dimension spawns, which Forge's player keeps outside
        // dimension 0.
        field_71077_c = pos;
        field_82248_d = pos != null && forced;
    }
    @Nullable public BlockPos func_180470_cg() { return field_71077_c; }
    /** Where a spawn point lets a player stand: a bed's spawn spot, or a forced point whose two blocks do not block movement. */
    @Nullable public static BlockPos func_180467_a(World world, BlockPos pos, boolean forced) {
        IBlockState state = world.func_180495_p(pos);
        if (state.func_177230_c().isBed(state, world, pos, null)) return state.func_177230_c().getBedSpawnPosition(state, world, pos, null);
        // Checks only that neither block blocks movement, so water passes; Minecraft needs each
        // block to be neither solid nor liquid.
        return forced && !state.func_185904_a().func_76230_c() && !world.func_180495_p(pos.func_177984_a()).func_185904_a().func_76230_c() ? pos : null;
    }
    public boolean func_82245_bX() { return field_82248_d; }
}
