// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a state mapper that leaves chosen properties out of the model variant.
package net.minecraft.client.renderer.block.statemap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;

public class StateMap extends StateMapperBase {
    private final List<IProperty<?>> field_178140_c;

    private StateMap(List<IProperty<?>> ignored) { field_178140_c = ignored; }

    @Override
    protected ModelResourceLocation func_178132_a(IBlockState state) {
        Map<IProperty<?>, Comparable<?>> values = new LinkedHashMap<IProperty<?>, Comparable<?>>(state.func_177228_b());
        for (IProperty<?> p : field_178140_c) values.remove(p);
        return new ModelResourceLocation(state.func_177230_c().getRegistryName(), func_178131_a(values));
    }

    public static class Builder {
        private final List<IProperty<?>> field_178445_c = new ArrayList<IProperty<?>>();

        public Builder func_178442_a(IProperty<?>... properties) {
            field_178445_c.addAll(Arrays.asList(properties));
            return this;
        }

        public StateMap func_178441_a() { return new StateMap(field_178445_c); }
    }
}
