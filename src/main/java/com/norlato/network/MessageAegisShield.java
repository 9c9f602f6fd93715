/*
 * Carries a shield amount and its maximum as two floats, written and read in the same order, and
 * hands both to the proxy's receiveAegisShield.
 */
package com.norlato.network;

import com.norlato.ContainmentProtocol;

import io.netty.buffer.ByteBuf;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class MessageAegisShield implements IMessage {
    private float shield;
    private float maximum;

    public MessageAegisShield() {}
    public MessageAegisShield(float shield, float maximum) {
        this.shield = shield;
        this.maximum = maximum;
    }

    @Override public void fromBytes(ByteBuf buf) {
        shield = buf.readFloat();
        maximum = buf.readFloat();
    }

    @Override public void toBytes(ByteBuf buf) {
        buf.writeFloat(shield);
        buf.writeFloat(maximum);
    }

    public static class Handler implements IMessageHandler<MessageAegisShield, IMessage> {
        /**
         * Calls the proxy directly on the receiving thread, without the scheduled task used by the
         * server-bound handlers in this package, and sends no reply.
         */
        @Override public IMessage onMessage(MessageAegisShield message, MessageContext context) {
            ContainmentProtocol.proxy.receiveAegisShield(message.shield, message.maximum);
            return null;
        }
    }
}
