/*
 * Tests the jetpack. Using it refuels it from energy cells in the inventory, and using it while
 * sneaking moves it into the J slot kept by JetpackSlot. Holding the jump key with fuel then
 * grants flight and thrust, burning one fuel unit per thrust tick. From the numbers checked, a
 * cell is worth 1200 units or 60 seconds, so 20 units make a second and the 600-second cap is
 * 12000 units. fresh resets the shared player's cells, slot and motion, because every test works
 * on the same Play.player().
 */
package com.norlato;

import static org.junit.jupiter.api.Assertions.*;

import com.norlato.inventory.JetpackSlot;
import com.norlato.item.ItemJetpack;
import com.norlato.registry.ModContent;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumActionResult;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

/** J24: the jetpack refuels from cells, equips into the J slot, lifts on the held jump key and drops on death. */
class JetpackTest {
    /** The player with no cells, an empty J slot and no motion. */
    private static EntityPlayerMP fresh() throws Exception {
        EntityPlayerMP player = Play.player();
        player.field_71071_by.func_174925_a(ModContent.ENERGY_CELL, -1, -1, null);
        JetpackSlot.setStack(player, ItemStack.field_190927_a);
        player.field_70159_w = player.field_70181_x = player.field_70179_y = 0;
        return player;
    }

    @Test
    void refuelEquipThrustAndDrop() throws Exception {
        EntityPlayerMP player = fresh();
        Play.floor(100, 63, 100, 2);
        player.func_70634_a(100.5, 64, 100.5);
        player.field_71071_by.func_70441_a(new ItemStack(ModContent.ENERGY_CELL, 3));
        ItemStack jetpack = new ItemStack(ModContent.JETPACK);
        Play.use(player, jetpack);
        // Three cells give 3 × 1200 = 3600 units. The message shows this as 180 of 600 seconds.
        assertEquals(3 * 1200, ItemJetpack.getFuel(player.func_184614_ca()));
        assertEquals("Jetpack refueled with 3 Energy Cell(s): 180/600 seconds.", Play.lastActionBar());

        // Sneaking while using the jetpack sends it to the J slot instead of refuelling, so the
        // hand ends up empty and the fuel moves with it.
        player.func_70095_a(true);
        Play.use(player, player.func_184614_ca());
        player.func_70095_a(false);
        assertTrue(player.func_184614_ca().func_190926_b());
        assertEquals(3600, ItemJetpack.getFuel(JetpackSlot.getStack(player)));

        // Space is queued as held, and it stays held until the release event queued further down.
        Keyboard.addEvent(Keyboard.KEY_SPACE, ' ', true);
        Play.ticks(10);
        // The tenth held tick sends the thrust; the next server tick lifts and burns one unit.
        Play.ticks(1);
        assertEquals(0.115D, player.field_70181_x, 1e-9);
        Play.ticks(3);
        assertEquals(0.42D, player.field_70181_x, 1e-9);
        // Four thrust ticks have passed by now, and each burnt one unit.
        assertEquals(3600 - 4, ItemJetpack.getFuel(JetpackSlot.getStack(player)));
        // Both the server player and the client player must be allowed to fly while thrust runs.
        assertTrue(player.field_71075_bZ.field_75101_c);
        assertTrue(Minecraft.func_71410_x().field_71439_g.field_71075_bZ.field_75101_c);
        Keyboard.addEvent(Keyboard.KEY_SPACE, ' ', false);
        // The tick that handles the release still burns one more unit, making 5, and flight is
        // taken away.
        Play.ticks(2);
        assertFalse(player.field_71075_bZ.field_75101_c);
        assertEquals(3600 - 5, ItemJetpack.getFuel(JetpackSlot.getStack(player)));

        // Another wearer dies: the J slot's jetpack drops with the rest and the slot empties.
        EntityPlayerMP wearer = Play.spawn(new EntityPlayerMP(Play.world(), "Wearer"), 104.5, 64, 100.5);
        wearer.func_70095_a(true);
        Play.use(wearer, new ItemStack(ModContent.JETPACK));
        assertFalse(JetpackSlot.getStack(wearer).func_190926_b());
        wearer.func_70097_a(DamageSource.field_76380_i, 100.0F);
        assertTrue(JetpackSlot.getStack(wearer).func_190926_b());
        assertTrue(Play.world().field_72996_f.stream().anyMatch(e -> e instanceof EntityItem
                && ((EntityItem) e).func_92059_d().func_77973_b() == ModContent.JETPACK && e.field_70165_t == 104.5));
    }

    @Test
    void refuelAndEquipRefusals() throws Exception {
        EntityPlayerMP player = fresh();
        ItemStack pack = new ItemStack(ModContent.JETPACK);
        // With no cells in the inventory, the use fails and says so on the action bar.
        assertEquals(EnumActionResult.FAIL, Play.use(player, pack));
        assertEquals("No Energy Cells found in your inventory.", Play.lastActionBar());
        // Twelve cells are offered, but ten already reach the cap of 10 × 60 = 600 seconds, so two
        // stay in the inventory.
        player.field_71071_by.func_70441_a(new ItemStack(ModContent.ENERGY_CELL, 12));
        Play.use(player, pack);
        assertEquals("Jetpack refueled with 10 Energy Cell(s): 600/600 seconds.", Play.lastActionBar());
        assertEquals(2, player.field_71071_by.func_174925_a(ModContent.ENERGY_CELL, -1, 0, null));
        Play.use(player, pack);
        assertEquals("Jetpack fuel is already full.", Play.lastActionBar());
        // With the J slot already filled, a sneaking use fails, and the same stack object stays in
        // the hand.
        JetpackSlot.setStack(player, new ItemStack(ModContent.JETPACK));
        player.func_70095_a(true);
        assertEquals(EnumActionResult.FAIL, Play.use(player, pack));
        player.func_70095_a(false);
        assertEquals("The jetpack slot is already occupied.", Play.lastActionBar());
        assertSame(pack, player.func_184614_ca());
        // In creative mode the jetpack fills to the cap without taking cells, so the message names
        // no cell count.
        player.field_71075_bZ.field_75098_d = true;
        Play.use(player, new ItemStack(ModContent.JETPACK));
        player.field_71075_bZ.field_75098_d = false;
        assertEquals("Jetpack refueled: 600/600 seconds.", Play.lastActionBar());
    }

    @Test
    void forwardThrustRunsTheTankDryAndCreativeNeverThrusts() throws Exception {
        EntityPlayerMP player = fresh();
        ItemStack pack = new ItemStack(ModContent.JETPACK);
        // Three units allow exactly three thrust ticks.
        ItemJetpack.setFuel(pack, 3);
        JetpackSlot.setStack(player, pack);
        // Facing 0 makes the look point along +z, which is the axis the forward push is checked
        // on.
        player.field_70177_z = 0;
        player.func_70095_a(true);
        Keyboard.addEvent(Keyboard.KEY_SPACE, ' ', true);
        // The 15 ticks cover the hold delay noted in the other test, the three fuelled ticks, and
        // the tick on which the empty tank ends flight.
        Play.ticks(15);
        // Three sneaking thrust ticks push along the look (+z) and lift a little; empty, the flight goes.
        assertEquals(0.285D, player.field_70179_y, 1e-9);
        assertEquals(0.225D, player.field_70181_x, 1e-9);
        assertEquals(0, ItemJetpack.getFuel(JetpackSlot.getStack(player)));
        assertFalse(player.field_71075_bZ.field_75101_c);
        player.func_70095_a(false);

        // In creative mode, 15 ticks of held jump must leave the 100 units untouched.
        ItemJetpack.setFuel(JetpackSlot.getStack(player), 100);
        player.field_71075_bZ.field_75098_d = true;
        player.func_71016_p();
        Play.ticks(15);
        Keyboard.addEvent(Keyboard.KEY_SPACE, ' ', false);
        player.field_71075_bZ.field_75098_d = false;
        player.func_71016_p();
        assertEquals(100, ItemJetpack.getFuel(JetpackSlot.getStack(player)));
    }

    @Test
    void thrustLeavesTheFlightAnotherSourceGave() throws Exception {
        EntityPlayerMP player = fresh();
        ItemStack pack = new ItemStack(ModContent.JETPACK);
        ItemJetpack.setFuel(pack, 100);
        JetpackSlot.setStack(player, pack);
        // Flight granted before the thrust must survive the release. The test resets it afterwards
        // so that later tests start without it.
        player.field_71075_bZ.field_75101_c = true;
        Keyboard.addEvent(Keyboard.KEY_SPACE, ' ', true);
        Play.ticks(12);
        Keyboard.addEvent(Keyboard.KEY_SPACE, ' ', false);
        Play.ticks(2);
        assertTrue(ItemJetpack.getFuel(JetpackSlot.getStack(player)) < 100);
        assertTrue(player.field_71075_bZ.field_75101_c);
        player.field_71075_bZ.field_75101_c = false;
    }

    @Test
    void keepInventoryKeepsTheSlotThroughRespawn() throws Exception {
        // keepInventory is on only for the death and is turned off again straight after.
        Play.world().func_82736_K().func_82764_b("keepInventory", "true");
        EntityPlayerMP wearer = Play.spawn(new EntityPlayerMP(Play.world(), "Keeper"), 108.5, 64, 100.5);
        JetpackSlot.setStack(wearer, new ItemStack(ModContent.JETPACK));
        wearer.func_70097_a(DamageSource.field_76380_i, 100.0F);
        Play.world().func_82736_K().func_82764_b("keepInventory", "false");
        // No item may lie where the keeper died, because the J slot was kept rather than dropped.
        assertFalse(Play.world().field_72996_f.stream().anyMatch(e -> e instanceof EntityItem && e.field_70165_t == 108.5));
        // The player object returned for the respawn must carry the jetpack in its J slot.
        EntityPlayerMP back = Play.game().server.func_184103_al().func_72368_a(wearer, 0, false);
        assertEquals(ModContent.JETPACK, JetpackSlot.getStack(back).func_77973_b());
    }
}
