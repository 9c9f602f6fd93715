/*
 * Drives an SRP parasite to hunt and break blocks registered under the norlato namespace. The
 * start check keeps a still-usable target or, at most once every 21 calls, searches through
 * ContainmentBlockRegistry and then a local block scan. Each target is claimed in that registry
 * under the parasite's entity id and released when it is given up or destroyed. Each tick the
 * parasite closes to within 5 blocks and mines the first block on its line of sight, which is the
 * target or whatever stands in front of it. It shows crack stages and breaks the block after a
 * hardness-based number of ticks, keeping per-block progress in fields that clearProgress resets.
 */
package com.norlato.ai;

import com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityParasiteBase;
import com.norlato.config.ContainmentConfig;
import com.norlato.registry.ModContent;
import com.norlato.util.ContainmentBlockRegistry;
import com.norlato.util.EntityRules;
import com.norlato.util.ScentMaskRegistry;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.init.Blocks;
import net.minecraft.init.SoundEvents;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

/**
 * Parasiet-AI die containment-blokken opzoekt, claimt en sloopt.
 *
 * Sentries en schildgeneratoren hebben voorrang en worden ook tijdens een
 * gevecht aangevallen; andere containment-blokken alleen zonder levend
 * entity-target en als de parasiet blokken kan breken. Blokken die in de weg
 * zitten worden eerst weggehakt.
 */
public class EntityAIAttackContainmentBlock extends EntityAIBase {

    private final EntityParasiteBase parasite;
    private final World world;
    /**
     * target is the block being hunted; miningTarget is the block currently being cracked, which
     * is an obstruction rather than target when something blocks the line of sight.
     */
    private BlockPos target, miningTarget;
    /**
     * lastStage -1 means no crack overlay has been sent; scanCooldown counts start checks left
     * before the next search.
     */
    private int scanCooldown, breakTicks, lastStage = -1;

    public EntityAIAttackContainmentBlock(EntityParasiteBase parasite) {
        this.parasite = parasite;
        this.world = parasite.field_70170_p;
        // Mutex value 3 keeps this task from running alongside other tasks that share either of
        // those bits.
        this.func_75248_a(3);
    }

    /**
     * Matches every block in the norlato namespace, not only machines.
     */
    private static boolean isContainment(Block block) {
        return block != null && block.getRegistryName() != null
                && "norlato".equals(block.getRegistryName().func_110624_b());
    }
    /**
     * These four blocks are hunted even while the parasite has a live attack target and even when
     * getBlockH() is 0.
     */
    private boolean isPriorityMachine(BlockPos pos) {
        if (pos == null) return false;
        Block block = world.func_180495_p(pos).func_177230_c();
        return block == ModContent.PARASITE_SENTRY || block == ModContent.ADVANCED_SENTRY || block == ModContent.HYPER_SENTRY || block == ModContent.SHIELD_GENERATOR;
    }
    /**
     * These two blocks are never targets and never mined as obstructions.
     */
    private boolean isImpenetrable(BlockPos pos) {
        if (pos == null) return false;
        Block block = world.func_180495_p(pos).func_177230_c();
        return block == ModContent.REINFORCED_CONTAINMENT || block == ModContent.STERILE_GLASS;
    }
    private boolean canMineDuringCombat(BlockPos pos) {
        return isPriorityMachine(pos);
    }
    /**
     * A position qualifies when it holds a norlato block that is not impenetrable and is either a
     * priority machine or getBlockH() is above 0; null positions and Buglin parasites never
     * qualify.
     */
    private boolean valid(BlockPos pos) {
        if (pos == null || EntityRules.isBuglin(parasite)) return false;
        Block block = world.func_180495_p(pos).func_177230_c();
        return isContainment(block) && !isImpenetrable(pos)
                && (isPriorityMachine(pos) || parasite.getBlockH() > 0F);
    }
    private boolean busyWithEntity() {
        return parasite.func_70638_az() != null && parasite.func_70638_az().func_70089_S();
    }
    /**
     * A kept target is reused only while it is still valid, detectable, allowed in the current
     * combat state and the claim succeeds; otherwise its claim is released before a new search.
     */
    @Override public boolean func_75250_a() {
        if (!ContainmentConfig.parasitesTargetBlocks || EntityRules.isBuglin(parasite))
            return false;
        if (valid(target) && canDetect(target)
                && (canMineDuringCombat(target) || !busyWithEntity())) {
            if (ContainmentBlockRegistry.claim(world, target, parasite.func_145782_y())) return true;
            abandonTarget();
        }
        // Post-decrement: after the reset to 20, the next 20 calls return false and the 21st
        // searches again.
        if (scanCooldown-- > 0) return false;
            scanCooldown = 20; target = findTarget();
            // findTarget returns an already claimed block, so a non-priority block found while
            // fighting has its claim released at once.
            if (target != null && busyWithEntity() && !canMineDuringCombat(target)) { abandonTarget(); return false; }
            return target != null;
    }
    /**
     * Same conditions as the kept-target check, so losing the claim, the block, detection, or
     * entering combat ends the task, and the reset then releases the target.
     */
    @Override public boolean func_75253_b() { return !EntityRules.isBuglin(parasite) && valid(target) && canDetect(target)
            && (canMineDuringCombat(target) || !busyWithEntity()) && ContainmentBlockRegistry.claim(world, target, parasite.func_145782_y()); }

    @Override public void func_75249_e() {
        // Dropping the attack target keeps busyWithEntity false while a sentry or shield generator
        // is being attacked.
        if (isPriorityMachine(target)) parasite.func_70624_b(null);
    }
    @Override public void func_75251_c() {
        abandonTarget();
    }
    @Override public void func_75246_d() {
        if (target == null || EntityRules.isBuglin(parasite)) return;
        if (!canDetect(target)) { abandonTarget(); return; }
        // The claim is re-sent each tick; its result is ignored here because the continue check
        // already requires it.
        ContainmentBlockRegistry.claim(world, target, parasite.func_145782_y());
        double distanceSq = parasite.func_174831_c(target);
        // 25 is 5 blocks squared; out of that reach, crack progress is dropped and the parasite
        // moves closer.
        if (distanceSq > 25D) { clearProgress(); approachTarget(); return; }
        BlockPos obstruction = firstObstruction(target);
        BlockPos blockToMine = target;
        if (obstruction != null) {
            // An obstruction that cannot be mined or is more than 5 blocks away sends the parasite
            // walking toward the target instead.
            if (!canMineObstruction(obstruction) || parasite.func_174831_c(obstruction) > 25D) { clearProgress(); approachTarget(); return; }
            blockToMine = obstruction;
        }
        // Switching to another block restarts progress and clears the old overlay; the immutable
        // copy keeps miningTarget fixed.
        if (!blockToMine.equals(miningTarget)) {
            clearProgress(); miningTarget = blockToMine.func_185334_h();
        }
        double cx = blockToMine.func_177958_n() + 0.5D, cy = blockToMine.func_177956_o() + 0.5D, cz = blockToMine.func_177952_p() + 0.5D;
        parasite.func_70671_ap().func_75650_a(cx, cy, cz, 30F, 30F);
        // The path is cleared so the parasite stands still while mining.
        parasite.func_70661_as().func_75499_g();
        // With breaking disabled the parasite still approaches and faces the block but never
        // damages it.
        if (!ContainmentConfig.parasitesBreakBlocks) return;
        int needed = neededTime(blockToMine); breakTicks++;
        // Maps progress to stages 0 to 9: with needed 55 and breakTicks 20, 20/55*10 = 3.6 gives
        // stage 3, and at or past needed the 10 is clamped to 9.
        int stage = MathHelper.func_76125_a((int)((float)breakTicks / needed * 10F), 0, 9);
        // Overlay packets go out only when the stage changes.
        if (stage != lastStage) { world.func_175715_c(parasite.func_145782_y(), blockToMine, stage); lastStage = stage; }
        if (breakTicks % 6 == 0) {
            world.func_184133_a(null, blockToMine, SoundEvents.field_187843_fX, SoundCategory.HOSTILE, 0.7F, 0.6F);
            parasite.func_184609_a(EnumHand.MAIN_HAND);
        }
        // Breaking an obstruction keeps target, so the next tick traces again; only breaking the
        // target itself releases the claim and clears target.
        if (breakTicks >= needed) {
            BlockPos broken = blockToMine.func_185334_h();
            boolean brokeTarget = broken.equals(target);
            world.func_175655_b(broken, false);
            world.func_184133_a(null, broken, SoundEvents.field_187835_fT, SoundCategory.HOSTILE, 1F, 0.8F);
            clearProgress();
            if (brokeTarget) { ContainmentBlockRegistry.release(world, broken, parasite.func_145782_y()); target = null; }
        }
    }

    private void approachTarget() {
        // Paths only when the navigator is idle, so an existing route is not replaced every tick.
        if (target == null || !parasite.func_70661_as().func_75500_f()) return;
        double cx = target.func_177958_n() + 0.5D, cz = target.func_177952_p() + 0.5D;
        boolean moved = parasite.func_70661_as().func_75492_a(cx, target.func_177956_o(), cz, 1.25D);
        // When pathing fails, motion is nudged 0.05 toward the target centre: dx 3 and dz 4 give
        // horizontal 5, adding 0.03 and 0.04.
        if (!moved) {
            double dx = cx - parasite.field_70165_t, dz = cz - parasite.field_70161_v;
            double horizontal = Math.sqrt(dx * dx + dz * dz);
            if (horizontal > 0.001D) {
                parasite.field_70159_w += (dx / horizontal) * 0.05D;
                parasite.field_70179_y += (dz / horizontal) * 0.05D;
            }
        }
    }

    private BlockPos combatObstruction() { return null; }

    /**
     * Traces from the eyes to the block centre; returns null when nothing is hit or the first
     * block hit is pos itself, otherwise an immutable copy of the first block in the way.
     */
    private BlockPos firstObstruction(BlockPos pos) {
        Vec3d start = parasite.func_174824_e(1F);
        Vec3d end = new Vec3d(pos).func_72441_c(0.5D, 0.5D, 0.5D);
        RayTraceResult hit = world.func_147447_a(start, end, false, true, false);
        if (hit == null || hit.field_72313_a == RayTraceResult.Type.MISS || pos.equals(hit.func_178782_a())) return null;
        return hit.field_72313_a == RayTraceResult.Type.BLOCK ? hit.func_178782_a().func_185334_h() : null;
    }

    /**
     * Unmasked blocks are always detectable; scent-masked ones only with a clear line of sight.
     */
    private boolean canDetect(BlockPos pos) {
        return pos != null && (!ScentMaskRegistry.isMasked(world, pos) || firstObstruction(pos) == null);
    }

    /**
     * Air, unbreakable blocks (negative hardness) and impenetrable blocks are refused; other
     * norlato blocks need getBlockH() above 0, and any other block is mineable.
     */
    private boolean canMineObstruction(BlockPos pos) {
        IBlockState state = world.func_180495_p(pos); Block block = state.func_177230_c();
        if (block == Blocks.field_150350_a || state.func_185887_b(world, pos) < 0F) return false;
        if (isImpenetrable(pos)) return false;
        return parasite.getBlockH() > 0F || !isContainment(block);
    }

    private void abandonTarget() {
        clearProgress(); ContainmentBlockRegistry.release(world, target, parasite.func_145782_y()); target = null;
    }

    private void clearProgress() {
        // Sending -1 removes the crack overlay, done only when a stage was actually shown.
        if (miningTarget != null && lastStage >= 0) world.func_175715_c(parasite.func_145782_y(), miningTarget, -1);
        breakTicks = 0; lastStage = -1; miningTarget = null;
    }
    /**
     * 40 ticks plus ten per hardness point, clamped to 40 to 1200: hardness 1.5 gives 55,
     * unbreakable blocks counted as 30 give 340, and hardness 200 caps at 1200.
     */
    private int neededTime(BlockPos pos) {
        IBlockState state = world.func_180495_p(pos);
        float hardness = state.func_185887_b(world, pos);
        if (hardness < 0F) hardness = 30F;
        return MathHelper.func_76125_a((int)(hardness * 10F) + 40, 40, 1200);
    }

    private BlockPos findTarget() {
        int id = parasite.func_145782_y();
        // Prioriteitsmachines eerst; andere containment-blokken alleen zonder
        // levend entity-target, via het register en daarna een lokale scan.
        BlockPos sentry = ContainmentBlockRegistry.findNearestAvailable(world,
                parasite.field_70165_t, parasite.field_70163_u, parasite.field_70161_v,
                        ContainmentConfig.parasiteBlockHuntRange, id, pos -> isPriorityMachine(pos) && canDetect(pos));
        // isPriorityMachine also returns false for null, so no separate null check is needed.
        if (isPriorityMachine(sentry) && ContainmentBlockRegistry.claim(world, sentry, id)) return sentry;
        BlockPos obstruction = combatObstruction();
        if (valid(obstruction) && canDetect(obstruction) && ContainmentBlockRegistry.claim(world, obstruction, id)) return obstruction;
        if (busyWithEntity()) return null;
            BlockPos machine = ContainmentBlockRegistry.findNearestAvailable(world,
                    parasite.field_70165_t, parasite.field_70163_u, parasite.field_70161_v, ContainmentConfig.parasiteBlockHuntRange, id,
                            pos -> valid(pos) && canDetect(pos));
            if (valid(machine) && ContainmentBlockRegistry.claim(world, machine, id)) return machine;
        // The fallback scan covers 13 x 7 x 13 = 1183 positions around the parasite and keeps the
        // nearest available one by squared distance from its exact position.
        BlockPos origin = new BlockPos(parasite); int radius = 6;
        BlockPos best = null; double bestSq = Double.MAX_VALUE;
        BlockPos.MutableBlockPos scan = new BlockPos.MutableBlockPos();
        for (int dx = -radius; dx <= radius; dx++) for (int dy = -3; dy <= 3; dy++) for (int dz = -radius; dz <= radius; dz++) {
            scan.func_181079_c(origin.func_177958_n() + dx, origin.func_177956_o() + dy, origin.func_177952_p() + dz);
            if (valid(scan) && canDetect(scan) && ContainmentBlockRegistry.isAvailable(world, scan, id)) {
                double distanceSq = scan.func_177954_c(parasite.field_70165_t, parasite.field_70163_u, parasite.field_70161_v);
                // scan is reused every iteration, so best must hold an immutable copy.
                if (distanceSq < bestSq) { bestSq = distanceSq; best = scan.func_185334_h(); }
            }
        }
        // The chosen block is claimed only after the scan; if that fails the result is null and
        // the next search waits for the cooldown.
        return best != null && ContainmentBlockRegistry.claim(world, best, id) ? best : null;
    }
}
