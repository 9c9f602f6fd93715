// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): item rarity.
package net.minecraft.item;

public enum EnumRarity { COMMON, UNCOMMON, RARE, EPIC }
