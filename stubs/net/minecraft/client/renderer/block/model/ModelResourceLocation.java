// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a model id: resource location plus variant ("norlato:item#inventory").
package net.minecraft.client.renderer.block.model;

import java.util.Locale;
import net.minecraft.util.ResourceLocation;

public class ModelResourceLocation extends ResourceLocation {
    private final String field_177519_c;

    public ModelResourceLocation(ResourceLocation location, String variant) {
        super(location.func_110624_b(), location.func_110623_a());
        field_177519_c = variant.toLowerCase(Locale.ROOT);
    }

    @Override
    public String toString() { return super.toString() + '#' + field_177519_c; }

    @Override
    public boolean equals(Object o) {
        return o instanceof ModelResourceLocation && super.equals(o) && field_177519_c.equals(((ModelResourceLocation) o).field_177519_c);
    }

    @Override
    public int hashCode() { return 31 * super.hashCode() + field_177519_c.hashCode(); }
}
