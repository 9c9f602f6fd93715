// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a network connection (in-process here, so it carries nothing itself).
package net.minecraft.network;

public class NetworkManager {
}
