// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): outcome of an interaction.
package net.minecraft.util;

public enum EnumActionResult { SUCCESS, PASS, FAIL }
