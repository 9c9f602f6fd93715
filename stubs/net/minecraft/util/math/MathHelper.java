// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): math helpers.
package net.minecraft.util.math;

public class MathHelper {
    /**
     * Sine and cosine are exact here, while the game reads them from a precomputed table, so
     * results differ slightly.
     */
    public static float func_76126_a(float v) { return (float) Math.sin(v); }
    public static float func_76134_b(float v) { return (float) Math.cos(v); }
    public static int func_76128_c(double v) { int i = (int) v; return v < i ? i - 1 : i; }
    public static int func_76123_f(float v) { int i = (int) v; return v > i ? i + 1 : i; }
    public static int func_76143_f(double v) { int i = (int) v; return v > i ? i + 1 : i; }
    public static double func_181159_b(double y, double x) { return Math.atan2(y, x); }
    public static int func_76125_a(int v, int lo, int hi) { return v < lo ? lo : v > hi ? hi : v; }
    public static float func_76131_a(float v, float lo, float hi) { return v < lo ? lo : v > hi ? hi : v; }
    public static double func_151237_a(double v, double lo, double hi) { return v < lo ? lo : v > hi ? hi : v; }
    // Angle wrapped into [-180, 180).
    public static float func_76142_g(float a) {
        a %= 360.0F;
        if (a >= 180.0F) a -= 360.0F;
        if (a < -180.0F) a += 360.0F;
        return a;
    }
}
