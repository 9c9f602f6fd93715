/*
 * Request from client to server to start or stop held-trigger firing. A flag and a hand ordinal
 * are sent and, on the server thread, passed to AutoFireController.setRequested.
 */
package com.norlato.network;

import com.norlato.util.AutoFireController;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.EnumHand;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class MessageAutoFireState implements IMessage {
    private boolean firing;
    private byte hand;

    public MessageAutoFireState() {}
    public MessageAutoFireState(boolean firing, EnumHand hand) {
        // A null hand is encoded as 0, the main hand's ordinal.
        this.firing = firing; this.hand = (byte) (hand == null ? 0 : hand.ordinal());
    }

    @Override public void fromBytes(ByteBuf buf) { firing = buf.readBoolean(); hand = buf.readByte(); }
    @Override public void toBytes(ByteBuf buf) { buf.writeBoolean(firing); buf.writeByte(hand); }

    public static class Handler implements IMessageHandler<MessageAutoFireState, IMessage> {
        @Override public IMessage onMessage(MessageAutoFireState message, MessageContext context) {
            EntityPlayerMP player = context.getServerHandler().field_147369_b;
            // Scheduled onto the server world's thread; any hand byte except OFF_HAND's ordinal
            // means the main hand.
            player.func_71121_q().func_152344_a(() ->
                    AutoFireController.setRequested(player, message.firing,
                            message.hand == EnumHand.OFF_HAND.ordinal() ? EnumHand.OFF_HAND : EnumHand.MAIN_HAND));
            return null;
        }
    }
}
