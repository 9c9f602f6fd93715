/*
 * Asks the server to run OreScouterSystem.toggle for the sending player. The message has no
 * payload, so toBytes and fromBytes write and read nothing. Each message received leads to one
 * queued call, so two sends make two calls.
 */
package com.norlato.network;

import com.norlato.util.OreScouterSystem;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class MessageScouterToggle implements IMessage {
    @Override
    public void fromBytes(ByteBuf buf) {
    }

    @Override
    public void toBytes(ByteBuf buf) {
    }

    public static class Handler implements IMessageHandler<MessageScouterToggle, IMessage> {
        @Override
        public IMessage onMessage(MessageScouterToggle message, MessageContext context) {
            EntityPlayerMP player = context.getServerHandler().field_147369_b;
            // Queued onto the world's thread instead of running on the network thread that
            // delivered the message.
            player.func_71121_q().func_152344_a(() -> OreScouterSystem.toggle(player));
            return null;
        }
    }
}
