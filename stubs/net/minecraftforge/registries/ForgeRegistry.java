// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the plain registry: entries by ResourceLocation, in insertion order.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.util.ResourceLocation;

public class ForgeRegistry<V extends IForgeRegistryEntry<V>> implements IForgeRegistry<V> {
    private final Class<V> type;
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    public ForgeRegistry(Class<V> type) { this.type = type; }

    public Class<V> getRegistrySuperType() { return type; }

    public void register(V value) {
        ResourceLocation key = value.getRegistryName();
        if (key == null) throw new IllegalArgumentException("Registering an entry without a registry name: " + value);
        // A repeated name always throws here; Forge's registry may instead let the later entry
        // override the earlier one.
        if (entries.containsKey(key)) throw new IllegalArgumentException("Duplicate registry name " + key);
        entries.put(key, value);
    }

    @SafeVarargs
    public final void registerAll(V... values) {
        for (V v : values) register(v);
    }

    public V getValue(ResourceLocation key) { return entries.get(key); }

    public Iterator<V> iterator() { return Collections.unmodifiableCollection(entries.values()).iterator(); }
}
