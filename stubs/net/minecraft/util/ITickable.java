// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): something updated once per tick.
package net.minecraft.util;

public interface ITickable {
    void func_73660_a();
}
