// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a Forge registry.
package net.minecraftforge.registries;

public interface IForgeRegistry<V extends IForgeRegistryEntry<V>> extends Iterable<V> {
    Class<V> getRegistrySuperType();

    void register(V value);

    @SuppressWarnings("unchecked")
    void registerAll(V... values);
}
