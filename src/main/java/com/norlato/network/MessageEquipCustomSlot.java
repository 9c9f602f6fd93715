/*
 * Moves one item from a numbered slot of the player's main inventory into the custom shield or
 * jetpack slot on the server. The client sends only the slot index and the flag. On the world's
 * thread, the handler re-reads the stack from the server inventory, checks it, splits one item off
 * and writes both slots.
 */
package com.norlato.network;

import com.norlato.inventory.JetpackSlot;
import com.norlato.inventory.ShieldSlot;
import com.norlato.registry.ModContent;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class MessageEquipCustomSlot implements IMessage {
    private int inventorySlot;
    private boolean shield;

    public MessageEquipCustomSlot() {
    }

    public MessageEquipCustomSlot(int inventorySlot, boolean shield) {
        this.inventorySlot = inventorySlot;
        this.shield = shield;
    }

    @Override
    public void fromBytes(ByteBuf buffer) {
        inventorySlot = buffer.readInt();
        shield = buffer.readBoolean();
    }

    @Override
    public void toBytes(ByteBuf buffer) {
        buffer.writeInt(inventorySlot);
        buffer.writeBoolean(shield);
    }

    public static class Handler implements IMessageHandler<MessageEquipCustomSlot, IMessage> {
        @Override
        public IMessage onMessage(MessageEquipCustomSlot message, MessageContext context) {
            EntityPlayerMP player = context.getServerHandler().field_147369_b;
            player.func_71121_q().func_152344_a(() -> {
                // Indices out of range are dropped before any inventory access, and func_70302_i_
                // is the exclusive upper bound.
                if (message.inventorySlot < 0 || message.inventorySlot >= player.field_71071_by.func_70302_i_()) return;
                ItemStack source = player.field_71071_by.func_70301_a(message.inventorySlot);
                // Only equip a matching item into an empty custom slot
                if (source.func_190926_b() || source.func_77973_b() != (message.shield ? ModContent.AEGIS_SHIELD : ModContent.JETPACK) || !(message.shield ? ShieldSlot.getStack(player) : JetpackSlot.getStack(player)).func_190926_b()) return;
                // A one-item copy is taken before the source shrinks, so a stack of 3 leaves 2 in
                // the inventory and 1 equipped.
                ItemStack equipped = source.func_77946_l();
                equipped.func_190920_e(1);
                source.func_190918_g(1);
                // A drained source is replaced by the empty stack instead of being written back
                // with a count of zero.
                player.field_71071_by.func_70299_a(message.inventorySlot, source.func_190926_b() ? ItemStack.field_190927_a : source);
                if (message.shield) ShieldSlot.setStack(player, equipped);
                else JetpackSlot.setStack(player, equipped);
                // Runs only after both slots hold their final stacks, so the update reflects the
                // completed move.
                player.field_71071_by.func_70296_d();
                player.field_71069_bz.func_75142_b();
            });
            return null;
        }
    }
}
