// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a state mapper built with the properties its model variants leave out.
package net.minecraft.client.renderer.block.statemap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.minecraft.block.properties.IProperty;

public class StateMap extends StateMapperBase {
    private StateMap(List<IProperty<?>> ignored) { }

    public static class Builder {
        private final List<IProperty<?>> field_178445_c = new ArrayList<IProperty<?>>();

        public Builder func_178442_a(IProperty<?>... properties) {
            field_178445_c.addAll(Arrays.asList(properties));
            return this;
        }

        public StateMap func_178441_a() { return new StateMap(field_178445_c); }
    }
}
