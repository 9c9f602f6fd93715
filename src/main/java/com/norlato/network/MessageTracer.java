/*
 * Carries a tracer from a start point to an end point to the client, along with a colour, an
 * impact-only flag and the shooter's entity id. The client's proxy draws it through spawnTracer.
 * The fields are public, so the proxy reads them straight from the message.
 */
package com.norlato.network;

import com.norlato.ContainmentProtocol;

import io.netty.buffer.ByteBuf;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class MessageTracer implements IMessage {
    public double x1, y1, z1, x2, y2, z2;
    public int color;
    public boolean impactOnly;
    /**
     * Stays -1 for a message built with the no-argument constructor.
     */
    public int shooterId = -1;

    public MessageTracer() {}

    public MessageTracer(int shooterId, double x1, double y1, double z1, double x2, double y2, double z2, int color, boolean impactOnly) {
        this.shooterId = shooterId;
        this.x1 = x1;
        this.y1 = y1;
        this.z1 = z1;
        this.x2 = x2;
        this.y2 = y2;
        this.z2 = z2;
        this.color = color;
        this.impactOnly = impactOnly;
    }
    @Override
    public void fromBytes(ByteBuf buffer) {
        // Must mirror toBytes exactly: start coordinates, end coordinates, colour, flag, then
        // shooter id. Any change in order or width on one side breaks decoding.
        this.x1 = buffer.readFloat();
        this.y1 = buffer.readFloat();
        this.z1 = buffer.readFloat();

        this.x2 = buffer.readFloat();
        this.y2 = buffer.readFloat();
        this.z2 = buffer.readFloat();

        this.color = buffer.readByte();
        this.impactOnly = buffer.readBoolean();
        this.shooterId = buffer.readInt();
    }

    @Override
    public void toBytes(ByteBuf buffer) {
        // Coordinates go over the network as 4-byte floats, so the receiver gets rounded values:
        // 1000000.3 arrives as 1000000.3125.
        buffer.writeFloat((float)this.x1).writeFloat((float)this.y1).writeFloat((float)this.z1);
        buffer.writeFloat((float)this.x2).writeFloat((float)this.y2).writeFloat((float)this.z2);
        // writeByte keeps only the low eight bits of color, so any higher bits of the value do not
        // reach the client.
        buffer.writeByte(this.color);
        buffer.writeBoolean(this.impactOnly);
        buffer.writeInt(this.shooterId);
    }

    public static class Handler implements IMessageHandler<MessageTracer, IMessage> {
        @Override
        public IMessage onMessage(MessageTracer message, MessageContext context) {
            ContainmentProtocol.proxy.spawnTracer(message);
            return null;
        }
    }
}
