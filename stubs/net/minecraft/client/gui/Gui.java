// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the base of screens and buttons; rectangles draw nothing, textured ones are recorded, text goes through the font renderer.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;

public class Gui {
    public static final ResourceLocation field_110324_m = new ResourceLocation("textures/gui/icons.png");
    /** A textured rectangle drawn: the bound texture, its place, size and texture offset, and the colour it was tinted with. */
    public static final class Textured {
        public final ResourceLocation texture = Minecraft.func_71410_x().func_110434_K().lastBound;
        public final float[] color = GlStateManager.color.clone();
        public final int x, y, width;
        public final float u, v;

        Textured(int x, int y, float u, float v, int width, int height) {
            this.x = x;
            this.y = y;
            this.u = u;
            this.v = v;
            this.width = width;
        }
    }

    /** Textured rectangles drawn since the current frame began. */
    public static final List<Textured> TEXTURED = new ArrayList<Textured>();

    public static void func_73734_a(int left, int top, int right, int bottom, int color) {}

    public static void func_146110_a(int x, int y, float u, float v, int width, int height, float textureWidth, float textureHeight) {
        TEXTURED.add(new Textured(x, y, u, v, width, height));
    }

    protected void func_73733_a(int left, int top, int right, int bottom, int startColor, int endColor) {}

    public void func_73729_b(int x, int y, int u, int v, int width, int height) { TEXTURED.add(new Textured(x, y, u, v, width, height)); }

    public void func_73732_a(FontRenderer font, String text, int x, int y, int color) {
        font.func_175063_a(text, x - font.func_78256_a(text) / 2, y, color);
    }
}
