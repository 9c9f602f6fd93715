/*
 * Drives the client GUI to check the slot views at container indices 46 and 47 (J and S),
 * shift-clicking items into them from the inventory screen, and setting them from the creative
 * screen. frame() renders one frame and reads back the strings recorded on MC.field_71466_p with
 * their positions, which is how the letters J and S are seen while a slot is empty. Changes pass
 * between the server player and MC.field_71439_g only across the ticks run by Play.ticks.
 */
package com.norlato;

import static org.junit.jupiter.api.Assertions.*;

import com.norlato.inventory.JetpackSlot;
import com.norlato.inventory.ShieldSlot;
import com.norlato.item.ItemJetpack;
import com.norlato.registry.ModContent;
import java.util.List;
import java.util.stream.Collectors;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.gui.inventory.GuiContainerCreative;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagInt;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/** J29: the J and S slots in the player's inventory container, shift-click equip, the creative sync and the drawn frames. */
class CustomSlotTest {
    private static final Minecraft MC = Minecraft.func_71410_x();

    /** Draws a frame and returns the strings drawn with their GUI positions. */
    private static List<String> frame() {
        MC.field_71460_t.func_181560_a(0.0F, 0L);
        return MC.field_71466_p.drawn.stream().map(Object::toString).collect(Collectors.toList());
    }

    /** Moves the mouse to the panel point x, y of the open inventory screen, draws a frame, then shift-left-clicks. */
    private static void shiftClick(int x, int y) throws Exception {
        ScaledResolution r = new ScaledResolution(MC);
        // Panel point to window pixels: the 176 by 166 panel is centred, +8 aims at the slot's
        // middle, and the ratio scales GUI units to pixels; y is flipped because the mouse counts
        // up from the bottom. For a 320 by 240 GUI on a 640 by 480 window, point 8,84 becomes x
        // (72 + 16) * 2 = 176 and y (239 - 129) * 2 = 220.
        int wx = ((r.func_78326_a() - 176) / 2 + x + 8) * MC.field_71443_c / r.func_78326_a();
        int wy = (r.func_78328_b() - 1 - ((r.func_78328_b() - 166) / 2 + y + 8)) * MC.field_71440_d / r.func_78328_b();
        // The move and a frame come first so the screen knows the slot under the mouse before the
        // shifted press arrives.
        Mouse.addEvent(-1, false, wx, wy, 0);
        Play.ticks(1);
        frame();
        Keyboard.addEvent(Keyboard.KEY_LSHIFT, '\0', true);
        Mouse.addEvent(0, true, wx, wy, 0);
        Play.ticks(1);
        Keyboard.addEvent(Keyboard.KEY_LSHIFT, '\0', false);
        Play.ticks(1);
    }

    @Test
    void shiftClickEquipsIntoTheSlotsAndTheFramesAreDrawn() throws Exception {
        EntityPlayerMP player = Play.player();
        // Emptied first so the letters are drawn and shift-click has a free target.
        JetpackSlot.setStack(player, ItemStack.field_190927_a);
        ShieldSlot.setStack(player, ItemStack.field_190927_a);
        for (List<Slot> slots : new List[] {player.field_71069_bz.field_75151_b, MC.field_71439_g.field_71069_bz.field_75151_b}) {
            assertTrue(JetpackSlot.isJetpackSlotView(slots.get(46)));
            assertTrue(ShieldSlot.isShieldSlotView(slots.get(47)));
        }
        // Slots 9 and 10 are the top-left of the main inventory, drawn at the panel points 8,84
        // and 26,84 clicked below.
        player.field_71071_by.func_70299_a(9, new ItemStack(ModContent.JETPACK));
        player.field_71071_by.func_70299_a(10, new ItemStack(ModContent.AEGIS_SHIELD));
        Play.ticks(1);
        MC.func_147108_a(new GuiInventory(MC.field_71439_g));
        List<String> drawn = frame();
        assertTrue(drawn.contains("J @82.0,12.0") && drawn.contains("S @82.0,30.0"), drawn.toString());

        shiftClick(8, 84);
        assertEquals(ModContent.JETPACK, JetpackSlot.getStack(player).func_77973_b());
        assertTrue(player.field_71071_by.func_70301_a(9).func_190926_b());
        assertEquals(ModContent.JETPACK, JetpackSlot.getStack(MC.field_71439_g).func_77973_b());
        shiftClick(26, 84);
        assertEquals(ModContent.AEGIS_SHIELD, ShieldSlot.getStack(player).func_77973_b());
        drawn = frame();
        assertFalse(drawn.contains("J @82.0,12.0") || drawn.contains("S @82.0,30.0"), drawn.toString());
        MC.func_147108_a(null);
    }

    @Test
    void theCreativeScreenSyncsTheSlots() throws Exception {
        EntityPlayerMP player = Play.player();
        JetpackSlot.setStack(player, ItemStack.field_190927_a);
        ShieldSlot.setStack(player, ItemStack.field_190927_a);
        player.field_71075_bZ.field_75098_d = true;
        player.func_71016_p();
        Play.ticks(1);
        GuiContainerCreative gui = new GuiContainerCreative(MC.field_71439_g);
        MC.func_147108_a(gui);
        gui.func_147050_b(CreativeTabs.field_78036_m);
        Play.ticks(1);
        Slot jSlot = gui.field_147002_h.field_75151_b.get(46), sSlot = gui.field_147002_h.field_75151_b.get(47);
        // In creative the views sit at x 125 and 143, and each letter is drawn 5 to the right, at
        // 130 and 148.
        assertEquals(125, jSlot.field_75223_e);
        assertEquals(143, sSlot.field_75223_e);
        List<String> drawn = frame();
        assertTrue(drawn.contains("J @130.0,19.0") && drawn.contains("S @148.0,19.0"), drawn.toString());

        // Placing stacks in the creative slot views: the server takes one item, fuel clamped to the tank.
        ItemStack jetpack = new ItemStack(ModContent.JETPACK);
        // Fuel far above the tank, to show the server clamps it to maxFuel.
        jetpack.func_77983_a("JetpackFuel", new NBTTagInt(99999));
        jSlot.func_75215_d(jetpack);
        sSlot.func_75215_d(new ItemStack(ModContent.AEGIS_SHIELD));
        Play.ticks(2);
        assertEquals(ItemJetpack.maxFuel(), ItemJetpack.getFuel(JetpackSlot.getStack(player)));
        assertEquals(ModContent.AEGIS_SHIELD, ShieldSlot.getStack(player).func_77973_b());
        // Placing an empty stack in the view clears the server slot too.
        jSlot.func_75215_d(ItemStack.field_190927_a);
        Play.ticks(1);
        assertTrue(JetpackSlot.getStack(player).func_190926_b());
        MC.func_147108_a(null);
        player.field_71075_bZ.field_75098_d = false;
        player.func_71016_p();
    }
}
