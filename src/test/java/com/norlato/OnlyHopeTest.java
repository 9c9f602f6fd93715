package com.norlato;

import static com.norlato.Play.*;
import static org.junit.jupiter.api.Assertions.*;

import com.norlato.client.GuiOnlyHope;
import com.norlato.item.ItemOnlyHope;
import com.norlato.registry.ModContent;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Mouse;

/** J20: a right-click with the guide opens its screen on the client; the buttons turn the pages. */
class OnlyHopeTest {
    /** A mouse click at a screen point: the 854x480 window shows the GUI at scale 2 (427x240), y counted up. */
    static void click(int button, int x, int y) throws Exception {
        Mouse.addEvent(button, true, x * 2, (239 - y) * 2, 0);
        Mouse.addEvent(button, false, x * 2, (239 - y) * 2, 0);
        ticks(1);
    }

    static boolean drawn(String text) throws Exception {
        Minecraft mc = game().client;
        mc.field_71460_t.func_181560_a(0.0F, 0L);
        for (FontRenderer.Drawn d : mc.field_71466_p.drawn) if (d.text.equals(text)) return true;
        return false;
    }

    @Test
    void rightClickOpensTheGuideAndItsButtonsTurnThePagesWithinBounds() throws Exception {
        Minecraft mc = game().client;
        player().func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModContent.ONLY_HOPE));
        ticks(1);
        click(1, 200, 120);
        assertTrue(mc.field_71462_r instanceof GuiOnlyHope);
        int pages = ItemOnlyHope.pageCount();
        assertTrue(drawn("1 / " + pages));
        assertTrue(drawn(ItemOnlyHope.page(0).split("\n")[0]));

        // The 210x210 panel sits at (108, 15): Back at x 116, Close at 183, Next at 260, all at y 201.
        click(0, 130, 205);
        assertTrue(drawn("1 / " + pages));
        click(0, 280, 205);
        assertTrue(drawn("2 / " + pages));
        assertTrue(drawn("\u00a7b\u00a7lTHE CRASH\u00a7r"));
        for (int i = 0; i < pages; i++) click(0, 280, 205);
        assertTrue(drawn(pages + " / " + pages));
        click(0, 130, 205);
        assertTrue(drawn((pages - 1) + " / " + pages));
        click(0, 200, 205);
        assertNull(mc.field_71462_r);
    }
}
