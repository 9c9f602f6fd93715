/*
 * Shows a centered 210 by 210 panel that pages through text supplied by ItemOnlyHope, one page at
 * a time. Button setup and drawing both derive the panel's corner from the current screen size
 * with the same centering formula. The page index is the only state: clicks move it within 0 to
 * pageCount minus 1 and then refresh which of Back and Next are enabled.
 */
package com.norlato.client;

import com.norlato.item.ItemOnlyHope;

import java.io.IOException;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Read-only pager for the Only Hope pages.
 */
@SideOnly(Side.CLIENT)
public class GuiOnlyHope extends GuiScreen {

    private static final int PANEL_W = 210;
    private static final int PANEL_H = 210;

    private int page;
    private GuiButton previousButton;
    private GuiButton nextButton;

    /**
     * The list is cleared before adding, so rebuilding the screen after a resize does not stack
     * duplicate buttons; ids 0, 1 and 2 are what the click handler matches.
     */
    @Override
    public void func_73866_w_() {
        // Centers the panel, e.g. a width of 427 gives x = (427 - 210) / 2 = 108.
        int x = (field_146294_l - PANEL_W) / 2;
        int y = (field_146295_m - PANEL_H) / 2;
        field_146292_n.clear();
        this.previousButton = func_189646_b(new GuiButton(0, x + 8, y + PANEL_H - 24, 50, 18, "< Back"));
        this.nextButton = func_189646_b(new GuiButton(1, x + PANEL_W - 58, y + PANEL_H - 24, 50, 18, "Next >"));
        func_189646_b(new GuiButton(2, x + PANEL_W / 2 - 30, y + PANEL_H - 24, 60, 18, "Close"));
        // Must run after both buttons exist, because updateButtons dereferences them.
        updateButtons();
    }

    /**
     * With pageCount 1 both Back and Next are disabled; with 0, Next stays disabled because 0 < -1
     * is false.
     */
    private void updateButtons() {
        this.previousButton.field_146124_l = page > 0;
        this.nextButton.field_146124_l = page < ItemOnlyHope.pageCount() - 1;
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        // The bounds are rechecked here, so the page index stays in range even without relying on
        // the disabled state.
        if (button.field_146127_k == 0 && page > 0) page--;
        if (button.field_146127_k == 1 && page < ItemOnlyHope.pageCount() - 1) page++;
        if (button.field_146127_k == 2) field_146297_k.func_147108_a(null);
        updateButtons();
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146276_q_();
        int x0 = (field_146294_l - PANEL_W) / 2;
        int y0 = (field_146295_m - PANEL_H) / 2;
        // Two-step border, dark translucent interior, title bar with a thin accent line.
        Gui.func_73734_a(x0 - 2, y0 - 2, x0 + PANEL_W + 2, y0 + PANEL_H + 2, 0xFF0C5F6B);
        Gui.func_73734_a(x0 - 1, y0 - 1, x0 + PANEL_W + 1, y0 + PANEL_H + 1, 0xFF06131A);
        Gui.func_73734_a(x0, y0, x0 + PANEL_W, y0 + PANEL_H, 0xF0101B24);
        Gui.func_73734_a(x0, y0, x0 + PANEL_W, y0 + 14, 0xFF0A2833);
        Gui.func_73734_a(x0, y0 + 14, x0 + PANEL_W, y0 + 15, 0xFF2BCDD8);

        String title = "CRASH PROTOCOL: ONLY HOPE";
        field_146289_q.func_175063_a(title, x0 + (PANEL_W - field_146289_q.func_78256_a(title)) / 2f,
                y0 + 3, 0xFF7CEBFF);

        String body = ItemOnlyHope.page(page);
        field_146289_q.func_78279_b(body, x0 + 10, y0 + 22, PANEL_W - 20, 0xFFD7E8F0);

        // Shown one-based, e.g. page 0 of 3 displays "1 / 3".
        String idx = (page + 1) + " / " + ItemOnlyHope.pageCount();
        field_146289_q.func_175063_a(idx, x0 + (PANEL_W - field_146289_q.func_78256_a(idx)) / 2f,
                y0 + PANEL_H - 36, 0xFF58808C);
        // The superclass call comes after the panel so the buttons draw on top of it.
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean func_73868_f() { return false; }
}
