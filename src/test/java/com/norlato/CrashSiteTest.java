package com.norlato;

import static org.junit.jupiter.api.Assertions.*;

import com.norlato.registry.ModContent;
import com.norlato.world.CrashSiteData;
import com.norlato.world.CrashSiteGenerator;
import java.util.Random;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.management.PlayerList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import org.junit.jupiter.api.Test;

/** J45: the first login builds the crash site, moves the player there and gives the starter kit, once. */
class CrashSiteTest {
    private static final BlockPos SITE = new BlockPos(0, 64, 0), LANDING = SITE.func_177984_a();

    private static int count(EntityPlayer player, Item item) {
        int n = 0;
        for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++)
            if (player.field_71071_by.func_70301_a(i).func_77973_b() == item) n += player.field_71071_by.func_70301_a(i).func_190916_E();
        return n;
    }

    private static void assertAtLanding(EntityPlayer player, double y) {
        assertEquals(0.5D, player.field_70165_t, 1e-9);
        assertEquals(y, player.field_70163_u, 1e-9);
        assertEquals(0.5D, player.field_70161_v, 1e-9);
        assertEquals(LANDING, player.func_180470_cg());
        assertTrue(player.func_82245_bX());
    }

    @Test
    void firstLoginLandsThePlayerAtTheCrashSite() throws Exception {
        EntityPlayerMP player = Play.player();
        WorldServer world = Play.world();
        assertTrue(CrashSiteData.get(world).isGenerated());
        assertEquals(SITE, CrashSiteData.get(world).getSite());
        assertSame(ModContent.CRASHED_HULL, world.func_180495_p(SITE).func_177230_c());
        assertAtLanding(player, 65.05D);

        assertEquals(1, count(player, ModContent.ONLY_HOPE));
        assertEquals(16, count(player, ModContent.NULL_ROUND));
        ItemStack projector = player.field_71071_by.func_70301_a(1);
        assertSame(ModContent.NULL_PROJECTOR, projector.func_77973_b());
        assertEquals(15, projector.func_77958_k() - projector.func_77952_i());
        assertTrue(projector.func_179543_a("Containment").func_74767_n("StarterIssue"));

        // Every chest of the ship holds the crash-site loot once opened: the table's first pool always gives scrap.
        int chests = 0;
        player.field_71071_by.field_70461_c = 8;
        for (TileEntity tile : world.field_147482_g.toArray(new TileEntity[0])) {
            if (!(tile instanceof TileEntityChest) || tile.func_174877_v().func_177954_c(0, 64, 0) > 400) continue;
            chests++;
            Play.useOn(player, ItemStack.field_190927_a, tile.func_174877_v());
            int scrap = 0;
            for (int i = 0; i < 27; i++) {
                ItemStack s = ((TileEntityChest) tile).func_70301_a(i);
                if (s.func_77973_b() == ModContent.TECH_SCRAP) scrap += s.func_190916_E();
            }
            assertTrue(scrap >= 2 && scrap <= 5, "scrap " + scrap);
        }
        assertTrue(chests >= 1);
    }

    @Test
    void siteIsBuiltOncePerWorldAndTheKitOncePerPlayer() throws Exception {
        WorldServer world = Play.world();
        PlayerList players = Play.game().server.func_184103_al();
        BlockPos plate = SITE.func_177982_a(1, 0, 0);
        world.func_175698_g(plate);

        // The first player logs out and in again: nothing is rebuilt, given or moved.
        EntityPlayerMP first = Play.player();
        first.func_70634_a(300.5D, 70.0D, 300.5D);
        players.func_72367_e(first);
        players.func_72377_c(first);
        assertEquals(1, count(first, ModContent.ONLY_HOPE));
        assertEquals(300.5D, first.field_70165_t);
        assertTrue(world.func_175623_d(plate));
        first.func_70634_a(0.5D, 65.05D, 0.5D);

        // A new player is led to the existing site and given the kit; it respawns there, not at the world spawn.
        try {
            EntityPlayerMP second = new EntityPlayerMP(world, "Second");
            players.func_72377_c(second);
            assertTrue(world.func_175623_d(plate));
            assertAtLanding(second, 65.05D);
            assertEquals(1, count(second, ModContent.ONLY_HOPE));
            second.func_70634_a(-300.5D, 70.0D, -300.5D);
            second.func_70097_a(DamageSource.field_76380_i, 1000.0F);
            EntityPlayerMP reborn = players.func_72368_a(second, 0, false);
            assertAtLanding(reborn, 65.1D);
            assertEquals(0, count(reborn, ModContent.ONLY_HOPE));
            assertTrue(world.field_73010_i.contains(reborn));
            // The flag lives in the persisted tag, which the respawn carries over: no second kit on the next login.
            players.func_72367_e(reborn);
            players.func_72377_c(reborn);
            assertEquals(0, count(reborn, ModContent.ONLY_HOPE));

            // With the ship's floor gone under the landing point, a new player keeps the world spawn but gets the kit.
            world.func_175698_g(SITE);
            EntityPlayerMP third = new EntityPlayerMP(world, "Third");
            players.func_72377_c(third);
            assertEquals(65.0D, third.field_70163_u);
            assertNull(third.func_180470_cg());
            assertEquals(1, count(third, ModContent.ONLY_HOPE));
        } finally {
            world.func_180501_a(SITE, ModContent.CRASHED_HULL.func_176223_P(), 2);
            world.func_180501_a(plate, ModContent.CRASHED_HULL.func_176223_P(), 2);
        }
    }

    @Test
    void everyShipDesignHasLootChestsAndRoomToLand() throws Exception {
        WorldServer world = Play.world();
        int[] chestsPerDesign = {1, 3, 1, 2};
        for (int design = 0; design < 4; design++) {
            long seed = 0;
            while (new Random(seed).nextInt(4) != design) seed++;
            world.field_73012_v = new Random(seed);
            // The old ship's column is cleared so the new one is built at the same height.
            for (int y = 64; y < 90; y++) world.func_175698_g(new BlockPos(0, y, 0));
            assertEquals(SITE, CrashSiteGenerator.generate(world));
            int chests = 0;
            for (TileEntity tile : world.field_147482_g)
                if (tile instanceof TileEntityChest && tile.func_174877_v().func_177954_c(0, 64, 0) < 400) {
                    chests++;
                    assertFalse(((TileEntityChest) tile).func_191420_l(), "design " + design);
                }
            assertEquals(chestsPerDesign[design], chests, "design " + design);
            assertFalse(world.func_175623_d(SITE));
            assertNotNull(EntityPlayer.func_180467_a(world, LANDING, true), "design " + design);
        }
    }
}
