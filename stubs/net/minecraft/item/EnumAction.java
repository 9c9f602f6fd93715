// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): what a held item does while in use.
package net.minecraft.item;

public enum EnumAction { NONE, EAT, DRINK, BLOCK, BOW }
