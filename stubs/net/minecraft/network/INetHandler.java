// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a handler of packets on one side.
package net.minecraft.network;

public interface INetHandler {
}
