// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): an entity's attributes by name.
package net.minecraft.entity.ai.attributes;

import com.google.common.collect.Multimap;
import java.util.*;

public class AbstractAttributeMap {
    private final Map<String, IAttributeInstance> byName = new LinkedHashMap<>();

    public IAttributeInstance func_111151_a(IAttribute attribute) { return byName.get(attribute.func_111108_a()); }
    public IAttributeInstance func_111150_b(IAttribute attribute) {
        if (byName.containsKey(attribute.func_111108_a())) throw new IllegalArgumentException("Attribute is already registered!");
        // Always builds a ModifiableAttributeInstance and ignores the attribute's parent, where
        // Minecraft uses the subclass's factory and records the attribute under its parent.
        IAttributeInstance instance = new ModifiableAttributeInstance(attribute);
        byName.put(attribute.func_111108_a(), instance);
        return instance;
    }

    public void func_111148_a(Multimap<String, AttributeModifier> modifiers) {
        for (Map.Entry<String, AttributeModifier> e : modifiers.entries()) {
            IAttributeInstance instance = byName.get(e.getKey());
            if (instance != null) instance.func_111124_b(e.getValue());
        }
    }
    public void func_111147_b(Multimap<String, AttributeModifier> modifiers) {
        for (Map.Entry<String, AttributeModifier> e : modifiers.entries()) {
            IAttributeInstance instance = byName.get(e.getKey());
            if (instance != null) {
                instance.func_111124_b(e.getValue());
                instance.func_111121_a(e.getValue());
            }
        }
    }
}
