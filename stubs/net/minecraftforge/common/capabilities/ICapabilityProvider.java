// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): an object that exposes capabilities.
package net.minecraftforge.common.capabilities;

import net.minecraft.util.EnumFacing;

public interface ICapabilityProvider {
    boolean hasCapability(Capability<?> capability, EnumFacing facing);

    <T> T getCapability(Capability<T> capability, EnumFacing facing);
}
