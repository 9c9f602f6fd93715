// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): block render passes.
package net.minecraft.util;

public enum BlockRenderLayer { SOLID, CUTOUT }
