// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a true/false block state property.
package net.minecraft.block.properties;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableSet;
import java.util.Collection;

/**
 * Unlike the game's class, this stub lacks equals and hashCode, so properties compare by identity.
 */
public class PropertyBool extends PropertyHelper<Boolean> {
    private static final ImmutableSet<Boolean> VALUES = ImmutableSet.of(true, false);

    protected PropertyBool(String name) { super(name, Boolean.class); }

    public static PropertyBool func_177716_a(String name) { return new PropertyBool(name); }

    @Override public Collection<Boolean> func_177700_c() { return VALUES; }
    @Override public Optional<Boolean> func_185929_b(String value) {
        return "true".equals(value) || "false".equals(value) ? Optional.of(Boolean.valueOf(value)) : Optional.<Boolean>absent();
    }
    @Override public String func_177702_a(Boolean value) { return value.toString(); }
}
