/*
 * Asks the server to end the sending player's active item use, but only when the item in use is
 * the auto null projector. The message carries no data. The handler checks func_184587_cr and the
 * active stack on the world's thread before calling func_184602_cy.
 */
package com.norlato.network;

import com.norlato.registry.ModContent;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class MessageStopAutoFire implements IMessage {
    @Override
    public void fromBytes(ByteBuf buf) {
    }

    @Override
    public void toBytes(ByteBuf buf) {
    }

    public static class Handler implements IMessageHandler<MessageStopAutoFire, IMessage> {
        @Override
        public IMessage onMessage(MessageStopAutoFire message, MessageContext context) {
            EntityPlayerMP player = context.getServerHandler().field_147369_b;
            player.func_71121_q().func_152344_a(() -> {
                // Returns early when func_184587_cr is false, so a player who is not using an item
                // is left untouched.
                if (!player.func_184587_cr()) return;
                ItemStack active = player.func_184607_cu();
                // Any other active item keeps being used, so this message cannot cut short other
                // items.
                if (!active.func_190926_b() && active.func_77973_b() == ModContent.AUTO_NULL_PROJECTOR) player.func_184602_cy();
            });
            return null;
        }
    }
}
