/*
 * Update from client to server of an Aegis barrier's raised state, its hand and a dedicated flag,
 * applied on the server thread through ItemAegisShield.setRequested.
 */
package com.norlato.network;

import com.norlato.item.ItemAegisShield;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.EnumHand;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class MessageBarrierState implements IMessage {
    private boolean raised;
    private boolean dedicated;
    private byte hand;

    public MessageBarrierState() {}

    /**
     * The constructor takes hand before dedicated, but the wire order is raised, dedicated, hand;
     * fromBytes and toBytes must match each other, not the constructor.
     */
    public MessageBarrierState(boolean raised, EnumHand hand, boolean dedicated) {
        this.raised = raised;
        this.dedicated = dedicated;
        // A null hand becomes 0, which the handler decodes as the main hand.
        this.hand = (byte) (hand == null ? 0 : hand.ordinal());
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        raised = buf.readBoolean();
        dedicated = buf.readBoolean();
        hand = buf.readByte();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeBoolean(raised);
        buf.writeBoolean(dedicated);
        buf.writeByte(hand);
    }

    public static class Handler implements IMessageHandler<MessageBarrierState, IMessage> {
        @Override
        public IMessage onMessage(MessageBarrierState message, MessageContext context) {
            EntityPlayerMP player = context.getServerHandler().field_147369_b;
            // Arguments are put back into setRequested's order of raised, hand, dedicated; any
            // hand byte other than OFF_HAND's ordinal means the main hand.
            player.func_71121_q().func_152344_a(() -> ItemAegisShield.setRequested(player,
                    message.raised, message.hand == EnumHand.OFF_HAND.ordinal()
                            ? EnumHand.OFF_HAND : EnumHand.MAIN_HAND, message.dedicated));
            return null;
        }
    }
}
