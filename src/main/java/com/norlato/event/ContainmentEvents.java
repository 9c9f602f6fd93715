/*
 * Connects the containment gear, shield generators, machines and parasite behaviour to Forge game
 * events through independent subscriber methods on one handler instance. Attack, hurt and death
 * handlers form a layered protection path: a generator field first, then a raised aegis shield,
 * then full aegis armour, with parasite damage scaled before the armour absorbs it. Target and
 * update handlers share three forget helpers, tried in a fixed order so only the first match acts.
 * The two pod wake handlers share the instance fields: the HIGHEST-priority one records a kill
 * total and sets a pending flag, and the LOWEST-priority one reads and clears it.
 */
package com.norlato.event;

import com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityParasiteBase;
import com.dhanantry.scapeandrunparasites.entity.projectile.EntityNade;
import com.dhanantry.scapeandrunparasites.init.SRPPotions;
import com.dhanantry.scapeandrunparasites.world.SRPSaveData;
import com.norlato.ai.EntityAIAttackContainmentBlock;
import com.norlato.block.BlockContainmentMachine;
import com.norlato.config.ContainmentConfig;
import com.norlato.integration.PhaseBridge;
import com.norlato.inventory.JetpackSlot;
import com.norlato.inventory.ShieldSlot;
import com.norlato.item.ItemAegisArmor;
import com.norlato.item.ItemAegisShield;
import com.norlato.item.ItemAntiserum;
import com.norlato.item.ItemAreaTool;
import com.norlato.item.ItemHazmatArmor;
import com.norlato.registry.ModContent;
import com.norlato.registry.ModSounds;
import com.norlato.tile.TileShieldGenerator;
import com.norlato.util.AegisShield;
import com.norlato.util.AutoFireController;
import com.norlato.util.CombatUtil;
import com.norlato.util.CrystalTierUtil;
import com.norlato.util.EntityRules;
import com.norlato.util.GenerationStasisUtil;
import com.norlato.util.JetpackSystem;
import com.norlato.util.MachineFieldRegistry;
import com.norlato.util.OreScouterSystem;
import com.norlato.util.PodSleepUtil;
import com.norlato.util.ScentMaskRegistry;
import com.norlato.util.SterilizationRegistry;
import com.norlato.util.WeaponModuleUtil;
import com.norlato.world.CrashSiteData;
import com.norlato.world.CrashSiteGenerator;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.entity.boss.EntityDragon;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.living.EnderTeleportEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingSetAttackTargetEvent;
import net.minecraftforge.event.entity.living.LivingSpawnEvent;
import net.minecraftforge.event.entity.living.PotionEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class ContainmentEvents {

    /**
     * Key kept in the persisted player compound, so the first-join setup is not repeated on later
     * logins.
     */
    private static final String FIRST_JOIN_TAG = "NorlaToCrashStarted";

    /**
     * Kill total for podSleepDimension, read just before other wake-up handlers run; only
     * meaningful while podSleepPending is true.
     */
    private int podSleepPointsBefore;
    private int podSleepDimension;
    /**
     * Set by onPodWakePre and cleared by onPodWakePost; one record is held for the whole handler,
     * not one per player.
     */
    private boolean podSleepPending;

    /**
     * Runs at LOWEST priority and does not receive cancelled events, so a break that another
     * handler cancelled never starts area mining.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onCreativeAreaToolBreak(BlockEvent.BreakEvent event) {
        EntityPlayer player = event.getPlayer();
        // Only server-side player entities with the field_75098_d capability set go on; every
        // other break is left to normal handling.
        if (!(player instanceof EntityPlayerMP) || !player.field_71075_bZ.field_75098_d) return;
        ItemStack stack = player.func_184614_ca();
        if (!(stack.func_77973_b() instanceof ItemAreaTool.Breaker || stack.func_77973_b() instanceof ItemAreaTool.Excavator)) return;
        // Breaking a shield generator whose field is active mines just that block, so the area
        // sweep cannot clear the blocks around a live generator.
        if (event.getState().func_177230_c() == ModContent.SHIELD_GENERATOR
                && event.getWorld().func_175625_s(event.getPos()) instanceof TileShieldGenerator
                && ((TileShieldGenerator) event.getWorld().func_175625_s(event.getPos())).isFieldActive()) return;
        ItemAreaTool.mineArea(stack, event.getWorld(), event.getState(), event.getPos(), player);
    }

    @SubscribeEvent
    public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Slots are attached before the side check, so both sides get them; onEntityJoin attaches
        // them again when the player entity joins a world.
        JetpackSlot.attach(event.player);
        ShieldSlot.attach(event.player);
        if (!(event.player instanceof EntityPlayerMP)) return;
        EntityPlayerMP player = (EntityPlayerMP) event.player;
        if (player.field_70170_p.field_72995_K) return;
        NBTTagCompound data = player.getEntityData();
        NBTTagCompound persisted = data.func_74775_l(EntityPlayer.PERSISTED_NBT_TAG);
        // Returning here makes everything below a one-time setup per player.
        if (persisted.func_74767_n(FIRST_JOIN_TAG)) return;
        if (ContainmentConfig.generateCrashSite && player.field_70170_p.field_73011_w.getDimension() == 0) {
            WorldServer world = player.func_71121_q();
            CrashSiteData site = CrashSiteData.get(world);
            // The crash site is generated at most once per world and its position is stored in
            // CrashSiteData, so later first joins reuse the same site.
            if (!site.isGenerated()) {
                site.setSite(CrashSiteGenerator.generate(world));
            }
            BlockPos surface = site.getSite().func_177982_a(0, 1, 0);
            // The player is moved, and the spawn point set, only when the block under the surface
            // point fails func_175623_d; otherwise they keep their normal spawn.
            if (!world.func_175623_d(surface.func_177977_b())) {
                player.func_70634_a(surface.func_177958_n() + 0.5D, surface.func_177956_o() + 0.05D, surface.func_177952_p() + 0.5D);
                player.func_180473_a(surface, true);
            }
        }
        if (ContainmentConfig.giveStarterKit) {
            give(player, new ItemStack(ModContent.ONLY_HOPE));
            ItemStack projector = new ItemStack(ModContent.NULL_PROJECTOR);
            // The projector's damage value is its func_77958_k minus 15, floored at zero; for a
            // value of 100 it starts at 85.
            projector.func_77964_b(Math.max(0, projector.func_77958_k() - 15));
            // The StarterIssue flag under the Containment subcompound marks this projector as the
            // starter one.
            projector.func_190925_c("Containment").func_74757_a("StarterIssue", true);
            give(player, projector);
            give(player, new ItemStack(ModContent.NULL_ROUND, 16));
        }
        // Set only after the site and kit steps, so the flag is written even when both config
        // options are off.
        persisted.func_74757_a(FIRST_JOIN_TAG, true);
        // func_74775_l returns a detached compound when the tag is absent, so it is written
        // back.
        data.func_74782_a(EntityPlayer.PERSISTED_NBT_TAG, persisted);
    }

    private void give(EntityPlayer player, ItemStack stack) {
        // When the inventory cannot take the stack, it is dropped at the player instead of being
        // lost.
        if (!player.field_71071_by.func_70441_a(stack)) player.func_71019_a(stack, false);
    }

    @SubscribeEvent
    public void onLivingDrops(LivingDropsEvent event) {
        EntityLivingBase living = event.getEntityLiving();
        // Extra slots are emptied into the drops only when keepInventory is off; with it on they
        // stay with the player.
        if (living instanceof EntityPlayer && !living.field_70170_p.field_72995_K && !living.field_70170_p.func_82736_K().func_82766_b("keepInventory")) {
            EntityPlayer player = (EntityPlayer) living;
            ItemStack jetpack = JetpackSlot.getStack(player);
            if (!jetpack.func_190926_b()) {
                // A copy goes into the drops and the slot is then cleared, so the item cannot
                // exist both in the world and in the slot.
                event.getDrops().add(new EntityItem(living.field_70170_p, living.field_70165_t, living.field_70163_u, living.field_70161_v, jetpack.func_77946_l()));
                JetpackSlot.setStack(player, ItemStack.field_190927_a);
            }
            ItemStack shield = ShieldSlot.getStack(player);
            if (!shield.func_190926_b()) {
                event.getDrops().add(new EntityItem(living.field_70170_p, living.field_70165_t, living.field_70163_u, living.field_70161_v, shield.func_77946_l()));
                ShieldSlot.setStack(player, ItemStack.field_190927_a);
            }
        }
        // A kill counts when the true source is a player, or when the mob was recently hit and the
        // killing source passes func_76347_k.
        boolean playerKill = event.getSource().func_76346_g() instanceof EntityPlayer;
        boolean playerFireKill = event.isRecentlyHit() && event.getSource().func_76347_k();
        // Crystals drop only for mobs that are IMob, the dragon or the MONSTER creature type, and
        // only on the server.
        if (!living.field_70170_p.field_72995_K && (living instanceof IMob || living instanceof EntityDragon
                || living.isCreatureType(EnumCreatureType.MONSTER, false)) && (playerKill || playerFireKill)) {
            // One crystal is guaranteed and each looting level rolls once for an extra; with
            // looting 3 and a chance of 0.25 the count is 1 to 4. Negative looting is treated as
            // zero.
            int count = 1;
            for (int i = 0; i < Math.max(0, event.getLootingLevel()); i++) {
                if (living.func_70681_au().nextDouble() < ContainmentConfig.bonusCrystalChancePerLooting) {
                    count++;
                }
            }
            event.getDrops().add(new EntityItem(living.field_70170_p, living.field_70165_t, living.field_70163_u, living.field_70161_v,
                    new ItemStack(crystalFor(living), count)));
        }
    }

    /**
     * Crystal choice is left wholly to CrystalTierUtil.
     */
    private Item crystalFor(EntityLivingBase mob) {
        return CrystalTierUtil.itemFor(mob);
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        EntityPlayer player = event.player;
        // Work happens once per tick, at END, and only on the server.
        if (event.phase != TickEvent.Phase.END || player.field_70170_p.field_72995_K) return;
        // The full-set result is computed once and shared by the shield tick and the effect
        // renewal below.
        boolean fullSet = ItemAegisArmor.isFullSet(player);
        ItemAegisShield.tickBarrier(player);
        AegisShield.tick(player, fullSet);
        JetpackSystem.tick(player);
        OreScouterSystem.tick(player);
        AutoFireController.tick(player);
        boolean masked = ScentMaskRegistry.isMasked(player.field_70170_p, player);
        // The 20-tick effect is reapplied whenever it is missing and every 10 ticks, so it never
        // runs out while masked. It is removed as soon as masking stops instead of waiting for it
        // to expire.
        if (masked && (!player.func_70644_a(ModContent.SCENT_MASKED) || player.field_70173_aa % 10 == 0)) {
            player.func_70690_d(new PotionEffect(ModContent.SCENT_MASKED, 20, 0, false, false));
        } else if (!masked && player.func_70644_a(ModContent.SCENT_MASKED)) {
            player.func_184589_d(ModContent.SCENT_MASKED);
        }
        // Effects lasting 260 ticks are renewed every 100 ticks, so they overlap. Night vision
        // lasts 320, so it stays above 200 ticks, where it would start to flicker.
        if (fullSet && player.field_70173_aa % 100 == 0) {
            player.func_70690_d(new PotionEffect(MobEffects.field_76439_r, 320, 0, false, false));
            player.func_70690_d(new PotionEffect(MobEffects.field_76429_m, 260, 0, false, false));
            player.func_70690_d(new PotionEffect(MobEffects.field_76424_c, 260, 0, false, false));
        }
    }

    @SubscribeEvent
    public void onPotionApplicable(PotionEvent.PotionApplicableEvent event) {
        // Only players are shielded; other entities receive potions normally.
        if (!(event.getEntityLiving() instanceof EntityPlayer)) return;
        EntityPlayer player = (EntityPlayer) event.getEntityLiving();
        Potion potion = event.getPotionEffect().func_188419_a();
        boolean srpAffliction = ItemAntiserum.isSrpAffliction(potion);
        // These three exposure potions are the ones that sealed armour sets block.
        boolean sealedExposure = potion == SRPPotions.COTH_E || potion == SRPPotions.VIRA_E
                || potion == SRPPotions.CONTA_E;
        boolean fullAegis = ItemAegisArmor.isFullSet(player);
        // Full aegis armour also blocks the two vanilla effects listed here, besides the sealed
        // exposures.
        boolean aegisBlocks = fullAegis && (sealedExposure
                || potion == MobEffects.field_76436_u || potion == MobEffects.field_82731_v);
        boolean hazmatBlocks = sealedExposure && ItemHazmatArmor.isFullSealedSet(player);
        // Immunity applies only to treatable afflictions and lasts while the stored
        // norlato_immunity_until value is above func_82737_E.
        boolean immunized = ItemAntiserum.isTreatableAffliction(potion) && player.getEntityData()
                .func_74763_f("norlato_immunity_until") > player.field_70170_p.func_82737_E();
        boolean shieldBlocks = ItemAegisShield.isRaised(player) && (potion.func_76398_f() || srpAffliction);
        // The generator test uses the player's mid-body point, height times 0.5 above their feet,
        // matching the other protected-location checks in this class.
        boolean fieldBlocks = (potion.func_76398_f() || srpAffliction) && TileShieldGenerator.isProtectedLocation(
                player.field_70170_p, player.field_70165_t, player.field_70163_u + player.field_70131_O * 0.5D, player.field_70161_v);
        // Any one source of protection is enough to deny the effect; none of them grant anything
        // otherwise.
        if (aegisBlocks || hazmatBlocks || immunized || shieldBlocks || fieldBlocks) {
            event.setResult(Event.Result.DENY);
        }
    }

    @SubscribeEvent
    public void onEntityJoin(EntityJoinWorldEvent event) {
        Entity entity = event.getEntity();
        if (entity instanceof EntityPlayer) {
            JetpackSlot.attach((EntityPlayer) entity);
            ShieldSlot.attach((EntityPlayer) entity);
        }
        // Hostiles are refused entry into a protected field outright, so nothing spawned or moved
        // by any path can appear inside one.
        if (!event.getWorld().field_72995_K && TileShieldGenerator.isHostile(entity)
                && TileShieldGenerator.isProtectedLocation(event.getWorld(), entity.field_70165_t, entity.field_70163_u + entity.field_70131_O * 0.5D, entity.field_70161_v)) {
            event.setCanceled(true);
            return;
        }
        // Hazard entities picked up by a generator are cancelled before they enter the world.
        if (!event.getWorld().field_72995_K && TileShieldGenerator.interceptHazardSpawn(entity)) {
            event.setCanceled(true);
            return;
        }
        // A blocked parasite spawn plays the sterilizer sound at volume 0.45 at the spot where it
        // would have appeared.
        if (!event.getWorld().field_72995_K && entity instanceof EntityParasiteBase && SterilizationRegistry.blocksSpawn(entity)) {
            event.getWorld().func_184148_a(null, entity.field_70165_t, entity.field_70163_u, entity.field_70161_v,
                    ModSounds.CORPSE_STERILIZER, SoundCategory.BLOCKS, 0.45F, 1.0F);
            event.setCanceled(true);
            return;
        }
        if (!event.getWorld().field_72995_K && ContainmentConfig.parasitesTargetBlocks
                && entity instanceof EntityParasiteBase && !EntityRules.isBuglin(entity)) {
            EntityParasiteBase parasite = (EntityParasiteBase) entity;
            // The existing task list is scanned first, so a parasite that joins again does not
            // collect a second block-attack task.
            for (EntityAITasks.EntityAITaskEntry task : parasite.field_70714_bg.field_75782_a) {
                if (task.field_75733_a instanceof EntityAIAttackContainmentBlock) return;
            }
            // Added at task priority 1 for every parasite except buglins, and only when
            // parasitesTargetBlocks is enabled.
            parasite.field_70714_bg.func_75776_a(1, new EntityAIAttackContainmentBlock(parasite));
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onEnderTeleport(EnderTeleportEvent event) {
        EntityLivingBase entity = event.getEntityLiving();
        // The check uses the teleport destination, not the current position, so a hostile outside
        // a field cannot teleport into it.
        if (TileShieldGenerator.isHostile(entity) && TileShieldGenerator.isProtectedLocation(
                entity.field_70170_p, event.getTargetX(), event.getTargetY() + entity.field_70131_O * 0.5D, event.getTargetZ())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void onHostileSpawn(LivingSpawnEvent.CheckSpawn event) {
        EntityLivingBase living = event.getEntityLiving();
        // Natural spawns of hostiles inside a field are denied here; onEntityJoin catches other
        // ways of appearing.
        if (TileShieldGenerator.isHostile(living) && TileShieldGenerator.isProtectedLocation(
                living.field_70170_p, living.field_70165_t, living.field_70163_u + living.field_70131_O * 0.5D, living.field_70161_v)) {
            event.setResult(Event.Result.DENY);
        }
    }

    @SubscribeEvent
    public void onParasiteTarget(LivingSetAttackTargetEvent event) {
        if (!(event.getEntityLiving() instanceof EntityParasiteBase) || event.getTarget() == null) return;
        EntityParasiteBase parasite = (EntityParasiteBase) event.getEntityLiving();
        // Generator protection is tried first, then the decoy field, then scent masking; the &&
        // chain stops at the first helper that returns true.
        if (!forgetGeneratorTarget(parasite, event.getTarget())
                && !forgetDecoyTarget(parasite, event.getTarget())) {
            forgetHiddenTarget(parasite, event.getTarget());
        }
    }

    @SubscribeEvent
    public void onParasiteUpdate(LivingEvent.LivingUpdateEvent event) {
        // The cryogenic tick runs for every living entity on the server, before the parasite
        // filter.
        if (!event.getEntityLiving().field_70170_p.field_72995_K) WeaponModuleUtil.tickCryogenic(event.getEntityLiving());
        if (!(event.getEntityLiving() instanceof EntityParasiteBase)) return;
        EntityParasiteBase parasite = (EntityParasiteBase) event.getEntityLiving();
        if (!parasite.field_70170_p.field_72995_K) {
            // Stasis state is updated each tick with whether a stasis lattice field currently
            // covers this parasite.
            GenerationStasisUtil.update(parasite, MachineFieldRegistry.covers(parasite.field_70170_p,
                    BlockContainmentMachine.MachineType.STASIS_LATTICE, parasite));
        }
        EntityLivingBase target = parasite.func_70638_az();
        // The target is re-checked each tick, so one that enters a field or becomes masked after
        // being chosen is dropped.
        if (target != null && !forgetGeneratorTarget(parasite, target) && !forgetDecoyTarget(parasite, target)) {
            forgetHiddenTarget(parasite, target);
        }
    }

    /**
     * Returns true when the target is inside a generator field, which stops the caller from trying
     * the other helpers.
     */
    private boolean forgetGeneratorTarget(EntityParasiteBase parasite, EntityLivingBase target) {
        if (!TileShieldGenerator.isProtectedLocation(target.field_70170_p, target.field_70165_t,
                target.field_70163_u + target.field_70131_O * 0.5D, target.field_70161_v)) return false;
        // The attack target is cleared only if it is still the one checked; the navigator reset
        // below runs in either case.
        if (parasite.func_70638_az() == target) parasite.func_70624_b(null);
        parasite.func_70661_as().func_75499_g();
        return true;
    }

    /**
     * Only player targets are dropped, and the test is whether the parasite, not the player,
     * stands inside a FALSE_SCENT field.
     */
    private boolean forgetDecoyTarget(EntityParasiteBase parasite, EntityLivingBase target) {
        if (!(target instanceof EntityPlayer) || !MachineFieldRegistry.covers(parasite.field_70170_p,
                BlockContainmentMachine.MachineType.FALSE_SCENT, parasite)) return false;
        if (parasite.func_70638_az() == target) parasite.func_70624_b(null);
        parasite.func_70661_as().func_75499_g();
        return true;
    }

    private void forgetHiddenTarget(EntityParasiteBase parasite, EntityLivingBase target) {
        // A masked target is kept while the check through func_70635_at still reports it, so
        // masking only hides targets the parasite does not currently sense.
        if (!ScentMaskRegistry.isMasked(parasite.field_70170_p, target) || parasite.func_70635_at().func_75522_a(target)) return;
        if (parasite.func_70638_az() == target) parasite.func_70624_b(null);
        parasite.func_70661_as().func_75499_g();
    }

    @SubscribeEvent
    public void onPodSleep(PlayerSleepInBedEvent event) {
        EntityPlayer player = event.getEntityPlayer();
        BlockPos pos = event.getPos();
        // Ordinary beds fall through to vanilla handling; only the recovery pod is handled here.
        if (pos == null || player.field_70170_p.func_180495_p(pos).func_177230_c() != ModContent.RECOVERY_POD) return;
        if (player.func_70608_bn() || !player.func_70089_S()) {
            event.setResult(EntityPlayer.SleepResult.OTHER_PROBLEM);
            return;
        }
        if (!player.field_70170_p.field_73011_w.func_76569_d()) {
            event.setResult(EntityPlayer.SleepResult.NOT_POSSIBLE_HERE);
            return;
        }
        // Time-of-day and distance checks run only on the server; on the other side the request
        // goes straight to forceSleep.
        if (!player.field_70170_p.field_72995_K) {
            if (player.field_70170_p.func_72935_r()) {
                event.setResult(EntityPlayer.SleepResult.NOT_POSSIBLE_NOW);
                return;
            }
            // Distance is measured from the pod's top centre, up to 3 blocks sideways and 2
            // vertically. Pod at (10, 64, 10), player x at 13.6: 13.6 minus 10.5 is 3.1, above 3,
            // so TOO_FAR_AWAY.
            if (Math.abs(player.field_70165_t - (pos.func_177958_n() + 0.5D)) > 3.0D
                    || Math.abs(player.field_70163_u - (pos.func_177956_o() + 1.0D)) > 2.0D
                    || Math.abs(player.field_70161_v - (pos.func_177952_p() + 0.5D)) > 3.0D) {
                event.setResult(EntityPlayer.SleepResult.TOO_FAR_AWAY);
                return;
            }
        }
        // The result comes from forceSleep, and any failure there is reported as OTHER_PROBLEM.
        event.setResult(PodSleepUtil.forceSleep(player, pos)
                ? EntityPlayer.SleepResult.OK : EntityPlayer.SleepResult.OTHER_PROBLEM);
    }

    private boolean wokeFromPod(EntityPlayer player) {
        // The stored bed position must still hold a recovery pod; with no position the wake-up is
        // not treated as a pod wake.
        return player.field_71081_bT != null
                && player.field_70170_p.func_180495_p(player.field_71081_bT).func_177230_c() == ModContent.RECOVERY_POD;
    }

    // Records the kill total before other wake-up handlers run, so the post handler can undo any gain.
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onPodWakePre(PlayerWakeUpEvent event) {
        // Only the server side touches the fields, so a client wake-up in the same game cannot
        // clear the server's record. The pending flag is cleared first so a record left by an
        // earlier wake-up can never be undone by this one.
        EntityPlayer player = event.getEntityPlayer();
        if (player.field_70170_p.field_72995_K) return;
        podSleepPending = false;
        if (!wokeFromPod(player)) return;
        podSleepDimension = player.field_70170_p.field_73011_w.getDimension();
        // The total is read for the player's current dimension at their current position, which is
        // also where onPodWakePost reads it.
        podSleepPointsBefore = PhaseBridge.getData(player.field_70170_p, player, player.func_180425_c())
                .getTotalKills(podSleepDimension);
        podSleepPending = true;
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onPodWakePost(PlayerWakeUpEvent event) {
        EntityPlayer player = event.getEntityPlayer();
        // Nothing is undone unless the pre handler recorded a pod wake-up, and the flag is cleared
        // before the adjustment so it is applied at most once.
        if (!podSleepPending || player.field_70170_p.field_72995_K) return;
        podSleepPending = false;
        SRPSaveData data = PhaseBridge.getData(player.field_70170_p, player, player.func_180425_c());
        // Gain is the difference from the recorded total; before 40 and after 46 gives 6, so
        // setTotalKills is called with -6. A loss or no change is left as is.
        int earned = data.getTotalKills(podSleepDimension) - podSleepPointsBefore;
        if (earned > 0) {
            data.setTotalKills(podSleepDimension, -earned, true, player.field_70170_p, true, true, 55);
        }
    }

    /**
     * Clearing field_70172_ad lets each direct melee hit from these items land, even within the
     * invulnerability window left by the previous hit. Projectiles are excluded because their
     * immediate source is not the player.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onContainmentMeleeFrames(LivingAttackEvent event) {
        EntityLivingBase target = event.getEntityLiving();
        if (target.field_70170_p.field_72995_K) return;
        Entity direct = event.getSource().func_76364_f();
        // The player must also be the true source, so a hit the player only caused indirectly is
        // ignored.
        if (!(direct instanceof EntityPlayer) || direct != event.getSource().func_76346_g()) return;
        ItemStack held = ((EntityPlayer) direct).func_184614_ca();
        // The ranged tools are listed too, but only their direct melee hits pass the check above.
        if (held.func_77973_b() == ModContent.RESONANT_BLADE || held.func_77973_b() == ModContent.PURGE_PICKAXE
                || held.func_77973_b() == ModContent.STEEL_BREAKER
                || held.func_77973_b() == ModContent.STEEL_EXCAVATOR
                || held.func_77973_b() == ModContent.NULL_PROJECTOR
                || held.func_77973_b() == ModContent.AUTO_NULL_PROJECTOR
                || held.func_77973_b() == ModContent.NULL_SHOTGUN
                || held.func_77973_b() == ModContent.STERILIZER) {
            target.field_70172_ad = 0;
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onResonantStrike(LivingAttackEvent event) {
        if (!(event.getEntityLiving() instanceof EntityParasiteBase)) return;
        // Hits already of the norlato_void type are left alone, so only ordinary blade hits
        // are cancelled and turned into a void strike.
        if (event.getEntityLiving().field_70170_p.field_72995_K || "norlato_void".equals(event.getSource().func_76355_l())) return;
        // Only direct player hits count, so projectiles fired by a player are not turned into void
        // strikes.
        Entity direct = event.getSource().func_76364_f();
        if (!(direct instanceof EntityPlayer) || direct != event.getSource().func_76346_g()) return;
        EntityPlayer player = (EntityPlayer) direct;
        ItemStack held = player.func_184614_ca();
        if (held.func_77973_b() != ModContent.RESONANT_BLADE) return;
        // The ordinary hit is cancelled and replaced by strikeVoid with the same amount, then the
        // blade takes one point of wear.
        event.setCanceled(true);
        CombatUtil.strikeVoid(event.getEntityLiving(), player, event.getAmount(), true);
        held.func_77972_a(1, player);
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onLivingAttack(LivingAttackEvent event) {
        // Generator absorption is tried for every entity before any player-only protection.
        if (TileShieldGenerator.tryAbsorb(event.getEntityLiving(), event.getSource(), event.getAmount())) {
            event.setCanceled(true);
            return;
        }
        if (!(event.getEntityLiving() instanceof EntityPlayer)) return;
        EntityPlayer player = (EntityPlayer) event.getEntityLiving();
        // The raised shield takes every hit except field_76380_i and fall damage a full aegis set
        // already handles; the absorbed hit is cancelled.
        if (ItemAegisShield.isRaised(player) && event.getSource() != DamageSource.field_76380_i
                && !aegisNegatesFall(player, event.getSource())) {
            ItemAegisShield.prepare(player);
            ItemAegisShield.absorbAttack(player, event.getSource(), event.getAmount());
            event.setCanceled(true);
            return;
        }
        boolean fullSet = ItemAegisArmor.isFullSet(player);
        // The armour shield is ticked before the absorb check, so the check sees state current as
        // of this hit.
        if (fullSet && !player.field_70170_p.field_72995_K) AegisShield.tick(player, true);
        if (!fullSet) return;
        if (isInYelloweyeGoo(player)) {
            event.setCanceled(true);
            return;
        }
        // Cancels here only when the whole scaled hit can be absorbed; otherwise the attack
        // continues and onLivingHurt absorbs part of it.
        float damage = adjustedAegisDamage(event.getSource(), event.getAmount());
        if (AegisShield.absorbCompletely(player, damage)) event.setCanceled(true);
    }

    /**
     * Runs at LOWEST priority, after other hurt handlers have changed the amount; generator and
     * shield steps repeat those of onLivingAttack.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onLivingHurt(LivingHurtEvent event) {
        if (TileShieldGenerator.tryAbsorb(event.getEntityLiving(), event.getSource(), event.getAmount())) {
            event.setCanceled(true);
            return;
        }
        if (!(event.getEntityLiving() instanceof EntityPlayer)) return;
        EntityPlayer player = (EntityPlayer) event.getEntityLiving();
        if (ItemAegisShield.isRaised(player) && event.getSource() != DamageSource.field_76380_i
                && !aegisNegatesFall(player, event.getSource())) {
            ItemAegisShield.prepare(player);
            ItemAegisShield.absorbAttack(player, event.getSource(), event.getAmount());
            event.setCanceled(true);
            return;
        }
        if (!ItemAegisArmor.isFullSet(player)) return;
        if (isInYelloweyeGoo(player)) {
            event.setCanceled(true);
            return;
        }
        float adjusted = adjustedAegisDamage(event.getSource(), event.getAmount());
        // Whatever the armour shield cannot absorb becomes the new amount; nothing left cancels
        // the hurt.
        float remaining = AegisShield.absorb(player, adjusted);
        if (remaining <= 0.0F) {
            event.setCanceled(true);
        } else {
            event.setAmount(remaining);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onLivingDeath(LivingDeathEvent event) {
        EntityLivingBase dying = event.getEntityLiving();
        // A parasite dying inside a corpse sterilizer field is marked with 5.0 before any cancel
        // check, so the mark is made even if the death is cancelled below.
        if (dying instanceof EntityParasiteBase && !dying.field_70170_p.field_72995_K
                && MachineFieldRegistry.covers(dying.field_70170_p, BlockContainmentMachine.MachineType.CORPSE_STERILIZER, dying)) {
            SterilizationRegistry.mark(dying, 5.0D);
        }
        if (TileShieldGenerator.preventProtectedDirectDeath(event.getEntityLiving())) {
            event.setCanceled(true);
            return;
        }
        if (!(event.getEntityLiving() instanceof EntityPlayer)) return;
        EntityPlayer player = (EntityPlayer) event.getEntityLiving();
        // A shield whose prepare succeeds cancels any death except field_76380_i, provided health
        // is still above zero.
        if (event.getSource() != DamageSource.field_76380_i && ItemAegisShield.prepare(player)
                && player.func_110143_aJ() > 0.0F) {
            event.setCanceled(true);
            return;
        }
        if (!ItemAegisArmor.isFullSet(player)) return;
        // Inside yelloweye goo the known health is restored before the death is cancelled.
        if (isInYelloweyeGoo(player)) {
            AegisShield.restoreKnownHealth(player);
            event.setCanceled(true);
        } else if (AegisShield.preventDirectDeath(player)) {
            event.setCanceled(true);
        }
    }

    private float adjustedAegisDamage(DamageSource source, float amount) {
        Entity trueSource = source.func_76346_g();
        Entity immediateSource = source.func_76364_f();
        // Only hits whose true or immediate source is a parasite are scaled; anything else passes
        // unchanged.
        if (!(trueSource instanceof EntityParasiteBase) && !(immediateSource instanceof EntityParasiteBase)) return amount;
        // Scaled, then capped; with multiplier 0.5 and cap 6, a hit of 20 becomes 6 and a hit of 8
        // becomes 4.
        float reduced = (float) (amount * ContainmentConfig.aegisParasiteDamageMultiplier);
        return Math.min(reduced, (float) ContainmentConfig.aegisMaximumParasiteHit);
    }

    private boolean isInYelloweyeGoo(EntityPlayer player) {
        // True when any EntityNade lies in the player's bounding box widened by margins of 0.35,
        // 0.15 and 0.35.
        return !player.field_70170_p.func_72872_a(EntityNade.class,
                player.func_174813_aQ().func_72314_b(0.35D, 0.15D, 0.35D)).isEmpty();
    }

    private boolean aegisNegatesFall(EntityPlayer player, DamageSource source) {
        // Fall damage counts as negated only with the full aegis set, since onLivingFall scales or
        // cancels it there.
        return source == DamageSource.field_76379_h && ItemAegisArmor.isFullSet(player);
    }

    @SubscribeEvent
    public void onLivingJump(LivingEvent.LivingJumpEvent event) {
        if (!(event.getEntityLiving() instanceof EntityPlayer)) return;
        EntityPlayer player = (EntityPlayer) event.getEntityLiving();
        if (ItemAegisArmor.isFullSet(player)) {
            // The configured bonus is added once per jump, on top of the velocity the jump already
            // set.
            player.field_70181_x += ContainmentConfig.aegisJumpVelocityBonus;
        }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onLivingFall(LivingFallEvent event) {
        if (!(event.getEntityLiving() instanceof EntityPlayer)) return;
        EntityPlayer player = (EntityPlayer) event.getEntityLiving();
        if (ItemAegisArmor.isFullSet(player)) {
            // A multiplier of zero or less cancels the fall outright instead of multiplying by it.
            float multiplier = (float) ContainmentConfig.aegisFallDamageMultiplier;
            if (multiplier <= 0.0F) {
                event.setCanceled(true);
            } else {
                // The multiplier is combined with the current one, so values set by other handlers
                // still apply; 0.25 on a multiplier of 1.0 gives 0.25.
                event.setDamageMultiplier(event.getDamageMultiplier() * multiplier);
            }
        } else if (player.func_184582_a(EntityEquipmentSlot.FEET).func_77973_b() == ModContent.AEGIS_BOOTS) {
            event.setDamageMultiplier(event.getDamageMultiplier() * 0.5F);
        }
    }
}
