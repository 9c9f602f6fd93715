// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a vertex batch that checks begin/draw pairing as the game does; vertex data is dropped.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.vertex.VertexFormat;

public class BufferBuilder {
    private boolean field_179010_r;

    public void func_181668_a(int mode, VertexFormat format) {
        if (field_179010_r) throw new IllegalStateException("Already building!");
        field_179010_r = true;
    }

    public void func_178977_d() {
        if (!field_179010_r) throw new IllegalStateException("Not building!");
        field_179010_r = false;
    }

    public BufferBuilder func_181662_b(double x, double y, double z) { return this; }

    public BufferBuilder func_181669_b(int r, int g, int b, int a) { return this; }

    public BufferBuilder func_187315_a(double u, double v) { return this; }

    public void func_181675_d() {}
}
