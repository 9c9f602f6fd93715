// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): on the server, the sender's connection of a message.
package net.minecraftforge.fml.common.network.simpleimpl;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraftforge.fml.relauncher.Side;

public class MessageContext {
    private final NetHandlerPlayServer serverHandler;

    public MessageContext(NetHandlerPlayServer serverHandler, Side side) {
        this.serverHandler = serverHandler;
    }

    public NetHandlerPlayServer getServerHandler() { return serverHandler; }
}
