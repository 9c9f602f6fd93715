// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): an object saved to and loaded from an NBT tag.
package net.minecraftforge.common.util;

import net.minecraft.nbt.NBTBase;

public interface INBTSerializable<T extends NBTBase> {
    void deserializeNBT(T nbt);
}
