/*
 * Carries a stack and a shield flag from client to server, where the handler writes the stack into
 * the player's custom jetpack or shield slot. The work is queued with func_152344_a onto the
 * world's thread, and it runs only when the sender's field_71075_bZ.field_75098_d is set. An empty
 * stack clears the chosen slot, a matching item is equipped as a one-item copy, and any other item
 * is ignored.
 */
package com.norlato.network;

import com.norlato.inventory.JetpackSlot;
import com.norlato.inventory.ShieldSlot;
import com.norlato.item.ItemJetpack;
import com.norlato.registry.ModContent;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class MessageCreativeJetpackSync implements IMessage {
    /**
     * Starts as the empty stack, so a message built with the no-argument constructor still has a
     * non-null stack to write.
     */
    private ItemStack stack = ItemStack.field_190927_a;
    private boolean shield;

    public MessageCreativeJetpackSync() {
    }

    public MessageCreativeJetpackSync(ItemStack stack) {
        this(stack, false);
    }

    public MessageCreativeJetpackSync(ItemStack stack, boolean shield) {
        // A null argument becomes the empty stack. Otherwise the message keeps its own copy, so
        // later changes to the caller's stack do not change what is sent.
        this.stack = stack == null ? ItemStack.field_190927_a : stack.func_77946_l();
        this.shield = shield;
    }

    @Override
    public void fromBytes(ByteBuf buffer) {
        // Reads in the same order that toBytes writes: the flag first, then the stack.
        shield = buffer.readBoolean();
        stack = ByteBufUtils.readItemStack(buffer);
    }

    @Override
    public void toBytes(ByteBuf buffer) {
        buffer.writeBoolean(shield);
        ByteBufUtils.writeItemStack(buffer, stack);
    }

    public static class Handler implements IMessageHandler<MessageCreativeJetpackSync, IMessage> {
        @Override
        public IMessage onMessage(MessageCreativeJetpackSync message, MessageContext context) {
            EntityPlayerMP player = context.getServerHandler().field_147369_b;
            player.func_71121_q().func_152344_a(() -> {
                if (!player.field_71075_bZ.field_75098_d) return;
                ItemStack incoming = message.stack;
                // The shield branch always returns, so a shield message never touches the jetpack
                // slot, even when its item is rejected.
                if (message.shield) {
                    if (incoming.func_190926_b()) ShieldSlot.setStack(player, ItemStack.field_190927_a);
                    else if (incoming.func_77973_b() == ModContent.AEGIS_SHIELD) {
                        ItemStack copy = incoming.func_77946_l();
                        // The count is forced to one, so sending a stack of 16 jetpacks still
                        // equips exactly one.
                        copy.func_190920_e(1);
                        ShieldSlot.setStack(player, copy);
                    }
                    return;
                }
                if (incoming.func_190926_b()) JetpackSlot.setStack(player, ItemStack.field_190927_a);
                else if (incoming.func_77973_b() == ModContent.JETPACK) {
                    ItemStack copy = incoming.func_77946_l();
                    copy.func_190920_e(1);
                    // The copy's fuel goes through ItemJetpack.setFuel before it is placed, so the
                    // stored value passes whatever handling setFuel applies.
                    ItemJetpack.setFuel(copy, ItemJetpack.getFuel(copy));
                    JetpackSlot.setStack(player, copy);
                }
            });
            return null;
        }
    }
}
