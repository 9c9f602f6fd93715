/*
 * A block entity that runs each kind of containment machine, chosen from the block at its
 * position. The ITickable override branches on the machine type: anchors burn containment cells to
 * hold a phase lock, pylons spend cartridge pulses on purification, sentries spend loaded rounds
 * on nearby hostiles, and field machines burn crystals into per-second charge. Fuel enters through
 * the fuel slot of the machine inventory, and each activity keeps a counter that is spent as time
 * passes. While a machine is active it registers itself in the shared registries and may hold a
 * chunk ticket, and it clears both when it runs dry, unloads or is invalidated. All counters,
 * inventories and the owner round-trip through NBT, which is also what gets sent to clients.
 */
package com.norlato.tile;

import com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityParasiteBase;
import com.norlato.block.BlockContainmentMachine;
import com.norlato.block.BlockContainmentMachine.MachineType;
import com.norlato.config.ContainmentConfig;
import com.norlato.integration.PhaseBridge;
import com.norlato.item.ItemSentryModule;
import com.norlato.item.ItemUpgradeRune;
import com.norlato.item.SentryModuleType;
import com.norlato.item.UpgradeType;
import com.norlato.registry.ModContent;
import com.norlato.registry.ModSounds;
import com.norlato.util.ActiveMachineChunkLoader;
import com.norlato.util.ActivePhaseAnchorRegistry;
import com.norlato.util.CombatUtil;
import com.norlato.util.ContainmentBlockRegistry;
import com.norlato.util.EffectUtil;
import com.norlato.util.FieldMachines;
import com.norlato.util.MachineFieldRegistry;
import com.norlato.util.PurificationUtil;
import com.norlato.util.ScentMaskRegistry;
import com.norlato.util.StunCooldown;
import com.norlato.util.UpgradeStats;
import com.norlato.world.ReclaimerCooldownData;

import java.util.List;
import java.util.UUID;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.potion.PotionEffect;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ITickable;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.common.ForgeChunkManager;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

public class TileContainmentMachine extends TileEntity implements ITickable {
    public static final int FUEL_SLOT = 0;
    public static final int OUTPUT_SLOT = 1;

    /**
     * Ticks of anchor lock left; it is only spent on ANCHOR machines, 20 per second of configured
     * cell time.
     */
    private int fuelTicks;
    private int pylonPulses;
    /**
     * Byte.MIN_VALUE marks that no phase is captured; any other value is the phase that the anchor
     * keeps relocking.
     */
    private byte anchorPhase = Byte.MIN_VALUE;
    private int sentryRounds;
    /**
     * Increases on every non-void strike attempt, whether or not the strike lands, and is passed
     * to CombatUtil as the mode counter.
     */
    private int damageMode;
    private int fieldCharge;
    /**
     * Seconds granted by the last crystal consumed, so that a display can show charge against it;
     * kept at 1 or more.
     */
    private int chargeCap = 1;
    private int hydroProgress;
    private UUID ownerId;
    /**
     * Held only while shouldKeepChunkLoaded is true; ensureChunkTicket and releaseChunkTicket keep
     * this field and the chunk manager in step.
     */
    private ForgeChunkManager.Ticket chunkTicket;

    private final ItemStackHandler upgrades = new UpgradeHandler();
    private final ItemStackHandler sentryModules = new SentryModuleHandler();
    private final ItemStackHandler machineInv = new MachineHandler();

    /**
     * One slot per UpgradeType, indexed by ordinal, each holding a single rune of exactly that
     * type.
     */
    private final class UpgradeHandler extends ItemStackHandler {
        UpgradeHandler() {
            super(UpgradeType.VALUES.length);
        }

        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            // A rune only fits the slot whose index equals its type's ordinal, so, for example, a
            // DAMAGE rune can never sit in the RANGE slot.
            return !stack.func_190926_b() && stack.func_77973_b() instanceof ItemUpgradeRune
                    && ((ItemUpgradeRune) stack.func_77973_b()).type.ordinal() == slot;
        }

        @Override
        public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
            // A rejected stack is handed back whole and the slot is left untouched, so automation
            // cannot push wrong items in.
            return isItemValid(slot, stack) ? super.insertItem(slot, stack, simulate) : stack;
        }

        @Override
        public int getSlotLimit(int slot) {
            return 1;
        }

        @Override
        protected void onContentsChanged(int slot) { TileContainmentMachine.this.func_70296_d(); }
    }

    private final class SentryModuleHandler extends ItemStackHandler {
        SentryModuleHandler() { super(SentryModuleType.VALUES.length); }

        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            // Mirrors the upgrade rule: each module type has its own slot at its ordinal.
            return !stack.func_190926_b() && stack.func_77973_b() instanceof ItemSentryModule
                    && ((ItemSentryModule) stack.func_77973_b()).type.ordinal() == slot;
        }

        @Override
        public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
            return isItemValid(slot, stack) ? super.insertItem(slot, stack, simulate) : stack;
        }

        @Override
        public int getSlotLimit(int slot) { return 1; }

        @Override
        protected void onContentsChanged(int slot) { TileContainmentMachine.this.func_70296_d(); }
    }

    /**
     * Slot 0 takes fuel and slot 1 holds hydroponics output; inserts only succeed on the fuel
     * slot, so the output slot is filled only by addRationToOutput calling setStackInSlot.
     */
    private final class MachineHandler extends ItemStackHandler {
        MachineHandler() { super(2); }

        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return slot == FUEL_SLOT && TileContainmentMachine.this.isFuel(stack);
        }

        @Override
        public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
            return isItemValid(slot, stack) ? super.insertItem(slot, stack, simulate) : stack;
        }

        @Override
        protected void onContentsChanged(int slot) { TileContainmentMachine.this.func_70296_d(); }
    }

    /**
     * The accepted fuel depends on the current block's machine type; with no recognised block,
     * nothing counts as fuel.
     */
    public boolean isFuel(ItemStack stack) {
        if (stack.func_190926_b()) return false;

        MachineType type = getMachineType();
        if (type == null) return false;

        switch (type) {
            case ANCHOR:
                return stack.func_77973_b() == ModContent.CONTAINMENT_CELL;
            case PYLON:
                return stack.func_77973_b() == ModContent.PURIFICATION_CARTRIDGE;
            case RECLAIMER:
                return stack.func_77973_b() == ModContent.RECLAMATION_CORE;
            case FINALITY:
                return stack.func_77973_b() == ModContent.FINALITY_CORE;
            default:
                // Field-charge machines accept any stack that TileShieldGenerator rates above
                // zero; every other type, such as sentries, accepts no fuel here.
                return type.usesFieldCharge() && TileShieldGenerator.crystalValue(stack) > 0;
        }
    }

    public IItemHandler getMachineInventory() { return machineInv; }
    public IItemHandler getUpgrades() { return upgrades; }
    public IItemHandler getSentryModules() { return sentryModules; }

    /**
     * Checks the item's type as well as its class, since the stack in a slot is what proves the
     * module is present.
     */
    public boolean hasSentryModule(SentryModuleType type) {
        ItemStack stack = sentryModules.getStackInSlot(type.ordinal());
        return stack.func_77973_b() instanceof ItemSentryModule
                && ((ItemSentryModule) stack.func_77973_b()).type == type;
    }

    public int upgradeTier(UpgradeType type) {
        ItemStack stack = upgrades.getStackInSlot(type.ordinal());
        // An empty or foreign slot counts as tier 0, which is what UpgradeStats receives for a
        // machine with no rune.
        return stack.func_77973_b() instanceof ItemUpgradeRune ? ItemUpgradeRune.getTier(stack) : 0;
    }

    public int getSentryRounds() { return sentryRounds; }
    public int getSentryMaxAmmo() { return UpgradeStats.maxAmmo(upgradeTier(UpgradeType.CAPACITY)); }
    public int getFieldCharge() { return Math.max(0, fieldCharge); }
    public int getChargeCap() { return Math.max(1, chargeCap); }
    /**
     * Rounds up to whole seconds, so 21 ticks shows as (21 + 19) / 20 = 2 and 0 ticks shows as 0.
     */
    public int getFuelSeconds() { return (Math.max(0, fuelTicks) + 19) / 20; }
    public int getPylonPulses() { return Math.max(0, pylonPulses); }
    public int getHydroProgress() { return Math.max(0, hydroProgress); }
    public int getStoredAnchorPhase() { return anchorPhase; }

    /**
     * Reports 0 when field_145850_b is null or field_72995_K is set, otherwise the shared
     * ReclaimerCooldownData remainder rounded up to seconds.
     */
    public int getReclaimerCooldownSeconds() {
        if (this.field_145850_b == null || this.field_145850_b.field_72995_K) {
            return 0;
        }
        return (int) ((ReclaimerCooldownData.remainingTicks(this.field_145850_b) + 19L) / 20L);
    }

    /**
     * Both phase getters query PhaseBridge with the owner and position, and report 0 under the
     * same null or field_72995_K condition as the cooldown getter.
     */
    public byte getLivePhase() {
        if (this.field_145850_b == null || this.field_145850_b.field_72995_K) {
            return 0;
        }
        return PhaseBridge.getStatus(this.field_145850_b, getOwner(), this.field_174879_c).phase;
    }

    public int getAnchorPauseSeconds() {
        if (this.field_145850_b == null || this.field_145850_b.field_72995_K) {
            return 0;
        }
        return PhaseBridge.getStatus(this.field_145850_b, getOwner(), this.field_174879_c).cooldownSeconds;
    }

    public boolean isAdvancedSentry() { return getMachineType() == MachineType.ADVANCED_SENTRY; }
    public boolean isHyperSentry() { return getMachineType() == MachineType.HYPER_SENTRY; }

    /**
     * Hyper sentries take void rounds, advanced sentries take advanced null rounds and plain
     * sentries take null rounds; an empty stack matches none of them.
     */
    public boolean acceptsSentryAmmo(ItemStack stack) {
        if (stack.func_190926_b()) return false;
        if (isHyperSentry()) return stack.func_77973_b() == ModContent.VOID_ROUND;
        return stack.func_77973_b() == (isAdvancedSentry()
                ? ModContent.ADVANCED_NULL_ROUND : ModContent.NULL_ROUND);
    }

    public void setOwner(EntityPlayer player) {
        this.ownerId = player.func_110124_au();
        this.func_70296_d();
    }

    /**
     * Each use claims ownership first, even on non-sentry machines, so the last player to use a
     * machine is the one whose context later fires, pulses and phase locks use.
     */
    public void activate(EntityPlayer player, EnumHand hand) {
        setOwner(player);
        MachineType type = getMachineType();
        if (type == null || !type.isSentry()) return;

        ItemStack held = player.func_184586_b(hand);
        int max = getSentryMaxAmmo();
        boolean advanced = isAdvancedSentry();
        boolean hyper = isHyperSentry();
        String name = hyper ? "Void Sentry" : advanced ? "Advanced Sentry" : "Sentry";
        String ammo = hyper ? "Void Resonance Rounds" : advanced ? "Advanced Null Rounds" : "Null Rounds";
        if (acceptsSentryAmmo(held)) {
            // Loading stops at the upgrade-derived cap: with max 100, 80 rounds stored and 32
            // held, capacity is 20, so 20 load and the held stack shrinks by 20.
            int capacity = Math.max(0, max - sentryRounds);
            // When field_71075_bZ.field_75098_d is set, up to 64 rounds are added without taking
            // anything from the held stack.
            int loaded = player.field_71075_bZ.field_75098_d ? Math.min(64, capacity)
                    : Math.min(held.func_190916_E(), capacity);
            if (loaded > 0) {
                sentryRounds += loaded;
                if (!player.field_71075_bZ.field_75098_d) held.func_190918_g(loaded);
                message(player, name + " loaded: " + sentryRounds + "/" + max + " " + ammo + ".");
                this.func_70296_d();
            }
        } else {
            message(player, name + ": " + sentryRounds + "/" + max + " " + ammo + ".");
        }
    }

    /**
     * Button 0 is the only action, and it means reversing a phase on a reclaimer or engaging on a
     * finality machine; it reports false when nothing happened or when field_145850_b is null or
     * field_72995_K is set.
     */
    public boolean handleButton(EntityPlayer player, int id) {
        if (this.field_145850_b == null || this.field_145850_b.field_72995_K) return false;
        setOwner(player);

        MachineType type = getMachineType();
        if (type == MachineType.RECLAIMER && id == 0) {
            return reclaimerReverse(player);
        }
        if (type == MachineType.FINALITY && id == 0) {
            return finalityEngage(player);
        }
        return false;
    }

    /**
     * The checks run cooldown first, then the core, then PhaseBridge, and the core is only taken
     * and the cooldown only started once the reversal has succeeded.
     */
    private boolean reclaimerReverse(EntityPlayer player) {
        long wait = ReclaimerCooldownData.remainingTicks(this.field_145850_b);
        if (wait > 0L) {
            message(player, "Reclaimer cooling down for " + (wait + 19L) / 20L + " seconds.");
            return false;
        }

        if (machineInv.getStackInSlot(FUEL_SLOT).func_77973_b() != ModContent.RECLAMATION_CORE) {
            message(player, "Insert a Reclamation Core to reverse the phase.");
            return false;
        }

        PhaseBridge.ReversalResult result =
                PhaseBridge.reverseOnePhase(this.field_145850_b, player, this.field_174879_c);
        if (!result.success) {
            message(player, result.error);
            return false;
        }

        machineInv.extractItem(FUEL_SLOT, 1, false);
        // The cooldown lives in world-wide data rather than on this block entity, so it is shared
        // by every reclaimer in that world.
        ReclaimerCooldownData.start(this.field_145850_b, ContainmentConfig.reclaimerCooldownSeconds);
        this.field_145850_b.func_184133_a(null, this.field_174879_c,
                ModSounds.PHASE_RECLAIMER, SoundCategory.BLOCKS, 0.75F, 1.0F);
        // Every player in the level receives the new phase as a word, not only the one who pressed
        // the button.
        announcePhase(result.after);
        this.func_70296_d();
        return true;
    }

    /**
     * Has no cooldown, unlike the reclaimer, and takes the core only after PhaseBridge reports
     * success.
     */
    private boolean finalityEngage(EntityPlayer player) {
        if (machineInv.getStackInSlot(FUEL_SLOT).func_77973_b() != ModContent.FINALITY_CORE) {
            message(player, "Insert a Finality Core to engage.");
            return false;
        }

        PhaseBridge.ReversalResult result =
                PhaseBridge.enterDormantPhase(this.field_145850_b, player, this.field_174879_c);
        if (!result.success) {
            message(player, result.error);
            return false;
        }

        machineInv.extractItem(FUEL_SLOT, 1, false);
        this.field_145850_b.func_184133_a(null, this.field_174879_c,
                ModSounds.FINALITY, SoundCategory.BLOCKS, 0.8F, 1.8F);
        message(player, "FINALITY ACHIEVED: Phase 0 -> Phase -1. Surviving parasites can still restart the outbreak.");
        this.func_70296_d();
        return true;
    }

    /**
     * Captures the current phase before taking the cell, so the lock holds whatever phase was live
     * at the moment of refuelling.
     */
    private void tryConsumeAnchorCell() {
        ItemStack cell = machineInv.getStackInSlot(FUEL_SLOT);
        if (cell.func_77973_b() != ModContent.CONTAINMENT_CELL) return;

        anchorPhase = PhaseBridge.getStatus(this.field_145850_b, getOwner(), this.field_174879_c).phase;
        // Below the configured minimum reached phase, the captured phase is cleared and the cell
        // stays in the slot, so the anchor retries on every tick while it has no fuel.
        if (ReclaimerCooldownData.highestPhase(this.field_145850_b) < ContainmentConfig.anchorMinimumReachedPhase) {
            anchorPhase = Byte.MIN_VALUE;
            return;
        }

        // Adds to the remainder rather than replacing it, although this is only reached when
        // fuelTicks is at or below zero.
        fuelTicks += ContainmentConfig.anchorFuelSecondsPerCell * 20;

        // Locks right away instead of waiting for the next 20-tick boundary in the tick loop.
        PhaseBridge.lockPhase(this.field_145850_b, getOwner(), this.field_174879_c,
                anchorPhase, ContainmentConfig.anchorLockGraceSeconds);
        machineInv.extractItem(FUEL_SLOT, 1, false);
        ActivePhaseAnchorRegistry.setActive(this.field_145850_b, this.field_174879_c, true);
        ensureChunkTicket();
        this.field_145850_b.func_184133_a(null, this.field_174879_c,
                ModSounds.PHASE_ANCHOR, SoundCategory.BLOCKS, 0.55F, 1.0F);
        this.func_70296_d();
        syncToClients();
    }

    private void tryConsumePylonCartridge() {
        ItemStack cartridge = machineInv.getStackInSlot(FUEL_SLOT);
        if (cartridge.func_77973_b() != ModContent.PURIFICATION_CARTRIDGE) return;

        // One cartridge grants the configured number of pulses, and the tick loop spends one pulse
        // every 100 ticks.
        pylonPulses += ContainmentConfig.pylonPulsesPerCartridge;
        machineInv.extractItem(FUEL_SLOT, 1, false);
        ensureChunkTicket();
        this.func_70296_d();
        syncToClients();
    }

    /**
     * A vector disruptor with no clear sky, or a hydroponics unit with a full output slot,
     * consumes no crystal, so its fuel is not wasted while it cannot work.
     */
    private void tryConsumeFieldCrystal(MachineType type) {
        if (!hasRequiredSky(type)) return;
        if (type == MachineType.HYDROPONICS && isHydroOutputFull()) return;

        ItemStack crystal = machineInv.getStackInSlot(FUEL_SLOT);
        // A stack that FieldMachines rates at 0 seconds or less is ignored and left in place.
        int seconds = FieldMachines.chargeSecondsFor(crystal);
        if (seconds <= 0) return;

        fieldCharge += seconds;
        chargeCap = seconds;
        machineInv.extractItem(FUEL_SLOT, 1, false);
        MachineFieldRegistry.setActive(this.field_145850_b, type, this.field_174879_c,
                FieldMachines.radius(type), true);
        ensureChunkTicket();
        this.func_70296_d();
        syncToClients();
    }

    // --- Hydroponics output inventory ---

    private int hydroCapacity() {
        // Clamps the configured buffer to the range 1 to 64, so a setting of 100 gives 64 and a
        // setting of 0 gives 1.
        return Math.max(1, Math.min(64, ContainmentConfig.hydroponicsBuffer));
    }

    private boolean isHydroOutputFull() {
        return machineInv.getStackInSlot(OUTPUT_SLOT).func_190916_E() >= hydroCapacity();
    }

    public int getHydroRationsStored() { return machineInv.getStackInSlot(OUTPUT_SLOT).func_190916_E(); }

    /**
     * Starts a one-item stack when the slot is empty, otherwise grows the stack by one and sets it
     * back so that the handler's change hook runs.
     */
    private void addRationToOutput() {
        ItemStack out = machineInv.getStackInSlot(OUTPUT_SLOT);
        if (out.func_190926_b()) {
            machineInv.setStackInSlot(OUTPUT_SLOT, new ItemStack(ModContent.STERILE_RATION));
        } else {
            out.func_190917_f(1);
            machineInv.setStackInSlot(OUTPUT_SLOT, out);
        }
    }

    @Override
    public void func_73660_a() {
        // The tick does nothing when field_145850_b is null or field_72995_K is set, and nothing
        // on a block that is not a containment machine.
        if (this.field_145850_b == null || this.field_145850_b.field_72995_K) return;

        MachineType type = getMachineType();
        if (type == null) return;
        long time = this.field_145850_b.func_82737_E();

        // Checked every tick, so a ticket is dropped as soon as an activity stops, including when
        // its config gate is turned off.
        if (shouldKeepChunkLoaded()) ensureChunkTicket();
        else if (chunkTicket != null) releaseChunkTicket();

        // The scrambler only plays a sound, every 100 ticks, when any living entity is within 15
        // blocks; its masking comes from ScentMaskRegistry, which onLoad fills.
        if (type == MachineType.SCENT_SCRAMBLER && time % 100L == 0L) {
            List<EntityLivingBase> victims = this.field_145850_b.func_72872_a(EntityLivingBase.class,
                    new AxisAlignedBB(this.field_174879_c).func_186662_g(15.0D));
            if (!victims.isEmpty()) {
                this.field_145850_b.func_184133_a(null, this.field_174879_c,
                        ModSounds.SCENT_SCRAMBLER, SoundCategory.BLOCKS, 0.28F, 1.0F);
            }
        }

        // Anchor cycle: refuel when empty, keep the registry flag set, renew the lock every 20
        // ticks, hum every 100, and spend one tick of fuel per tick.
        if (type == MachineType.ANCHOR) {
            if (fuelTicks <= 0) tryConsumeAnchorCell();
            if (fuelTicks > 0) {
                ActivePhaseAnchorRegistry.setActive(this.field_145850_b, this.field_174879_c, true);
                // Covers a lock that was loaded from NBT with fuel but without a stored phase,
                // taking the live phase instead.
                if (anchorPhase == Byte.MIN_VALUE) {
                    anchorPhase = PhaseBridge.getStatus(this.field_145850_b, getOwner(), this.field_174879_c).phase;
                }
                if (time % 20L == 0L) {
                    PhaseBridge.lockPhase(this.field_145850_b, getOwner(), this.field_174879_c,
                            anchorPhase, ContainmentConfig.anchorLockGraceSeconds);
                }
                if (time % 100L == 0L) {
                    this.field_145850_b.func_184133_a(null, this.field_174879_c,
                            ModSounds.PHASE_ANCHOR, SoundCategory.BLOCKS, 0.28F, 0.92F);
                }
                fuelTicks--;
                // On the tick where fuel reaches exactly zero, the lock is dropped, the phase is
                // forgotten and clients are resynced; between those events the state is only saved
                // every 200 ticks.
                if (fuelTicks == 0) {
                    anchorPhase = Byte.MIN_VALUE;
                    ActivePhaseAnchorRegistry.setActive(this.field_145850_b, this.field_174879_c, false);
                    releaseChunkTicket();
                    this.func_70296_d();
                    syncToClients();
                } else if (time % 200L == 0L) {
                    this.func_70296_d();
                }
            }
            // Anchors stop here, so they never fire as sentries or run fields.
            return;
        }

        if (type == MachineType.PYLON) {
            if (pylonPulses <= 0) tryConsumePylonCartridge();
            if (pylonPulses > 0 && time % 100L == 0L) {
                EntityPlayer owner = getOwner();
                PurificationUtil.cleanArea(this.field_145850_b, this.field_174879_c,
                        ContainmentConfig.pylonRadius, ContainmentConfig.pylonBlocksPerPulse, owner);
                PurificationUtil.pulseParasites(this.field_145850_b, this.field_174879_c,
                        ContainmentConfig.pylonRadius, (float) ContainmentConfig.pylonDamage, owner);
                this.field_145850_b.func_184133_a(null, this.field_174879_c,
                        ModSounds.PURIFICATION_PYLON, SoundCategory.BLOCKS, 0.5F, 1.0F);
                // The pulse is spent after it has been applied, and the ticket is released on the
                // pulse that empties the counter.
                if (--pylonPulses <= 0) {
                    releaseChunkTicket();
                    syncToClients();
                }
                this.func_70296_d();
            }
            return;
        }

        // A sentry fires when time is a multiple of the interval for its FIRE_RATE tier, and only
        // while it holds rounds; it then falls through to the field check, which ends the tick for
        // sentries that do not use field charge.
        if (type.isSentry() && sentryRounds > 0) {
            int interval = UpgradeStats.fireInterval(upgradeTier(UpgradeType.FIRE_RATE));
            if (time % interval == 0L) fireSentry();
        }

        if (!type.usesFieldCharge()) return;

        // A vector disruptor without sky switches its field off and drops its ticket every tick,
        // keeping its stored charge.
        if (!hasRequiredSky(type)) {
            MachineFieldRegistry.setActive(this.field_145850_b, type, this.field_174879_c,
                    FieldMachines.radius(type), false);
            releaseChunkTicket();
            return;
        }
        if (fieldCharge <= 0) tryConsumeFieldCrystal(type);
        // Field charge is spent in seconds: one unit per 20 ticks while active.
        if (fieldCharge > 0 && time % 20L == 0L) {
            boolean hydro = type == MachineType.HYDROPONICS;
            // Returning before the decrement keeps the charge intact while hydroponics is blocked
            // on output.
            if (hydro && isHydroOutputFull()) return; // paused until the output slot has room

            MachineFieldRegistry.setActive(this.field_145850_b, type, this.field_174879_c,
                    FieldMachines.radius(type), true);
            if (hydro) {
                // Progress counts active seconds; with 30 seconds per ration configured, the 30th
                // active second yields one ration and resets progress to 0.
                if (++hydroProgress >= ContainmentConfig.hydroponicsSecondsPerRation) {
                    hydroProgress = 0;
                    addRationToOutput();
                    this.field_145850_b.func_184133_a(null, this.field_174879_c,
                            ModSounds.HYDROPONICS_READY, SoundCategory.BLOCKS, 0.5F, 1.0F);
                }
            } else {
                boolean affected = FieldMachines.tick(type, this.field_145850_b, this.field_174879_c, getOwner());
                // For these two types, parasites inside the field radius also count as activity,
                // so their sound plays even when the field tick reports no effect.
                if (!affected && (type == MachineType.STASIS_LATTICE || type == MachineType.FALSE_SCENT)) {
                    affected = hasParasites(type);
                }
                if (affected && time % 40L == 0L) playFieldSound(type);
            }

            // On the last second, the field registry entry and the ticket are released and clients
            // are told, so the visible field disappears.
            if (--fieldCharge <= 0) {
                MachineFieldRegistry.setActive(this.field_145850_b, type, this.field_174879_c,
                        FieldMachines.radius(type), false);
                releaseChunkTicket();
                syncToClients();
            }
            if (fieldCharge <= 0 || time % 200L == 0L) this.func_70296_d();
        }
    }

    /**
     * Only the vector disruptor has a requirement: it must not be in dimension -1 and must pass
     * func_175678_i for the position from func_177984_a; every other type passes.
     */
    private boolean hasRequiredSky(MachineType type) {
        return type != MachineType.VECTOR_DISRUPTOR || (this.field_145850_b != null
                && this.field_145850_b.field_73011_w.getDimension() != -1
                && this.field_145850_b.func_175678_i(this.field_174879_c.func_177984_a()));
    }

    private boolean hasParasites(MachineType type) {
        return !this.field_145850_b.func_72872_a(EntityParasiteBase.class,
                new AxisAlignedBB(this.field_174879_c).func_186662_g(FieldMachines.radius(type))).isEmpty();
    }

    /**
     * Hydroponics and other types get no field sound; the stasis lattice plays at full volume and
     * the rest at 0.35.
     */
    private void playFieldSound(MachineType type) {
        SoundEvent sound;
        switch (type) {
            case VECTOR_DISRUPTOR: sound = ModSounds.VECTOR_DISRUPTOR; break;
            case HIVE_SILENCE: sound = ModSounds.HIVE_SILENCE; break;
            case STASIS_LATTICE: sound = ModSounds.STASIS_LATTICE; break;
            case FALSE_SCENT: sound = ModSounds.FALSE_SCENT; break;
            default: return;
        }
        float volume = type == MachineType.STASIS_LATTICE ? 1.0F : 0.35F;
        this.field_145850_b.func_184133_a(null, this.field_174879_c, sound,
                SoundCategory.BLOCKS, volume, 1.0F);
    }

    /**
     * Without an owner found in the level, the sentry holds its fire and keeps its rounds.
     */
    private void fireSentry() {
        EntityPlayer owner = getOwner();
        if (owner == null) return;
        int range = UpgradeStats.range(upgradeTier(UpgradeType.RANGE));
        int salvo = UpgradeStats.salvo(upgradeTier(UpgradeType.SALVO));
        boolean advanced = isAdvancedSentry();
        boolean hyper = isHyperSentry();
        // Hyper sentries use the enhanced damage table and then scale it, so a base of 10 becomes
        // 12.8.
        float damage = (float) UpgradeStats.damage(upgradeTier(UpgradeType.DAMAGE),
                advanced || hyper) * (hyper ? 1.28F : 1.0F);
        int tracerColor = hyper ? EffectUtil.VOID
                : advanced ? EffectUtil.AMBER : EffectUtil.RED;
        // Up to salvo targets are returned, and each target that is struck costs one round.
        List<EntityLivingBase> targets =
                CombatUtil.findNearestHostiles(this.field_145850_b, this.field_174879_c, range, salvo);
        Vec3d muzzle = CombatUtil.sentryCenter(field_174879_c);
        boolean fired = false;

        for (EntityLivingBase target : targets) {
            // Stops as soon as rounds run out, so a salvo of 3 with 2 rounds left strikes at most
            // 2 targets.
            if (sentryRounds <= 0) break;
            boolean struck = hyper
                    ? CombatUtil.strikeVoidAt(target, owner, damage, true, muzzle)
                    : CombatUtil.strikeRawAmmoAt(target, owner, damage, damageMode++,
                    advanced, advanced, true, muzzle);
            // Modules, tracers and the round cost apply only to strikes that CombatUtil reports as
            // landed.
            if (struck) {
                applySentryModules(target);
                Vec3d targetPoint = CombatUtil.sentryTargetPoint(target, muzzle);
                double tx = targetPoint.field_72450_a;
                double ty = targetPoint.field_72448_b;
                double tz = targetPoint.field_72449_c;
                EffectUtil.tracer(this.field_145850_b,
                        muzzle.field_72450_a, muzzle.field_72448_b, muzzle.field_72449_c,
                        tx, ty, tz, tracerColor);
                EffectUtil.impact(this.field_145850_b, tx, ty, tz, tracerColor);
                sentryRounds--;
                fired = true;
            }
        }

        // A single sound is played per volley, and only if at least one strike landed.
        if (fired) {
            this.field_145850_b.func_184133_a(null, this.field_174879_c,
                    hyper ? ModSounds.HYPER_SENTRY_FIRE
                            : advanced ? ModSounds.ADVANCED_SENTRY_FIRE : ModSounds.SENTRY_FIRE,
                    SoundCategory.BLOCKS, 0.6F, 1.0F);
            this.func_70296_d();
        }
    }

    private void applySentryModules(EntityLivingBase target) {
        // The stasis effect is gated by StunCooldown per target, so a target stunned recently is
        // skipped; its duration is 60 with amplifier 9, and field_70159_w and field_70179_y are
        // scaled to a tenth.
        if (hasSentryModule(SentryModuleType.STASIS)
                && StunCooldown.tryClaim(target)) {
            target.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 60, 9, false, false));
            target.field_70159_w *= 0.1;
            target.field_70179_y *= 0.1;
            target.field_70133_I = true;
        }
        // Attrition passes 3 to func_70015_d on every landed strike, with no cooldown.
        if (hasSentryModule(SentryModuleType.ATTRITION)) target.func_70015_d(3);
    }

    public boolean isAnchorLockActive() {
        return fuelTicks > 0 && getMachineType() == MachineType.ANCHOR;
    }

    /**
     * The scrambler's field always counts as visible, pylons count while pulses remain, and field
     * machines other than hydroponics count while charged.
     */
    public boolean hasVisibleField() {
        MachineType type = getMachineType();
        if (type == null) return false;
        if (type == MachineType.SCENT_SCRAMBLER) return true;
        if (type == MachineType.PYLON) return pylonPulses > 0;
        return type.usesFieldCharge() && type != MachineType.HYDROPONICS
                && fieldCharge > 0;
    }

    /**
     * Sends the same state as both old and new with flag 3, so that the update tag below reaches
     * clients.
     */
    private void syncToClients() {
        if (this.field_145850_b == null || this.field_145850_b.field_72995_K) return;
        IBlockState state = this.field_145850_b.func_180495_p(this.field_174879_c);
        this.field_145850_b.func_184138_a(this.field_174879_c, state, state, 3);
    }

    @Override
    public NBTTagCompound func_189517_E_() { return func_189515_b(super.func_189517_E_()); }

    @Override
    public SPacketUpdateTileEntity func_189518_D_() {
        return new SPacketUpdateTileEntity(this.field_174879_c, 0, func_189517_E_());
    }

    @Override
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity packet) {
        func_145839_a(packet.func_148857_g());
    }

    /**
     * Config-gated, and it mirrors the tick loop's notion of "working": a fuelled anchor, a pylon
     * with pulses, or a charged field machine that has sky and, for hydroponics, output room.
     */
    public boolean shouldKeepChunkLoaded() {
        if (!ContainmentConfig.keepActiveMachinesLoaded) return false;

        MachineType type = getMachineType();
        return (type == MachineType.ANCHOR && fuelTicks > 0)
                || (type == MachineType.PYLON && pylonPulses > 0)
                || (type != null && type.usesFieldCharge()
                && fieldCharge > 0 && hasRequiredSky(type)
                && !(type == MachineType.HYDROPONICS && isHydroOutputFull()));
    }

    /**
     * Takes a ticket handed in from outside only if this machine needs one and holds none; any
     * other ticket is released at once so it is not leaked.
     */
    public void attachChunkTicket(ForgeChunkManager.Ticket ticket) {
        if (ticket == null) return;
        if (shouldKeepChunkLoaded() && chunkTicket == null) chunkTicket = ticket;
        else ForgeChunkManager.releaseTicket(ticket);
    }

    /**
     * Clears every registry entry and the ticket regardless of remaining fuel or charge.
     */
    public void shutdown() {
        ActivePhaseAnchorRegistry.setActive(this.field_145850_b, this.field_174879_c, false);
        deactivateField();
        releaseChunkTicket();
    }

    /**
     * Removes all field registry entries at this position, whatever their type.
     */
    private void deactivateField() {
        if (this.field_145850_b != null && !this.field_145850_b.field_72995_K) {
            MachineFieldRegistry.removeAll(this.field_145850_b, this.field_174879_c);
        }
    }

    /**
     * Requests a ticket at most once; ActiveMachineChunkLoader may return null, in which case the
     * request is tried again on a later call.
     */
    private void ensureChunkTicket() {
        if (chunkTicket == null && shouldKeepChunkLoaded()) {
            chunkTicket = ActiveMachineChunkLoader.request(this.field_145850_b, this.field_174879_c);
        }
    }

    private void releaseChunkTicket() {
        if (chunkTicket == null) return;
        ForgeChunkManager.releaseTicket(chunkTicket);
        chunkTicket = null;
    }

    /**
     * The type is read from the block on every call rather than stored, and it is null before
     * field_145850_b is set or when another block occupies the position.
     */
    public MachineType getMachineType() {
        if (this.field_145850_b == null) return null;
        Block block = this.field_145850_b.func_180495_p(this.field_174879_c).func_177230_c();
        return block instanceof BlockContainmentMachine
                ? ((BlockContainmentMachine) block).getMachineType() : null;
    }

    /**
     * Resolves the stored UUID through func_152378_a, so the owner is null when field_145850_b or
     * ownerId is null or when that lookup finds no player.
     */
    private EntityPlayer getOwner() {
        return ownerId == null || this.field_145850_b == null ? null : this.field_145850_b.func_152378_a(ownerId);
    }

    private void announcePhase(byte phase) {
        String word = phaseWord(phase) + "?";
        for (EntityPlayer player : this.field_145850_b.field_73010_i) {
            player.func_146105_b(new TextComponentString(word), false);
        }
    }

    /**
     * Phases 0 to 10 are spelled out, and any other value falls back to digits, so -1 is announced
     * as "-1?".
     */
    private String phaseWord(byte phase) {
        switch (phase) {
            case 0: return "Zero";
            case 1: return "One";
            case 2: return "Two";
            case 3: return "Three";
            case 4: return "Four";
            case 5: return "Five";
            case 6: return "Six";
            case 7: return "Seven";
            case 8: return "Eight";
            case 9: return "Nine";
            case 10: return "Ten";
            default: return Byte.toString(phase);
        }
    }

    private void message(EntityPlayer player, String text) {
        player.func_146105_b(new TextComponentString(text), false);
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        compound.func_74768_a("FuelTicks", fuelTicks);
        compound.func_74768_a("PylonPulses", pylonPulses);
        // Stored as a byte so the Byte.MIN_VALUE sentinel survives a save and reload.
        compound.func_74774_a("AnchorPhase", anchorPhase);
        compound.func_74768_a("SentryRounds", sentryRounds);
        compound.func_74768_a("DamageMode", damageMode);
        compound.func_74768_a("FieldCharge", fieldCharge);
        compound.func_74768_a("ChargeCap", chargeCap);
        compound.func_74768_a("HydroProgress", hydroProgress);
        compound.func_74782_a("MachineInv", machineInv.serializeNBT());
        compound.func_74782_a("Upgrades", upgrades.serializeNBT());
        compound.func_74782_a("SentryModules", sentryModules.serializeNBT());
        if (ownerId != null) compound.func_186854_a("Owner", ownerId);
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        fuelTicks = compound.func_74762_e("FuelTicks");
        pylonPulses = compound.func_74762_e("PylonPulses");
        // A missing key restores the sentinel instead of 0, so an old save does not lock phase 0.
        anchorPhase = compound.func_74764_b("AnchorPhase")
                ? compound.func_74771_c("AnchorPhase") : Byte.MIN_VALUE;
        sentryRounds = compound.func_74762_e("SentryRounds");
        damageMode = compound.func_74762_e("DamageMode");
        fieldCharge = compound.func_74762_e("FieldCharge");
        // Floored at 1 so that displays dividing by the cap never see zero.
        chargeCap = Math.max(1, compound.func_74762_e("ChargeCap"));
        hydroProgress = compound.func_74762_e("HydroProgress");
        if (compound.func_74764_b("MachineInv")) machineInv.deserializeNBT(compound.func_74775_l("MachineInv"));
        // Migrate a legacy stored ration count into the output slot.
        int legacyRations = compound.func_74762_e("HydroRations");
        // The old count fills the output slot only when the slot is empty after its own load, and
        // is capped at one 64-item stack.
        if (legacyRations > 0 && machineInv.getStackInSlot(OUTPUT_SLOT).func_190926_b()) {
            machineInv.setStackInSlot(OUTPUT_SLOT, new ItemStack(
                    ModContent.STERILE_RATION, Math.min(
                    64, legacyRations)));
        }
        if (compound.func_74764_b("Upgrades")) upgrades.deserializeNBT(compound.func_74775_l("Upgrades"));
        if (compound.func_74764_b("SentryModules")) sentryModules.deserializeNBT(compound.func_74775_l("SentryModules"));
        // A missing key clears the owner, which matters when a client packet comes from a machine
        // that never had one.
        ownerId = compound.func_186855_b("Owner") ? compound.func_186857_a("Owner") : null;
    }

    @Override
    public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
        // The capability is offered on every side, and only the upgrade handler is exposed through
        // it; fuel, output and modules stay reachable only through the public getters.
        return capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY || super.hasCapability(capability, facing);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
        if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
            return (T) CapabilityItemHandler.ITEM_HANDLER_CAPABILITY.cast(upgrades);
        }
        return super.getCapability(capability, facing);
    }

    /**
     * On load the machine re-registers: containment position, scent mask for scramblers, an active
     * field if charge and sky allow, the anchor flag from its fuel, and a chunk ticket if one is
     * still needed.
     */
    @Override
    public void onLoad() {
        super.onLoad();
        if (this.field_145850_b != null && !this.field_145850_b.field_72995_K) {
            ContainmentBlockRegistry.add(this.field_145850_b, this.field_174879_c);
            MachineType type = getMachineType();
            if (type == MachineType.SCENT_SCRAMBLER) ScentMaskRegistry.add(this.field_145850_b, this.field_174879_c);
            if (type != null && type.usesFieldCharge() && fieldCharge > 0 && hasRequiredSky(type)) {
                MachineFieldRegistry.setActive(this.field_145850_b, type, this.field_174879_c,
                        FieldMachines.radius(type), true);
            }
            ActivePhaseAnchorRegistry.setActive(this.field_145850_b, this.field_174879_c, isAnchorLockActive());
            ensureChunkTicket();
        }
    }

    @Override
    public void func_145843_s() {
        super.func_145843_s();
        if (this.field_145850_b != null && !this.field_145850_b.field_72995_K) {
            ContainmentBlockRegistry.remove(this.field_145850_b, this.field_174879_c);
            ScentMaskRegistry.remove(this.field_145850_b, this.field_174879_c);
            deactivateField();
            ActivePhaseAnchorRegistry.setActive(this.field_145850_b, this.field_174879_c, false);
        }
    }

    @Override
    public void onChunkUnload() {
        super.onChunkUnload();
        if (this.field_145850_b != null && !this.field_145850_b.field_72995_K) {
            ContainmentBlockRegistry.remove(this.field_145850_b, this.field_174879_c);
            ScentMaskRegistry.remove(this.field_145850_b, this.field_174879_c);
            deactivateField();
            ActivePhaseAnchorRegistry.setActive(this.field_145850_b, this.field_174879_c, false);
        }
    }
}
