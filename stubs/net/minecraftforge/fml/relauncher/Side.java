// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): FML's game side.
package net.minecraftforge.fml.relauncher;

public enum Side {
    CLIENT, SERVER;
}
