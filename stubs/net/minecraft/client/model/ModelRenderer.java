// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a model part: boxes and child parts (rendering draws nothing).
package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.List;

public class ModelRenderer {
    public final List<ModelBox> field_78804_l = new ArrayList<ModelBox>();
    public List<ModelRenderer> field_78805_m;
    private final int field_78803_o, field_78813_p;

    public ModelRenderer(ModelBase model, int u, int v) {
        model.field_78092_r.add(this);
        field_78803_o = u;
        field_78813_p = v;
    }

    public ModelRenderer(ModelBase model) { this(model, 0, 0); }

    public ModelRenderer func_78789_a(float x, float y, float z, int dx, int dy, int dz) {
        return func_78790_a(x, y, z, dx, dy, dz, 0F);
    }

    public ModelRenderer func_78790_a(float x, float y, float z, int dx, int dy, int dz, float delta) {
        field_78804_l.add(new ModelBox(field_78803_o, field_78813_p, x, y, z, dx, dy, dz, delta));
        return this;
    }

    public void func_78792_a(ModelRenderer child) {
        if (field_78805_m == null) field_78805_m = new ArrayList<ModelRenderer>();
        field_78805_m.add(child);
    }

    public void func_78785_a(float scale) {}

    public void func_78794_c(float scale) {}
}
