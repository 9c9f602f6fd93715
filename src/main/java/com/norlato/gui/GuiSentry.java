/*
 * Draws the client-side sentry screen: a textured panel with two drawn module wells, a row of five
 * tiered upgrade labels with their current tiers, a two-line stats readout, and hover tooltips for
 * slots that are empty. Tiers and slot contents are read from the tile each frame, while the ammo
 * count comes from the container's synced value. UpgradeStats turns the tiers into the damage,
 * range, salvo and fire-interval figures shown.
 */
package com.norlato.gui;

import com.norlato.item.UpgradeType;
import com.norlato.tile.TileContainmentMachine;
import com.norlato.util.UpgradeStats;

import java.util.Arrays;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/** Sentry: tiered upgrades (5-slot row) + the optional untiered control modules. */
@SideOnly(Side.CLIENT)
public class GuiSentry extends GuiContainer
{
    private static final ResourceLocation TEX =
            new ResourceLocation("norlato", "textures/gui/sentry_gui.png");
    /**
     * SHORT and LONG are index-aligned with UpgradeType.VALUES for positions 0 to 4; the loops run
     * to SHORT.length and index VALUES and the upgrade slots with the same i.
     */
    private static final String[] SHORT = {"DMG", "RNG", "ROF", "CAP", "SAL"};
    private static final String[] LONG = {"Resonance Amplifier (Damage)", "Sensor Array (Range)",
            "Cycler (Fire Rate)", "Magazine Expansion (Max Ammo)", "Multi-Lock (Salvo)"};

    private final TileContainmentMachine tile;
    private final ContainerSentry container;

    public GuiSentry(InventoryPlayer playerInv, TileContainmentMachine tile)
    {
        this(new ContainerSentry(playerInv, tile), tile);
    }

    private GuiSentry(ContainerSentry container, TileContainmentMachine tile)
    {
        super(container);
        this.container = container;
        this.tile = tile;
        // Panel size 176 x 166, the region copied from the texture's top-left corner.
        this.field_146999_f = 176;
        this.field_147000_g = 166;
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY)
    {
        // Resets the draw color to opaque white before binding the texture so earlier color state
        // does not tint it.
        GlStateManager.func_179131_c(1.0f, 1.0f, 1.0f, 1.0f);
        field_146297_k.func_110434_K().func_110577_a(TEX);
        func_73729_b(field_147003_i, field_147009_r, 0, 0, field_146999_f, field_147000_g);
        // Module wells at x 8 and 152, y 33, the same positions the tooltip checks use.
        drawModuleSlot(field_147003_i + 8, field_147009_r + 33);
        drawModuleSlot(field_147003_i + 152, field_147009_r + 33);
    }

    /** Module-slot backing: a border around a dark well. */
    private void drawModuleSlot(int x, int y)
    {
        Gui.func_73734_a(x - 1, y - 1, x + 17, y + 17, 0xFF73828A);
        Gui.func_73734_a(x, y, x + 16, y + 16, 0xFF17232A);
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY)
    {
        // The hyper check comes first, so a sentry reporting both flags is titled Void Sentry.
        field_146289_q.func_78276_b(tile.isHyperSentry() ? "Void Sentry"
                : tile.isAdvancedSentry() ? "Advanced Sentry" : "Sentry", 8, 6, 0xC8E6FF);
        drawCentered("STN", 16, 22, 0x70E9FF);
        drawCentered("DOT", 160, 22, 0xFFAF42);
        // tiered row
        for (int i = 0; i < SHORT.length; i++) {
            // Upgrade slot i has its left edge at 44 + 18i, and adding 8 centers the label over
            // the 16-px slot; e.g. i = 4 gives slot 116 and center 124. The tier text sits below
            // the slot at y 51.
            int cx = 44 + i * 18 + 8;
            drawCentered(SHORT[i], cx, 22, 0x9FD0FF);
            int tier = tile.upgradeTier(UpgradeType.VALUES[i]);
            drawCentered("T" + tier, cx, 51, tier > 0 ? 0x8AFFC8 : 0x556070);
        }
        // spec readout
        int dTier = tile.upgradeTier(UpgradeType.DAMAGE), rTier = tile.upgradeTier(UpgradeType.RANGE);
        int fTier = tile.upgradeTier(UpgradeType.FIRE_RATE), sTier = tile.upgradeTier(UpgradeType.SALVO);
        // The advanced flag passed on is true for advanced or hyper sentries; hyper additionally
        // multiplies damage by 1.28.
        double dmg = UpgradeStats.damage(dTier, tile.isAdvancedSentry() || tile.isHyperSentry())
                * (tile.isHyperSentry() ? 1.28 : 1.0);
        String line1 = "Dmg " + String.format("%.1f", dmg) + "  Rng " + UpgradeStats.range(rTier)
                + "  x" + UpgradeStats.salvo(sTier);
        // Fire rate is 20.0 divided by the fire interval for the tier, e.g. an interval of 10
        // shows 2.0/s.
        String line2 = "Ammo " + container.getSyncedRounds() + "/" + tile.getSentryMaxAmmo()
                + "  ROF " + String.format("%.1f", 20.0 / UpgradeStats.fireInterval(fTier)) + "/s";
        field_146289_q.func_78276_b(line1, 8, 60, 0xB8C4D0);
        field_146289_q.func_78276_b(line2, 8, 70, 0xB8C4D0);
        // tooltips, drawn in GUI-relative coordinates since this layer is translated to the GUI origin
        for (int i = 0; i < SHORT.length; i++) {
            int sx = 44 + i * 18;
            // Shown only while upgrade slot i is empty, describing what the current tier gives.
            if (isHovering(sx, 33, mouseX, mouseY)
                    && tile.getUpgrades().getStackInSlot(i).func_190926_b()) {
                int tier = tile.upgradeTier(UpgradeType.VALUES[i]);
                func_146283_a(Arrays.asList("\u00a7b" + LONG[i],
                        "\u00a77" + UpgradeStats.describe(UpgradeType.VALUES[i], tier),
                        "\u00a78Insert the matching upgrade rune."),
                        mouseX - field_147003_i, mouseY - field_147009_r);
            }
        }
        // Module slot 0 is the left well (stasis) and slot 1 the right well (attrition).
        if (isHovering(8, 33, mouseX, mouseY) && tile.getSentryModules().getStackInSlot(0).func_190926_b())
            func_146283_a(Arrays.asList("\u00a7bStasis Control",
                    "\u00a77Locks hit enemies in place for 3 seconds.",
                    "\u00a77One control hit per enemy every 10 seconds.",
                    "\u00a78Insert the untiered Stasis Sentry Module."),
                    mouseX - field_147003_i, mouseY - field_147009_r);
        if (isHovering(152, 33, mouseX, mouseY) && tile.getSentryModules().getStackInSlot(1).func_190926_b())
            func_146283_a(Arrays.asList("\u00a76Attrition Control",
                    "\u00a77Burns hit enemies for 3 seconds.",
                    "\u00a78Insert the untiered Attrition Sentry Module."),
                    mouseX - field_147003_i, mouseY - field_147009_r);
    }

    private boolean isHovering(int x, int y, int mouseX, int mouseY)
    {
        return mouseX >= field_147003_i + x && mouseX < field_147003_i + x + 16
                && mouseY >= field_147009_r + y && mouseY < field_147009_r + y + 16;
    }

    private void drawCentered(String text, int centerX, int y, int color)
    {
        // Integer halving of the width, so odd widths sit half a pixel left; e.g. width 15 starts
        // at centerX - 7.
        field_146289_q.func_78276_b(text, centerX - field_146289_q.func_78256_a(text) / 2, y, color);
    }
}
