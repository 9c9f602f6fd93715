// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): channels and GUI handlers per mod.
package net.minecraftforge.fml.common.network;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;

public enum NetworkRegistry {
    INSTANCE;

    private final Map<String, SimpleNetworkWrapper> channels = new HashMap<>();
    private final Map<Object, IGuiHandler> guiHandlers = new HashMap<>();

    public SimpleNetworkWrapper newSimpleChannel(String name) {
        if (channels.containsKey(name)) throw new IllegalStateException("channel " + name + " already exists");
        SimpleNetworkWrapper channel = new SimpleNetworkWrapper(name);
        channels.put(name, channel);
        return channel;
    }

    public Set<String> getChannels() { return channels.keySet(); }

    public SimpleNetworkWrapper getChannel(String name) { return channels.get(name); }

    /**
     * The handler is keyed by the mod object with no check; Forge finds the mod's container and
     * throws for an object that is not a loaded mod.
     */
    public void registerGuiHandler(Object mod, IGuiHandler handler) { guiHandlers.put(mod, handler); }

    public IGuiHandler getGuiHandler(Object mod) { return guiHandlers.get(mod); }

    public static class TargetPoint {
        public final double x, y, z, range;
        public final int dimension;

        public TargetPoint(int dimension, double x, double y, double z, double range) {
            this.dimension = dimension;
            this.x = x;
            this.y = y;
            this.z = z;
            this.range = range;
        }
    }
}
