// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): sound volume categories.
package net.minecraft.util;

public enum SoundCategory { BLOCKS, HOSTILE, PLAYERS }
