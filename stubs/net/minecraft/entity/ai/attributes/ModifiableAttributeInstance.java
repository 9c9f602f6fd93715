// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): an attribute value with its modifiers.
package net.minecraft.entity.ai.attributes;

import java.util.*;

public class ModifiableAttributeInstance implements IAttributeInstance {
    private final IAttribute attribute;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private double baseValue;

    public ModifiableAttributeInstance(IAttribute attribute) {
        this.attribute = attribute;
        baseValue = attribute.func_111110_b();
    }

    @Override public void func_111128_a(double base) { baseValue = base; }
    @Override public void func_111121_a(AttributeModifier m) {
        if (modifiers.containsKey(m.func_111167_a())) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        modifiers.put(m.func_111167_a(), m);
    }
    @Override public void func_111124_b(AttributeModifier m) { modifiers.remove(m.func_111167_a()); }

    /**
     * Recomputes each call and skips parent-attribute modifiers, which Minecraft also applies,
     * caching the result until a change.
     */
    @Override public double func_111126_e() {
        double base = baseValue;
        for (AttributeModifier m : modifiers.values()) if (m.func_111169_c() == 0) base += m.func_111164_d();
        double value = base;
        for (AttributeModifier m : modifiers.values()) if (m.func_111169_c() == 1) value += base * m.func_111164_d();
        for (AttributeModifier m : modifiers.values()) if (m.func_111169_c() == 2) value *= 1.0D + m.func_111164_d();
        return attribute.func_111109_a(value);
    }
}
