// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): one box of a model part: its corners in model pixels and texture offset.
package net.minecraft.client.model;

public class ModelBox {
    public final float field_78252_a, field_78250_b, field_78251_c, field_78248_d, field_78249_e, field_78246_f;
    public final int textureX, textureY;

    /** Grown by delta on every side, as armor layers are. */
    public ModelBox(int u, int v, float x, float y, float z, int dx, int dy, int dz, float delta) {
        textureX = u;
        textureY = v;
        field_78252_a = x - delta;
        field_78250_b = y - delta;
        field_78251_c = z - delta;
        field_78248_d = x + dx + delta;
        field_78249_e = y + dy + delta;
        field_78246_f = z + dz + delta;
    }
}
