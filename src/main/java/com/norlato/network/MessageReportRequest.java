/*
 * Lets a client ask the server for a phase or vector report. On the world's thread, the handler
 * requires a phase scanner somewhere in the player's inventory and rate-limits requests with a
 * tick stored in the player's entity data. It then builds the report with ItemPhaseScanner and
 * replies with MessageOpenReport to that player alone. The vector flag picks the builder and is
 * echoed back, so the client knows which report it received.
 */
package com.norlato.network;

import com.norlato.ContainmentProtocol;
import com.norlato.item.ItemPhaseScanner;
import com.norlato.registry.ModContent;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class MessageReportRequest implements IMessage {
    /**
     * Key in the player's entity data that holds the earliest world tick at which the next request
     * is accepted.
     */
    private static final String NEXT_REQUEST = "NorlaToNextReportRequest";
    /**
     * Gap in world ticks between accepted requests.
     */
    private static final int REQUEST_INTERVAL = 20;
    private boolean vector;

    public MessageReportRequest() {
    }

    public MessageReportRequest(boolean vector) {
        this.vector = vector;
    }

    @Override
    public void fromBytes(ByteBuf buffer) {
        vector = buffer.readBoolean();
    }

    @Override
    public void toBytes(ByteBuf buffer) {
        buffer.writeBoolean(vector);
    }

    /**
     * Checks each slot up to func_70302_i_ and returns on the first phase scanner found. The
     * scanner's slot does not matter.
     */
    private static boolean hasScanner(EntityPlayerMP player) {
        for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++) {
            ItemStack stack = player.field_71071_by.func_70301_a(i);
            if (stack.func_77973_b() == ModContent.PHASE_SCANNER) {
                return true;
            }
        }
        return false;
    }

    public static class Handler implements IMessageHandler<MessageReportRequest, IMessage> {
        @Override
        public IMessage onMessage(MessageReportRequest message, MessageContext context) {
            EntityPlayerMP player = context.getServerHandler().field_147369_b;
            player.func_71121_q().func_152344_a(() -> {
                if (!MessageReportRequest.hasScanner(player)) {
                    return;
                }
                // Rate-limit report requests per player
                long now = player.field_70170_p.func_82737_E();
                NBTTagCompound data = player.getEntityData();
                // A missing key reads as 0, so the first request always passes. With 120 stored, a
                // request at tick 110 is dropped and one at tick 120 is served.
                if (now < data.func_74763_f(NEXT_REQUEST)) {
                    return;
                }
                // The next allowed tick is stored before the report is built, so a request whose
                // builder returns null still uses up the interval.
                data.func_74772_a(NEXT_REQUEST, now + REQUEST_INTERVAL);
                NBTTagCompound report = message.vector
                        ? ItemPhaseScanner.buildVectorReport(player.func_71121_q(), player, true)
                        : ItemPhaseScanner.buildPhaseReport(player.func_71121_q(), player);
                // No reply is sent when the builder returns null.
                if (report != null) {
                    ContainmentProtocol.NETWORK.sendTo(new MessageOpenReport(message.vector, report), player);
                }
            });
            return null;
        }
    }
}
