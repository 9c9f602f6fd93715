// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): handler priority, dispatched in declaration order.
package net.minecraftforge.fml.common.eventhandler;

public enum EventPriority {
    HIGHEST, NORMAL, LOWEST
}
