/*
 * Implements a shield item that projects a spherical barrier while the player has a raise request
 * stored in their entity data. setRequested records whether the request points at a hand or the
 * dedicated shield slot, and plays a sound on each on/off change. getBarrierStack turns that
 * record into a real stack, and drops the request once the recorded place no longer holds this
 * shield. tickBarrier first runs prepare, which restores health and absorption lost since the last
 * snapshot and charges that amount to durability through absorbAttack. It then shoves nearby
 * non-player mobs out to the barrier surface and charges contact hits from mobs that target the
 * player. Maximum durability comes from a tier stored in the stack's NBT, doubling per tier.
 */
package com.norlato.item;

import com.norlato.inventory.ShieldSlot;
import com.norlato.registry.ModContent;
import com.norlato.registry.ModSounds;
import com.norlato.util.TooltipUtil;

import java.util.List;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemShield;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.ActionResult;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.World;

/** Hardlight shield that projects a barrier around the player. */
public class ItemAegisShield extends ItemShield {
    /**
     * Base radius in blocks. tickBarrier adds up to 0.6 of extra clearance per mob width, while
     * canReachBarrier aims at this exact radius.
     */
    public static final double BARRIER_RADIUS = 2.5D;
    /**
     * These keys live in the player's entity data, not on the stack. They hold the request, its
     * hand or slot choice, and the health and absorption baseline that prepare compares against.
     */
    private static final String REQUESTED = "NorlaToBarrierRequested";
    private static final String REQUEST_HAND = "NorlaToBarrierHand";
    private static final String REQUEST_SLOT = "NorlaToBarrierSlot";
    private static final String KNOWN_HEALTH = "NorlaToBarrierKnownHealth";
    private static final String KNOWN_ABSORPTION = "NorlaToBarrierKnownAbsorption";

    /** Tier-1 durability. */
    public static final int TIER_ONE_DURABILITY = 336;
    /**
     * getTier, setTier, durabilityFor and tierName all clamp into 1..MAX_TIER.
     */
    public static final int MAX_TIER = 5;

    /**
     * The tier is kept in a sub-compound of the stack's tag under this name, stored as an int
     * under TIER_KEY.
     */
    private static final String TIER_TAG = "Containment";
    private static final String TIER_KEY = "BarrierTier";

    public ItemAegisShield() {
        func_77656_e(TIER_ONE_DURABILITY);
    }

    /**
     * A missing sub-compound and a stored 0 both read as tier 1. Any other value is clamped, so a
     * stored 9 reads as 5 and a stored -3 reads as 1.
     */
    public static int getTier(ItemStack stack) {
        NBTTagCompound tag = stack.func_179543_a(TIER_TAG);
        int tier = tag == null ? 1 : tag.func_74762_e(TIER_KEY);
        return MathHelper.func_76125_a(tier == 0 ? 1 : tier, 1, MAX_TIER);
    }

    /**
     * The tier is clamped before it is written, so setTier(stack, 0) stores 1 and setTier(stack,
     * 7) stores 5.
     */
    public static void setTier(ItemStack stack, int tier) {
        stack.func_190925_c(TIER_TAG).func_74768_a(TIER_KEY, MathHelper.func_76125_a(tier, 1, MAX_TIER));
    }

    /**
     * The durability pool for a tier: each tier doubles the last (tier 2 is
     * {@code 2 × tier 1}, tier 3 {@code 4 × tier 1}, …).
     */
    public static int durabilityFor(int tier) {
        // Shifts by tier minus one. Tier 1 gives 336, tier 3 gives 336 << 2 = 1344, and tier 5
        // gives 336 << 4 = 5376.
        return TIER_ONE_DURABILITY << (MathHelper.func_76125_a(tier, 1, MAX_TIER) - 1);
    }

    @Override
    public int getMaxDamage(ItemStack stack) {
        // The maximum follows the stored tier, while damage already taken is left as it is.
        // Raising a tier therefore adds its extra durability to the remaining charge.
        return durabilityFor(getTier(stack));
    }

    /**
     * Hand-based form: it never selects the dedicated slot.
     */
    public static void setRequested(EntityPlayer player, boolean requested, EnumHand hand) {
        setRequested(player, requested, hand, false);
    }

    /**
     * {@code dedicatedSlot} selects the shield in the dedicated shield slot;
     * otherwise the shield held in {@code hand} is used.
     */
    public static void setRequested(EntityPlayer player, boolean requested, EnumHand hand,
            boolean dedicatedSlot) {
        NBTTagCompound data = player.getEntityData();
        boolean wasRequested = data.func_74767_n(REQUESTED);
        // A request only becomes valid if the named place really holds this shield. A raise with a
        // null hand and dedicatedSlot false is stored as not requested.
        boolean valid = requested && (dedicatedSlot
                ? ShieldSlot.getStack(player).func_77973_b() == ModContent.AEGIS_SHIELD
                : hand != null && player.func_184586_b(hand).func_77973_b() == ModContent.AEGIS_SHIELD);
        data.func_74757_a(REQUESTED, valid);
        // An invalid request always clears REQUEST_SLOT. REQUEST_HAND is only rewritten for valid
        // hand requests and is only read while REQUEST_SLOT is false.
        data.func_74757_a(REQUEST_SLOT, valid && dedicatedSlot);
        if (valid && !dedicatedSlot) data.func_74774_a(REQUEST_HAND, (byte) hand.ordinal());
        // The baseline is snapshotted on both edges, so prepare only restores losses taken while
        // the barrier is up. Sounds play only when the world's field_72995_K flag is false.
        if (valid && !wasRequested) {
            rememberProtection(player, data);
            if (!player.field_70170_p.field_72995_K) playActivation(player);
        } else if (!valid && wasRequested) {
            rememberProtection(player, data);
            if (!player.field_70170_p.field_72995_K) playDeactivation(player);
        }
    }

    /**
     * This resolves through getBarrierStack, so checking it can also clear a stale request,
     * snapshot health and play the off sound.
     */
    public static boolean isRaised(EntityPlayer player) {
        return !getBarrierStack(player).func_190926_b();
    }

    /** Resolves the current raise intention to a real shield stack, or empty. */
    public static ItemStack getBarrierStack(EntityPlayer player) {
        NBTTagCompound data = player.getEntityData();
        // No request means no barrier, whatever the player is holding.
        if (!data.func_74767_n(REQUESTED)) return ItemStack.field_190927_a;
        if (data.func_74767_n(REQUEST_SLOT)) {
            ItemStack slotted = ShieldSlot.getStack(player);
            if (slotted.func_77973_b() == ModContent.AEGIS_SHIELD) return slotted;
        } else {
            // Any stored byte other than OFF_HAND's ordinal, including an absent key read as 0,
            // selects MAIN_HAND.
            EnumHand hand = data.func_74771_c(REQUEST_HAND) == EnumHand.OFF_HAND.ordinal()
                    ? EnumHand.OFF_HAND : EnumHand.MAIN_HAND;
            ItemStack held = player.func_184586_b(hand);
            if (held.func_77973_b() == ModContent.AEGIS_SHIELD) return held;
        }
        // The recorded place no longer holds this shield, for example because it was swapped out,
        // so the request is dropped.
        setRequested(player, false, null, false);
        return ItemStack.field_190927_a;
    }

    /**
     * Restores health and absorption lost since the last remembered values,
     * then remembers the current ones.
     */
    public static boolean prepare(EntityPlayer player) {
        // When no barrier stack resolves, the method returns false without touching health, so
        // tickBarrier stops.
        if (stabilize(player).func_190926_b()) return false;
        if (!player.field_70170_p.field_72995_K) {
            NBTTagCompound data = player.getEntityData();
            // Without a stored baseline the current value is used instead, so the first call
            // restores nothing.
            float knownHealth = data.func_74764_b(KNOWN_HEALTH)
                    ? data.func_74760_g(KNOWN_HEALTH) : player.func_110143_aJ();
            float knownAbsorption = data.func_74764_b(KNOWN_ABSORPTION)
                    ? data.func_74760_g(KNOWN_ABSORPTION) : player.func_110139_bj();
            // Example: a baseline of 20 health and 4 absorption, with the player now at 14 and 0,
            // gives restored = 6 + 4 = 10.
            float restored = Math.max(0F, knownHealth - player.func_110143_aJ())
                    + Math.max(0F, knownAbsorption - player.func_110139_bj());
            // The 0.001 margin ignores float noise. Health returns to the baseline, but never
            // below 0.5 and never above func_110138_aP.
            if (player.func_110143_aJ() + 0.001F < knownHealth)
                player.func_70606_j(Math.min(player.func_110138_aP(), Math.max(0.5F, knownHealth)));
            if (player.func_110139_bj() + 0.001F < knownAbsorption)
                player.func_110149_m(knownAbsorption);
            // Re-snapshotting after the restore makes the next call measure only new losses.
            rememberProtection(player, data);
            // The restored amount is charged to the shield's durability instead.
            if (restored > 0F)
                absorbAttack(player, DamageSource.field_76377_j, restored);
        }
        return true;
    }

    /**
     * Used by prepare and absorbAttack. It resolves the barrier stack and, only when one exists,
     * calls func_185142_b for the shield item on the player's func_184811_cZ before returning the
     * stack.
     */
    private static ItemStack stabilize(EntityPlayer player) {
        ItemStack stack = getBarrierStack(player);
        if (!stack.func_190926_b())
            player.func_184811_cZ().func_185142_b(ModContent.AEGIS_SHIELD);
        return stack;
    }

    /**
     * Writes the baseline that prepare compares against. It is called at every request change and
     * after each restore.
     */
    private static void rememberProtection(EntityPlayer player, NBTTagCompound data) {
        data.func_74776_a(KNOWN_HEALTH, player.func_110143_aJ());
        data.func_74776_a(KNOWN_ABSORPTION, player.func_110139_bj());
    }

    /** Drains shield durability for absorbed damage. */
    public static void absorbAttack(EntityPlayer player, DamageSource source, float damage) {
        // Client calls return at once, so durability, sounds and the stun run only on the server.
        if (player.field_70170_p.field_72995_K) return;
        ItemStack projector = stabilize(player);
        if (projector.func_190926_b()) return;
        // Read before damaging, because a stack used up below drops the request.
        boolean slotted = player.getEntityData().func_74767_n(REQUEST_SLOT);
        player.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
                ModSounds.HARDLIGHT_HIT, SoundCategory.PLAYERS, 0.55F, 1.6F);
        // The damage is rounded up with a minimum of 1: 0.2 costs 1, 3.5 costs 4, and 0 or a
        // negative value still costs 1.
        projector.func_77972_a(Math.max(1, MathHelper.func_76123_f(Math.max(0F, damage))), player);
        // Only a stack in the dedicated slot needs ShieldSlot.markDirty after its durability
        // changes.
        if (slotted) ShieldSlot.markDirty(player);
        Entity attacker = source.func_76364_f();
        // The stun needs a non-projectile source with a living attacker and a 5% roll per absorbed
        // hit. The generic source used by prepare and tickBarrier has no attacker, so those
        // charges never stun.
        if (!source.func_76352_a() && attacker instanceof EntityLivingBase
                && player.func_70681_au().nextFloat() < 0.05F) {
            EntityLivingBase living = (EntityLivingBase) attacker;
            // 60 ticks at amplifier 9, with the last two flags false.
            living.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 60, 9, false, false));
            // Briefly roots the melee attacker.
            living.field_70159_w *= 0.1D;
            living.field_70179_y *= 0.1D;
            living.field_70133_I = true;
        }
        // A stack that the damage just used up reads as empty, so the barrier is turned off.
        if (projector.func_190926_b()) setRequested(player, false, null, false);
    }

    /**
     * Keeps non-player mobs outside the barrier radius and charges their
     * contact attacks to the shield.
     */
    public static void tickBarrier(EntityPlayer player) {
        // Resolved again after prepare, because prepare's durability charge may have broken the
        // shield and cleared the request.
        if (!prepare(player)) return;
        ItemStack requested = getBarrierStack(player);
        if (requested.func_190926_b()) return;
        if (!player.field_70170_p.field_72995_K) {
            // A 10-tick effect is re-applied on every call while the barrier is up, so it lapses
            // shortly after the barrier drops.
            player.func_70690_d(new PotionEffect(ModContent.PROTECTED, 10, 0, true, false));
        }
        // Searches the player's box grown by the radius plus one block on every side.
        AxisAlignedBB area = player.func_174813_aQ().func_186662_g(BARRIER_RADIUS + 1.0D);
        double centerY = player.field_70163_u + player.field_70131_O * 0.5D;
        // Summed over all mobs and charged once after the loop, so several attackers make a single
        // absorbAttack call.
        int contactDamage = 0;
        long time = player.field_70170_p.func_82737_E();
        for (EntityLivingBase mob : player.field_70170_p.func_72872_a(EntityLivingBase.class, area)) {
            // Skips the player, other players, dead mobs and the entity the player is riding.
            if (mob == player || mob instanceof EntityPlayer || mob.field_70128_L || mob == player.func_184187_bx()) continue;
            double dx = mob.field_70165_t - player.field_70165_t;
            // The vertical offset is measured between body centres, not between feet.
            double dy = mob.field_70163_u + mob.field_70131_O * 0.5D - centerY;
            double dz = mob.field_70161_v - player.field_70161_v;
            // Extra clearance for wide mobs, capped.
            double clearance = BARRIER_RADIUS + Math.min(0.6D, mob.field_70130_N * 0.5D);
            double distanceSquared = dx * dx + dy * dy + dz * dz;
            double distance = Math.sqrt(distanceSquared);
            // (nx, ny, nz) is the unit direction from the barrier centre to the mob. A mob sitting
            // on the centre is sent opposite the player's horizontal look direction, with ny of 0.
            double ny = distance < 0.001D ? 0D : dy / distance;
            double nx;
            double nz;
            if (distance < 0.001D) {
                Vec3d look = player.func_70040_Z();
                // The 0.001 floor prevents a division by zero when the look vector is straight up
                // or down.
                double h = Math.max(0.001D, Math.sqrt(look.field_72450_a * look.field_72450_a
                        + look.field_72449_c * look.field_72449_c));
                nx = -look.field_72450_a / h;
                nz = -look.field_72449_c / h;
            } else {
                nx = dx / distance;
                nz = dz / distance;
            }
            // Contact damage needs a mob targeting the player, in range, with a
            // clear line from its eyes to the barrier surface.
            double contactRange = clearance + 0.45D;
            // Offsetting game time by the entity id staggers attackers: a mob with id 7 hits when
            // time + 7 is a multiple of 20, so at most one hit per mob every 20 ticks.
            if (!player.field_70170_p.field_72995_K
                    && distanceSquared <= contactRange * contactRange
                    && isAttackingPlayer(mob, player)
                    && canReachBarrier(mob, player, centerY, nx, ny, nz)) {
                // Each attacker hits at most once per second.
                if (Math.floorMod(time + mob.func_145782_y(), 20L) == 0L) {
                    IAttributeInstance attack = mob.func_110148_a(SharedMonsterAttributes.field_111264_e);
                    // A missing attack attribute counts as 2. The value is clamped to 1..40 and
                    // rounded up, so 3.2 adds 4 and 0.5 adds 1.
                    double amount = attack == null ? 2.0D : attack.func_111126_e();
                    contactDamage += MathHelper.func_76143_f(MathHelper.func_151237_a(amount, 1.0D, 40.0D));
                    mob.func_184609_a(EnumHand.MAIN_HAND);
                }
            }
            // Mobs at or beyond the clearance distance are not moved, though they can still deal
            // contact damage above.
            if (distanceSquared >= clearance * clearance) continue;
            double targetX, targetY, targetZ;
            // A grounded mob below the centre keeps its height and is pushed out horizontally. Any
            // other mob is placed on the sphere with its body centre on the surface.
            if (ny < 0D && mob.field_70122_E) {
                // Grounded mobs below the centre are pushed out horizontally.
                double h = Math.sqrt(nx * nx + nz * nz);
                if (h < 0.001D) {
                    // Spread mobs directly below evenly using the golden angle.
                    double angle = mob.func_145782_y() * 2.39996322973D;
                    nx = Math.cos(angle);
                    nz = Math.sin(angle);
                    h = 1.0D;
                }
                // Normalising the horizontal part puts the target exactly clearance away in x and
                // z.
                nx /= h;
                nz /= h;
                ny = 0D;
                targetX = player.field_70165_t + nx * clearance;
                targetY = mob.field_70163_u;
                targetZ = player.field_70161_v + nz * clearance;
            } else {
                targetX = player.field_70165_t + nx * clearance;
                targetY = centerY + ny * clearance - mob.field_70131_O * 0.5D;
                targetZ = player.field_70161_v + nz * clearance;
            }
            // The offset goes through the mob's own move call with MoverType.SELF rather than
            // setting its position.
            mob.func_70091_d(MoverType.SELF, targetX - mob.field_70165_t, targetY - mob.field_70163_u,
                    targetZ - mob.field_70161_v);
            // The velocity component along the outward normal. A negative value means inward
            // motion, which is removed while sideways motion is kept.
            double inward = mob.field_70159_w * nx + mob.field_70181_x * ny + mob.field_70179_y * nz;
            if (inward < 0D) {
                mob.field_70159_w -= inward * nx;
                mob.field_70181_x -= inward * ny;
                mob.field_70179_y -= inward * nz;
            }
            // A fixed outward horizontal push of 0.18 is added on every call while the mob is
            // inside.
            mob.field_70159_w += nx * 0.18D;
            mob.field_70179_y += nz * 0.18D;
            mob.field_70143_R = 0F;
            mob.field_70133_I = true;
        }
        if (contactDamage > 0 && !player.field_70170_p.field_72995_K)
            absorbAttack(player, DamageSource.field_76377_j, contactDamage);
    }

    private static boolean isAttackingPlayer(EntityLivingBase mob, EntityPlayer player) {
        // Only an EntityLiving whose func_70638_az is this player counts, so passive or untargeted
        // mobs never cause contact damage.
        return mob instanceof EntityLiving && ((EntityLiving) mob).func_70638_az() == player;
    }

    private static boolean canReachBarrier(EntityLivingBase mob, EntityPlayer player, double centerY,
            double nx, double ny, double nz) {
        // Aims at the point on the base-radius surface that faces the mob. Any non-null ray trace
        // result from the mob's eye position blocks contact damage.
        Vec3d surface = new Vec3d(
                player.field_70165_t + nx * BARRIER_RADIUS,
                centerY + ny * BARRIER_RADIUS,
                player.field_70161_v + nz * BARRIER_RADIUS);
        return mob.field_70170_p.func_147447_a(mob.func_174824_e(1F), surface, false, true, false) == null;
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        // Passing keeps right-click from starting vanilla shield blocking.
        return new ActionResult<>(EnumActionResult.PASS, player.func_184586_b(hand));
    }

    private static void playActivation(EntityPlayer player) {
        player.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
                ModSounds.HARDLIGHT_DEPLOY, SoundCategory.PLAYERS, 0.6F, 1.7F);
    }

    /**
     * Pitch 1.8 against 1.7 on the same sound tells deactivation from activation.
     */
    private static void playDeactivation(EntityPlayer player) {
        player.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
                ModSounds.HARDLIGHT_DEPLOY, SoundCategory.PLAYERS, 0.6F, 1.8F);
    }

    /**
     * Re-equip only when the slot or the item changes, not on NBT or
     * durability updates.
     */
    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack,
            boolean slotChanged) {
        return slotChanged || oldStack.func_77973_b() != newStack.func_77973_b();
    }

    @Override
    public boolean isShield(ItemStack stack, EntityLivingBase entity) {
        return true;
    }

    /** Always shows the translated item name, trimmed. */
    @Override
    public String func_77653_i(ItemStack stack) {
        // The key is built from func_77657_g plus ".name", whatever is stored on the stack.
        return I18n.func_74838_a(func_77657_g(stack) + ".name").trim();
    }

    /** Repairable with titanium ingots. */
    @Override
    public boolean func_82789_a(ItemStack shield, ItemStack material) {
        return material.func_77973_b() == ModContent.TITANIUM_INGOT;
    }

    /** Canonical tier label (1 = Blue … 5 = Gold). */
    public static String tierName(int tier) {
        // Input is clamped first, so 0 reads as Blue and 6 as Gold.
        switch (MathHelper.func_76125_a(tier, 1, MAX_TIER)) {
            case 2: return "Silver";
            case 3: return "Violet";
            case 4: return "Emerald";
            case 5: return "Gold";
            default: return "Blue";
        }
    }

    @Override
    public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag) {
        int tier = getTier(stack);
        // Charge is remaining durability: a tier-2 stack with 100 damage shows 572 / 672.
        TooltipUtil.stats(tooltip, "Tier " + tier + " (" + tierName(tier)
                + "). Charge: " + (getMaxDamage(stack) - stack.func_77952_i()) + " / "
                + getMaxDamage(stack) + ".");
        // The hint names the next tier's colour and is left out at MAX_TIER.
        if (tier < MAX_TIER) TooltipUtil.upgrade(tooltip,
                "Use a " + tierName(tier + 1) + " Hardlight Lattice to unlock the next tier.");
        TooltipUtil.add(tooltip,
                net.minecraft.client.resources.I18n.func_135052_a("tooltip.norlato.aegis_shield"));
        TooltipUtil.add(tooltip,
                net.minecraft.client.resources.I18n.func_135052_a("tooltip.norlato.aegis_shield_stun"));
    }
}
