// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): how a block is drawn.
package net.minecraft.util;

public enum EnumBlockRenderType { INVISIBLE, ENTITYBLOCK_ANIMATED, MODEL }
