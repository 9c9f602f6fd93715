// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a living entity (attributes, health, damage, death, jumps and falls with their Forge events, potion effects, equipment).
package net.minecraft.entity;

import java.util.*;
import javax.annotation.Nullable;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.ai.attributes.AbstractAttributeMap;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.*;
import net.minecraftforge.fml.common.eventhandler.Event;

public abstract class EntityLivingBase extends Entity {
    private final AbstractAttributeMap field_110155_d = new AbstractAttributeMap();
    private final Map<Potion, PotionEffect> field_70713_bf = new LinkedHashMap<>();
    private final EnumMap<EntityEquipmentSlot, ItemStack> equipment = new EnumMap<>(EntityEquipmentSlot.class);
    private final EnumMap<EntityEquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EntityEquipmentSlot.class);
    private float health, absorption;
    public int field_70771_an = 20;
    public int field_70737_aN, field_70725_aQ;
    protected float field_110153_bc;
    protected boolean field_70729_aU;
    protected int field_70718_bc;
    public float field_70702_br, field_191988_bg;
    protected ItemStack field_184627_bm = ItemStack.field_190927_a;
    protected int field_184628_bn;
    private EnumHand activeHand = EnumHand.MAIN_HAND;
    protected boolean field_70703_bu;
    private int field_70773_bE;

    public EntityLivingBase(World world) {
        super(world);
        func_110147_ax();
        func_70606_j(func_110138_aP());
    }

    protected void func_110147_ax() {
        AbstractAttributeMap map = func_110140_aT();
        map.func_111150_b(SharedMonsterAttributes.field_111267_a);
        map.func_111150_b(SharedMonsterAttributes.field_111266_c);
        map.func_111150_b(SharedMonsterAttributes.field_111263_d);
        map.func_111150_b(SharedMonsterAttributes.field_188791_g);
        map.func_111150_b(SharedMonsterAttributes.field_189429_h);
    }
    public AbstractAttributeMap func_110140_aT() { return field_110155_d; }
    public IAttributeInstance func_110148_a(IAttribute attribute) { return field_110155_d.func_111151_a(attribute); }

    public float func_110143_aJ() { return health; }
    public void func_70606_j(float h) { health = Math.max(0.0F, Math.min(h, func_110138_aP())); }
    public float func_110138_aP() { return (float) func_110148_a(SharedMonsterAttributes.field_111267_a).func_111126_e(); }
    /**
     * No LivingHealEvent is posted here. In the game that event can change or cancel the heal.
     */
    public void func_70691_i(float amount) { if (health > 0.0F) func_70606_j(health + amount); }
    public float func_110139_bj() { return absorption; }
    public void func_110149_m(float amount) { absorption = Math.max(0.0F, amount); }
    @Override public boolean func_70089_S() { return !field_70128_L && health > 0.0F; }
    @Override public boolean func_70067_L() { return !field_70128_L; }
    public int func_70658_aO() {
        IAttributeInstance armor = func_110148_a(SharedMonsterAttributes.field_188791_g);
        return armor == null ? 0 : (int) Math.floor(armor.func_111126_e());
    }
    public Random func_70681_au() { return field_70146_Z; }
    public boolean func_70608_bn() { return false; }

    // Players post LivingAttackEvent themselves before their own checks.
    @Override public boolean func_70097_a(DamageSource source, float amount) {
        if (field_70170_p.field_72995_K) return false;
        if (!(this instanceof EntityPlayer) && MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        if (health <= 0.0F) return false;
        if (source.func_76347_k() && func_70644_a(MobEffects.field_76426_n)) return false;
        // Unlike the game, there is no invulnerability check, shield blocking, knockback, hurt
        // sound or revenge target here.
        if (field_70172_ad > field_70771_an / 2.0F) {
            if (amount <= field_110153_bc) return false;
            func_70665_d(source, amount - field_110153_bc);
        } else {
            field_70172_ad = field_70771_an;
            field_70737_aN = 10;
            func_70665_d(source, amount);
        }
        field_110153_bc = amount;
        Entity attacker = source.func_76346_g();
        if (attacker instanceof EntityPlayer) {
            field_70718_bc = 100;
        }
        if (health <= 0.0F) func_70645_a(source);
        return true;
    }

    // LivingHurtEvent, then armor, resistance and absorption.
    protected void func_70665_d(DamageSource source, float amount) {
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt)) return;
        amount = hurt.getAmount();
        if (amount <= 0.0F) return;
        if (!source.func_76363_c()) {
            float armor = func_70658_aO();
            IAttributeInstance t = func_110148_a(SharedMonsterAttributes.field_189429_h);
            float toughness = t == null ? 0.0F : (float) t.func_111126_e();
            float effective = Math.min(20.0F, Math.max(armor / 5.0F, armor - amount / (2.0F + toughness / 4.0F)));
            amount *= 1.0F - effective / 25.0F;
        }
        PotionEffect resistance = func_70660_b(MobEffects.field_76429_m);
        if (!source.func_151517_h() && resistance != null && source != DamageSource.field_76380_i)
            amount = Math.max(amount * (25 - (resistance.func_76458_c() + 1) * 5) / 25.0F, 0.0F);
        // Unlike the game, protection enchantments don't reduce the damage, armor doesn't wear,
        // and no LivingDamageEvent is posted.
        float afterAbsorption = Math.max(amount - absorption, 0.0F);
        func_110149_m(absorption - (amount - afterAbsorption));
        if (afterAbsorption != 0.0F) func_70606_j(health - afterAbsorption);
    }

    // LivingDeathEvent (cancel keeps it alive), then the drops pass ending in LivingDropsEvent.
    public void func_70645_a(DamageSource cause) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, cause))) return;
        if (field_70729_aU) return;
        field_70729_aU = true;
        if (field_70170_p.field_72995_K) return;
        Entity killer = cause.func_76346_g();
        // The level comes straight from the killer's enchantments. The game first passes it
        // through Forge's LootingLevelEvent.
        int looting = killer instanceof EntityLivingBase ? EnchantmentHelper.func_185283_h((EntityLivingBase) killer) : 0;
        boolean recentlyHit = field_70718_bc > 0;
        captureDrops = true;
        capturedDrops.clear();
        if (field_70170_p.func_82736_K().func_82766_b("doMobLoot")) func_184610_a(recentlyHit, looting, cause);
        captureDrops = false;
        List<EntityItem> drops = new ArrayList<>(capturedDrops);
        capturedDrops.clear();
        if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, cause, drops, looting, recentlyHit)))
            for (EntityItem item : drops) field_70170_p.func_72838_d(item);
    }

    protected void func_184610_a(boolean recentlyHit, int looting, DamageSource source) { func_70628_a(recentlyHit, looting); }
    protected void func_70628_a(boolean recentlyHit, int looting) {}

    // Posts LivingUpdateEvent (cancel skips the tick), then the entity and living updates.
    @Override public void func_70071_h_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(this))) return;
        super.func_70071_h_();
        if (!field_70170_p.field_72995_K) updateEquipmentModifiers();
        func_184608_ct();
        func_70636_d();
    }

    @Override public void func_70030_z() {
        super.func_70030_z();
        if (health <= 0.0F) func_70609_aI();
        if (field_70718_bc > 0) --field_70718_bc;
        if (field_70737_aN > 0) --field_70737_aN;
        if (field_70172_ad > 0) --field_70172_ad;
        func_70679_bo();
    }

    protected void func_70609_aI() {
        // At 20 the game may also drop experience and spawn death particles. Here the entity is
        // only marked dead.
        if (++field_70725_aQ >= 20 && !field_70128_L) func_70106_y();
    }

    protected void func_70679_bo() {
        for (Iterator<PotionEffect> it = field_70713_bf.values().iterator(); it.hasNext(); ) {
            PotionEffect effect = it.next();
            // The game removes a finished effect only on the server. This stub removes it on
            // either side.
            if (!effect.func_76455_a(this)) {
                it.remove();
                func_70688_c(effect);
            }
        }
    }

    // Jumping (held jump, on the ground, at most every 10 ticks), then the AI on the server.
    protected void func_70636_d() {
        if (field_70773_bE > 0) --field_70773_bE;
        // Unlike the game, letting go of jump doesn't reset the wait to zero, and no swimming or
        // movement step follows.
        if (field_70703_bu && field_70122_E && field_70773_bE == 0) {
            func_70664_aZ();
            field_70773_bE = 10;
        }
        if (!field_70170_p.field_72995_K) func_70626_be();
    }

    // A jump sets the upward motion, then posts LivingJumpEvent.
    protected void func_70664_aZ() {
        // The value is fixed here. The game adds 0.1 per Jump Boost level and a forward push while
        // sprinting.
        field_70181_x = 0.42D;
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(this));
    }

    // Landing: LivingFallEvent (cancel: no damage), then fall damage for the distance past 3 blocks.
    @Override public void func_180430_e(float distance, float damageMultiplier) {
        LivingFallEvent event = new LivingFallEvent(this, distance, damageMultiplier);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        // The game also subtracts one block per Jump Boost level before rounding up.
        int damage = MathHelper.func_76123_f((event.getDistance() - 3.0F) * event.getDamageMultiplier());
        if (damage > 0) func_70097_a(DamageSource.field_76379_h, damage);
    }
    protected void func_70626_be() {}

    private void updateEquipmentModifiers() {
        for (EntityEquipmentSlot slot : EntityEquipmentSlot.values()) {
            ItemStack now = func_184582_a(slot), before = lastEquipment.getOrDefault(slot, ItemStack.field_190927_a);
            // No LivingEquipmentChangeEvent is posted here, unlike the game.
            if (ItemStack.func_77989_b(now, before)) continue;
            if (!before.func_190926_b()) field_110155_d.func_111148_a(before.func_111283_C(slot));
            if (!now.func_190926_b()) field_110155_d.func_111147_b(now.func_111283_C(slot));
            lastEquipment.put(slot, now.func_77946_l());
        }
    }

    // Potion effects.
    public boolean func_70687_e(PotionEffect effect) {
        PotionEvent.PotionApplicableEvent event = new PotionEvent.PotionApplicableEvent(this, effect);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getResult() != Event.Result.DENY;
    }
    public void func_70690_d(PotionEffect effect) {
        if (!func_70687_e(effect)) return;
        PotionEffect old = field_70713_bf.get(effect.func_188419_a());
        if (old == null) {
            field_70713_bf.put(effect.func_188419_a(), old = new PotionEffect(effect));
            func_70670_a(old);
        } else {
            old.func_76452_a(effect);
            func_70695_b(old, true);
        }
    }
    // An effect starts, changes or ends: its attribute modifiers follow.
    protected void func_70670_a(PotionEffect effect) { effect.func_188419_a().func_111185_a(this, field_110155_d, effect.func_76458_c()); }
    /**
     * Here func_70670_a, this method and func_70688_c change attribute modifiers on either side.
     * The game does so only when the world is not remote.
     */
    protected void func_70695_b(PotionEffect effect, boolean reapply) {
        if (!reapply) return;
        effect.func_188419_a().func_111187_a(this, field_110155_d, effect.func_76458_c());
        effect.func_188419_a().func_111185_a(this, field_110155_d, effect.func_76458_c());
    }
    protected void func_70688_c(PotionEffect effect) { effect.func_188419_a().func_111187_a(this, field_110155_d, effect.func_76458_c()); }
    public boolean func_70644_a(Potion potion) { return field_70713_bf.containsKey(potion); }
    @Nullable public PotionEffect func_70660_b(Potion potion) { return field_70713_bf.get(potion); }
    public Collection<PotionEffect> func_70651_bq() { return field_70713_bf.values(); }
    @Nullable public PotionEffect func_184596_c(@Nullable Potion potion) {
        // In the game this only drops the map entry, and func_184589_d then calls func_70688_c.
        PotionEffect removed = field_70713_bf.remove(potion);
        if (removed != null) func_70688_c(removed);
        return removed;
    }
    public void func_184589_d(Potion potion) { func_184596_c(potion); }

    // Equipment.
    public ItemStack func_184582_a(EntityEquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.field_190927_a); }
    public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack func_184586_b(EnumHand hand) {
        return func_184582_a(hand == EnumHand.MAIN_HAND ? EntityEquipmentSlot.MAINHAND : EntityEquipmentSlot.OFFHAND);
    }
    public void func_184611_a(EnumHand hand, ItemStack stack) {
        func_184201_a(hand == EnumHand.MAIN_HAND ? EntityEquipmentSlot.MAINHAND : EntityEquipmentSlot.OFFHAND, stack);
    }
    public ItemStack func_184614_ca() { return func_184582_a(EntityEquipmentSlot.MAINHAND); }
    public ItemStack func_184592_cb() { return func_184582_a(EntityEquipmentSlot.OFFHAND); }

    /**
     * This is empty here. The game starts the arm-swing animation and sends it to tracking
     * players.
     */
    public void func_184609_a(EnumHand hand) {
    }

    // Item use: the held stack stays active for its use duration, then finishes; stopping early
    // reports the ticks left.
    public void func_184598_c(EnumHand hand) {
        ItemStack stack = func_184586_b(hand);
        if (stack.func_190926_b() || func_184587_cr()) return;
        field_184627_bm = stack;
        // The game lets LivingEntityUseItemEvent.Start change this duration, and a result of 0 or
        // less refuses the use.
        field_184628_bn = stack.func_77988_m();
        activeHand = hand;
    }
    public boolean func_184587_cr() { return !field_184627_bm.func_190926_b(); }
    public EnumHand func_184600_cs() { return activeHand; }
    public ItemStack func_184607_cu() { return field_184627_bm; }
    public void func_184602_cy() {
        if (!field_184627_bm.func_190926_b()) field_184627_bm.func_77974_b(field_70170_p, this, field_184628_bn);
        func_184597_cx();
    }
    public void func_184597_cx() {
        field_184627_bm = ItemStack.field_190927_a;
        field_184628_bn = 0;
    }
    protected void func_184608_ct() {
        if (!func_184587_cr()) return;
        if (func_184586_b(activeHand) != field_184627_bm) { func_184597_cx(); return; }
        // The game also posts the use-item Tick and Finish events here.
        if (--field_184628_bn <= 0 && !field_70170_p.field_72995_K) {
            func_184611_a(activeHand, field_184627_bm.func_77950_b(field_70170_p, this));
            func_184597_cx();
        }
    }
}
