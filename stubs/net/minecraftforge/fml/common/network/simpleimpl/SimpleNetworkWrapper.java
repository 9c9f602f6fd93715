// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a message channel.
package net.minecraftforge.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.relauncher.Side;

// Both sides live in this JVM: a message is written (discriminator byte + toBytes) to a netty
// buffer, read back into a fresh instance and handed at once to the handler registered for the
// other side. The in-process client is the connection of FMLCommonHandler's client player; with
// no client player, client-bound messages and sendToServer go nowhere (no connection), and a
// message with no handler on the receiving side is discarded.
public class SimpleNetworkWrapper {
    private static final class Registration {
        final int id;
        final Class<? extends IMessage> type;
        final IMessageHandler<IMessage, IMessage> handler;
        final Side side;

        Registration(int id, Class<? extends IMessage> type, IMessageHandler<IMessage, IMessage> handler, Side side) {
            this.id = id;
            this.type = type;
            this.handler = handler;
            this.side = side;
        }
    }

    private final String name;
    private final List<Registration> registrations = new ArrayList<>();

    public SimpleNetworkWrapper(String name) { this.name = name; }

    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(Class<? extends IMessageHandler<REQ, REPLY>> handlerClass, Class<REQ> messageClass, int id, Side side) {
        if (id < 0 || id > 255) throw new IllegalArgumentException("discriminator " + id + " out of range");
        for (Registration r : registrations)
            if ((r.id == id) != (r.type == messageClass))
                throw new IllegalArgumentException(name + ": discriminator " + id + " / " + messageClass.getName() + " clashes with " + r.id + " / " + r.type.getName());
        registrations.add(new Registration(id, messageClass, (IMessageHandler<IMessage, IMessage>) create(handlerClass), side));
    }

    /** The registered messages in order, as "id message-class -> receiving side". */
    public List<String> getMessages() {
        List<String> out = new ArrayList<>();
        for (Registration r : registrations) out.add(r.id + " " + r.type.getSimpleName() + " -> " + r.side);
        return out;
    }

    public void sendToServer(IMessage message) {
        EntityPlayerMP sender = FMLCommonHandler.instance().getClientPlayer();
        if (sender != null) deliver(message, Side.SERVER, sender);
    }

    public void sendTo(IMessage message, EntityPlayerMP player) {
        if (player != null && player == FMLCommonHandler.instance().getClientPlayer()) deliver(message, Side.CLIENT, player);
    }

    public void sendToAllAround(IMessage message, NetworkRegistry.TargetPoint point) {
        EntityPlayerMP p = FMLCommonHandler.instance().getClientPlayer();
        if (p == null || p.field_70170_p == null || p.field_70170_p.field_73011_w.getDimension() != point.dimension) return;
        double dx = point.x - p.field_70165_t, dy = point.y - p.field_70163_u, dz = point.z - p.field_70161_v;
        if (dx * dx + dy * dy + dz * dz < point.range * point.range) deliver(message, Side.CLIENT, p);
    }

    // player: the server player at the server end of the connection.
    private void deliver(IMessage message, Side to, EntityPlayerMP player) {
        Registration out = null;
        for (Registration r : registrations)
            if (r.type == message.getClass()) out = r;
        if (out == null) throw new IllegalArgumentException(name + ": unregistered message " + message.getClass().getName());
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(out.id);
        message.toBytes(buf);
        int id = buf.readUnsignedByte();
        Registration in = null;
        for (Registration r : registrations)
            if (r.id == id && r.side == to) in = r;
        if (in == null) return;
        IMessage received = create(in.type);
        received.fromBytes(buf);
        IMessage reply = in.handler.onMessage(received, new MessageContext(to == Side.SERVER ? player.field_71135_a : null, to));
        if (reply != null) {
            if (to == Side.SERVER) sendTo(reply, player);
            else sendToServer(reply);
        }
    }

    private static <T> T create(Class<T> type) {
        try {
            Constructor<T> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + type.getName(), e);
        }
    }
}
