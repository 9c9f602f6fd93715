/*
 * The client asks the server to analyse a parasite by entity id. The server checks that the player
 * has an analyzer, applies a per-player cooldown, validates the target and, when the summary is
 * non-empty, sends back a MessageAnalyzeResult. analyze summarises an adapting parasite's
 * resistance list, shortName trims each entry, and hasAnalyzer decides eligibility from the helmet
 * or held items.
 */
package com.norlato.network;

import com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityPMalleable;
import com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityParasiteBase;
import com.norlato.ContainmentProtocol;
import com.norlato.registry.ModContent;
import com.norlato.registry.RecipeAnalyzerInstall;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class MessageAnalyzeRequest implements IMessage {
    /**
     * Entity-data key holding the world tick at which this player's next request is accepted.
     */
    private static final String NEXT_REQUEST = "NorlaToNextAnalyzeRequest";
    /**
     * Cooldown length in world ticks.
     */
    private static final int REQUEST_INTERVAL = 10;
    /**
     * 24 blocks squared (576), compared against the squared distance so no square root is needed.
     */
    private static final double RANGE_SQ = 24D * 24D;
    private int entityId;

    public MessageAnalyzeRequest() {}
    public MessageAnalyzeRequest(int entityId) { this.entityId = entityId; }

    @Override public void fromBytes(ByteBuf buffer) { entityId = buffer.readInt(); }
    @Override public void toBytes(ByteBuf buffer) { buffer.writeInt(entityId); }

    /**
     * Returns an empty string for entities that are not parasites, which the handler treats as
     * "send nothing".
     */
    private static String analyze(Entity entity) {
        if (entity instanceof EntityPMalleable) {
            EntityPMalleable parasite = (EntityPMalleable) entity;
            List<String> resists = parasite.getResistanceS();
            List<Integer> levels = parasite.getResistanceI();
            if (resists == null || resists.isEmpty()) return "No adaptations yet - every attack still lands full.";
            StringBuilder builder = new StringBuilder("Resists: ");
            // At most six entries are listed; for example, eight resistances print six names and
            // end with ", +2 more".
            int shown = Math.min(resists.size(), 6);
            for (int i = 0; i < shown; i++) {
                if (i > 0) builder.append(", ");
                builder.append(shortName(resists.get(i)));
                // Levels are matched by index only where that list is long enough, so a shorter or
                // null level list just drops the " xN" suffixes.
                if (levels != null && i < levels.size()) builder.append(" x").append(levels.get(i));
            }
            if (resists.size() > shown) builder.append(", +").append(resists.size() - shown).append(" more");
            return builder.append(". Switch to a fresh damage source.").toString();
        }
        return entity instanceof EntityParasiteBase ? "This form does not adapt - hit it with anything strong." : "";
    }

    /**
     * Keeps the text after the last colon, then after the last dot unless the dot ends the string;
     * e.g. "mod:damage.fire" becomes "fire", while "fire." stays "fire.".
     */
    private static String shortName(String raw) {
        if (raw == null) return "?";
        int colon = raw.lastIndexOf(':');
        String trimmed = colon >= 0 ? raw.substring(colon + 1) : raw;
        int dot = trimmed.lastIndexOf('.');
        return dot >= 0 && dot < trimmed.length() - 1 ? trimmed.substring(dot + 1) : trimmed;
    }

    private static boolean hasAnalyzer(EntityPlayerMP player) {
        ItemStack helmet = player.func_184582_a(EntityEquipmentSlot.HEAD);
        // Either helmet counts only with the analyzer installed, while holding the standalone
        // module in either hand is enough on its own.
        boolean installed = (helmet.func_77973_b() == ModContent.ORE_SCOUTER
                || helmet.func_77973_b() == ModContent.AEGIS_SCOUTER_HELMET)
                && RecipeAnalyzerInstall.isInstalled(helmet);
        return installed
                || player.func_184614_ca().func_77973_b() == ModContent.COMBAT_ANALYZER_MODULE
                || player.func_184592_cb().func_77973_b() == ModContent.COMBAT_ANALYZER_MODULE;
    }

    public static class Handler implements IMessageHandler<MessageAnalyzeRequest, IMessage> {
        @Override public IMessage onMessage(MessageAnalyzeRequest message, MessageContext context) {
            EntityPlayerMP player = context.getServerHandler().field_147369_b;
            player.func_71121_q().func_152344_a(() -> {
                if (!hasAnalyzer(player)) return;
                // Per-player throttle on analysis requests
                long now = player.field_70170_p.func_82737_E();
                NBTTagCompound data = player.getEntityData();
                // A missing key reads as 0, so a player's first request passes this check.
                if (now < data.func_74763_f(NEXT_REQUEST)) return;
                // The next slot is claimed before the target is validated, so a request for an
                // invalid or distant entity also uses up the cooldown.
                data.func_74772_a(NEXT_REQUEST, now + REQUEST_INTERVAL);
                Entity target = player.field_70170_p.func_73045_a(message.entityId);
                // Missing, dead, non-parasite or out-of-range targets are dropped without a reply.
                if (!(target instanceof EntityParasiteBase) || target.field_70128_L
                        || player.func_70068_e(target) > RANGE_SQ) return;
                String summary = analyze(target);
                if (!summary.isEmpty()) {
                    ContainmentProtocol.NETWORK.sendTo(
                            new MessageAnalyzeResult(message.entityId, summary), player);
                }
            });
            return null;
        }
    }
}
