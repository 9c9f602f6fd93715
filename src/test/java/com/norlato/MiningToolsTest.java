/*
 * Drives the purge pickaxe, steel breaker and steel excavator the way a client player digs: each
 * test places blocks with set or floor, puts the tool in the main hand with hold, aims the player,
 * then calls dig. Afterwards it checks which nearby cells were cleared, the tool's damage and the
 * item entities lying nearby. Creative mode and sneaking are switched on only around one dig and
 * switched straight back off, so the shared player is in survival for whatever runs next. Each
 * test works at its own x and z so one test's blocks never touch another's.
 */
package com.norlato;

import static com.norlato.Play.*;
import static org.junit.jupiter.api.Assertions.*;

import com.norlato.registry.ModContent;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import org.junit.jupiter.api.Test;

/** J15 purge pickaxe, J16 steel breaker and excavator: a player digging through the client's controller. */
class MiningToolsTest {
    /**
     * Lets one tick pass before any digging and returns the very stack put in the hand, so a test
     * can read its damage after the dig.
     */
    static ItemStack hold(ItemStack stack) throws Exception {
        player().func_184611_a(EnumHand.MAIN_HAND, stack);
        ticks(1);
        return stack;
    }

    /** Digs the block as the client does, one controller call per tick; returns the calls it took. */
    static int dig(BlockPos pos) throws Exception {
        // The cap of 100 stops the loop when the block never breaks, so a test sees 100 instead of
        // hanging.
        int calls = 0;
        while (!world().func_175623_d(pos) && calls < 100) {
            // One controller call per tick against the UP face; the first call only starts the
            // dig, so a block needing n ticks of damage takes 1 + n calls.
            game().client.field_71442_b.func_180512_c(pos, EnumFacing.UP);
            calls++;
        }
        return calls;
    }

    static void set(int x, int y, int z, Block b) throws Exception {
        world().func_175656_a(new BlockPos(x, y, z), b.func_176223_P());
    }

    static boolean air(int x, int y, int z) throws Exception {
        return world().func_175623_d(new BlockPos(x, y, z));
    }

    /**
     * Counts item entities, not items in them, within 3 blocks of (x, z) on both axes at any
     * height; a stack of 2 counts once.
     */
    static int dropped(Item item, double x, double z) throws Exception {
        int n = 0;
        for (Entity e : world().field_72996_f)
            if (e instanceof EntityItem && ((EntityItem) e).func_92059_d().func_77973_b() == item && Math.abs(e.field_70165_t - x) < 3 && Math.abs(e.field_70161_v - z) < 3) n++;
        return n;
    }

    /**
     * Pitch 90 looks straight down from the block's top centre, so an area tool hits the top face
     * and works on the horizontal square around it.
     */
    static EntityPlayerMP lookDownAt(int x, int y, int z) throws Exception {
        EntityPlayerMP p = player();
        p.func_70012_b(x + 0.5, y + 1, z + 0.5, 0.0F, 90.0F);
        return p;
    }

    @Test
    void purgePickaxeDigsParasiteBlocksFarFasterThanStone() throws Exception {
        // Hardness 1.5 is the figure in the per-tick comment below; the srparasites registry name
        // is what the test relies on to make the pickaxe treat it as a parasite block.
        Block infested = new Block(Material.field_151576_e).func_149711_c(1.5F);
        infested.setRegistryName("srparasites", "infested_stone");
        set(250, 63, 250, infested);
        set(252, 63, 250, Blocks.field_150348_b);
        hold(new ItemStack(ModContent.PURGE_PICKAXE));
        // Start, then 40 / 1.5 / 30 per tick against the resonant material's 11 / 1.5 / 30.
        assertEquals(1 + 2, dig(new BlockPos(250, 63, 250)));
        // 11 / 1.5 / 30 is about 0.244 per tick; four ticks reach only 0.978, so the fifth breaks
        // it: 1 + 5.
        assertEquals(1 + 5, dig(new BlockPos(252, 63, 250)));
    }

    @Test
    void breakerMinesTheFaceSquareInSurvivalSkippingTooHardAndWrongToolBlocks() throws Exception {
        floor(300, 63, 300, 2);
        set(301, 63, 300, ModContent.TITANIUM_ORE);
        set(299, 63, 301, ModContent.CRASHED_HULL);
        set(300, 63, 299, Blocks.field_150346_d);
        lookDownAt(300, 63, 300);
        ItemStack breaker = hold(new ItemStack(ModContent.STEEL_BREAKER));
        dig(new BlockPos(300, 63, 300));
        // The seven offsets are the 3x3 square minus (-1, 1), where the crashed hull sits, and (0,
        // -1), where the other placed block sits; the titanium ore at (1, 0) must go.
        for (int[] o : new int[][] {{0, 0}, {1, 0}, {1, 1}, {0, 1}, {-1, 0}, {-1, -1}, {1, -1}}) assertTrue(air(300 + o[0], 63, 300 + o[1]));
        assertSame(ModContent.CRASHED_HULL, world().func_180495_p(new BlockPos(299, 63, 301)).func_177230_c());
        assertSame(Blocks.field_150346_d, world().func_180495_p(new BlockPos(300, 63, 299)).func_177230_c());
        // Two blocks east lies outside the 3x3 square, so it stays.
        assertFalse(air(302, 63, 300));
        // One point of wear per block broken: the target plus six neighbours, matching the six
        // plain drops and the one ore drop asserted next.
        assertEquals(1 + 6, breaker.func_77952_i());
        assertEquals(6, dropped(Item.func_150898_a(Blocks.field_150347_e), 300.5, 300.5));
        assertEquals(1, dropped(Item.func_150898_a(ModContent.TITANIUM_ORE), 300.5, 300.5));
    }

    @Test
    void creativeBreaksTheSquareWithoutWearOrDropsAndSneakingBreaksOneBlock() throws Exception {
        EntityPlayerMP p = player();
        floor(330, 63, 330, 1);
        floor(360, 63, 360, 1);
        ItemStack breaker = hold(new ItemStack(ModContent.STEEL_BREAKER));
        p.field_71075_bZ.field_75098_d = true;
        lookDownAt(330, 63, 330);
        dig(new BlockPos(330, 63, 330));
        p.field_71075_bZ.field_75098_d = false;
        // In creative all nine cells are cleared, yet the breaker takes no wear and nothing drops.
        for (int dx = -1; dx <= 1; dx++) for (int dz = -1; dz <= 1; dz++) assertTrue(air(330 + dx, 63, 330 + dz));
        assertEquals(0, breaker.func_77952_i());
        assertEquals(0, dropped(Item.func_150898_a(Blocks.field_150347_e), 330.5, 330.5));

        // Sneaking is on only for this dig, so just the aimed block breaks; a side neighbour and a
        // diagonal one must stay.
        lookDownAt(360, 63, 360).func_70095_a(true);
        dig(new BlockPos(360, 63, 360));
        p.func_70095_a(false);
        assertTrue(air(360, 63, 360));
        assertFalse(air(361, 63, 360));
        assertFalse(air(359, 63, 359));
    }

    /** A region protection, as another mod adds one: breaking a claimed block is refused. */
    public static class Claim {
        final BlockPos claimed;

        Claim(BlockPos claimed) { this.claimed = claimed; }

        @SubscribeEvent
        public void onBreak(BlockEvent.BreakEvent event) {
            // Cancelling the break event for the one claimed position is all the protection does;
            // every other position breaks normally.
            if (event.getPos().equals(claimed)) event.setCanceled(true);
        }
    }

    @Test
    void areaMiningLeavesABlockWhoseBreakIsRefusedInSurvivalAndCreative() throws Exception {
        EntityPlayerMP p = player();
        hold(new ItemStack(ModContent.STEEL_BREAKER));
        // Runs the same case twice: at x 420 in survival and at x 450 in creative, since the flag
        // is true only for 450.
        for (int x : new int[] {420, 450}) {
            floor(x, 63, 420, 2);
            Claim claim = new Claim(new BlockPos(x + 1, 63, 420));
            MinecraftForge.EVENT_BUS.register(claim);
            p.field_71075_bZ.field_75098_d = x == 450;
            lookDownAt(x, 63, 420);
            dig(new BlockPos(x, 63, 420));
            p.field_71075_bZ.field_75098_d = false;
            // Unregistered before the asserts so the claim cannot refuse breaks in the next pass
            // or later tests.
            MinecraftForge.EVENT_BUS.unregister(claim);
            assertFalse(air(x + 1, 63, 420));
            // The refused block does not stop the rest: the west neighbour and a diagonal corner
            // still go.
            assertTrue(air(x - 1, 63, 420) && air(x + 1, 63, 421));
            // The area's own break events start no further area.
            assertFalse(air(x + 2, 63, 420));
        }
    }

    @Test
    void excavatorOnAWallMinesTheWallsPlane() throws Exception {
        // A 3x3 wall in the plane z = 402 from y 63 to 65, plus one block behind its centre and
        // one above its top, both outside that plane.
        for (int x = 399; x <= 401; x++) for (int y = 63; y <= 65; y++) set(x, y, 402, Blocks.field_150346_d);
        set(400, 64, 401, Blocks.field_150346_d);
        set(400, 66, 402, Blocks.field_150346_d);
        // Yaw 180 faces -z and pitch 0 is level; with the standard 1.62 eye height the gaze runs
        // at y 64.5 into (400, 64, 402), so the hit face is the wall's side and the mined square
        // is vertical.
        player().func_70012_b(400.5, 62.88, 405.5, 180.0F, 0.0F);
        hold(new ItemStack(ModContent.STEEL_EXCAVATOR));
        dig(new BlockPos(400, 64, 402));
        for (int x = 399; x <= 401; x++) for (int y = 63; y <= 65; y++) assertTrue(air(x, y, 402));
        // The block behind the target and the one above the wall lie off the 3x3 plane, so they
        // stay.
        assertFalse(air(400, 64, 401));
        assertFalse(air(400, 66, 402));
    }
}
