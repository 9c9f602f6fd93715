// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a world's dimension: id (0 overworld, -1 nether, 1 end) and its sky rules.
package net.minecraft.world;

public class WorldProvider {
    protected World field_76579_a;
    private int dimension;

    public WorldProvider(int dimension) { this.dimension = dimension; }

    public final void func_76558_a(World world) { field_76579_a = world; }
    public int getDimension() { return dimension; }

    public boolean func_76569_d() { return dimension == 0; }
    public boolean func_76567_e() { return dimension == 0; }

    /** Sun angle for the time of day (0 noon side; fixed in the nether and the end). */
    public float func_76563_a(long worldTime, float partialTicks) {
        if (dimension == -1) return 0.5F;
        if (dimension == 1) return 0.0F;
        int t = (int) (worldTime % 24000L);
        float f = ((float) t + partialTicks) / 24000.0F - 0.25F;
        if (f < 0.0F) ++f;
        if (f > 1.0F) --f;
        float g = 1.0F - (float) ((Math.cos(f * Math.PI) + 1.0D) / 2.0D);
        return f + (g - f) / 3.0F;
    }

    public boolean isDaytime() { return field_76579_a.func_175657_ab() < 4; }
}
