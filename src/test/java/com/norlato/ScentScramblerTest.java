/*
 * Places a scent scrambler and checks the masking effect it gives nearby players and how parasites
 * then handle a masked target. place lays a floor, stands the player 3.5 blocks south of the
 * target cell, uses the item on the floor and returns the new block's position. wall stacks stone
 * at y 64 and 65 to break line of sight between a parasite and the player.
 */
package com.norlato;

import static org.junit.jupiter.api.Assertions.*;

import com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityPFeral;
import com.norlato.registry.ModContent;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import org.junit.jupiter.api.Test;

/** J36: a placed scent scrambler masks players around it; parasites drop masked targets they cannot see. */
class ScentScramblerTest {
    private static BlockPos place(int x, int z) throws Exception {
        Play.floor(x, 63, z, 20);
        Play.player().func_70634_a(x + 0.5, 64, z + 3.5);
        Play.useOn(Play.player(), new ItemStack(ModContent.SCENT_SCRAMBLER), new BlockPos(x, 63, z));
        return new BlockPos(x, 64, z);
    }

    private static void wall(int x, int z) throws Exception {
        for (int y = 64; y < 66; y++) Play.world().func_175656_a(new BlockPos(x, y, z), Blocks.field_150348_b.func_176223_P());
    }

    @Test
    void scramblerMasksPlayerAndParasitesLoseHiddenTargets() throws Exception {
        WorldServer world = Play.world();
        EntityPlayerMP player = Play.player();
        assertSame(ModContent.SCENT_SCRAMBLER, world.func_180495_p(place(100, 0)).func_177230_c());
        // Two ticks give the scrambler time to apply the mask to the player standing beside it.
        Play.ticks(2);
        assertTrue(player.func_70644_a(ModContent.SCENT_MASKED));

        // At z 9.5, six blocks from the player at z 3.5 along open floor, this parasite can see
        // its target.
        EntityPFeral seeing = Play.spawn(new EntityPFeral(world), 100.5, 64, 9.5);
        seeing.func_70624_b(player);
        assertSame(player, seeing.func_70638_az(), "a masked player in sight stays targeted");
        wall(100, 6);
        Play.ticks(1);
        assertNull(seeing.func_70638_az(), "once a wall hides the masked player the parasite forgets it");
        // A fresh parasite behind the same wall drops the masked target at once, with no tick run
        // in between.
        EntityPFeral hidden = Play.spawn(new EntityPFeral(world), 100.5, 64, 8.5);
        hidden.func_70624_b(player);
        assertNull(hidden.func_70638_az());
    }

    @Test
    void maskHoldsOnlyInsideTheAreaOfAStandingScrambler() throws Exception {
        EntityPlayerMP player = Play.player();
        BlockPos pos = place(200, 0);
        player.func_70634_a(200.5 + 15, 64, 0.5);
        Play.ticks(1);
        // 15 blocks east of the centre still counts as inside, while 15.5 does not, so the edge
        // lies between those two distances.
        assertTrue(player.func_70644_a(ModContent.SCENT_MASKED), "15 blocks from the centre is still inside");
        player.func_70634_a(200.5 + 15.5, 64, 0.5);
        Play.ticks(1);
        assertFalse(player.func_70644_a(ModContent.SCENT_MASKED));
        // The parasite at x 216 is behind a wall at z 5, yet it keeps the unmasked player as its
        // target.
        EntityPFeral parasite = Play.spawn(new EntityPFeral(Play.world()), 216, 64, 10.5);
        wall(216, 5);
        parasite.func_70624_b(player);
        assertSame(player, parasite.func_70638_az(), "an unmasked player stays targeted even out of sight");

        player.func_70634_a(200.5, 64, 3.5);
        Play.ticks(1);
        assertTrue(player.func_70644_a(ModContent.SCENT_MASKED));
        // Mining the block at pos, then one tick, removes the mask even though the player stays
        // within 3 blocks of it.
        player.field_71134_c.func_180237_b(pos);
        Play.ticks(1);
        assertFalse(player.func_70644_a(ModContent.SCENT_MASKED), "mining the scrambler ends the mask");
    }
}
