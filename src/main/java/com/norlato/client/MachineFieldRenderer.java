/*
 * Draws translucent cubes showing the reach of containment machines, but only at positions
 * recently passed to showFor. showFor stores an expiry world time per position. render, called
 * with the camera position, drops expired entries, resolves the rest to machine tile entities, and
 * draws two nested cube fills per machine, with color and radius chosen by machine type. Blending
 * is switched on and texture, lighting, culling and depth writes are switched off for the draw,
 * and all of it is restored afterwards.
 */
package com.norlato.client;

import com.norlato.block.BlockContainmentMachine;
import com.norlato.config.ContainmentConfig;
import com.norlato.tile.TileContainmentMachine;
import com.norlato.util.FieldMachines;
import com.norlato.util.ScentMaskRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.opengl.GL11;

/**
 * Shows a machine's protective field only after the machine has been clicked.
 * A click displays the effective range for {@link #SHOW_TICKS} ticks.
 */
@SideOnly(Side.CLIENT)
public final class MachineFieldRenderer {

    /**
     * Maps each clicked position to the world time after which its field is hidden.
     */
    private static final Map<BlockPos, Long> CLICKED = new HashMap<>();
    /**
     * At the standard 20 ticks per second, this is five seconds.
     */
    private static final long SHOW_TICKS = 100L;

    private MachineFieldRenderer() {}

    public static void showFor(World world, BlockPos pos) {
        // Stores an immutable copy, so a mutable position the caller reuses cannot change the key.
        // Clicking again resets the expiry, e.g. a click at time 1000 shows the field until 1100.
        CLICKED.put(pos.func_185334_h(), world.func_82737_E() + SHOW_TICKS);
    }

    /**
     * Returns 0 to 255 RGB components, or null for any type not listed, which render skips.
     */
    private static int[] color(BlockContainmentMachine.MachineType type) {
        switch (type) {
            case CORPSE_STERILIZER: return new int[]{0x42, 0xE0, 0x8A};
            case VECTOR_DISRUPTOR:  return new int[]{0xFF, 0x52, 0x52};
            case HIVE_SILENCE:      return new int[]{0x9E, 0x60, 0xFF};
            case STASIS_LATTICE:    return new int[]{0x78, 0xDC, 0xFF};
            case FALSE_SCENT:       return new int[]{0xFF, 0xB2, 0x38};
            case PYLON:             return new int[]{0x42, 0xE0, 0x8A};
            case SCENT_SCRAMBLER:   return new int[]{0x8C, 0x50, 0xDC};
            default:                return null;
        }
    }

    /**
     * Pylon and scent scrambler radii come from their own sources; every other type defers to
     * FieldMachines.
     */
    private static double radius(BlockContainmentMachine.MachineType type) {
        if (type == BlockContainmentMachine.MachineType.PYLON) return ContainmentConfig.pylonRadius;
        if (type == BlockContainmentMachine.MachineType.SCENT_SCRAMBLER) return ScentMaskRegistry.HALF_EXTENT;
        return FieldMachines.radius(type);
    }

    public static void render(Minecraft mc, double camX, double camY, double camZ) {
        if (CLICKED.isEmpty()) return;
        long now = mc.field_71441_e.func_82737_E();
        // Only entries strictly older than now are removed, so an expiry of 1100 is still drawn at
        // time 1100.
        CLICKED.values().removeIf(expiry -> expiry < now);
        if (CLICKED.isEmpty()) return;

        ArrayList<TileEntity> active = new ArrayList<>();
        for (BlockPos pos : CLICKED.keySet()) {
            TileEntity te = mc.field_71441_e.func_175625_s(pos);
            // A position whose machine has gone stays in the map until it expires, but is not
            // drawn.
            if (te instanceof TileContainmentMachine) active.add(te);
        }
        if (active.isEmpty()) return;

        GlStateManager.func_179094_E();
        GlStateManager.func_179147_l();
        GlStateManager.func_179118_c();
        GlStateManager.func_179120_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GlStateManager.func_179090_x();
        GlStateManager.func_179140_f();
        GlStateManager.func_179129_p();
        // With depth writes off, the translucent faces do not hide one another or later geometry,
        // yet they are still depth-tested.
        GlStateManager.func_179132_a(false);

        Tessellator tess = Tessellator.func_178181_a();
        BufferBuilder buf = tess.func_178180_c();

        for (TileEntity te : active) {
            // The block is read because the machine type comes from it, not from the tile entity.
            Block block = mc.field_71441_e.func_180495_p(te.func_174877_v()).func_177230_c();
            if (!(block instanceof BlockContainmentMachine)) continue;
            BlockContainmentMachine.MachineType type = ((BlockContainmentMachine) block).getMachineType();
            int[] c = color(type);
            if (c == null) continue;

            double r = radius(type);
            // Camera-relative center of the block, as the vertex buffer expects.
            double cx = te.func_174877_v().func_177958_n() + 0.5 - camX;
            double cy = te.func_174877_v().func_177956_o() + 0.5 - camY;
            double cz = te.func_174877_v().func_177952_p() + 0.5 - camZ;
            // Skip fields whose center is too far from the camera.
            double maxDistance = r + 96.0;
            // Squared distances avoid a square root, e.g. r = 8 gives a limit of 104 and compares
            // against 10816.
            if (cx * cx + cy * cy + cz * cz > maxDistance * maxDistance) continue;

            // Two fills, the second 0.05 smaller and drawn with a last argument of 10 instead of
            // 18.
            AegisBarrierRenderer.drawCubeFill(buf, tess, cx, cy, cz, r, c[0], c[1], c[2], 18);
            AegisBarrierRenderer.drawCubeFill(buf, tess, cx, cy, cz, r - 0.05, c[0], c[1], c[2], 10);
        }

        // The state is restored in reverse order of the changes above.
        GlStateManager.func_179132_a(true);
        GlStateManager.func_179089_o();
        GlStateManager.func_179145_e();
        GlStateManager.func_179098_w();
        GlStateManager.func_179141_d();
        GlStateManager.func_179084_k();
        // Resets the color to opaque white so the tint does not carry into later rendering.
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
        GlStateManager.func_179121_F();
    }
}
