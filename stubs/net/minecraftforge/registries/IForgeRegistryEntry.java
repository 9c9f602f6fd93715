// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): an entry of a Forge registry, named by a ResourceLocation.
package net.minecraftforge.registries;

import com.google.common.reflect.TypeToken;
import net.minecraft.util.ResourceLocation;

public interface IForgeRegistryEntry<V> {
    V setRegistryName(ResourceLocation name);

    ResourceLocation getRegistryName();

    Class<V> getRegistryType();

    @SuppressWarnings({"unchecked", "serial"})
    abstract class Impl<T extends IForgeRegistryEntry<T>> implements IForgeRegistryEntry<T> {
        private final TypeToken<T> token = new TypeToken<T>(getClass()) {};
        private ResourceLocation registryName;

        public final T setRegistryName(String modid, String name) { return setRegistryName(new ResourceLocation(modid, name)); }

        public final T setRegistryName(ResourceLocation name) {
            if (registryName != null)
                throw new IllegalStateException("Registry name already set: " + registryName + " -> " + name);
            registryName = name;
            return (T) this;
        }

        public final ResourceLocation getRegistryName() { return registryName; }

        public final Class<T> getRegistryType() { return (Class<T>) token.getRawType(); }
    }
}
