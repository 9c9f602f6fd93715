// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): posted on the client when models are bound.
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

public class ModelRegistryEvent extends Event {
}
