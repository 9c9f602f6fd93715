// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a model part (rendering draws nothing, so its boxes and child parts are not kept).
package net.minecraft.client.model;

public class ModelRenderer {
    public ModelRenderer(ModelBase model, int u, int v) {
    }

    public ModelRenderer(ModelBase model) { this(model, 0, 0); }

    public ModelRenderer func_78789_a(float x, float y, float z, int dx, int dy, int dz) {
        return func_78790_a(x, y, z, dx, dy, dz, 0F);
    }

    public ModelRenderer func_78790_a(float x, float y, float z, int dx, int dy, int dz, float delta) {
        return this;
    }

    public void func_78792_a(ModelRenderer child) {
    }

    public void func_78785_a(float scale) {}

    public void func_78794_c(float scale) {}
}
