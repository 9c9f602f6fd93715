/*
 * Drives the machine screens through the client. rightClick closes any open screen, aims the
 * client's hit result at the top of a block, and queues a right mouse press and release. frame
 * queues a mouse move or click, runs a tick, renders one frame and returns every string drawn. The
 * tests check the GuiMachine text, the BufferBuilder batches that draw a pylon's field, and the
 * save-data changes made by the screen's button.
 */
package com.norlato;

import static com.norlato.Play.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dhanantry.scapeandrunparasites.world.SRPSaveData;
import com.norlato.config.ContainmentConfig;
import com.norlato.gui.ContainerMachine;
import com.norlato.gui.GuiMachine;
import com.norlato.registry.ModContent;
import com.norlato.tile.TileContainmentMachine;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.WorldServer;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/** J42: the machine screen (GUI 2) and the field a right-click shows. The 854x480 window is 427x240 on screen; the panel's corner is at 125, 18. */
class MachineScreenTest {
    private static final Minecraft MC = Minecraft.func_71410_x();

    /** Escape closes any open screen; then the client player looks at the block's top and presses the use key (right mouse button). */
    private static void rightClick(BlockPos pos) throws Exception {
        pressKey(Keyboard.KEY_ESCAPE, (char) 0);
        // The hit point is the centre of the block's top face, (x + 0.5, y + 1, z + 0.5).
        MC.field_71476_x = new RayTraceResult(new Vec3d(pos).func_72441_c(0.5, 1, 0.5), EnumFacing.UP, pos);
        Mouse.addEvent(1, true, 0, 0, 0);
        Mouse.addEvent(1, false, 0, 0, 0);
        Play.ticks(1);
    }

    /** The mouse moves to (or with button 0, clicks at) screen x, y; one game tick; then one frame is drawn. Returns the strings drawn. */
    private static List<String> frame(int button, int x, int y) throws Exception {
        // Screen points are doubled and y is flipped for the 854x480 window. For example, a click
        // at (213, 95) becomes raw (426, 288), since (239 - 95) × 2 = 288. Button -1 only moves
        // the mouse, because the pressed flag is button >= 0.
        Mouse.addEvent(button, button >= 0, x * 2, (239 - y) * 2, 0);
        Play.ticks(1);
        MC.field_71460_t.func_181560_a(0, 0);
        List<String> texts = new ArrayList<>();
        for (FontRenderer.Drawn d : MC.field_71466_p.drawn) texts.add(d.text);
        return texts;
    }

    @Test
    void rightClickOpensTheSyncedScreenAndShowsTheField() throws Exception {
        BlockPos pos = placeMachine(ModContent.PURIFICATION_PYLON, 100, 100);
        rightClick(pos);
        assertTrue(MC.field_71462_r instanceof GuiMachine);
        assertTrue(Play.player().field_71070_bA instanceof ContainerMachine);
        shiftClick(new ItemStack(ModContent.PURIFICATION_CARTRIDGE), 1);
        Play.ticks(1);
        TileContainmentMachine tile = (TileContainmentMachine) Play.world().func_175625_s(pos);
        // The hover point at (145, 42) is 20 and 24 inside the panel's corner. The expected
        // strings then include the cartridge's name and stats line.
        List<String> texts = frame(-1, 145, 42);
        for (String s : new String[] {"Purification Pylon", "PULSES", tile.getPylonPulses() + " left", "\u00a7aPURGING", "Radius 8 blocks",
                "\u00a7bPurification Cartridge", "\u00a79Stats: \u00a77Each cartridge adds 12 pulses."})
            assertTrue(texts.contains(s), s + " in " + texts);
        // The field is drawn as two batches of 24 vertices, each coloured 0x42, 0xE0, 0x8A in
        // vertex entries 3 to 5.
        assertEquals(2, BufferBuilder.DRAWN.size());
        for (BufferBuilder.Batch b : BufferBuilder.DRAWN) {
            assertEquals(24, b.vertices.size());
            assertArrayEquals(new double[] {0x42, 0xE0, 0x8A}, java.util.Arrays.copyOfRange(b.vertices.get(0), 3, 6));
        }
        // The first batch spans 16 blocks in x, twice the 8-block radius shown on screen.
        assertEquals(16.0, BufferBuilder.DRAWN.get(0).vertices.stream().mapToDouble(v -> v[0]).max().getAsDouble()
                - BufferBuilder.DRAWN.get(0).vertices.stream().mapToDouble(v -> v[0]).min().getAsDouble(), 1e-9);
        // After 100 more ticks the field is no longer drawn.
        Play.ticks(100);
        frame(-1, 0, 0);
        assertTrue(BufferBuilder.DRAWN.isEmpty());
        Play.world().func_175698_g(pos);
    }

    @Test
    void anchorScreenShowsTheLockBeyondSixteenBits() throws Exception {
        WorldServer w = Play.world();
        SRPSaveData.get(w, 0).setEvolutionPhase(0, (byte) 3, true, w);
        BlockPos pos = placeMachine(ModContent.PHASE_ANCHOR, 130, 100);
        rightClick(pos);
        // At 70000 seconds per cell the lock time is more than 65535, so it does not fit in
        // sixteen bits. The screen must show it in full: 70000 seconds is 1166 minutes 40 seconds.
        ContainmentConfig.anchorFuelSecondsPerCell = 70000;
        try {
            shiftClick(new ItemStack(ModContent.CONTAINMENT_CELL), 1);
            Play.ticks(1);
        } finally {
            // finally puts the config back to 1200 even if the shift-click fails.
            ContainmentConfig.anchorFuelSecondsPerCell = 1200;
        }
        List<String> texts = frame(-1, 0, 0);
        for (String s : new String[] {"Phase Anchor", "CELL", "LOCK FUEL", "1166m 40s", "\u00a7aLOCKED to Phase 3"})
            assertTrue(texts.contains(s), s + " in " + texts);
        assertTrue(BufferBuilder.DRAWN.isEmpty());
        w.func_175698_g(pos);
    }

    @Test
    void reclaimerButtonWaitsForACore() throws Exception {
        WorldServer w = Play.world();
        SRPSaveData data = SRPSaveData.get(w, 0);
        data.setEvolutionPhase(0, (byte) 5, true, w);
        BlockPos pos = placeMachine(ModContent.PHASE_RECLAIMER, 160, 100);
        rightClick(pos);
        // The chat count is taken first, so the test can prove that the click without a core sends
        // nothing.
        int chats = Play.player().chatMessages.size();
        frame(-1, 0, 0);
        // A click on the button at (213, 95) with no core leaves the phase at 5.
        frame(0, 213, 95);
        assertEquals(5, data.getEvolutionPhase(0));
        assertEquals(chats, Play.player().chatMessages.size());
        shiftClick(new ItemStack(ModContent.RECLAMATION_CORE), 1);
        frame(-1, 0, 0);
        frame(0, 213, 95);
        // With a core in place the same click lowers the phase from 5 to 4 and sends a chat line.
        // The screen then shows a cooldown of 10m 0s.
        assertEquals(4, data.getEvolutionPhase(0));
        assertEquals("Four?", lastChat());
        List<String> texts = frame(-1, 0, 0);
        for (String s : new String[] {"Phase Reclaimer", "COOLDOWN", "10m 0s", "Local phase: \u00a7f4", "\u00a78Cooldown active.", "REVERSE ONE PHASE"})
            assertTrue(texts.contains(s), s + " in " + texts);
        w.func_175698_g(pos);
    }
}
