/*
 * Puts a player to sleep at a position without the usual bed and time checks. It writes private
 * player state through reflection handles that are resolved once, when the class loads. In a
 * recovery pod the player is placed toward the block's facing, and anywhere else at the block
 * centre. Reflection failures are logged and reported as false.
 */
package com.norlato.util;

import com.norlato.ContainmentProtocol;
import com.norlato.block.BlockRecoveryPod;
import com.norlato.registry.ModContent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.relauncher.ReflectionHelper;

/** Direct vanilla sleep start that ignores the ordinary night check. */
public final class PodSleepUtil
{
    /**
     * Each lookup tries both listed names, so it resolves under whichever naming the running game
     * uses.
     */
    private static final Field SLEEPING = ReflectionHelper.findField(
        EntityPlayer.class, "sleeping", "field_71083_bS");
    private static final Field SLEEP_TIMER = ReflectionHelper.findField(
        EntityPlayer.class, "sleepTimer", "field_71076_b");
    private static final Method SET_SIZE = ReflectionHelper.findMethod(
        Entity.class, "setSize", "func_70105_a", float.class, float.class);
    private static final Method SET_RENDER_OFFSET = ReflectionHelper.findMethod(
        EntityPlayer.class, "setRenderOffsetForSleep", "func_175139_a", EnumFacing.class);

    private PodSleepUtil()
    {
    }

    public static boolean forceSleep(EntityPlayer player, BlockPos pos)
    {
        try
        {
            // Shrinks the hitbox to 0.2 × 0.2, as ordinary sleep does, so the player fits the pod.
            SET_SIZE.invoke(player, 0.2F, 0.2F);
            // The state is read only when the block is loaded, so no chunk is loaded here. An
            // unloaded or non-pod block falls through to centred placement.
            IBlockState state = player.field_70170_p.func_175667_e(pos) ? player.field_70170_p.func_180495_p(pos) : null;
            if (state != null && state.func_177230_c() == ModContent.RECOVERY_POD)
            {
                EnumFacing facing = state.func_177229_b(BlockRecoveryPod.FACING);
                // Shifts 0.4 toward the facing: south gives offsets 0.5 and 0.9, and west gives
                // 0.1 and 0.5.
                float offsetX = 0.5F + facing.func_82601_c() * 0.4F;
                float offsetZ = 0.5F + facing.func_82599_e() * 0.4F;
                SET_RENDER_OFFSET.invoke(player, facing);
                player.func_70107_b(pos.func_177958_n() + offsetX,
                    pos.func_177956_o() + 0.6875F, pos.func_177952_p() + offsetZ);
            }
            else
            {
                player.func_70107_b(pos.func_177958_n() + 0.5F,
                    pos.func_177956_o() + 0.6875F, pos.func_177952_p() + 0.5F);
            }

            SLEEPING.setBoolean(player, true);
            SLEEP_TIMER.setInt(player, 0);
            // Stores pos as the bed location that the sleeping state refers to.
            player.field_71081_bT = pos;
            player.field_70159_w = player.field_70181_x = player.field_70179_y = 0.0D;
            if (!player.field_70170_p.field_72995_K)
            {
                // On the server, refreshes the world's all-players-sleeping check so the new
                // sleeper counts toward skipping the night.
                player.field_70170_p.func_72854_c();
            }
            return true;
        }
        catch (ReflectiveOperationException exception)
        {
            ContainmentProtocol.LOGGER.error("Could not start pod sleep", exception);
            return false;
        }
    }
}
