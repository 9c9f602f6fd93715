/*
 * Request from client to server to switch the preferred ammo of a Null gun held in a given hand.
 * The hand travels as a one-byte ordinal. The server task looks up the held stack, ignores
 * anything that is not a gun, toggles the preference and shows the new ammo name on the action
 * bar.
 */
package com.norlato.network;

import com.norlato.util.NullAmmoUtil;
import com.norlato.util.WeaponModuleUtil;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class MessageAmmoPreference implements IMessage {
    private byte hand;

    public MessageAmmoPreference() {}
    public MessageAmmoPreference(EnumHand hand) { this.hand = (byte) hand.ordinal(); }

    @Override public void fromBytes(ByteBuf buffer) { this.hand = buffer.readByte(); }
    @Override public void toBytes(ByteBuf buffer) { buffer.writeByte(hand); }

    public static class Handler implements IMessageHandler<MessageAmmoPreference, IMessage> {
        @Override
        public IMessage onMessage(MessageAmmoPreference message, MessageContext context) {
            EntityPlayerMP player = context.getServerHandler().field_147369_b;
            // The work is queued on the server world's thread so the gun's item data changes there
            // and not on the network thread.
            player.func_71121_q().func_152344_a(() -> {
                // Any byte other than OFF_HAND's ordinal maps to MAIN_HAND, so an out-of-range
                // value falls back to the main hand.
                EnumHand selected = message.hand == EnumHand.OFF_HAND.ordinal() ? EnumHand.OFF_HAND : EnumHand.MAIN_HAND;
                ItemStack gun = player.func_184586_b(selected);
                if (!WeaponModuleUtil.isGun(gun)) return;
                int type = NullAmmoUtil.togglePreferred(gun);
                // The true flag shows the text on the action bar instead of in chat.
                player.func_146105_b(new TextComponentString(
                        "Preferred ammo: " + NullAmmoUtil.name(type) + "."), true);
            });
            return null;
        }
    }
}
