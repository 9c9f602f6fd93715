// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a block state property over enum values, named by IStringSerializable.
package net.minecraft.block.properties;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableSet;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.util.IStringSerializable;

public class PropertyEnum<T extends Enum<T> & IStringSerializable> extends PropertyHelper<T> {
    private final ImmutableSet<T> allowed;
    private final Map<String, T> byName = new HashMap<String, T>();

    protected PropertyEnum(String name, Class<T> valueClass, Collection<T> allowed) {
        super(name, valueClass);
        this.allowed = ImmutableSet.copyOf(allowed);
        // When two values share a name, this stub keeps the later one, while Minecraft's
        // PropertyEnum throws IllegalArgumentException.
        for (T v : allowed) byName.put(v.func_176610_l(), v);
    }

    @Override public Collection<T> func_177700_c() { return allowed; }
    @Override public Optional<T> func_185929_b(String value) { return Optional.fromNullable(byName.get(value)); }
    @Override public String func_177702_a(T value) { return value.func_176610_l(); }
}
