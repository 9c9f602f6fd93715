/*
 * Sends the client's jetpack thrust state, a single boolean, to the server. The handler hands that
 * value to JetpackSystem.setThrust for the sending player.
 */
package com.norlato.network;

import com.norlato.util.JetpackSystem;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class MessageJetpackThrust implements IMessage {
    private boolean thrusting;

    public MessageJetpackThrust() {
    }

    public MessageJetpackThrust(boolean thrusting) {
        this.thrusting = thrusting;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        thrusting = buf.readBoolean();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeBoolean(thrusting);
    }

    public static class Handler implements IMessageHandler<MessageJetpackThrust, IMessage> {
        @Override
        public IMessage onMessage(MessageJetpackThrust message, MessageContext context) {
            EntityPlayerMP player = context.getServerHandler().field_147369_b;
            // Queued through func_152344_a because Forge calls message handlers off the world's
            // thread. The player is looked up before queueing, and the lambda captures that
            // player.
            player.func_71121_q().func_152344_a(() -> JetpackSystem.setThrust(player, message.thrusting));
            return null;
        }
    }
}
