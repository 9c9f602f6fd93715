// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a network packet.
package net.minecraft.network;

public interface Packet<T extends INetHandler> {
}
