// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a model: its parts and texture size (rendering draws nothing).
package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.List;

public abstract class ModelBase {
    public List<ModelRenderer> field_78092_r = new ArrayList<ModelRenderer>();
    public int field_78090_t = 64;
    public int field_78089_u = 32;
}
