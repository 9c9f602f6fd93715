/*
 * Tests the incendiary flask: when used from a player's hand it is thrown, flies for a few ticks
 * and bursts on impact. The burst damages and ignites mobs within its radius, with damage falling
 * off by distance. ready clears the flask cooldown, lays a floor at y 64 and places the player
 * above it. mob spawns test mobs on that floor, and flasks counts the flasks still alive near one
 * scene. The scenes sit at x 100, 140 and 180, so each test's entities stay apart from the others.
 */
package com.norlato;

import static org.junit.jupiter.api.Assertions.*;

import com.norlato.Play.Mob;
import com.norlato.entity.EntityIncendiaryFlask;
import com.norlato.registry.ModContent;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** J12 incendiary flask. */
class IncendiaryFlaskTest {
    @BeforeAll
    static void boot() throws Exception {
        Play.game();
    }

    private static EntityPlayerMP ready(int x) throws Exception {
        EntityPlayerMP p = Play.player();
        p.func_184811_cZ().func_185142_b(ModContent.INCENDIARY_FLASK);
        Play.floor(x, 64, 100, 8);
        p.func_70012_b(x + 0.5, 65, 100.5, 0, 0);
        return p;
    }

    private static Mob mob(double x, double z) throws Exception {
        return Play.spawn(new Mob(Play.world()), x, 65, z);
    }

    /** Live flasks over the floor around x. */
    private static long flasks(int x) throws Exception {
        // The 20-block window around x keeps flasks from scenes 40 blocks apart out of the count.
        return Play.world().field_72996_f.stream().filter(e -> e instanceof EntityIncendiaryFlask && !e.field_70128_L && Math.abs(e.field_70165_t - x) < 20).count();
    }

    @Test
    void thrownFlaskFliesBurstsAndBurnsAround() throws Exception {
        EntityPlayerMP p = ready(100);
        Mob target = mob(100.5, 104.5), beside = mob(102.5, 104.5), away = mob(105.5, 104.5);
        ItemStack stack = new ItemStack(ModContent.INCENDIARY_FLASK, 3);
        // A throw takes one of the three flasks and starts the cooldown that the third test relies
        // on.
        assertEquals(EnumActionResult.SUCCESS, Play.use(p, stack));
        assertEquals(2, stack.func_190916_E());
        assertTrue(p.func_184811_cZ().func_185141_a(ModContent.INCENDIARY_FLASK));
        assertEquals(1, flasks(100));
        Play.ticks(2);
        assertEquals(1, flasks(100));
        // Two ticks in, the flask is still in flight and has hurt nothing.
        assertEquals(20F, target.func_110143_aJ());
        Play.ticks(10);
        assertEquals(0, flasks(100));
        float hit = 20F - target.func_110143_aJ();
        // The target hit directly loses more than 2 and at most 6. beside, 2 blocks off, loses
        // exactly 2 and burns, while away, 5 blocks off, is untouched.
        assertTrue(hit > 2F && hit <= 6F, "target lost " + hit);
        assertEquals(18F, beside.func_110143_aJ(), 1e-4);
        assertTrue(target.func_70027_ad() && beside.func_70027_ad());
        assertEquals(20F, away.func_110143_aJ());
        assertFalse(away.func_70027_ad());
    }

    @Test
    void burstFallsOffWithDistanceWithinItsRadius() throws Exception {
        ready(140);
        Mob near = mob(141.5, 100.5), mid = mob(140.5, 102.5), edge = mob(143.0, 100.5), out = mob(143.2, 101.4);
        EntityIncendiaryFlask flask = new EntityIncendiaryFlask(Play.world());
        // The downward motion of -0.5 from y 67 brings the flask onto the floor at (140.5, 65,
        // 100.5) within the 10 ticks.
        flask.field_70181_x = -0.5D;
        Play.spawn(flask, 140.5, 67, 100.5);
        Play.ticks(10);
        assertTrue(flask.field_70128_L);
        // Impact on the floor at (140.5, 65, 100.5); distances to mid-height: 1.35, 2.19, 2.66 and 2.99.
        assertEquals(20F - 6F * (1F - (float) Math.sqrt(1.81D) / 2.75F), near.func_110143_aJ(), 1e-4);
        // mid and edge lose exactly 2, although the same formula would give only about 1.22 and
        // 0.20 at 2.19 and 2.66.
        assertEquals(18F, mid.func_110143_aJ(), 1e-4);
        assertEquals(18F, edge.func_110143_aJ(), 1e-4);
        // out is 2.99 away, past the 2.75 radius, so it keeps its full 20.
        assertEquals(20F, out.func_110143_aJ());
    }

    @Test
    void creativeThrowKeepsTheFlaskAndCooldownBlocksTheNext() throws Exception {
        EntityPlayerMP p = ready(180);
        ItemStack stack = new ItemStack(ModContent.INCENDIARY_FLASK, 2);
        // Creative mode is on only for the one throw, and finally turns it off again even if the
        // throw fails.
        p.field_71075_bZ.field_75098_d = true;
        try {
            Play.use(p, stack);
        } finally {
            p.field_71075_bZ.field_75098_d = false;
        }
        // The creative throw keeps both flasks. The cooldown still starts, so a second use at once
        // returns PASS and spends nothing.
        assertEquals(2, stack.func_190916_E());
        assertEquals(EnumActionResult.PASS, Play.use(p, stack));
        assertEquals(2, stack.func_190916_E());
        // After 12 ticks the cooldown is over, and a survival throw takes one flask.
        Play.ticks(12);
        Play.use(p, stack);
        assertEquals(1, stack.func_190916_E());
    }
}
