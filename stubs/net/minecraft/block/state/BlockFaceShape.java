// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the shape a block face offers to its neighbour.
package net.minecraft.block.state;

public enum BlockFaceShape {
    SOLID, UNDEFINED
}
