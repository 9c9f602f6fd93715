// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): an event filtered by a type argument (handlers for Register<Block> only get Block events).
package net.minecraftforge.fml.common.eventhandler;

public class GenericEvent<T> extends Event {
    private final Class<T> type;

    public GenericEvent(Class<T> type) { this.type = type; }

    public Class<T> getGenericType() { return type; }
}
