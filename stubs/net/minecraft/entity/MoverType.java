// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): kinds of movement.
package net.minecraft.entity;

public enum MoverType {
    SELF
}
