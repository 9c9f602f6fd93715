/*
 * Two-block bed built on the containment machine. The player places the foot half, and the head
 * half goes one block ahead in its facing; each half has its own tile entity. Facing, which half a
 * block is, and occupancy live in the block state and pack into metadata. Placement either creates
 * the head or undoes itself, breaking either half removes its partner, and right-clicking puts the
 * player to sleep at the head position.
 */
package com.norlato.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/**
 * A two-block recovery bed. Players wake in a clear cell beside the pod.
 */
public class BlockRecoveryPod extends BlockContainmentMachine {
    /**
     * Horizontal direction from the foot toward the head half.
     */
    public static final PropertyDirection FACING = PropertyDirection.func_177712_a("facing", EnumFacing.Plane.HORIZONTAL);
    /**
     * True on the head half; the foot is the half whose HEAD is false.
     */
    public static final PropertyBool HEAD = PropertyBool.func_177716_a("part_head");
    /**
     * Written to both halves together by setBedOccupied.
     */
    public static final PropertyBool OCCUPIED = PropertyBool.func_177716_a("occupied");
    /**
     * Both halves use the same box: a full footprint 9/16 of a block tall.
     */
    private static final AxisAlignedBB FOOT_AABB = new AxisAlignedBB(0, 0, 0, 1, 0.5625D, 1);
    private static final AxisAlignedBB HEAD_AABB = new AxisAlignedBB(0, 0, 0, 1, 0.5625D, 1);

    public BlockRecoveryPod() {
        super(MachineType.RECOVERY_POD);
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(FACING, EnumFacing.SOUTH)
                .func_177226_a(HEAD, false).func_177226_a(OCCUPIED, false));
    }

    @Override protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, FACING, HEAD, OCCUPIED);
    }
    /**
     * Bits 0-1 hold the horizontal facing index, bit 2 holds HEAD and bit 3 holds OCCUPIED. For
     * example, meta 13 (8+4+1) is an occupied head facing west.
     */
    @Override public IBlockState func_176203_a(int meta) {
        return func_176223_P().func_177226_a(FACING, EnumFacing.func_176731_b(meta & 3))
                .func_177226_a(HEAD, (meta & 4) != 0).func_177226_a(OCCUPIED, (meta & 8) != 0);
    }
    /**
     * Inverse of the decoding above: an unoccupied head facing east (index 3) packs to 3 | 4 = 7.
     */
    @Override public int func_176201_c(IBlockState state) {
        return state.func_177229_b(FACING).func_176736_b() | (state.func_177229_b(HEAD) ? 4 : 0)
                | (state.func_177229_b(OCCUPIED) ? 8 : 0);
    }
    @Override public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
        return state.func_177229_b(HEAD) ? HEAD_AABB : FOOT_AABB;
    }
    /**
     * Every state counts as a bed. Facing and foot status are read from the world at pos, not from
     * a passed state.
     */
    @Override public boolean isBed(IBlockState state, IBlockAccess world, BlockPos pos, Entity player) { return true; }
    @Override public EnumFacing getBedDirection(IBlockState state, IBlockAccess world, BlockPos pos) {
        return world.func_180495_p(pos).func_177229_b(FACING);
    }
    @Override public boolean isBedFoot(IBlockAccess world, BlockPos pos) {
        return !world.func_180495_p(pos).func_177229_b(HEAD);
    }
    /**
     * Acts only on a real World whose block at pos is this pod. It writes the flag on that half,
     * then finds the partner (behind a head, ahead of a foot) and writes the same flag there if
     * the partner is also this block. Update flag 4 leaves out neighbour notification.
     */
    @Override
    public void setBedOccupied(IBlockAccess access, BlockPos pos, EntityPlayer player, boolean occupied) {
        if (!(access instanceof World)) return;
        World world = (World) access;
        IBlockState state = world.func_180495_p(pos);
        if (state.func_177230_c() != this) return;
        world.func_180501_a(pos, state.func_177226_a(OCCUPIED, occupied), 4);
        BlockPos other = state.func_177229_b(HEAD) ? pos.func_177972_a(state.func_177229_b(FACING).func_176734_d()) : pos.func_177972_a(state.func_177229_b(FACING));
        IBlockState otherState = world.func_180495_p(other);
        if (otherState.func_177230_c() == this) {
            world.func_180501_a(other, otherState.func_177226_a(OCCUPIED, occupied), 4);
        }
    }
    /**
     * Checks the four horizontal neighbours in the plane's iteration order and returns the first
     * one with air at foot and head height and a solid top face underneath. If none is found, or
     * there is no World to inspect, the player is put on top of the pod block.
     */
    @Override
    public BlockPos getBedSpawnPosition(IBlockState state, IBlockAccess access, BlockPos pos, EntityPlayer player) {
        if (!(access instanceof World)) return pos.func_177984_a();
        World world = (World) access;
        for (EnumFacing side : EnumFacing.Plane.HORIZONTAL) {
            BlockPos exit = pos.func_177972_a(side);
            if (world.func_180495_p(exit).func_185904_a() == Material.field_151579_a
                    && world.func_180495_p(exit.func_177984_a()).func_185904_a() == Material.field_151579_a
                    && world.func_180495_p(exit.func_177977_b()).isSideSolid(world, exit.func_177977_b(), EnumFacing.UP)) {
                return exit;
            }
        }
        return pos.func_177984_a();
    }
    /**
     * Unlike the directional machine, facing follows the placer's own direction, so the head half
     * extends away from the player.
     */
    @Override public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer) {
        return func_176223_P().func_177226_a(FACING, placer.func_174811_aO())
                .func_177226_a(HEAD, false).func_177226_a(OCCUPIED, false);
    }
    /**
     * Runs after the foot is set, and the owner set by super applies to the foot's tile entity. On
     * the server, a replaceable cell ahead becomes the head half with flags 3, so neighbours and
     * clients update. Otherwise the foot is removed and, for a non-creative player, the pod item
     * is dropped back.
     */
    @Override public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {
        super.func_180633_a(world, pos, state, placer, stack);
        if (world.field_72995_K) return;
        EnumFacing facing = state.func_177229_b(FACING);
        BlockPos headPos = pos.func_177972_a(facing);
        if (world.func_180495_p(headPos).func_177230_c().func_176200_f(world, headPos)) {
            world.func_180501_a(headPos, state.func_177226_a(HEAD, true), 3);
        } else {
            world.func_175698_g(pos);
            if (placer instanceof EntityPlayer && !((EntityPlayer) placer).field_71075_bZ.field_75098_d) {
                func_180635_a(world, pos, new ItemStack(this));
            }
        }
    }
    /**
     * Removes the partner only when it is this block with the opposite HEAD value, so an adjacent
     * pod's half is left alone. The partner's own break then runs the shared shutdown and drops
     * for its tile entity, and super does the same for this half.
     */
    @Override public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        EnumFacing facing = state.func_177229_b(FACING);
        BlockPos other = state.func_177229_b(HEAD) ? pos.func_177972_a(facing.func_176734_d()) : pos.func_177972_a(facing);
        IBlockState otherState = world.func_180495_p(other);
        if (otherState.func_177230_c() == this && otherState.func_177229_b(HEAD) != state.func_177229_b(HEAD)) {
            world.func_175698_g(other);
        }
        super.func_180663_b(world, pos, state);
    }
    /**
     * Server only. A click on the foot is redirected to the head, and trySleep and getPlayerInPod
     * both use the head position; if the head is missing, the click is consumed with no effect. In
     * dimensions that forbid respawning or are not surface worlds, sleep is refused with a status
     * message.
     */
    @Override public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player,
                                              EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        if (world.field_72995_K) return true;
        if (!state.func_177229_b(HEAD)) {
            pos = pos.func_177972_a(state.func_177229_b(FACING));
            state = world.func_180495_p(pos);
            if (state.func_177230_c() != this) return true;
        }
        if (!world.field_73011_w.func_76567_e() || !world.field_73011_w.func_76569_d()) {
            player.func_146105_b(new TextComponentTranslation("tile.bed.noSleep"), true); return true;
        }
                // An OCCUPIED flag with no player actually sleeping at this head is stale, so it
                // is cleared on both halves and the state is read again before sleeping is tried.
                if (state.func_177229_b(OCCUPIED)) {
                    EntityPlayer sleeper = getPlayerInPod(world, pos);
                    if (sleeper != null) { player.func_146105_b(new TextComponentTranslation("tile.bed.occupied"), true); return true; }
                    setBedOccupied(world, pos, player, false); state = world.func_180495_p(pos);
                }
                // Only OK marks the pod occupied; the two listed failures get a message, and any
                // other result returns without one.
                EntityPlayer.SleepResult result = player.func_180469_a(pos);
                if (result == EntityPlayer.SleepResult.OK) setBedOccupied(world, pos, player, true);
                else if (result == EntityPlayer.SleepResult.NOT_POSSIBLE_NOW) player.func_146105_b(new TextComponentTranslation("tile.bed.noSleep"), true);
                else if (result == EntityPlayer.SleepResult.NOT_SAFE) player.func_146105_b(new TextComponentTranslation("tile.bed.notSafe"), true);
                return true;
    }

    /**
     * Finds a sleeping player whose bed location equals the head position; returns null when there
     * is none.
     */
    private EntityPlayer getPlayerInPod(World world, BlockPos pos) {
        for (EntityPlayer player : world.field_73010_i) {
            if (player.func_70608_bn() && player.field_71081_bT.equals(pos)) return player;
        }
        return null;
    }
}
