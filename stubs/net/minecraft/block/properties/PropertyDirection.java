// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a facing block state property.
package net.minecraft.block.properties;

import com.google.common.base.Predicate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import net.minecraft.util.EnumFacing;

public class PropertyDirection extends PropertyEnum<EnumFacing> {
    protected PropertyDirection(String name, Collection<EnumFacing> values) { super(name, EnumFacing.class, values); }

    /**
     * A null filter keeps every facing in this stub, while Minecraft's version passes the filter
     * to Guava's Collections2.filter, which throws on null.
     */
    public static PropertyDirection func_177712_a(String name, Predicate<EnumFacing> filter) {
        List<EnumFacing> values = new ArrayList<EnumFacing>();
        for (EnumFacing f : EnumFacing.values()) if (filter == null || filter.apply(f)) values.add(f);
        return new PropertyDirection(name, values);
    }
}
