/*
 * Carries a finished report from server to client as a mode flag plus an NBT compound, and hands
 * both to the proxy's openSrpReport when the message arrives. MessageReportRequest builds the
 * compound on the server and sends this message back to the player who asked.
 */
package com.norlato.network;

import com.norlato.ContainmentProtocol;

import io.netty.buffer.ByteBuf;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class MessageOpenReport implements IMessage {
    private boolean vector;
    /**
     * Defaults to an empty compound, so a message made with the no-argument constructor writes a
     * tag rather than null.
     */
    private NBTTagCompound data = new NBTTagCompound();

    public MessageOpenReport() {
    }

    public MessageOpenReport(boolean vector, NBTTagCompound data) {
        this.vector = vector;
        this.data = data;
    }

    @Override
    public void fromBytes(ByteBuf buffer) {
        vector = buffer.readBoolean();
        data = ByteBufUtils.readTag(buffer);
    }

    @Override
    public void toBytes(ByteBuf buffer) {
        buffer.writeBoolean(vector);
        ByteBufUtils.writeTag(buffer, data);
    }

    public static class Handler implements IMessageHandler<MessageOpenReport, IMessage> {
        @Override
        public IMessage onMessage(MessageOpenReport message, MessageContext context) {
            // The same flag value that chose the report builder on the server is passed on here.
            ContainmentProtocol.proxy.openSrpReport(message.vector, message.data);
            return null;
        }
    }
}
