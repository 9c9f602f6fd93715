/*
 * Runs a protective field block: one slot burns power crystals as fuel, another banks crystals as
 * upgrade points, and a shield pool pays for everything the field blocks. Each server tick the
 * update method refuels, calls func_70106_y on SRP hazards near the boundary, pushes hostiles out
 * of a sphere or cube centred on the block, and snapshots the health of non-hostile entities
 * inside so that recent losses can be undone. The static hooks tryAbsorb,
 * preventProtectedDirectDeath and interceptHazardSpawn let outside event code find a field that
 * contains an entity and charge its pool. Levels, shield health, fuel and points are saved to NBT
 * and reach clients through the block update packet, while the vitals snapshots are held only in
 * memory.
 */
package com.norlato.tile;

import com.dhanantry.scapeandrunparasites.entity.EntityDamage;
import com.dhanantry.scapeandrunparasites.entity.EntityOrbBoom;
import com.dhanantry.scapeandrunparasites.entity.EntityOrbScary;
import com.dhanantry.scapeandrunparasites.entity.EntityOrbVoid;
import com.dhanantry.scapeandrunparasites.entity.EntityToxicCloud;
import com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityParasiteBase;
import com.dhanantry.scapeandrunparasites.entity.projectile.EntityBomb;
import com.dhanantry.scapeandrunparasites.entity.projectile.EntityMeteor;
import com.dhanantry.scapeandrunparasites.entity.projectile.EntityNade;
import com.dhanantry.scapeandrunparasites.entity.projectile.EntityProjectileBiomass;
import com.dhanantry.scapeandrunparasites.entity.projectile.EntityProjectileHebluLight;
import com.dhanantry.scapeandrunparasites.entity.projectile.EntityProjectileHomming;
import com.dhanantry.scapeandrunparasites.entity.projectile.EntityProjectilePullball;
import com.dhanantry.scapeandrunparasites.entity.projectile.EntitySRPProjectile;
import com.norlato.registry.ModContent;
import com.norlato.registry.ModSounds;
import com.norlato.util.ContainmentBlockRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.potion.PotionEffect;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

public class TileShieldGenerator extends TileEntity implements ITickable {

    /**
     * Maximum shield pool per durability level. The durability level is an index into this table,
     * so its 21 entries give levels 0 to 20, rising from 1,000 to 1,000,000.
     */
    private static final int[] SHIELD_CAPACITIES = {
        1_000, 2_000, 3_000, 5_000, 7_500, 10_000, 15_000, 25_000, 40_000, 65_000, 100_000,
        150_000, 225_000, 325_000, 400_000, 500_000, 625_000, 750_000, 875_000, 950_000, 1_000_000
    };

    /**
     * Field diameter in blocks at radius level 0. Each radius level adds one block, so level 0
     * gives a radius of 5 and level 20 gives a diameter of 30 and a radius of 15.
     */
    public static final int BASE_DIAMETER = 10;
    public static final int MAX_RADIUS_LEVEL = 20;
    public static final int BASE_SHIELD = SHIELD_CAPACITIES[0];
    /**
     * Highest durability level, taken from the table length so that adding entries raises the cap
     * with them.
     */
    public static final int MAX_DURABILITY_LEVEL = SHIELD_CAPACITIES.length - 1;
    /**
     * Shield health restored per upgrade point, used by both the repair button and the auto-repair
     * module.
     */
    public static final int REPAIR_PER_POINT = 250;
    public static final int FUEL_SLOT = 0;
    public static final int UPGRADE_SLOT = 1;
    public static final int AUTO_REPAIR_SLOT = 2;
    public static final int SLOT_COUNT = 3;

    /**
     * Cap on banked points. Depositing stops short of it and loading clamps to it.
     */
    private static final int MAX_UPGRADE_POINTS = 65_535;
    /**
     * Key in each parasite's entity data that counts the consecutive ticks it has spent inside the
     * field.
     */
    private static final String INSIDE_TICKS = "NorlaToGeneratorInsideTicks";

    /**
     * Slot 0 holds fuel, slot 1 takes upgrade deposits and slot 2 holds the auto-repair module;
     * CrystalHandler enforces what each slot accepts.
     */
    private final ItemStackHandler inventory = new CrystalHandler();
    private int radiusLevel;
    private int durabilityLevel;
    /**
     * Current pool. Damage that brings it to zero switches the field off even while fuel remains.
     */
    private int shieldHealth = BASE_SHIELD;
    /**
     * Remaining fuel ticks. The server takes one per active tick, and the client also counts down
     * between syncs so the displayed seconds keep moving.
     */
    private int energyTicks;
    private int upgradePoints;
    /**
     * Ticks left before autoRepair runs; zero means no repair is scheduled.
     */
    private int autoRepairDelay;
    private boolean cubeMode;
    /**
     * Game time of the last hit sound, used to keep hit sounds at least 4 ticks apart.
     */
    private long lastImpactSound = Long.MIN_VALUE;

    /**
     * Health snapshots of guarded entities keyed by numeric entity id. They are not written to
     * NBT, so a reload starts with no snapshots.
     */
    private final Map<Integer, ProtectedVitals> protectedVitals = new HashMap<>();

    /**
     * Last known health and absorption of a guarded entity, plus the tick it was last captured and
     * the last tick through which its losses are undone.
     */
    private static final class ProtectedVitals {

        /**
         * Kept beside the numeric map key so that a different entity under the same id is never
         * restored to another entity's values.
         */
        private final UUID id;
        private float health;
        private float absorption;
        private long lastSeen;
        private long guardedUntil;

        private ProtectedVitals(EntityLivingBase entity, long tick) {
            id = entity.func_110124_au();
            capture(entity, tick);
        }

        private void capture(EntityLivingBase entity, long tick) {
            health = entity.func_110143_aJ();
            absorption = entity.func_110139_bj();
            lastSeen = tick;
        }
    }

    /**
     * The field needs both fuel and shield left. An empty pool stops everything even with fuel,
     * and refuelIfEmpty then refuses to burn crystals.
     */
    public boolean isFieldActive() {
        return energyTicks > 0 && shieldHealth > 0;
    }

    /**
     * Item handler that limits what each slot accepts and resizes inventories read from NBT with a
     * different slot count.
     */
    private final class CrystalHandler extends ItemStackHandler {

        CrystalHandler() {
            super(SLOT_COUNT);
        }

        /**
         * The auto-repair slot takes only the repair module. The fuel and upgrade slots take any
         * crystal with a value, so medium and large crystals also work as fuel.
         */
        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            if (slot == AUTO_REPAIR_SLOT) {
                return isAutoRepairModule(stack);
            }
            return crystalValue(stack) > 0;
        }

        /**
         * Restores the saved stacks, then, if the saved size differs from SLOT_COUNT, keeps the
         * first min(saved, 3) slots and resizes. A 2-slot save keeps its fuel and upgrade stacks
         * and gains an empty module slot; a 5-slot save loses slots 3 and 4.
         */
        @Override
        public void deserializeNBT(NBTTagCompound compound) {
            super.deserializeNBT(compound);
            if (getSlots() == SLOT_COUNT) {
                return;
            }

            ItemStack[] saved = new ItemStack[Math.min(SLOT_COUNT, getSlots())];
            for (int slot = 0; slot < saved.length; slot++) {
                // Copies are taken first because setSize replaces the slot storage, which would
                // drop the stacks.
                saved[slot] = getStackInSlot(slot).func_77946_l();
            }
            setSize(SLOT_COUNT);
            for (int slot = 0; slot < saved.length; slot++) {
                setStackInSlot(slot, saved[slot]);
            }
        }

        /**
         * Rejected stacks are handed back whole, so automation cannot push other items in.
         * Extraction is not restricted.
         */
        @Override
        public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
            return isItemValid(slot, stack) ? super.insertItem(slot, stack, simulate) : stack;
        }

        /**
         * Marks the tile changed so that inventory edits are saved.
         */
        @Override
        protected void onContentsChanged(int slot) {
            func_70296_d();
        }
    }

    /**
     * Per-tick update; the client side only counts fuel down for display. On the server the order
     * matters: points are deposited first so they can pay for a repair due this tick, the active
     * state is recorded before refuelling, then fuel burns and hazards are intercepted, and
     * hostiles are pushed and vitals guarded only if hazards did not drain the pool.
     */
    @Override
    public void func_73660_a() {
        if (field_145850_b == null) {
            return;
        }

        if (field_145850_b.field_72995_K) {
            if (energyTicks > 0) {
                energyTicks--;
            }
            return;
        }

        depositUpgradeCrystals();
        // The delay set by damageShield counts down here and runs autoRepair on the tick it
        // reaches zero.
        if (autoRepairDelay > 0 && --autoRepairDelay == 0) {
            autoRepair();
        }

        // Recorded before refuelling, so a field that restarts on new fuel counts as a change and
        // plays the deploy sound.
        boolean wasActive = isFieldActive();
        refuelIfEmpty();

        if (isFieldActive()) {
            // Refuelling right after the decrement loads the next crystal on the same tick the
            // last one runs out, so a stocked field never switches off between crystals.
            energyTicks--;
            refuelIfEmpty();
            interceptSrpHazards();
            // Checked again because intercepted hazards may have emptied the pool.
            if (isFieldActive()) {
                repelAndDrainHostiles();
                guardProtectedVitals();
            }
        }

        // On a state change a deploy or shutdown sound plays and clients are synced at once;
        // otherwise clients are refreshed every 20 game ticks.
        boolean active = isFieldActive();
        if (wasActive != active) {
            field_145850_b.func_184133_a(null, field_174879_c,
                    active ? ModSounds.SHIELD_DEPLOY : ModSounds.SHIELD_SHUTDOWN,
                    SoundCategory.BLOCKS, 0.8F, 1F);
            sync();
        } else if ((field_145850_b.func_82737_E() % 20L) == 0L) {
            sync();
        }
    }

    /**
     * Moves as many upgrade crystals as fit under the points cap, each counted at its crystal
     * value. At 65,000 points with large crystals worth 36, (65,535 - 65,000) / 36 = 14 crystals
     * go in and the total becomes 65,504; at 65,500 none fit and the stack stays.
     */
    private void depositUpgradeCrystals() {
        ItemStack crystal = inventory.getStackInSlot(UPGRADE_SLOT);
        int value = crystalValue(crystal);
        if (value <= 0 || upgradePoints >= MAX_UPGRADE_POINTS) {
            return;
        }
        int accepted = Math.min(crystal.func_190916_E(), (MAX_UPGRADE_POINTS - upgradePoints) / value);
        if (accepted <= 0) {
            return;
        }
        inventory.extractItem(UPGRADE_SLOT, accepted, false);
        upgradePoints += accepted * value;
        func_70296_d();
    }

    /**
     * Burns one crystal from the fuel slot only when fuel is gone and the shield still has health.
     * A crystal gives its value times 1,200 ticks, so a plain crystal gives 1,200 and a large one
     * 43,200.
     */
    private void refuelIfEmpty() {
        if (energyTicks > 0 || shieldHealth <= 0) {
            return;
        }
        ItemStack fuel = inventory.getStackInSlot(FUEL_SLOT);
        int ticks = crystalFuelTicks(fuel);
        if (ticks <= 0) {
            return;
        }
        inventory.extractItem(FUEL_SLOT, 1, false);
        energyTicks = ticks;
        func_70296_d();
    }

    /**
     * Checks living entities in a box one block wider than the field on every side. For each
     * hostile it counts parasite dwell time, pushes back out any whose centre lies within the
     * field plus a hitbox margin, and charges the shield for contact.
     */
    private void repelAndDrainHostiles() {
        double radius = getFieldRadius();
        double cx = field_174879_c.func_177958_n() + 0.5D;
        double cy = field_174879_c.func_177956_o() + 0.5D;
        double cz = field_174879_c.func_177952_p() + 0.5D;
        AxisAlignedBB area = new AxisAlignedBB(
            cx - radius - 1D, cy - radius - 1D, cz - radius - 1D,
            cx + radius + 1D, cy + radius + 1D, cz + radius + 1D
        );
        int contactDamage = 0;
        long time = field_145850_b.func_82737_E();

        for (EntityLivingBase hostile : field_145850_b.func_72872_a(EntityLivingBase.class, area)) {
            if (!isHostile(hostile) || hostile.field_70128_L) {
                continue;
            }

            // Distances are taken from the middle of the hitbox's height, matching how the rest of
            // the class tests containment.
            double centerY = hostile.field_70163_u + hostile.field_70131_O * 0.5D;
            double dx = hostile.field_70165_t - cx;
            double dy = centerY - cy;
            double dz = hostile.field_70161_v - cz;
            boolean inside = contains(hostile.field_70165_t, centerY, hostile.field_70161_v);
            // A parasite inside the field gains one tick per tick. After 60 consecutive ticks
            // func_70106_y is called on it and it skips ejection. Leaving the field resets the
            // count by removing the key.
            if (hostile instanceof EntityParasiteBase) {
                int ticks = inside
                    ? hostile.getEntityData().func_74762_e(INSIDE_TICKS) + 1
                    : 0;
                if (ticks >= 60) {
                    hostile.func_70106_y();
                    continue;
                }
                if (ticks > 0) {
                    hostile.getEntityData().func_74768_a(INSIDE_TICKS, ticks);
                } else {
                    hostile.getEntityData().func_82580_o(INSIDE_TICKS);
                }
            }

            // Widen the boundary by part of the hitbox so mobs are pushed out
            // before their hitbox reaches into the field.
            double margin = Math.min(0.6D, hostile.field_70130_N * 0.5D);
            if (!containsExpanded(hostile.field_70165_t, centerY, hostile.field_70161_v, margin)) {
                continue;
            }

            // The clearance is the radius plus the same margin, so the mob lands just beyond the
            // widened boundary and fails the check next tick unless it walks back in.
            ejectHostile(hostile, cx, cy, cz, dx, dy, dz, radius + margin);

            // Each hostile touching the field charges once every 20 ticks, staggered by entity id
            // so they do not all charge on the same tick. The charge is the attack attribute held
            // between 1 and 40, or 2 when the mob has none.
            if (Math.floorMod(time + hostile.func_145782_y(), 20L) == 0L) {
                IAttributeInstance attack = hostile.func_110148_a(SharedMonsterAttributes.field_111264_e);
                double amount = attack == null ? 2D : attack.func_111126_e();
                contactDamage += MathHelper.func_76143_f(MathHelper.func_151237_a(amount, 1D, 40D));
            }
        }

        // All contact damage for the tick is charged in one call, so it makes at most one hit
        // sound and one sync.
        if (contactDamage > 0) {
            damageShield(contactDamage);
        }
    }

    /**
     * Places the hostile on the boundary at the given clearance and adds 0.24 of velocity outward
     * along the push direction, after cancelling any velocity that heads back in.
     */
    private void ejectHostile(EntityLivingBase hostile, double cx, double cy, double cz,
                              double dx, double dy, double dz, double clearance) {
        if (cubeMode) {
            // Push the hostile out through the nearest cube face.
            double xDepth = clearance - Math.abs(dx);
            double yDepth = clearance - Math.abs(dy);
            double zDepth = clearance - Math.abs(dz);
            // Picks the axis on which the mob is closest to leaving, that is, the smallest depth.
            // With clearance 5.6 and dx 5, dy 1, dz -2, the depths are 0.6, 4.6 and 3.6, so the
            // mob moves to x = cx + 5.6 and keeps its y and z. Ties go to x, then y.
            if (xDepth <= yDepth && xDepth <= zDepth) {
                double sign = dx >= 0D ? 1D : -1D;
                hostile.func_70107_b(cx + sign * clearance, hostile.field_70163_u, hostile.field_70161_v);
                // Velocity heading back inward on that axis is zeroed before the outward nudge is
                // added.
                if (hostile.field_70159_w * sign < 0D) {
                    hostile.field_70159_w = 0D;
                }
                hostile.field_70159_w += sign * 0.24D;
            } else if (yDepth <= zDepth) {
                double sign = dy >= 0D ? 1D : -1D;
                // Half the height is subtracted because positions are at the feet, while dy was
                // measured from mid-height.
                hostile.func_70107_b(hostile.field_70165_t,
                        cy + sign * clearance - hostile.field_70131_O * 0.5D,
                        hostile.field_70161_v);
                if (hostile.field_70181_x * sign < 0D) {
                    hostile.field_70181_x = 0D;
                }
                hostile.field_70181_x += sign * 0.24D;
            } else {
                double sign = dz >= 0D ? 1D : -1D;
                hostile.func_70107_b(hostile.field_70165_t, hostile.field_70163_u,
                        cz + sign * clearance);
                if (hostile.field_70179_y * sign < 0D) {
                    hostile.field_70179_y = 0D;
                }
                hostile.field_70179_y += sign * 0.24D;
            }
        } else {
            // The direction runs from the centre to the middle of the hitbox. A mob almost exactly
            // at the centre gets a horizontal direction from its entity id, so it still moves out.
            double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
            if (distance < 0.001D) {
                double angle = hostile.func_145782_y() * 2.39996322973D;
                dx = Math.cos(angle);
                dy = 0D;
                dz = Math.sin(angle);
                distance = 1D;
            }

            double nx = dx / distance;
            double ny = dy / distance;
            double nz = dz / distance;

            // A grounded mob below the center is pushed out horizontally at its
            // current height instead of being driven into the ground.
            if (ny < 0D && hostile.field_70122_E) {
                double horizontal = Math.sqrt(nx * nx + nz * nz);
                // A direction pointing straight down has no horizontal part, so the id-based
                // direction is used again.
                if (horizontal < 0.001D) {
                    double angle = hostile.func_145782_y() * 2.39996322973D;
                    nx = Math.cos(angle);
                    nz = Math.sin(angle);
                    horizontal = 1D;
                }
                nx /= horizontal;
                nz /= horizontal;
                ny = 0D;
                hostile.func_70107_b(cx + nx * clearance,
                        hostile.field_70163_u,
                        cz + nz * clearance);
            } else {
                hostile.func_70107_b(cx + nx * clearance,
                        cy + ny * clearance - hostile.field_70131_O * 0.5D,
                        cz + nz * clearance);
            }

            // Velocity component along the outward normal. When it is negative it is removed so
            // the mob cannot keep moving in, and then 0.24 is added outward.
            double inward = hostile.field_70159_w * nx
                    + hostile.field_70181_x * ny
                    + hostile.field_70179_y * nz;
            if (inward < 0D) {
                hostile.field_70159_w -= inward * nx;
                hostile.field_70181_x -= inward * ny;
                hostile.field_70179_y -= inward * nz;
            }
            hostile.field_70159_w += nx * 0.24D;
            hostile.field_70181_x += ny * 0.24D;
            hostile.field_70179_y += nz * 0.24D;
        }
        hostile.field_70143_R = 0F;
        hostile.field_70133_I = true;
    }

    /**
     * Scans every entity within radius + 4 blocks of the centre. Each live SRP hazard whose
     * mid-height lies inside the field widened by a margin gets func_70106_y, and all of them are
     * charged together after the loop: 10 each, or 20 for bombs and nades.
     */
    private void interceptSrpHazards() {
        double radius = getFieldRadius();
        double reach = radius + 4D;
        double cx = field_174879_c.func_177958_n() + 0.5D;
        double cy = field_174879_c.func_177956_o() + 0.5D;
        double cz = field_174879_c.func_177952_p() + 0.5D;
        AxisAlignedBB area = new AxisAlignedBB(
            cx - reach, cy - reach, cz - reach,
            cx + reach, cy + reach, cz + reach
        );
        int interceptedDamage = 0;

        for (Entity hazard : new ArrayList<>(field_145850_b.func_72872_a(Entity.class, area))) {
            if (hazard.field_70128_L || !isSrpHazard(hazard)) {
                continue;
            }

            double dx = hazard.field_70165_t - cx;
            double dy = hazard.field_70163_u + hazard.field_70131_O * 0.5D - cy;
            double dz = hazard.field_70161_v - cz;
            // Widen the boundary by the hazard's speed so fast projectiles are
            // caught before they can cross it in a single tick.
            double speed = Math.sqrt(hazard.field_70159_w * hazard.field_70159_w
                    + hazard.field_70181_x * hazard.field_70181_x
                    + hazard.field_70179_y * hazard.field_70179_y);
            // A hazard 0.5 wide moving 1.2 blocks per tick gets 0.5 + max(0.25, 1.2) = 1.7. The
            // result is capped at 4, and pullballs always use 4.
            double margin = Math.min(4D, 0.5D
                    + Math.max(hazard.field_70130_N * 0.5D, speed));
            if (hazard instanceof EntityProjectilePullball) {
                margin = 4D;
            }
            // Stop toxic clouds before any part of their radius reaches the field.
            if (hazard instanceof EntityToxicCloud) {
                // The toxic cloud margin is applied after the cap, so a cloud of radius 5 is
                // caught 5.5 blocks out.
                margin = Math.max(margin,
                        ((EntityToxicCloud) hazard).getRadius() + 0.5D);
            }
            if (!containsExpanded(hazard.field_70165_t,
                    hazard.field_70163_u + hazard.field_70131_O * 0.5D,
                    hazard.field_70161_v, margin)) {
                continue;
            }

            hazard.func_70106_y();
            interceptedDamage += hazardImpactDamage(hazard);
        }

        if (interceptedDamage > 0) {
            damageShield(interceptedDamage);
        }
    }

    /**
     * For each non-hostile living entity inside the field, players receive two 10-tick effects. If
     * a blocked hit has armed the guard, the entity's snapshot is restored first and then
     * recaptured. All restored amounts are charged to the shield together.
     */
    private void guardProtectedVitals() {
        double radius = getFieldRadius();
        double cx = field_174879_c.func_177958_n() + 0.5D;
        double cy = field_174879_c.func_177956_o() + 0.5D;
        double cz = field_174879_c.func_177952_p() + 0.5D;
        AxisAlignedBB area = new AxisAlignedBB(
            cx - radius, cy - radius, cz - radius,
            cx + radius, cy + radius, cz + radius
        );
        long time = field_145850_b.func_82737_E();
        int directDamage = 0;

        for (EntityLivingBase living : field_145850_b.func_72872_a(EntityLivingBase.class, area)) {
            // Only non-hostile entities inside the field are guarded.
            if (living.field_70128_L || isHostile(living) || !contains(living.field_70165_t,
                    living.field_70163_u + living.field_70131_O * 0.5D, living.field_70161_v)) {
                continue;
            }

            if (living instanceof EntityPlayer) {
                living.func_70690_d(new PotionEffect(ModContent.GENERATOR_PROTECTED,
                        10, 0, true, false));
                // Short resistance effect, refreshed every tick while inside the field.
                living.func_70690_d(new PotionEffect(MobEffects.field_76429_m,
                        10, 4, true, false));
            }

            // Restoring must come before capturing; capturing first would record the lowered
            // health as the new baseline.
            ProtectedVitals vitals = getVitals(living, time);
            if (vitals.guardedUntil >= time) {
                directDamage += restoreVitals(living, vitals);
            }
            vitals.capture(living, time);
        }

        // Drops snapshots of entities not captured in the last 40 ticks, so entities that leave
        // the field or die lose their entries.
        Iterator<ProtectedVitals> entries = protectedVitals.values().iterator();
        while (entries.hasNext()) {
            if (entries.next().lastSeen < time - 40L) {
                entries.remove();
            }
        }

        if (directDamage > 0) {
            damageShield(directDamage);
        }
    }

    /**
     * Returns the stored snapshot, or captures a new one when none exists or the stored UUID
     * differs. A new snapshot holds the current values, so restoring right after it gives nothing
     * back.
     */
    private ProtectedVitals getVitals(EntityLivingBase entity, long time) {
        ProtectedVitals vitals = protectedVitals.get(entity.func_145782_y());
        if (vitals == null
                || !vitals.id.equals(entity.func_110124_au())) {
            vitals = new ProtectedVitals(entity, time);
            protectedVitals.put(entity.func_145782_y(), vitals);
        }
        return vitals;
    }

    /**
     * Runs when a hit is blocked. It undoes any loss since the last capture, records the current
     * state and arms the guard through time + 2. During that window guardProtectedVitals and
     * restoreGuardedVitals keep pulling health back up to the snapshot.
     */
    private int armAndRestoreVitals(EntityLivingBase entity) {
        long time = field_145850_b.func_82737_E();
        ProtectedVitals vitals = getVitals(entity, time);
        int restored = restoreVitals(entity, vitals);
        vitals.capture(entity, time);
        // Keep restoring lost vitals for the next two ticks after a blocked hit.
        vitals.guardedUntil = time + 2L;
        return restored;
    }

    private int restoreGuardedVitals(EntityLivingBase entity) {
        // Only restores while a recent blocked hit has armed the guard.
        ProtectedVitals vitals = protectedVitals.get(entity.func_145782_y());
        long time = field_145850_b.func_82737_E();
        // Nothing is restored without a snapshot for this same entity, or once the armed window
        // has passed.
        if (vitals == null || !vitals.id.equals(entity.func_110124_au())
                || vitals.guardedUntil < time) {
            return 0;
        }

        int restored = restoreVitals(entity, vitals);
        vitals.capture(entity, time);
        return restored;
    }

    /**
     * Raises health and absorption back to the snapshot without ever lowering them, and returns
     * the combined loss rounded to an int. With a snapshot of 18 health and 4 absorption and
     * current values of 12 and 0, both are reset and 10 is returned.
     */
    private static int restoreVitals(EntityLivingBase entity, ProtectedVitals vitals) {
        float health = entity.func_110143_aJ();
        float absorption = entity.func_110139_bj();
        float restored = Math.max(0F, vitals.health - health)
                + Math.max(0F, vitals.absorption - absorption);

        if (vitals.health > health) {
            entity.func_70606_j(vitals.health);
        }
        if (vitals.absorption > absorption) {
            entity.func_110149_m(vitals.absorption);
        }
        return MathHelper.func_76123_f(restored);
    }

    /**
     * Subtracts from the pool, stopping at 0, and returns whether a charge was made; nothing
     * happens while inactive or for amounts of zero or less. If the module is present and at least
     * one repair step is missing, a 5-tick repair delay starts unless one is already pending.
     */
    public boolean damageShield(int amount) {
        if (!isFieldActive() || amount <= 0) {
            return false;
        }
        shieldHealth = Math.max(0, shieldHealth - amount);
        if (hasAutoRepairModule() && getMaximumShield() - shieldHealth >= REPAIR_PER_POINT
                && autoRepairDelay == 0) {
            autoRepairDelay = 5;
        }

        long time = field_145850_b.func_82737_E();
        if (time - lastImpactSound >= 4L) {
            field_145850_b.func_184133_a(null, field_174879_c, ModSounds.SHIELD_HIT,
                    SoundCategory.BLOCKS, 0.75F, 1.35F);
            lastImpactSound = time;
        }
        sync();
        return true;
    }

    /**
     * Button actions, server only: 0 buys a radius level, 1 buys a durability level, 2 spends one
     * point for 250 repair, and 3 toggles between sphere and cube at no cost. Unknown ids and
     * refused purchases return false without syncing.
     */
    public boolean handleButton(EntityPlayer player, int id) {
        if (field_145850_b == null || field_145850_b.field_72995_K) {
            return false;
        }

        if (id == 0) {
            if (radiusLevel >= MAX_RADIUS_LEVEL) {
                message(player, "Field diameter is already at maximum.");
                return false;
            }
            int cost = radiusUpgradeCost(radiusLevel);
            if (!spendPoints(cost)) {
                message(player, "Need " + cost + " stored crystal points.");
                return false;
            }
            radiusLevel++;
        } else if (id == 1) {
            if (durabilityLevel >= MAX_DURABILITY_LEVEL) {
                message(player, "Shield durability is already at maximum.");
                return false;
            }
            int cost = durabilityUpgradeCost(durabilityLevel);
            if (!spendPoints(cost)) {
                message(player, "Need " + cost + " stored crystal points.");
                return false;
            }
            // The increase is read before the level changes, so current health rises by the gap
            // between the two capacities. Level 0 with 700 health becomes level 1 with 1,700 of
            // 2,000.
            int increase = durabilityIncrease(durabilityLevel);
            durabilityLevel++;
            shieldHealth = Math.min(getMaximumShield(), shieldHealth + increase);
        } else if (id == 2) {
            if (shieldHealth >= getMaximumShield()) {
                message(player, "The field is already fully repaired.");
                return false;
            }
            if (!spendPoints(1)) {
                message(player, "Need 1 stored crystal point.");
                return false;
            }
            shieldHealth = Math.min(getMaximumShield(), shieldHealth + REPAIR_PER_POINT);
        } else if (id == 3) {
            cubeMode = !cubeMode;
            message(player, "Field shape set to " + (cubeMode ? "cube." : "sphere."));
        } else {
            return false;
        }

        sync();
        return true;
    }

    /**
     * Spends one point per 250 of missing shield and stops when less than 250 is missing or the
     * points run out. With a maximum of 1,000 and health 400, two points are spent, health becomes
     * 900 and the last 100 stays missing.
     */
    private void autoRepair() {
        if (!hasAutoRepairModule()) {
            return;
        }
        int repaired = 0;
        while (getMaximumShield() - shieldHealth >= REPAIR_PER_POINT && spendPoints(1)) {
            shieldHealth += REPAIR_PER_POINT;
            repaired += REPAIR_PER_POINT;
        }
        if (repaired > 0) {
            field_145850_b.func_184133_a(null, field_174879_c, ModSounds.SHIELD_REPAIR,
                    SoundCategory.BLOCKS, 0.55F, 1F);
            sync();
        }
    }

    /**
     * Takes the cost only when enough points are banked; on failure nothing changes.
     */
    private boolean spendPoints(int cost) {
        if (upgradePoints < cost) {
            return false;
        }
        upgradePoints -= cost;
        return true;
    }

    private void message(EntityPlayer player, String text) {
        player.func_146105_b(new TextComponentString(text), false);
    }

    /**
     * 12 points plus 3 per current level, with the level held between 0 and 20. Level 5 costs 27
     * and level 19 costs 69.
     */
    public static int radiusUpgradeCost(int level) {
        return 12 + MathHelper.func_76125_a(level, 0, MAX_RADIUS_LEVEL) * 3;
    }

    /**
     * 25 plus 4 times the square of the current level. Level 3 costs 61 and level 19 costs 1,469.
     */
    public static int durabilityUpgradeCost(int level) {
        int checked = MathHelper.func_76125_a(level, 0, MAX_DURABILITY_LEVEL);
        return 25 + checked * checked * 4;
    }

    /**
     * Capacity gained from level to level + 1, with the level held at 19 or below so the read
     * never passes the table's end. Level 0 gains 1,000 and level 19 gains 50,000.
     */
    public static int durabilityIncrease(int level) {
        int checked = MathHelper.func_76125_a(level, 0, MAX_DURABILITY_LEVEL - 1);
        return SHIELD_CAPACITIES[checked + 1] - SHIELD_CAPACITIES[checked];
    }

    /**
     * Crystal worth in points and, through crystalFuelTicks, in fuel: large 36, medium 9, plain 1,
     * anything else 0.
     */
    public static int crystalValue(ItemStack stack) {
        if (stack.func_190926_b()) {
            return 0;
        }
        Item item = stack.func_77973_b();
        if (item == ModContent.POWER_CRYSTAL_LARGE) {
            return 36;
        }
        if (item == ModContent.POWER_CRYSTAL_MEDIUM) {
            return 9;
        }
        return item == ModContent.POWER_CRYSTAL ? 1 : 0;
    }

    private static int crystalFuelTicks(ItemStack stack) {
        int value = crystalValue(stack);
        return value <= 0 ? 0 : value * 1_200;
    }

    public IItemHandler getInventory() { return inventory; }
    public int getRadiusLevel() { return radiusLevel; }
    public int getDurabilityLevel() { return durabilityLevel; }
    /**
     * Diameter in whole blocks. The radius is half of it, so odd diameters give half-block radii;
     * level 1 gives 11 and 5.5.
     */
    public int getFieldDiameter() { return BASE_DIAMETER + radiusLevel; }
    public double getFieldRadius() { return getFieldDiameter() * 0.5D; }
    public int getMaximumShield() {
        return SHIELD_CAPACITIES[MathHelper.func_76125_a(durabilityLevel, 0, MAX_DURABILITY_LEVEL)];
    }
    /**
     * Held within the current range for display, even if the stored value lies outside it.
     */
    public int getShieldHealth() { return MathHelper.func_76125_a(shieldHealth, 0, getMaximumShield()); }
    /**
     * Remaining fuel in whole seconds, at 20 ticks per second.
     */
    public int getEnergySeconds() { return MathHelper.func_76143_f(Math.max(0, energyTicks) / 20.0D); }
    public int getUpgradePoints() { return upgradePoints; }
    public boolean isCubeMode() { return cubeMode; }

    public boolean isAutoRepairModule(ItemStack stack) {
        return !stack.func_190926_b()
            && stack.func_77973_b() == ModContent.SHIELD_REPAIR_MODULE;
    }

    public boolean hasAutoRepairModule() {
        return isAutoRepairModule(inventory.getStackInSlot(AUTO_REPAIR_SLOT));
    }

    /**
     * Measures from the centre of the generator block. Cube mode tests each axis against the
     * radius, while sphere mode tests the squared distance, so a point 5 blocks off on both x and
     * y is inside a cube of radius 5 but not inside the sphere.
     */
    public boolean contains(double x, double y, double z) {
        double dx = x - (field_174879_c.func_177958_n() + 0.5D);
        double dy = y - (field_174879_c.func_177956_o() + 0.5D);
        double dz = z - (field_174879_c.func_177952_p() + 0.5D);
        double radius = getFieldRadius();
        return cubeMode
            ? Math.abs(dx) <= radius && Math.abs(dy) <= radius && Math.abs(dz) <= radius
            : dx * dx + dy * dy + dz * dz <= radius * radius;
    }

    /**
     * Same test as contains, with the radius enlarged by the margin.
     */
    private boolean containsExpanded(double x, double y, double z, double margin) {
        double dx = x - (field_174879_c.func_177958_n() + 0.5D);
        double dy = y - (field_174879_c.func_177956_o() + 0.5D);
        double dz = z - (field_174879_c.func_177952_p() + 0.5D);
        double radius = getFieldRadius() + margin;
        return cubeMode
            ? Math.abs(dx) <= radius && Math.abs(dy) <= radius && Math.abs(dz) <= radius
            : dx * dx + dy * dy + dz * dz <= radius * radius;
    }

    /**
     * Hook for damage to a non-hostile entity. On the server, for shielded damage, the first
     * active generator in the world's tile entity list whose field holds the entity's mid-height
     * undoes recent losses and is charged the rounded damage plus those losses, at least 1.
     * Returns true only if that charge went through.
     */
    public static boolean tryAbsorb(EntityLivingBase protectedEntity, DamageSource source, float amount) {
        if (protectedEntity.field_70170_p.field_72995_K
                || source == DamageSource.field_76380_i
                || isHostile(protectedEntity)
                || !isShieldedDamage(protectedEntity, source)) {
            return false;
        }

        for (TileEntity tile : new ArrayList<>(protectedEntity.field_70170_p.field_147482_g)) {
            if (tile instanceof TileShieldGenerator) {
                TileShieldGenerator generator = (TileShieldGenerator) tile;
                if (generator.isFieldActive() && generator.contains(protectedEntity.field_70165_t,
                        protectedEntity.field_70163_u + protectedEntity.field_70131_O * 0.5D,
                        protectedEntity.field_70161_v)) {
                    // Undo health lost since the last capture, arm the short
                    // guard and charge both losses to the field.
                    int directDamage = generator.armAndRestoreVitals(protectedEntity);
                    return generator.damageShield(
                            Math.max(1, MathHelper.func_76123_f(Math.max(0F, amount)) + directDamage));
                }
            }
        }
        return false;
    }

    /**
     * Returns true only when a containing field's guard, armed by a recent blocked hit, is still
     * open and restoring gives something back; that amount is charged. A containing field that
     * restores nothing does not stop the search through later generators.
     */
    public static boolean preventProtectedDirectDeath(EntityLivingBase protectedEntity) {
        if (protectedEntity.field_70170_p.field_72995_K || isHostile(protectedEntity)) {
            return false;
        }

        for (TileEntity tile : new ArrayList<>(protectedEntity.field_70170_p.field_147482_g)) {
            if (tile instanceof TileShieldGenerator) {
                TileShieldGenerator generator = (TileShieldGenerator) tile;
                if (generator.isFieldActive() && generator.contains(protectedEntity.field_70165_t,
                        protectedEntity.field_70163_u + protectedEntity.field_70131_O * 0.5D,
                        protectedEntity.field_70161_v)) {
                    int restored = generator.restoreGuardedVitals(protectedEntity);
                    if (restored > 0) {
                        generator.damageShield(restored);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Charges the first active field containing a newly spawned SRP hazard and
     * returns whether such a field was found.
     */
    public static boolean interceptHazardSpawn(Entity hazard) {
        // The hazard itself is left as it is here; only the shield of the containing field is
        // charged.
        if (hazard.field_70170_p == null || hazard.field_70170_p.field_72995_K
                || !isSrpHazard(hazard)) {
            return false;
        }
        for (TileEntity tile : new ArrayList<>(hazard.field_70170_p.field_147482_g)) {
            if (!(tile instanceof TileShieldGenerator)) {
                continue;
            }
            TileShieldGenerator generator = (TileShieldGenerator) tile;
            if (generator.isFieldActive() && generator.contains(
                    hazard.field_70165_t,
                    hazard.field_70163_u + hazard.field_70131_O * 0.5D,
                    hazard.field_70161_v)) {
                generator.damageShield(hazardImpactDamage(hazard));
                return true;
            }
        }
        return false;
    }

    /**
     * Damage counts as shielded when the attacker or the direct source entity is hostile.
     * Otherwise only a few kinds qualify: one fixed source, the type "generic", or a type
     * containing "parasite" or "srp" in any case. Even these count only if a parasite or SRP
     * hazard lies within the entity's box grown by 16.
     */
    private static boolean isShieldedDamage(EntityLivingBase protectedEntity, DamageSource source) {
        if (isHostile(source.func_76346_g()) || isHostile(source.func_76364_f())) {
            return true;
        }

        String type = source.func_76355_l();
        String normalized = type == null ? "" : type.toLowerCase(Locale.ROOT);
        boolean unidentifiedSrpDamage = source == DamageSource.field_76377_j
                || "generic".equals(type)
                || normalized.contains("parasite")
                || normalized.contains("srp");
        if (!unidentifiedSrpDamage) {
            return false;
        }

        AxisAlignedBB search = protectedEntity.func_174813_aQ().func_186662_g(16.0D);
        for (Entity entity : protectedEntity.field_70170_p.func_72872_a(Entity.class, search)) {
            if (entity instanceof EntityParasiteBase || isSrpHazard(entity)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hazard classes the field stops at its edge and charges for. The test uses instanceof, so
     * subclasses count too.
     */
    public static boolean isSrpHazard(Entity entity) {
        return entity instanceof EntitySRPProjectile
                || entity instanceof EntityProjectileBiomass
                || entity instanceof EntityProjectileHomming
                || entity instanceof EntityBomb
                || entity instanceof EntityNade
                || entity instanceof EntityDamage
                || entity instanceof EntityToxicCloud
                || entity instanceof EntityMeteor
                || entity instanceof EntityProjectileHebluLight
                || entity instanceof EntityOrbBoom
                || entity instanceof EntityOrbScary
                || entity instanceof EntityOrbVoid;
    }

    private static int hazardImpactDamage(Entity entity) {
        return entity instanceof EntityBomb || entity instanceof EntityNade ? 20 : 10;
    }

    /**
     * Among active generators whose field contains the point, returns the one whose block is
     * closest; it returns null when there is none or no world.
     */
    @Nullable
    public static TileShieldGenerator findProtectingGenerator(World world, double x, double y, double z) {
        if (world == null) {
            return null;
        }
        TileShieldGenerator nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        for (TileEntity tile : new ArrayList<>(world.field_147482_g)) {
            if (tile instanceof TileShieldGenerator) {
                TileShieldGenerator generator = (TileShieldGenerator) tile;
                if (generator.isFieldActive() && generator.contains(x, y, z)) {
                    double distance = generator.func_174877_v().func_177954_c(x, y, z);
                    if (distance < nearestDistance) {
                        nearest = generator;
                        nearestDistance = distance;
                    }
                }
            }
        }
        return nearest;
    }

    public static boolean isProtectedLocation(World world, double x, double y, double z) {
        return findProtectingGenerator(world, x, y, z) != null;
    }

    /**
     * A hostile is anything implementing IMob or extending EntityParasiteBase. Hostiles are pushed
     * out and are never guarded or absorbed for.
     */
    public static boolean isHostile(Entity entity) {
        return entity instanceof IMob || entity instanceof EntityParasiteBase;
    }

    /**
     * Marks the tile changed and, on the server, notifies the block with flag 3 so watching
     * clients receive the packet built by func_189518_D_.
     */
    private void sync() {
        func_70296_d();
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            field_145850_b.func_184138_a(field_174879_c, field_145850_b.func_180495_p(field_174879_c),
                    field_145850_b.func_180495_p(field_174879_c), 3);
        }
    }

    /**
     * Writes all saved state. The CapacityV2 flag marks the durability level as an index into
     * SHIELD_CAPACITIES.
     */
    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        compound.func_74768_a("RadiusLevel", radiusLevel);
        compound.func_74768_a("DurabilityLevel", durabilityLevel);
        compound.func_74768_a("ShieldHealth", shieldHealth);
        compound.func_74768_a("EnergyTicks", energyTicks);
        compound.func_74768_a("UpgradePoints", upgradePoints);
        compound.func_74757_a("CubeMode", cubeMode);
        compound.func_74757_a("CapacityV2", true);
        compound.func_74782_a("Inventory", inventory.serializeNBT());
        return compound;
    }

    /**
     * Reads each value and clamps it, so stored data cannot put levels, health or points outside
     * their ranges.
     */
    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        radiusLevel = MathHelper.func_76125_a(compound.func_74762_e("RadiusLevel"), 0, MAX_RADIUS_LEVEL);
        durabilityLevel = MathHelper.func_76125_a(compound.func_74762_e("DurabilityLevel"), 0, MAX_DURABILITY_LEVEL);
        // Without the CapacityV2 flag, the stored level is read as a maximum of 1,000 + 500 per
        // level and mapped to the first table entry at least that large. Level 4 means 3,000 and
        // becomes level 2; level 20 means 11,000 and becomes level 6.
        if (!compound.func_74767_n("CapacityV2")) {
            int oldMaximum = 1_000 + durabilityLevel * 500;
            durabilityLevel = 0;
            while (durabilityLevel < MAX_DURABILITY_LEVEL && SHIELD_CAPACITIES[durabilityLevel] < oldMaximum) {
                durabilityLevel++;
            }
        }
        // Health is clamped only after the level is set, because its ceiling depends on the level.
        // A missing key gives the base 1,000.
        shieldHealth = compound.func_74764_b("ShieldHealth")
                ? MathHelper.func_76125_a(compound.func_74762_e("ShieldHealth"), 0, getMaximumShield())
                : BASE_SHIELD;
        energyTicks = Math.max(0, compound.func_74762_e("EnergyTicks"));
        upgradePoints = MathHelper.func_76125_a(compound.func_74762_e("UpgradePoints"), 0, MAX_UPGRADE_POINTS);
        cubeMode = compound.func_74767_n("CubeMode");
        if (compound.func_74764_b("Inventory")) {
            inventory.deserializeNBT(compound.func_74775_l("Inventory"));
        }
    }

    /**
     * The update tag carries the full saved state, so clients also receive the inventory, levels
     * and fuel.
     */
    @Override
    public NBTTagCompound func_189517_E_() {
        return func_189515_b(new NBTTagCompound());
    }

    @Nullable
    @Override
    public SPacketUpdateTileEntity func_189518_D_() {
        return new SPacketUpdateTileEntity(field_174879_c, 0, func_189517_E_());
    }

    /**
     * The client applies the packet through the normal read path, which also resets its locally
     * counted fuel ticks.
     */
    @Override
    public void onDataPacket(NetworkManager network, SPacketUpdateTileEntity packet) {
        func_145839_a(packet.func_148857_g());
    }

    /**
     * The inventory is exposed on every side, null included, under the per-slot rules of
     * CrystalHandler.
     */
    @Override
    public boolean hasCapability(Capability<?> capability, @Nullable EnumFacing facing) {
        return capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY
                || super.hasCapability(capability, facing);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getCapability(Capability<T> capability, @Nullable EnumFacing facing) {
        if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
            return (T) CapabilityItemHandler.ITEM_HANDLER_CAPABILITY.cast(inventory);
        }
        return super.getCapability(capability, facing);
    }

    /**
     * Registers the block with ContainmentBlockRegistry on the server while it is loaded.
     * Invalidation and chunk unload both remove it again.
     */
    @Override
    public void onLoad() {
        super.onLoad();
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            ContainmentBlockRegistry.add(field_145850_b, field_174879_c);
        }
    }

    @Override
    public void func_145843_s() {
        super.func_145843_s();
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            ContainmentBlockRegistry.remove(field_145850_b, field_174879_c);
        }
    }

    @Override
    public void onChunkUnload() {
        super.onChunkUnload();
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            ContainmentBlockRegistry.remove(field_145850_b, field_174879_c);
        }
    }
}
