// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): an entry of a Forge registry, named by a ResourceLocation.
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;

public interface IForgeRegistryEntry<V> {
    ResourceLocation getRegistryName();

    @SuppressWarnings("unchecked")
    abstract class Impl<T extends IForgeRegistryEntry<T>> implements IForgeRegistryEntry<T> {
        private ResourceLocation registryName;

        public final T setRegistryName(String modid, String name) { return setRegistryName(new ResourceLocation(modid, name)); }

        public final T setRegistryName(ResourceLocation name) {
            if (registryName != null)
                throw new IllegalStateException("Registry name already set: " + registryName + " -> " + name);
            registryName = name;
            return (T) this;
        }

        public final ResourceLocation getRegistryName() { return registryName; }
    }
}
