// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the kind of click in a container window (only shift-click is played).
package net.minecraft.inventory;

public enum ClickType { QUICK_MOVE }
