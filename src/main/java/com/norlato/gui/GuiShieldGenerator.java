/*
 * Draws and runs the client screen for a shield generator, reading every shown value from a
 * ContainerShieldGenerator built around the tile. Each frame, updateButtons first relabels the
 * four buttons and sets their boolean flags from the container's radius, durability, mode and
 * shield values, and then the panel, slot frames, text and tooltips are drawn over that. A button
 * press sends only the container's field_75152_c and the button id through func_78756_a, so the
 * ids 0 to 3 are what separate radius, durability, repair and mode for whatever receives them.
 */
package com.norlato.gui;

import com.norlato.tile.TileShieldGenerator;

import java.util.Arrays;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class GuiShieldGenerator extends GuiContainer {
    /**
     * Kept apart from the copy handed to super so the drawing code can reach the
     * ContainerShieldGenerator getters without a cast.
     */
    private final ContainerShieldGenerator container;
    private GuiButton radiusButton;
    private GuiButton durabilityButton;
    private GuiButton repairButton;
    private GuiButton modeButton;

    public GuiShieldGenerator(final InventoryPlayer playerInventory, final TileShieldGenerator tile) {
        this(new ContainerShieldGenerator(playerInventory, tile));
    }

    /**
     * Chaining through this constructor builds the container once and hands the same instance to
     * super and to the field.
     */
    private GuiShieldGenerator(final ContainerShieldGenerator container) {
        super(container);
        this.container = container;
        // These two values are later added to field_147003_i and field_147009_r to give the right
        // and bottom edges of the gradient, so the panel is 176 by 220.
        this.field_146999_f = 176;
        this.field_147000_g = 220;
    }

    /**
     * Each button is placed relative to field_147003_i and field_147009_r, and the reference that
     * func_189646_b returns is kept so that updateButtons can change its label and flag. Empty
     * labels are filled in before the first draw.
     */
    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        this.radiusButton = this.func_189646_b(new GuiButton(0, this.field_147003_i + 45, this.field_147009_r + 22, 86, 18, ""));
        this.durabilityButton = this.func_189646_b(new GuiButton(1, this.field_147003_i + 45, this.field_147009_r + 44, 86, 18, ""));
        // Only this label is fixed. The repair button's flag is the only thing that changes each
        // frame.
        this.repairButton = this.func_189646_b(new GuiButton(2, this.field_147003_i + 45, this.field_147009_r + 66, 86, 18, "FIX +250 [1]"));
        this.modeButton = this.func_189646_b(new GuiButton(3, this.field_147003_i + 132, this.field_147009_r + 66, 40, 18, ""));
    }

    @Override
    public void func_73863_a(final int mouseX, final int mouseY, final float partialTicks) {
        // This must run before super draws the buttons, or the frame would show labels and flags
        // from the previous frame.
        this.updateButtons();
        this.func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);
        this.func_191948_b(mouseX, mouseY);
    }

    /**
     * Reads the levels again on every frame, so the labels follow the container values without any
     * extra refresh call.
     */
    private void updateButtons() {
        int radiusLevel = container.getRadiusLevel();
        int durabilityLevel = container.getDurabilityLevel();
        // Radius caps at MAX_RADIUS_LEVEL, and durability caps at MAX_DURABILITY_LEVEL. Each button
        // is disabled once it reaches its cap.
        this.radiusButton.field_146126_j = radiusLevel >= TileShieldGenerator.MAX_RADIUS_LEVEL ? "RADIUS MAX"
                : "RADIUS +1 [" + TileShieldGenerator.radiusUpgradeCost(radiusLevel) + "]";
        this.durabilityButton.field_146126_j = durabilityLevel >= TileShieldGenerator.MAX_DURABILITY_LEVEL
                ? "SHIELD MAX"
                : "HP +" + compact(TileShieldGenerator.durabilityIncrease(durabilityLevel)) + " ["
                        + compact(TileShieldGenerator.durabilityUpgradeCost(durabilityLevel)) + "]";
        this.modeButton.field_146126_j = container.isCubeMode() ? "CUBE" : "SPHERE";
        this.radiusButton.field_146124_l = radiusLevel < TileShieldGenerator.MAX_RADIUS_LEVEL;
        this.durabilityButton.field_146124_l = durabilityLevel < TileShieldGenerator.MAX_DURABILITY_LEVEL;
        // Repair stays enabled while the shield is below its maximum. If health equals the
        // maximum, or is above it, the button is turned off.
        this.repairButton.field_146124_l = container.getShieldHealth() < container.getMaximumShield();
    }

    /**
     * Shortens numbers for button labels. Exact millions become "M" and anything from 1000 up is
     * rounded to tenths of a thousand.
     */
    private static String compact(final int value) {
        // 3000000 gives "3M". 1500000 is not an exact million, so it falls through and becomes
        // "1500K".
        if (value >= 1000000 && value % 1000000 == 0) {
            return (value / 1000000) + "M";
        }
        if (value >= 1000) {
            // For 2500, tenths is 25, which gives "2.5K". For 1950, tenths rounds to 20, so the
            // label is "2K" with no ".0".
            int tenths = Math.round(value / 100.0f);
            return tenths % 10 == 0 ? (tenths / 10) + "K" : (tenths / 10) + "." + (tenths % 10) + "K";
        }
        return Integer.toString(value);
    }

    @Override
    protected void func_146284_a(final GuiButton button) {
        this.field_146297_k.field_71442_b.func_78756_a(this.field_147002_h.field_75152_c, button.field_146127_k);
    }

    @Override
    protected void func_146976_a(final float partialTicks, final int mouseX, final int mouseY) {
        // The gradient covers the whole 176 by 220 area. The darker box from y 132 to 216 sits
        // behind the player slot rows.
        this.func_73733_a(this.field_147003_i, this.field_147009_r, this.field_147003_i + this.field_146999_f,
                this.field_147009_r + this.field_147000_g, 0xf0172731, 0xf0081017);
        Gui.func_73734_a(this.field_147003_i + 4, this.field_147009_r + 132, this.field_147003_i + 172,
                this.field_147009_r + 216, 0xcc111b22);
        // These three positions match the areas that func_146979_b tests for tooltips. Move them
        // together or the hover areas stop lining up.
        drawSlot(this.field_147003_i + 18, this.field_147009_r + 42);
        drawSlot(this.field_147003_i + 18, this.field_147009_r + 68);
        drawSlot(this.field_147003_i + 142, this.field_147009_r + 42);
        // Three rows of nine at y 140, 158 and 176, with an 18-pixel pitch. The single row at y
        // 200 below is drawn separately.
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                drawSlot(this.field_147003_i + 8 + column * 18, this.field_147009_r + 140 + row * 18);
            }
        }
        for (int column = 0; column < 9; column++) {
            drawSlot(this.field_147003_i + 8 + column * 18, this.field_147009_r + 200);
        }
    }

    /**
     * Draws an 18 by 18 border first and then a 16 by 16 inner square one pixel in, so only a
     * one-pixel frame of the outer colour is left showing.
     */
    private void drawSlot(final int x, final int y) {
        Gui.func_73734_a(x - 1, y - 1, x + 17, y + 17, 0xff66808c);
        Gui.func_73734_a(x, y, x + 16, y + 16, 0xff0b151b);
    }

    /**
     * Text here is placed at coordinates relative to the panel. That is why the tooltip positions
     * subtract field_147003_i and field_147009_r from the mouse position.
     */
    @Override
    protected void func_146979_b(final int mouseX, final int mouseY) {
        this.field_146289_q.func_78276_b("SHIELD GENERATOR", 8, 7, 0x7cebff);
        this.field_146289_q.func_78276_b("FUEL", 14, 29, 0x86dfff);
        this.field_146289_q.func_78276_b("POINTS", 132, 29, 0x86dfff);
        this.field_146289_q.func_78276_b("AUTO", 8, 87, 0x86dfff);
        int seconds = container.getEnergySeconds();
        // The field reads as online only when there is fuel time left and the shield health is
        // above zero. If either one is zero, it shows offline.
        String state = seconds > 0 && container.getShieldHealth() > 0 ? "FIELD ONLINE" : "FIELD OFFLINE";
        int stateColor = state.endsWith("ONLINE") ? 0x72ffc2 : 0xff795f;
        this.field_146289_q.func_78276_b(state, 8, 96, stateColor);
        String mode = container.isCubeMode() ? "CUBE" : "SPHERE";
        if (container.hasAutoRepairModule()) {
            mode += "  AUTO";
        }
        // Subtracting func_78256_a(mode) from 168 makes the text end at x 168, so adding "  AUTO"
        // grows it to the left.
        this.field_146289_q.func_78276_b(mode, 168 - this.field_146289_q.func_78256_a(mode), 96, 0x86dfff);
        this.field_146289_q.func_78276_b("Shield " + container.getShieldHealth() + " / " + container.getMaximumShield(), 8,
                107, 0xd2e8f2);
        this.field_146289_q.func_78276_b("Diameter " + (TileShieldGenerator.BASE_DIAMETER + container.getRadiusLevel()) + " blocks", 8, 118, 0xd2e8f2);
        // For example, 125 seconds is shown as "2m 5s".
        this.field_146289_q.func_78276_b("Fuel " + (seconds / 60) + "m " + (seconds % 60) + "s   Points "
                + container.getUpgradePoints(), 8, 129, 0xd2e8f2);
        // The else-if chain means only one tooltip can show at a time, tested in the order fuel,
        // auto-repair module, then upgrade crystals.
        if (inside(mouseX, mouseY, 18, 42)) {
            this.func_146283_a(Arrays.asList("§bPower Crystal Fuel", "§7Small: 1 minute",
                    "§7Medium: 9 minutes", "§7Large: 36 minutes"), mouseX - this.field_147003_i, mouseY - this.field_147009_r);
        } else if (inside(mouseX, mouseY, 18, 68)) {
            this.func_146283_a(Arrays.asList("§bAuto-Repair Module",
                    "§7Repairs 250 durability for 1 crystal point.",
                    "§7Activates after at least 250 durability is missing."), mouseX - this.field_147003_i, mouseY - this.field_147009_r);
        } else if (inside(mouseX, mouseY, 142, 42)) {
            this.func_146283_a(Arrays.asList("§bUpgrade Crystals",
                    "§7Small: 1 point", "§7Medium: 9 points", "§7Large: 36 points"), mouseX - this.field_147003_i, mouseY - this.field_147009_r);
        }
    }

    /**
     * The test uses a half-open 16 by 16 area, so a mouse on x + 16 or y + 16 is outside. The x
     * and y arguments are relative to the panel.
     */
    private boolean inside(final int mouseX, final int mouseY, final int x, final int y) {
        return mouseX >= this.field_147003_i + x && mouseX < this.field_147003_i + x + 16
                && mouseY >= this.field_147009_r + y && mouseY < this.field_147009_r + y + 16;
    }
}
