// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a vertex batch that checks begin/draw pairing as the game does; each finished batch is recorded (mode, positions, colours) so a run can read what a frame drew.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.vertex.VertexFormat;

public class BufferBuilder {
    /** A finished batch: its GL mode and its vertices as {x, y, z, r, g, b, a}. */
    public static final class Batch {
        public final int mode;
        public final List<double[]> vertices = new ArrayList<double[]>();

        Batch(int mode) { this.mode = mode; }
    }

    /** Batches drawn since the current frame began. */
    public static final List<Batch> DRAWN = new ArrayList<Batch>();
    private boolean field_179010_r;
    private Batch batch;
    private double[] vertex = new double[7];

    public void func_181668_a(int mode, VertexFormat format) {
        if (field_179010_r) throw new IllegalStateException("Already building!");
        field_179010_r = true;
        batch = new Batch(mode);
    }

    public void func_178977_d() {
        if (!field_179010_r) throw new IllegalStateException("Not building!");
        field_179010_r = false;
        DRAWN.add(batch);
    }

    public BufferBuilder func_181662_b(double x, double y, double z) {
        vertex[0] = x;
        vertex[1] = y;
        vertex[2] = z;
        return this;
    }

    public BufferBuilder func_181669_b(int r, int g, int b, int a) {
        vertex[3] = r;
        vertex[4] = g;
        vertex[5] = b;
        vertex[6] = a;
        return this;
    }

    public BufferBuilder func_187315_a(double u, double v) { return this; }

    public void func_181675_d() {
        if (batch != null) batch.vertices.add(vertex);
        vertex = new double[7];
    }
}
