// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): GL state calls; no GL context exists, so only the matrix stack depth (to see pushes and pops pair up) and the current colour are kept.
package net.minecraft.client.renderer;

public class GlStateManager {
    public static int matrixDepth;

    public static void func_179094_E() { matrixDepth++; }
    public static void func_179121_F() { matrixDepth--; }
    public static void func_179147_l() {}
    public static void func_179084_k() {}
    public static void func_179118_c() {}
    public static void func_179141_d() {}
    public static void func_179120_a(int srcRgb, int dstRgb, int srcAlpha, int dstAlpha) {}
    public static void func_179112_b(int src, int dst) {}
    public static void func_179090_x() {}
    public static void func_179098_w() {}
    public static void func_179140_f() {}
    public static void func_179145_e() {}
    public static void func_179129_p() {}
    public static void func_179089_o() {}
    public static void func_179132_a(boolean depthMask) {}
    public static void func_179097_i() {}
    public static void func_179126_j() {}
    /** The current colour, as func_179131_c last set it. */
    public static final float[] color = {1.0F, 1.0F, 1.0F, 1.0F};

    public static void func_179131_c(float r, float g, float b, float a) {
        color[0] = r;
        color[1] = g;
        color[2] = b;
        color[3] = a;
    }
    public static void func_179137_b(double x, double y, double z) {}
    public static void func_179109_b(float x, float y, float z) {}
    public static void func_179114_b(float angle, float x, float y, float z) {}
    public static void func_179152_a(float x, float y, float z) {}
}
