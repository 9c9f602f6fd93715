// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the init lifecycle event.
package net.minecraftforge.fml.common.event;

public class FMLInitializationEvent {
}
