// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): maps every valid state of a block to "registry name#prop=value,...".
package net.minecraft.client.renderer.block.statemap;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;

public abstract class StateMapperBase implements IStateMapper {
    protected Map<IBlockState, ModelResourceLocation> field_178133_b = new LinkedHashMap<IBlockState, ModelResourceLocation>();

    /** "k=v,k=v" in the map's order, or "normal" when there are none. */
    public String func_178131_a(Map<IProperty<?>, Comparable<?>> values) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<IProperty<?>, Comparable<?>> e : values.entrySet()) {
            if (sb.length() != 0) sb.append(',');
            sb.append(e.getKey().func_177701_a()).append('=').append(valueName(e.getKey(), e.getValue()));
        }
        return sb.length() == 0 ? "normal" : sb.toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Comparable<T>> String valueName(IProperty<T> property, Comparable<?> value) {
        return property.func_177702_a((T) value);
    }

    protected abstract ModelResourceLocation func_178132_a(IBlockState state);

    @Override
    public Map<IBlockState, ModelResourceLocation> func_178130_a(Block block) {
        for (IBlockState state : block.func_176194_O().func_177619_a()) field_178133_b.put(state, func_178132_a(state));
        return field_178133_b;
    }
}
