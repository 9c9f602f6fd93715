// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a registered sound.
package net.minecraft.util;

import net.minecraftforge.registries.IForgeRegistryEntry;

public class SoundEvent extends IForgeRegistryEntry.Impl<SoundEvent> {
    private final ResourceLocation field_187506_b;

    public SoundEvent(ResourceLocation name) { field_187506_b = name; }

    @Override public String toString() { return String.valueOf(field_187506_b); }
}
