// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a network message written to / read from a byte buffer.
package net.minecraftforge.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;

public interface IMessage {
    void fromBytes(ByteBuf buf);

    void toBytes(ByteBuf buf);
}
