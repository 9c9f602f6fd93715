/*
 * Exercises the two-block recovery pod through the shared Play harness: placing it from an item,
 * sleeping in it at night, mining it and waking from it. Each test builds at its own x so pods and
 * drops from other tests do not overlap. pointsAfter sets the parasite mod's kill total to 40 and
 * ticks until the player is no longer asleep. The tests then read whether the points gained on
 * waking were taken back (the total is still 40) or kept (40 plus SRPConfig.wakeUpPoints). The
 * nested listener makes the client's player wake in the middle of the server's wake-up.
 */
package com.norlato;

import static org.junit.jupiter.api.Assertions.*;

import com.dhanantry.scapeandrunparasites.util.config.SRPConfig;
import com.dhanantry.scapeandrunparasites.world.SRPSaveData;
import com.norlato.block.BlockRecoveryPod;
import com.norlato.registry.ModContent;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import org.junit.jupiter.api.Test;

/** J39: the two-block recovery pod: placement, sleeping in it, and kill points gained on waking taken back. */
class RecoveryPodTest {
    /** Starts the outbreak at 40 points, runs the ticks (the parasite mod adds its points on waking) and returns the points. */
    private static int pointsAfter(int ticks) throws Exception {
        SRPSaveData data = SRPSaveData.get(Play.world(), 0);
        data.setTotalKills(0, 40, false, Play.world(), false, 0);
        // The loop ends as soon as the player is no longer asleep, so ticks is only an upper
        // bound: 120 leaves room for a full night, and 1 runs at most a single tick.
        for (int i = 0; i < ticks && Play.player().func_70608_bn(); i++) Play.ticks(1);
        return data.getTotalKills(0);
    }

    /** The player, facing south, places a pod on the floor at x; the foot lands at (x, 64, 0). */
    private static ItemStack place(int x) throws Exception {
        Play.floor(x, 63, 0, 2);
        // Standing at z -1.5, one block north of the target cell, puts the foot at z 0 and the
        // head at z 1, which the tests read back.
        Play.player().func_70012_b(x + 0.5, 64, -1.5, 0, 0);
        ItemStack stack = new ItemStack(ModContent.RECOVERY_POD);
        // The stack is returned so callers can see whether placement used up the item or left it
        // in hand.
        Play.useOn(Play.player(), stack, new BlockPos(x, 63, 0));
        return stack;
    }

    private static int podsDropped(int x) throws Exception {
        int n = 0;
        // The box runs from x-2 to x+3, y 60 to 68 and z -3 to 4, wide enough to catch a drop from
        // either half; stack sizes are summed, so a single stack of two counts as 2.
        for (EntityItem item : Play.world().func_72872_a(EntityItem.class, new AxisAlignedBB(x - 2, 60, -3, x + 3, 68, 4)))
            if (item.func_92059_d().func_77973_b() == Item.func_150898_a(ModContent.RECOVERY_POD)) n += item.func_92059_d().func_190916_E();
        return n;
    }

    @Test
    void podSleepsThePlayerAndTakesBackPointsGainedOnWaking() throws Exception {
        WorldServer world = Play.world();
        EntityPlayerMP player = Play.player();
        place(100);
        IBlockState head = world.func_180495_p(new BlockPos(100, 64, 1));
        assertTrue(head.func_177230_c() == ModContent.RECOVERY_POD && head.func_177229_b(BlockRecoveryPod.HEAD));
        world.func_72877_b(18000);
        // An empty-hand use on the foot puts the player into the pod; 18000 is a time the pod
        // accepts, while 6000 is refused in a later test.
        Play.useOn(player, ItemStack.field_190927_a, new BlockPos(100, 64, 0));
        assertTrue(player.func_70608_bn());
        assertTrue(world.func_180495_p(new BlockPos(100, 64, 0)).func_177229_b(BlockRecoveryPod.OCCUPIED));
        assertEquals(40, pointsAfter(120), "the points gained on waking were taken back");
        assertFalse(player.func_70608_bn());
        assertTrue(world.func_72935_r(), "the night was slept through");
        assertFalse(world.func_180495_p(new BlockPos(100, 64, 1)).func_177229_b(BlockRecoveryPod.OCCUPIED));
        // The spawn point is set at the head block, but the player is moved out to the clear cell
        // at x 101 next to it.
        assertEquals(new BlockPos(100, 64, 1), player.func_180470_cg());
        assertEquals(new BlockPos(101, 64, 1), player.func_180425_c(), "woke in the clear cell beside the pod");
    }

    @Test
    void podWithoutRoomForItsHeadComesBackUnlessCreative() throws Exception {
        WorldServer world = Play.world();
        // Stone in the head's cell leaves no room, so the foot is never placed, the survival stack
        // is emptied and exactly one pod item drops back into the world.
        world.func_175656_a(new BlockPos(200, 64, 1), Blocks.field_150348_b.func_176223_P());
        ItemStack stack = place(200);
        assertTrue(world.func_175623_d(new BlockPos(200, 64, 0)));
        assertTrue(stack.func_190926_b());
        assertEquals(1, podsDropped(200));

        world.func_175656_a(new BlockPos(300, 64, 1), Blocks.field_150348_b.func_176223_P());
        // In creative mode the failed placement keeps the stack at 1 and drops nothing; the flag
        // is cleared right after so later tests run in survival.
        Play.player().field_71075_bZ.field_75098_d = true;
        assertEquals(1, place(300).func_190916_E());
        Play.player().field_71075_bZ.field_75098_d = false;
        assertTrue(world.func_175623_d(new BlockPos(300, 64, 0)));
        assertEquals(0, podsDropped(300));
    }

    @Test
    void podComesBackWhicheverHalfIsMined() throws Exception {
        WorldServer world = Play.world();
        EntityPlayerMP player = Play.player();
        // half 0 mines the foot at z 0 and half 1 mines the head at z 1, at x 400 and 500, so each
        // pass counts only its own drops.
        for (int half = 0; half < 2; half++) {
            int x = 400 + 100 * half;
            place(x);
            player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModContent.PURGE_PICKAXE));
            assertTrue(player.field_71134_c.func_180237_b(new BlockPos(x, 64, half)));
            // Mining either half removes both blocks and yields a single pod item, not one per
            // half.
            assertTrue(world.func_175623_d(new BlockPos(x, 64, 0)) && world.func_175623_d(new BlockPos(x, 64, 1)));
            assertEquals(1, podsDropped(x), half == 0 ? "foot mined" : "head mined");
        }
    }

    @Test
    void podRefusesDaySleepAndFarSleepersAndKeepsGainsWhenThePodIsGone() throws Exception {
        WorldServer world = Play.world();
        EntityPlayerMP player = Play.player();
        place(600);
        world.func_72877_b(6000);
        Play.useOn(player, ItemStack.field_190927_a, new BlockPos(600, 64, 1));
        assertFalse(player.func_70608_bn());
        assertEquals("Sleeping is only possible at night", player.actionBarMessages.get(player.actionBarMessages.size() - 1).func_150260_c());
        world.func_72877_b(18000);
        // z 5.5 puts the player well away from the pod's head at z 1.
        player.func_70634_a(600.5, 64, 5.5);
        Play.useOn(player, ItemStack.field_190927_a, new BlockPos(600, 64, 1));
        assertFalse(player.func_70608_bn(), "more than 3 blocks from the pod");

        player.func_70634_a(600.5, 64, -1.5);
        Play.useOn(player, ItemStack.field_190927_a, new BlockPos(600, 64, 1));
        assertTrue(player.func_70608_bn());
        // Breaking the head while the player sleeps leaves no pod under the sleeper at wake-up, so
        // the parasite mod's wake-up points stay in the total.
        world.func_175698_g(new BlockPos(600, 64, 1));
        assertEquals(40 + SRPConfig.wakeUpPoints, pointsAfter(1), "no pod under the sleeper, nothing taken back");
        assertFalse(player.func_70608_bn());
    }

    /** In a single-player game the client's own player wakes too, on its thread, while the server's wake-up is under way. */
    public static class ClientWake {
        @SubscribeEvent
        public void onWake(PlayerWakeUpEvent event) throws Exception {
            if (event.getEntityPlayer() == Play.player()) Minecraft.func_71410_x().field_71439_g.func_70999_a(true, false, false);
        }
    }

    @Test
    void theClientsWakeUpLeavesTheServersGainTakenBack() throws Exception {
        place(700);
        Play.world().func_72877_b(18000);
        Play.useOn(Play.player(), ItemStack.field_190927_a, new BlockPos(700, 64, 0));
        ClientWake clientWake = new ClientWake();
        // The listener is registered only around pointsAfter and removed straight after, so other
        // tests do not see the extra client wake-up.
        MinecraftForge.EVENT_BUS.register(clientWake);
        int points = pointsAfter(120);
        MinecraftForge.EVENT_BUS.unregister(clientWake);
        assertEquals(40, points);
    }
}
