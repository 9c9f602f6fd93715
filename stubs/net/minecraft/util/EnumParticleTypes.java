// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): particle kinds.
package net.minecraft.util;

public enum EnumParticleTypes { SMOKE_NORMAL, SMOKE_LARGE, FLAME }
