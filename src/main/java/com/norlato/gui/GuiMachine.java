/*
 * Renders the client-side screen for a containment machine, choosing title, accent color, slots,
 * bars, status lines and an optional button from the machine type the container reports. The
 * container supplies each live value (fuel stack, charge, pulses, cooldown, phase, growth
 * progress), and config values set the full-scale point of the bars. Each frame the render
 * override refreshes the button's enabled state before the parent draws the background layer and
 * then the text layer. A button press is forwarded with the container's window id and the button
 * id. The background layer works in screen coordinates, offset by the panel origin, while the text
 * layer works in panel-relative coordinates.
 */
package com.norlato.gui;

import com.norlato.block.BlockContainmentMachine.MachineType;
import com.norlato.config.ContainmentConfig;
import com.norlato.tile.TileContainmentMachine;
import com.norlato.util.FieldMachines;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Machine interface: large status bar, optional fuel/output slots, player inventory, and one
 * optional control button.
 */
@SideOnly(Side.CLIENT)
public class GuiMachine extends GuiContainer
{
    /**
     * Bar geometry in panel-relative pixels: bars start 16 px in and span 144 px, ending 16 px
     * before the right edge of the 176-px panel; the primary bar sits at y 50 and is 12 px tall,
     * the growth bar at y 72 and 8 px tall.
     */
    private static final int BAR_X = 16;
    private static final int BAR_W = 144;
    private static final int PRIMARY_Y = 50;
    private static final int PRIMARY_H = 12;
    private static final int SECOND_Y = 72;
    private static final int SECOND_H = 8;

    private final ContainerMachine container;
    private final MachineType type;
    /**
     * Stays null for every type except RECLAIMER and FINALITY; updateButton returns early on null
     * for that reason.
     */
    private GuiButton actionButton;

    public GuiMachine(InventoryPlayer playerInventory, TileContainmentMachine tile)
    {
        this(new ContainerMachine(playerInventory, tile));
    }

    /**
     * Private so one container instance is both handed to the parent and kept here; the machine
     * type is read once and cached for all layout decisions.
     */
    private GuiMachine(ContainerMachine container)
    {
        super(container);
        this.container = container;
        this.type = container.getMachineType();
        // Panel size 176 x 204; the background layer reads these back as the panel's right and
        // bottom extent.
        this.field_146999_f = 176;
        this.field_147000_g = 204;
    }

    @Override
    public void func_73866_w_()
    {
        super.func_73866_w_();
        // Both buttons use id 0, so the id sent on press is the same for either type. The
        // Reclaimer button sits at y 68, below the primary bar (50 + 12 = 62); Finality has no
        // primary bar, so its button takes y 46.
        if (type == MachineType.RECLAIMER)
            actionButton = func_189646_b(new GuiButton(0, field_147003_i + BAR_X, field_147009_r + 68, BAR_W, 18,
                    "REVERSE ONE PHASE"));
        else if (type == MachineType.FINALITY)
            actionButton = func_189646_b(new GuiButton(0, field_147003_i + BAR_X, field_147009_r + 46, BAR_W, 18,
                    "ENGAGE FINALITY"));
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks)
    {
        // Runs before the parent render so the button is drawn with its enabled state computed
        // from this frame's synced values.
        updateButton();
        func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);
        func_191948_b(mouseX, mouseY);
    }

    private void updateButton()
    {
        if (actionButton == null) return;
        // Reclaimer enables only when the cooldown has reached zero and the fuel stack is not
        // empty; Finality enables only at live phase exactly 0 with fuel present. Any other type
        // never reaches here because actionButton is null.
        if (type == MachineType.RECLAIMER)
            actionButton.field_146124_l = container.getCooldownSeconds() <= 0
                    && !container.getFuelStack().func_190926_b();
        else if (type == MachineType.FINALITY)
            actionButton.field_146124_l = container.getLivePhase() == 0
                    && !container.getFuelStack().func_190926_b();
    }

    @Override
    protected void func_146284_a(GuiButton button)
    {
        field_146297_k.field_71442_b.func_78756_a(field_147002_h.field_75152_c, button.field_146127_k);
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY)
    {
        // Full-panel vertical gradient, then an upper panel from y 16 to 112 and a lower panel
        // from y 114 to 4 px above the bottom (200) that holds the inventory grid.
        func_73733_a(field_147003_i, field_147009_r, field_147003_i + field_146999_f, field_147009_r + field_147000_g,
                0xF0142027, 0xF0080D12);
        Gui.func_73734_a(field_147003_i + 4, field_147009_r + 16, field_147003_i + field_146999_f - 4,
                field_147009_r + 112, 0xC00E161C);
        Gui.func_73734_a(field_147003_i + 4, field_147009_r + 114, field_147003_i + field_146999_f - 4,
                field_147009_r + field_147000_g - 4, 0xCC0B1319);
        // One-pixel accent line at y 17; accent() returns RGB only, so OR-ing 0xFF000000 makes it
        // fully opaque.
        Gui.func_73734_a(field_147003_i + 8, field_147009_r + 17, field_147003_i + field_146999_f - 8,
                field_147009_r + 18, 0xFF000000 | accent());

        // Slot positions (18,22) and (142,22) match the coordinates isHovering tests in the text
        // layer.
        if (container.hasFuelSlot()) drawSlot(field_147003_i + 18, field_147009_r + 22);
        if (container.hasOutputSlot()) drawSlot(field_147003_i + 142, field_147009_r + 22);

        if (hasPrimaryBar())
            drawBar(field_147003_i + BAR_X, field_147009_r + PRIMARY_Y, BAR_W, PRIMARY_H,
                    primaryFill(), accent());
        if (type == MachineType.HYDROPONICS)
            drawBar(field_147003_i + BAR_X, field_147009_r + SECOND_Y, BAR_W, SECOND_H,
                    growthFill(), 0x8BD450);

        // Player inventory: 3 rows of 9 on an 18-px pitch starting at y 122, e.g. row 2 column 8
        // lands at (152, 158); the last row ends at y 176, and the hotbar row at y 182 leaves a
        // 6-px gap.
        for (int row = 0; row < 3; row++)
            for (int column = 0; column < 9; column++)
                drawSlot(field_147003_i + 8 + column * 18, field_147009_r + 122 + row * 18);
        for (int column = 0; column < 9; column++)
            drawSlot(field_147003_i + 8 + column * 18, field_147009_r + 182);
    }

    /**
     * An 18 x 18 border rectangle with a 16 x 16 well on top, leaving a 1-px border on every side.
     */
    private void drawSlot(int x, int y)
    {
        Gui.func_73734_a(x - 1, y - 1, x + 17, y + 17, 0xFF5C7480);
        Gui.func_73734_a(x, y, x + 16, y + 16, 0xFF0B151B);
    }

    /**
     * Dark frame 1 px larger than the bar, then the empty track, then the fill. The fill width is
     * the clamped fraction times the width, rounded: 0.5 of 144 gives 72 px, 1.7 clamps to 144,
     * and a result of 0 skips the fill rectangle.
     */
    private void drawBar(int x, int y, int w, int h, float fill, int color)
    {
        Gui.func_73734_a(x - 1, y - 1, x + w + 1, y + h + 1, 0xFF091116);
        Gui.func_73734_a(x, y, x + w, y + h, 0xFF16242C);
        int filled = Math.round(w * clamp(fill));
        if (filled > 0) Gui.func_73734_a(x, y, x + filled, y + h, 0xFF000000 | color);
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY)
    {
        // Text-layer coordinates are panel-relative, unlike the background layer.
        field_146289_q.func_78276_b(displayName(), 8, 6, 0xC8E6FF);
        if (container.hasFuelSlot()) field_146289_q.func_78276_b(fuelLabel(), 40, 27, 0x86DFFF);
        if (container.hasOutputSlot()) {
            String food = "FOOD";
            // Right-aligned so the text ends at x 138, just left of the output slot at 142.
            field_146289_q.func_78276_b(food, 138 - field_146289_q.func_78256_a(food), 27, 0x9BE07A);
        }
        if (hasPrimaryBar()) {
            field_146289_q.func_78276_b(primaryTitle(), BAR_X, 40, 0x9FD0FF);
            drawBarLabel(primaryValue(), PRIMARY_Y, PRIMARY_H);
        }
        if (type == MachineType.HYDROPONICS)
            field_146289_q.func_78276_b("GROWTH", BAR_X, 63, 0x9BE07A);

        // Status lines start at a per-type y and step down 11 px each; for HYDROPONICS the lines
        // land at 86, 97, ...
        int y = statusStartY();
        for (String line : statusLines()) {
            field_146289_q.func_78276_b(line, 8, y, 0xC2D4E0);
            y += 11;
        }
        // This layer is drawn translated to the GUI origin, so tooltips use GUI-relative coordinates.
        if (container.hasFuelSlot()
                && isHovering(18, 22, mouseX, mouseY)
                && container.getFuelStack().func_190926_b())
            func_146283_a(fuelTooltip(), mouseX - field_147003_i, mouseY - field_147009_r);
        // The output tooltip shows whether or not the slot holds anything.
        if (container.hasOutputSlot() && isHovering(142, 22, mouseX, mouseY))
            func_146283_a(new ArrayList<String>(Arrays.asList("\u00a7aSterile Rations",
                    "\u00a77Effect: Restores 6 hunger points.",
                    "\u00a78Note: Production pauses while storage is full.")),
                    mouseX - field_147003_i, mouseY - field_147009_r);
    }

    private void drawBarLabel(String text, int barY, int barH)
    {
        // Centers the text vertically inside the bar using the font's line height plus a 1-px
        // nudge; horizontal centering uses float division, so odd leftover widths split to half
        // pixels.
        int textY = barY + (barH - field_146289_q.field_78288_b) / 2 + 1;
        field_146289_q.func_175063_a(text,
                BAR_X + (BAR_W - field_146289_q.func_78256_a(text)) / 2.0f, textY, 0xF2FBFF);
    }

    private boolean isHovering(int x, int y, int mouseX, int mouseY)
    {
        // 16 x 16 hit box in screen coordinates; the upper bounds are exclusive, so x + 16 is
        // already outside.
        return mouseX >= field_147003_i + x && mouseX < field_147003_i + x + 16
                && mouseY >= field_147009_r + y && mouseY < field_147009_r + y + 16;
    }

    private boolean hasPrimaryBar()
    {
        // Every type has a primary bar except FINALITY and SCENT_SCRAMBLER; a null type also has
        // none.
        return type != null && type != MachineType.FINALITY && type != MachineType.SCENT_SCRAMBLER;
    }

    private int statusStartY()
    {
        // Each start leaves room above the status text: the growth bar ends at 80, so 86; the
        // Reclaimer button ends at 68 + 18 = 86, so 90; the Finality button ends at 64, so 70;
        // Scent Scrambler has no bar, so 46; others follow the primary bar ending at 62, so 68.
        if (type == MachineType.HYDROPONICS) return 86;
        if (type == MachineType.RECLAIMER) return 90;
        if (type == MachineType.FINALITY) return 70;
        if (type == MachineType.SCENT_SCRAMBLER) return 46;
        return 68;
    }

    private String primaryTitle()
    {
        if (type == MachineType.ANCHOR) return "LOCK FUEL";
        if (type == MachineType.PYLON) return "PULSES";
        if (type == MachineType.RECLAIMER) return "COOLDOWN";
        return "RUNTIME";
    }

    /**
     * Ratio of the live value to its config full scale, with Math.max(1, ...) keeping a zero
     * config from dividing by zero; e.g. 150 fuel seconds against 300 per cell gives 0.5.
     * Remaining types use charge over charge cap. drawBar clamps any ratio to 0..1.
     */
    private float primaryFill()
    {
        if (type == MachineType.ANCHOR)
            return (float) container.getFuelSeconds()
                    / Math.max(1, ContainmentConfig.anchorFuelSecondsPerCell);
        if (type == MachineType.PYLON)
            return (float) container.getPulses()
                    / Math.max(1, ContainmentConfig.pylonPulsesPerCartridge);
        if (type == MachineType.RECLAIMER)
            return (float) container.getCooldownSeconds()
                    / Math.max(1, ContainmentConfig.reclaimerCooldownSeconds);
        return (float) container.getCharge() / container.getChargeCap();
    }

    /**
     * Positive values show a formatted time or a count; zero or below shows a state word instead.
     */
    private String primaryValue()
    {
        if (type == MachineType.ANCHOR) {
            int s = container.getFuelSeconds();
            return s > 0 ? formatTime(s) : "UNLOCKED";
        }
        if (type == MachineType.PYLON) {
            int p = container.getPulses();
            return p > 0 ? p + " left" : "EMPTY";
        }
        if (type == MachineType.RECLAIMER) {
            int c = container.getCooldownSeconds();
            return c > 0 ? formatTime(c) : "READY";
        }
        int charge = container.getCharge();
        return charge > 0 ? formatTime(charge) : "OFFLINE";
    }

    /**
     * Growth progress over the configured seconds per ration, guarded against a zero config the
     * same way as primaryFill.
     */
    private float growthFill()
    {
        return (float) container.getHydroProgress()
                / Math.max(1, ContainmentConfig.hydroponicsSecondsPerRation);
    }

    private List<String> statusLines()
    {
        List<String> lines = new ArrayList<String>();
        if (type == null) return lines;
        switch (type) {
        case ANCHOR: {
            int phase = container.getAnchorPhase();
            // Counts as locked only with fuel left and a phase other than -128; a phase of -128
            // reads as unlocked even while fuel remains.
            boolean locked = container.getFuelSeconds() > 0 && phase != -128;
            lines.add(locked ? "\u00a7aLOCKED to Phase " + phase : "\u00a78UNLOCKED");
            lines.add("Feed Containment Cells to hold the phase.");
            break;
        }
        case PYLON:
            lines.add(container.getPulses() > 0 ? "\u00a7aPURGING" : "\u00a78IDLE");
            lines.add("Radius " + radius() + " blocks");
            lines.add("Cleanses infested & tunnelled blocks.");
            break;
        case RECLAIMER:
            lines.add("Local phase: \u00a7f" + container.getLivePhase());
            lines.add(container.getCooldownSeconds() > 0
                    ? "\u00a78Cooldown active." : "\u00a7aReady to reverse one phase.");
            break;
        case FINALITY: {
            int phase = container.getLivePhase();
            lines.add("Local phase: \u00a7f" + phase);
            lines.add(phase == 0
                    ? "\u00a7aPhase 0 reached - ready for Finality."
                    : "\u00a78Requires Phase 0 to engage.");
            lines.add("Changes Phase 0 to Phase -1.");
            break;
        }
        case HYDROPONICS:
            lines.add(container.getCharge() > 0 ? "\u00a7aGROWING" : "\u00a78IDLE - needs a Power Crystal");
            lines.add("Radius " + radius() + " blocks");
            break;
        case SCENT_SCRAMBLER:
            lines.add("\u00a7aACTIVE - always masking");
            lines.add("Hides players from parasite scent tracking.");
            break;
        // Every remaining type is a field machine: online state from charge, its radius and a
        // one-line effect.
        default:
            lines.add(container.getCharge() > 0 ? "\u00a7aFIELD ONLINE" : "\u00a78FIELD OFFLINE");
            lines.add("Radius " + radius() + " blocks");
            lines.add(effect());
            break;
        }
        return lines;
    }

    private int radius()
    {
        // Pylon radius is an int config value; other types round their computed radius, e.g. 7.5
        // shows as 8.
        return type == MachineType.PYLON
                ? ContainmentConfig.pylonRadius : (int) Math.round(FieldMachines.radius(type));
    }

    private String effect()
    {
        // Returns an empty line for any type without a listed effect; only the default branch of
        // statusLines calls this.
        switch (type) {
        case CORPSE_STERILIZER: return "Sterilizes fresh parasite corpses.";
        case VECTOR_DISRUPTOR:  return "Damages a Vector and slows phase progress.";
        case HIVE_SILENCE:      return "Clears tracking and learned resistance.";
        case STASIS_LATTICE:    return "Disables special parasite abilities.";
        case FALSE_SCENT:       return "Draws parasite aggression.";
        default:                return "";
        }
    }

    private String fuelLabel()
    {
        // Reclaimer and Finality share one label by falling through.
        switch (type) {
        case ANCHOR: return "CELL";
        case PYLON:  return "CARTRIDGE";
        case RECLAIMER:
        case FINALITY: return "CORE";
        default:     return "CRYSTAL";
        }
    }

    private List<String> fuelTooltip()
    {
        // Config values are printed directly, so the tooltip numbers match the full scale used by
        // the primary bar.
        List<String> tip = new ArrayList<String>();
        switch (type) {
        case ANCHOR:
            tip.add("\u00a7bContainment Cell");
            tip.add("\u00a79Stats: \u00a77Each cell adds "
                    + ContainmentConfig.anchorFuelSecondsPerCell + "s of lock.");
            break;
        case PYLON:
            tip.add("\u00a7bPurification Cartridge");
            tip.add("\u00a79Stats: \u00a77Each cartridge adds "
                    + ContainmentConfig.pylonPulsesPerCartridge + " pulses.");
            break;
        case RECLAIMER:
            tip.add("\u00a7bReclamation Core");
            tip.add("\u00a7aEffect: \u00a77Consumed to reverse one phase.");
            break;
        case FINALITY:
            tip.add("\u00a7bFinality Core");
            tip.add("\u00a7aEffect: \u00a77Consumed to engage Finality.");
            break;
        default:
            tip.add("\u00a7bPower Crystal");
            tip.add("\u00a7eRequires: \u00a77Small, Medium, or Large Power Crystals.");
            tip.add("\u00a7bUse: \u00a77Insert a stack; the machine feeds itself.");
            break;
        }
        return tip;
    }

    private String displayName()
    {
        switch (type) {
        case ANCHOR:            return "Phase Anchor";
        case PYLON:             return "Purification Pylon";
        case RECLAIMER:         return "Phase Reclaimer";
        case FINALITY:          return "Finality Engine";
        case HYDROPONICS:       return "Sterile Hydroponics Bay";
        case SCENT_SCRAMBLER:   return "Scent Scrambler";
        case CORPSE_STERILIZER: return "Corpse Sterilizer";
        case VECTOR_DISRUPTOR:  return "Infestation Vector Disruptor";
        case HIVE_SILENCE:      return "Hive-Silence Array";
        case STASIS_LATTICE:    return "Generational Stasis Lattice";
        case FALSE_SCENT:       return "False-Scent Pylon";
        default:                return "Containment Machine";
        }
    }

    /**
     * RGB only, with no alpha byte; callers that need opacity OR in 0xFF000000.
     */
    private int accent()
    {
        switch (type) {
        case ANCHOR:            return 0xFFD257;
        case PYLON:             return 0x63E8C4;
        case RECLAIMER:         return 0xFF9A4D;
        case FINALITY:          return 0xFF5C5C;
        case HYDROPONICS:       return 0x8BD450;
        case SCENT_SCRAMBLER:   return 0x9FD0C0;
        case CORPSE_STERILIZER: return 0x4FE3B0;
        case VECTOR_DISRUPTOR:  return 0xFFB347;
        case HIVE_SILENCE:      return 0xC08BFF;
        case STASIS_LATTICE:    return 0x8FE9FF;
        case FALSE_SCENT:       return 0xFF6E9C;
        default:                return 0x7CEBFF;
        }
    }

    private static float clamp(float value)
    {
        return value < 0.0f ? 0.0f : value > 1.0f ? 1.0f : value;
    }

    /**
     * Example: 125 gives "2m 5s" and 45 gives "45s"; seconds are not zero-padded. Callers pass
     * only positive values, but zero or below still returns "0s".
     */
    private static String formatTime(int seconds)
    {
        if (seconds <= 0) return "0s";
        if (seconds < 60) return seconds + "s";
        return (seconds / 60) + "m " + (seconds % 60) + "s";
    }
}
