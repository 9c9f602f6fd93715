/*
 * Checks that parasites able to break blocks seek out placed containment machines, cut through
 * breakable blocks in their path and then break the machine. Two block types in the path are left
 * alone, and two config switches decide whether any of this happens. parasite() spawns an infected
 * parasite with a chosen block-breaking hardness. hasSiegeTask() looks for the siege AI in its
 * task list. ticksUntilBroken() and standFor() advance whole game ticks and watch block positions
 * and the client renderer's crack map, which is keyed by entity id. The config switches are static
 * fields, so the last test saves them and restores them in a finally block.
 */
package com.norlato;

import static org.junit.jupiter.api.Assertions.*;

import com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityPInfected;
import com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityParasiteBase;
import com.norlato.ai.EntityAIAttackContainmentBlock;
import com.norlato.config.ContainmentConfig;
import com.norlato.registry.ModContent;
import java.util.Arrays;
import java.util.Map;
import net.minecraft.block.Block;
import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import org.junit.jupiter.api.Test;

/** J46: parasites hunt registered containment machines and break them and what stands in the way. */
class ParasiteSiegeTest {
    /** A parasite able to break blocks up to the given hardness, spawned on the floor. */
    private static EntityParasiteBase parasite(double x, double z, float blockHardness) throws Exception {
        // The anonymous subclass's instance initializer sets blockH before Play.spawn positions
        // the parasite and adds it to the world, so the hardness is in place from its first tick;
        // y 64 stands it on a floor whose top is at 63.
        return Play.spawn(new EntityPInfected(Play.world()) { { blockH = blockHardness; } }, x, 64.0D, z);
    }

    private static boolean hasSiegeTask(EntityParasiteBase parasite) {
        // Returns true as soon as any entry's action is the siege AI, and false for an empty task
        // list.
        for (EntityAITasks.EntityAITaskEntry e : parasite.field_70714_bg.field_75782_a)
            if (e.field_75733_a instanceof EntityAIAttackContainmentBlock) return true;
        return false;
    }

    /** Ticks until the block is gone (or the limit runs out); true if it went. */
    private static boolean ticksUntilBroken(BlockPos pos, int limit) throws Exception {
        // The condition is checked before each tick, so a block already gone costs no ticks and a
        // limit of 0 only reports the current state.
        for (int i = 0; i < limit && !Play.world().func_175623_d(pos); i++) Play.ticks(1);
        // Reads the state after the last tick, so a block that vanishes on the final allowed tick
        // still counts as broken.
        return Play.world().func_175623_d(pos);
    }

    @Test
    void parasiteWalksToAMachineAndBreaksItThroughAStoneWall() throws Exception {
        WorldServer world = Play.world();
        // A radius-14 floor centred on x 400 covers x 386 to 414, which takes in both the spawn at
        // 396.5 and the machine at 410.
        Play.floor(400, 63, 0, 14);
        BlockPos machine = new BlockPos(410, 64, 0), wall = new BlockPos(407, 65, 0);
        world.func_175656_a(machine, ModContent.PHASE_ANCHOR.func_176223_P());
        // Builds a stone wall three high and five wide along x 407, from z -2 to 2, between the
        // spawn and the machine, so the parasite has to open a gap.
        for (int y = 64; y <= 66; y++) for (int z = -2; z <= 2; z++) world.func_175656_a(new BlockPos(407, y, z), Blocks.field_150348_b.func_176223_P());
        EntityParasiteBase parasite = parasite(396.5D, 0.5D, 2.0F);
        assertTrue(hasSiegeTask(parasite));

        // Watches only the middle block of the wall in the parasite's line, at y 65.
        assertTrue(ticksUntilBroken(wall, 200));
        // When that block goes, the parasite must stand between x 404 and 407, still on the spawn
        // side of the wall line.
        assertTrue(parasite.field_70165_t > 404.0D && parasite.field_70165_t < 407.0D, "stopped at " + parasite.field_70165_t);
        // The machine outlasts the wall, which shows the obstacle is cleared first.
        assertFalse(world.func_175623_d(machine));
        Play.ticks(20);
        // The crack overlay reaches the client's world renderer under the parasite's id.
        Map.Entry<BlockPos, Integer> crack = Play.game().client.field_71438_f.field_72738_E.get(parasite.func_145782_y());
        assertEquals(machine, crack.getKey());
        assertTrue(ticksUntilBroken(machine, 200));
        assertFalse(Play.game().client.field_71438_f.field_72738_E.containsKey(parasite.func_145782_y()));
        // The bottom block of the same column still stands, so the parasite cleared only part of
        // the column rather than the whole wall height.
        assertSame(Blocks.field_150348_b, world.func_180495_p(new BlockPos(407, 64, 0)).func_177230_c());
    }

    /** Ticks on; true if all the blocks still stand and none shows a crack. */
    private static boolean standFor(int ticks, BlockPos... blocks) throws Exception {
        Play.ticks(ticks);
        // Checks only after all the ticks have run, so a crack that came and went during them is
        // not caught.
        for (BlockPos p : blocks) if (Play.world().func_175623_d(p)) return false;
        for (Map.Entry<BlockPos, Integer> crack : Play.game().client.field_71438_f.field_72738_E.values())
            if (Arrays.asList(blocks).contains(crack.getKey())) return false;
        return true;
    }

    @Test
    void reinforcedBlocksAndObservationGlassAreNeverBroken() throws Exception {
        WorldServer world = Play.world();
        Play.floor(600, 63, 0, 14);
        BlockPos machine = new BlockPos(610, 64, 0), inLine = new BlockPos(607, 65, 0);
        world.func_175656_a(machine, ModContent.PURIFICATION_PYLON.func_176223_P());
        // The same wall layout as the first test, but of reinforced containment blocks.
        for (int y = 64; y <= 66; y++) for (int z = -2; z <= 2; z++) world.func_175656_a(new BlockPos(607, y, z), ModContent.REINFORCED_CONTAINMENT.func_176223_P());
        // Two protected blocks off the path at z ±3, beside the spawn, show that blocks the
        // parasite does not need to pass are also left standing.
        BlockPos lone = new BlockPos(598, 64, 3), loneGlass = new BlockPos(598, 64, -3);
        world.func_175656_a(lone, ModContent.REINFORCED_CONTAINMENT.func_176223_P());
        world.func_175656_a(loneGlass, ModContent.STERILE_GLASS.func_176223_P());
        // A hardness of 100 means the parasite's strength is not what keeps these blocks intact.
        EntityParasiteBase parasite = parasite(596.5D, 0.5D, 100.0F);
        assertTrue(standFor(150, machine, inLine, lone, loneGlass));
        // The parasite still walks up to the wall line even though it cannot cut through.
        assertTrue(parasite.field_70165_t > 604.0D, "walked to " + parasite.field_70165_t);
        world.func_175656_a(inLine, ModContent.STERILE_GLASS.func_176223_P());
        assertTrue(standFor(150, machine, inLine, lone, loneGlass));
        // An ordinary block in the same place is cut through, and then the machine.
        world.func_175656_a(inLine, Blocks.field_150347_e.func_176223_P());
        assertTrue(ticksUntilBroken(machine, 300));
        assertTrue(world.func_175623_d(inLine));
        assertFalse(world.func_175623_d(lone) || world.func_175623_d(loneGlass));
        // Removes the parasite so it cannot wander into later tests that share this world.
        parasite.func_70106_y();
    }

    @Test
    void switchesAndAbilitiesDecideWhatIsHunted() throws Exception {
        WorldServer world = Play.world();
        Play.floor(800, 63, 0, 14);
        BlockPos anchor = new BlockPos(806, 64, 0), sentry = new BlockPos(806, 64, 8);
        world.func_175656_a(anchor, ModContent.PHASE_ANCHOR.func_176223_P());
        // The two static switches are captured here and put back in the finally block whatever the
        // assertions do.
        boolean target = ContainmentConfig.parasitesTargetBlocks, breaks = ContainmentConfig.parasitesBreakBlocks;
        try {
            // With targeting off, the parasite spawned next gets no siege task, so this switch
            // takes effect when a parasite is created.
            ContainmentConfig.parasitesTargetBlocks = false;
            EntityParasiteBase idle = parasite(796.5D, 0.5D, 2.0F);
            assertFalse(hasSiegeTask(idle));
            idle.func_70106_y();
            ContainmentConfig.parasitesTargetBlocks = true;

            // Without block breaking it still walks up to the machine, but leaves it standing.
            ContainmentConfig.parasitesBreakBlocks = false;
            EntityParasiteBase walker = parasite(796.5D, 0.5D, 2.0F);
            assertTrue(standFor(200, anchor));
            // The parasite passes x 800 toward the anchor at 806 even though nothing is broken.
            assertTrue(walker.field_70165_t > 800.0D);
            assertFalse(Play.game().client.field_71438_f.field_72738_E.containsKey(walker.func_145782_y()));
            // The same parasite then breaks the anchor once breaking is switched back on, so this
            // switch is read while ticks run rather than at spawn.
            ContainmentConfig.parasitesBreakBlocks = true;
            assertTrue(ticksUntilBroken(anchor, 200));
            walker.func_70106_y();

            // A parasite that cannot break blocks, or one fighting, leaves ordinary machines alone but not a sentry.
            world.func_175656_a(anchor, ModContent.PHASE_ANCHOR.func_176223_P());
            EntityParasiteBase weak = parasite(796.5D, 0.5D, 0.0F);
            EntityParasiteBase fighter = parasite(796.5D, 4.5D, 2.0F);
            // Giving the second parasite a target to fight is what makes it count as fighting.
            fighter.func_70624_b(new EntityPInfected(world));
            Play.ticks(60);
            // An x position still exactly 796.5 after 60 ticks means neither parasite moved toward
            // the anchor.
            assertEquals(796.5D, weak.field_70165_t);
            assertEquals(796.5D, fighter.field_70165_t);
            world.func_175656_a(sentry, ModContent.PARASITE_SENTRY.func_176223_P());
            assertTrue(ticksUntilBroken(sentry, 300));
            // Both parasites went for the sentry and the anchor stayed, which shows the sentry is
            // singled out.
            assertFalse(world.func_175623_d(anchor));
        } finally {
            ContainmentConfig.parasitesTargetBlocks = target;
            ContainmentConfig.parasitesBreakBlocks = breaks;
        }
    }
}
