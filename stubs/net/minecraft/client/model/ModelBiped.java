// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the humanoid model; only the body part, which the mod attaches to, is built.
package net.minecraft.client.model;

public class ModelBiped extends ModelBase {
    public ModelRenderer field_78115_e;

    /** modelSize grows every box on all sides (armor uses 1.0 for the outer layer). */
    public ModelBiped(float modelSize) {
        field_78115_e = new ModelRenderer(this, 16, 16);
        field_78115_e.func_78790_a(-4F, 0F, -2F, 8, 12, 4, modelSize);
    }
}
