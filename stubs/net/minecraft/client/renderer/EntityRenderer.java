// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): draws a frame: nothing reaches a screen, but the frame's Forge events are posted and the open screen draws (its text is recorded by the font renderer).
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.EventBus;
import org.lwjgl.input.Mouse;

public class EntityRenderer {
    private final Minecraft field_78531_r;

    public EntityRenderer(Minecraft mc) { field_78531_r = mc; }

    /**
     * Starts the frame's records afresh (strings drawn, outlines, vertex batches, textured rectangles). With a world: RenderWorldLastEvent, then (unless the HUD is hidden with no screen open) the HUD's
     * overlay events as Forge's in-game GUI posts them: Pre ALL, Pre CROSSHAIRS, the crosshair (icons texture at the screen centre), Post CROSSHAIRS, Post ALL, a canceled
     * Pre skipping its element. Then the open screen draws at the mouse position.
     */
    public void func_181560_a(float partialTicks, long nanoTime) {
        Minecraft mc = field_78531_r;
        EventBus bus = MinecraftForge.EVENT_BUS;
        ScaledResolution res = new ScaledResolution(mc);
        mc.field_71466_p.drawn.clear();
        RenderGlobal.OUTLINES.clear();
        BufferBuilder.DRAWN.clear();
        Gui.TEXTURED.clear();
        if (mc.field_71441_e != null) {
            bus.post(new RenderWorldLastEvent(mc.field_71438_f, partialTicks));
            RenderGameOverlayEvent frame = new RenderGameOverlayEvent(partialTicks, res);
            if ((!mc.field_71474_y.field_74319_N || mc.field_71462_r != null)
                    && !bus.post(new RenderGameOverlayEvent.Pre(frame, RenderGameOverlayEvent.ElementType.ALL))) {
                if (!bus.post(new RenderGameOverlayEvent.Pre(frame, RenderGameOverlayEvent.ElementType.CROSSHAIRS))) {
                    mc.func_110434_K().func_110577_a(Gui.field_110324_m);
                    new Gui().func_73729_b(res.func_78326_a() / 2 - 7, res.func_78328_b() / 2 - 7, 0, 0, 16, 16);
                    bus.post(new RenderGameOverlayEvent.Post(frame, RenderGameOverlayEvent.ElementType.CROSSHAIRS));
                }
                bus.post(new RenderGameOverlayEvent.Post(frame, RenderGameOverlayEvent.ElementType.ALL));
            }
        }
        if (mc.field_71462_r != null) {
            int w = res.func_78326_a(), h = res.func_78328_b();
            mc.field_71462_r.func_73863_a(Mouse.getX() * w / mc.field_71443_c, h - Mouse.getY() * h / mc.field_71440_d - 1, partialTicks);
        }
    }
}
