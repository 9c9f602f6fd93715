/*
 * Carries an entity id and its analysis text from server to client, where the proxy's
 * receiveCombatAnalysis receives both.
 */
package com.norlato.network;

import com.norlato.ContainmentProtocol;

import io.netty.buffer.ByteBuf;

import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class MessageAnalyzeResult implements IMessage {
    private int entityId;
    /**
     * Defaults to empty so a message built with the no-argument constructor still encodes a valid
     * string.
     */
    private String summary = "";

    public MessageAnalyzeResult() {}
    public MessageAnalyzeResult(int entityId, String summary) {
        this.entityId = entityId;
        this.summary = summary;
    }

    @Override public void fromBytes(ByteBuf buffer) {
        entityId = buffer.readInt();
        // Read order mirrors toBytes: the int id first, then the length-prefixed UTF-8 text.
        summary = ByteBufUtils.readUTF8String(buffer);
    }

    @Override public void toBytes(ByteBuf buffer) {
        buffer.writeInt(entityId);
        ByteBufUtils.writeUTF8String(buffer, summary);
    }

    public static class Handler implements IMessageHandler<MessageAnalyzeResult, IMessage> {
        @Override public IMessage onMessage(MessageAnalyzeResult message, MessageContext context) {
            ContainmentProtocol.proxy.receiveCombatAnalysis(message.entityId, message.summary);
            return null;
        }
    }
}
