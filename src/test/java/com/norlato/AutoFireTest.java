/*
 * Checks two held-fire weapons in a running game. The auto null projector reloads its magazine
 * from Null Rounds in the inventory and fires while the use key is held. The flamethrower refuels
 * from an incendiary flask and burns mobs in a cone ahead of the player. Input goes in as mouse
 * events and time as ticks. Results are read from magazine and fuel values, rounds left,
 * action-bar messages and the health of spawned mobs.
 */
package com.norlato;

import static org.junit.jupiter.api.Assertions.*;

import com.norlato.Play.Mob;
import com.norlato.item.ItemAutoNullProjector;
import com.norlato.item.ItemFlamethrower;
import com.norlato.registry.ModContent;
import com.norlato.util.NullAmmoUtil;
import java.util.List;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Mouse;

/** J9 auto null projector and J11 flamethrower: held fire through AutoFireController. */
class AutoFireTest {
    @BeforeAll
    static void boot() throws Exception {
        Play.game();
    }

    /** The player holding the item with the other stacks in the inventory, on a floor at x, 65, 100 facing +z. */
    private static EntityPlayerMP ready(int x, ItemStack held, ItemStack... stacks) throws Exception {
        EntityPlayerMP p = Play.standAt(x, 65, 100, 8);
        p.field_71071_by.func_174888_l();
        // Extra stacks go in from inventory slot 9 onward, after the inventory has been emptied.
        for (int i = 0; i < stacks.length; i++) p.field_71071_by.func_70299_a(9 + i, stacks[i]);
        p.func_184611_a(EnumHand.MAIN_HAND, held);
        // Twenty ticks let the player settle before any input.
        Play.ticks(20);
        return p;
    }

    private static Mob mob(double x, double z, double health) throws Exception {
        Mob m = new Mob(Play.world());
        // Max health is raised before health is set, so a value above the default, such as 1000,
        // sticks.
        m.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(health);
        m.func_70606_j((float) health);
        return Play.spawn(m, x, 65, z);
    }

    private static void useKey(boolean down) throws Exception {
        // Button 1 is pressed or released as a raw mouse event, then one tick lets the game read
        // it.
        Mouse.addEvent(1, down, 0, 0, 0);
        Play.ticks(1);
    }

    private static int count(List<?> messages, String text) {
        int n = 0;
        for (Object m : messages) if (((net.minecraft.util.text.ITextComponent) m).func_150260_c().equals(text)) n++;
        return n;
    }

    @Test
    void heldUseKeyFiresTheMagazineAndReloads() throws Exception {
        ItemStack gun = new ItemStack(ModContent.AUTO_NULL_PROJECTOR);
        EntityPlayerMP p = ready(100, gun, new ItemStack(ModContent.NULL_ROUND, 20));
        Mob m = mob(100.5, 106.5, 1000);
        useKey(true);
        Play.ticks(1);
        // The first press reloads: 16 rounds go into the magazine, leaving 4 of the 20.
        assertEquals(16, ItemAutoNullProjector.getMagazine(gun));
        assertEquals(4, NullAmmoUtil.count(p, ModContent.NULL_ROUND));
        assertEquals("Reloading 16/16 Null Rounds - firing locked for 1.5 seconds.",
                ((net.minecraft.util.text.ITextComponent) p.actionBarMessages.get(p.actionBarMessages.size() - 1)).func_150260_c());
        Play.ticks(29);
        // Still locked after 30 ticks in total, so the mob has taken nothing.
        assertEquals(1000F, m.func_110143_aJ());
        // Locked 30 ticks, then a round every 4 ticks while the key stays held; the emptied magazine reloads the 4 rounds left.
        Play.ticks(1 + 15 * 4);
        // Sixteen shots of 6 each take the mob from 1000 to 904.
        assertEquals(1000F - 16 * 6F, m.func_110143_aJ(), 1e-3);
        Play.ticks(4);
        // The empty magazine takes the 4 remaining rounds, and 31 ticks later 2 of them have hit,
        // 18 shots in all.
        assertEquals(4, ItemAutoNullProjector.getMagazine(gun));
        assertEquals(0, NullAmmoUtil.count(p, ModContent.NULL_ROUND));
        Play.ticks(31);
        assertEquals(1000F - 18 * 6F, m.func_110143_aJ(), 1e-3);
        useKey(false);
        Play.ticks(20);
        assertEquals(1000F - 18 * 6F, m.func_110143_aJ(), 1e-3);
        // After release no damage is added, and 2 rounds stay in the magazine.
        assertEquals(2, ItemAutoNullProjector.getMagazine(gun));
    }

    @Test
    void rightClickAloneLapsesAfterSixteenTicks() throws Exception {
        ItemStack gun = new ItemStack(ModContent.AUTO_NULL_PROJECTOR);
        ItemAutoNullProjector.setMagazine(gun, 10);
        EntityPlayerMP p = ready(140, gun);
        Play.use(p, gun);
        Play.ticks(40);
        // Shots 1, 5, 9 and 13 ticks after the signal; none after it is 16 ticks old.
        assertEquals(6, ItemAutoNullProjector.getMagazine(gun));
    }

    @Test
    void noRoundsRetriesReloadAndOtherItemCancels() throws Exception {
        ItemStack gun = new ItemStack(ModContent.AUTO_NULL_PROJECTOR);
        EntityPlayerMP p = ready(180, gun);
        int before = count(p.actionBarMessages, "No Null Rounds to reload.");
        useKey(true);
        Play.ticks(1);
        assertEquals(before + 1, count(p.actionBarMessages, "No Null Rounds to reload."));
        p.field_71071_by.func_70299_a(9, new ItemStack(ModContent.NULL_ROUND, 5));
        Play.ticks(19);
        // The retry comes 20 ticks after the failed reload: at tick 19 the magazine is still
        // empty, at tick 20 it holds the 5 new rounds, and the message is not repeated.
        assertEquals(0, ItemAutoNullProjector.getMagazine(gun));
        Play.ticks(1);
        assertEquals(5, ItemAutoNullProjector.getMagazine(gun));
        assertEquals(before + 1, count(p.actionBarMessages, "No Null Rounds to reload."));
        useKey(false);

        Play.ticks(30);
        Play.use(p, gun);
        // Switching to another item for one tick ends the use signal, so 10 ticks back on the gun
        // fire nothing.
        p.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151069_bo));
        Play.ticks(1);
        p.func_184611_a(EnumHand.MAIN_HAND, gun);
        Play.ticks(10);
        assertEquals(5, ItemAutoNullProjector.getMagazine(gun));
    }

    @Test
    void heldFlamethrowerBurnsTheConeAndRefuelsFromAFlask() throws Exception {
        ItemStack thrower = new ItemStack(ModContent.FLAMETHROWER);
        EntityPlayerMP p = ready(220, thrower, new ItemStack(ModContent.INCENDIARY_FLASK));
        Mob ahead = mob(220.5, 104.5, 100), aside = mob(222.5, 103.5, 100), far = mob(220.5, 109.5, 100);
        useKey(true);
        Play.ticks(1);
        // The flask becomes 40 fuel and leaves one Items.field_151069_bo in the inventory in its
        // place.
        assertEquals(40, ItemFlamethrower.getFuel(thrower));
        assertEquals(0, p.field_71071_by.func_174925_a(ModContent.INCENDIARY_FLASK, -1, 0, null));
        assertEquals(1, p.field_71071_by.func_174925_a(Items.field_151069_bo, -1, 0, null));
        // 22 ticks to refuel, then a burst every 4 ticks.
        Play.ticks(21 + 4 * 4);
        useKey(false);
        Play.ticks(10);
        // Bursts at ticks 22, 26, 30, 34 and 38 spend one fuel each, taking it from 40 to 35.
        assertEquals(35, ItemFlamethrower.getFuel(thrower));
        assertTrue(ahead.func_70027_ad() && ahead.func_110143_aJ() < 100F);
        // The mob 2 blocks to the side is outside the cone and the one 9 blocks ahead is out of
        // reach, so neither burns nor loses health.
        assertEquals(100F, aside.func_110143_aJ());
        assertEquals(100F, far.func_110143_aJ());
        assertFalse(aside.func_70027_ad() || far.func_70027_ad());
    }

    @Test
    void flamethrowerWithoutFlaskSaysSoAndWallShields() throws Exception {
        ItemStack thrower = new ItemStack(ModContent.FLAMETHROWER);
        EntityPlayerMP p = ready(260, thrower);
        int before = count(p.actionBarMessages, "The flamethrower is out of fuel.");
        Play.use(p, thrower);
        Play.ticks(1);
        assertEquals(before + 1, count(p.actionBarMessages, "The flamethrower is out of fuel."));
        assertEquals(0, ItemFlamethrower.getFuel(thrower));

        // The block at z 102 stands between the player and the mob at z 103.5.
        Play.world().func_175656_a(new BlockPos(260, 66, 102), Blocks.field_150348_b.func_176223_P());
        Mob hidden = mob(260.5, 103.5, 100);
        Play.ticks(20);
        // field_75098_d is set only for the firing and reset in finally so other tests get the
        // normal player; with it set, the fuel still reads 40 afterwards.
        p.field_71075_bZ.field_75098_d = true;
        try {
            useKey(true);
            Play.ticks(40);
            useKey(false);
        } finally {
            p.field_71075_bZ.field_75098_d = false;
        }
        assertEquals(40, ItemFlamethrower.getFuel(thrower));
        // The wall kept the flames off the mob.
        assertEquals(100F, hidden.func_110143_aJ());
    }
}
