/*
 * Handheld scanner that, on the server, builds one of two NBT reports for the using player and
 * sends it to that player's client as a report message. The first report covers the parasite
 * evolution state of the current dimension. The second gives the nearest infestation origin to the
 * player. A null report means nothing could be shown: no message is sent, and the danger sound
 * plays instead of the success sound. Both builders are public and static, and the vector builder
 * has a quiet form that builds the report without the chat notices.
 */
package com.norlato.item;

import com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityParasiteBase;
import com.dhanantry.scapeandrunparasites.init.SRPPotions;
import com.dhanantry.scapeandrunparasites.network.SRPCommandEvolution;
import com.dhanantry.scapeandrunparasites.util.config.SRPConfig;
import com.dhanantry.scapeandrunparasites.util.config.SRPConfigWorld;
import com.dhanantry.scapeandrunparasites.world.SRPSaveData;
import com.dhanantry.scapeandrunparasites.world.SRPWorldData;
import com.norlato.ContainmentProtocol;
import com.norlato.integration.PhaseBridge;
import com.norlato.network.MessageOpenReport;
import com.norlato.registry.ModSounds;
import com.norlato.util.TooltipUtil;

import java.util.List;
import java.util.Locale;

import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;

public class ItemPhaseScanner extends Item {
    public ItemPhaseScanner() {
        func_77625_d(1);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);
        // Reports are built only on the server and only for a server player entity, because the
        // result is sent to that player over the network. The client just returns success.
        if (!world.field_72995_K && player instanceof EntityPlayerMP) {
            // This player state chooses which report is built and is also passed in the message,
            // so the client knows which report layout to open.
            boolean vector = player.func_70093_af();
            // Only the vector builder can return null here. The phase builder always returns a
            // tag.
            NBTTagCompound data = vector ? buildVectorReport(world, (EntityPlayerMP) player) : buildPhaseReport(world, player);
            if (data != null) ContainmentProtocol.NETWORK.sendTo(new MessageOpenReport(vector, data), (EntityPlayerMP) player);
            world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, data == null ? ModSounds.SCANNER_DANGER : ModSounds.SCANNER_SUCCESS, SoundCategory.PLAYERS, 0.55F, 1.0F);
        }
        return new ActionResult<>(EnumActionResult.SUCCESS, stack);
    }

    public static NBTTagCompound buildPhaseReport(World world, EntityPlayer player) {
        int dimension = world.field_73011_w.getDimension();
        SRPSaveData data = PhaseBridge.getData(world, player, player.func_180425_c());
        byte phase = data.getEvolutionPhase(dimension);
        int points = data.getTotalKills(dimension);
        // Phase 10 or higher has no next threshold, so -1 is stored and progress stays "0.0".
        // Otherwise the points needed for phase + 1 are looked up.
        int next = phase >= 10 ? -1 : SRPCommandEvolution.getNeededPoints((byte) (phase + 1));
        // Progress is a percentage with one decimal, formatted with the root locale so the decimal
        // separator does not depend on the machine. For example, 150 points against 600 needed
        // gives "25.0". Negative points count as 0 here, but the raw total is still stored below.
        String progress = next > 0 ? String.format(Locale.ROOT, "%.1f", Math.max(0, points) * 100.0D / next) : "0.0";
        int totalMobs = 0;
        int parasites = 0;
        int coth = 0;
        // This scans every loaded entity of the world, counting only living non-player entities. A
        // parasite carrying the effect is counted in both subcounts, so the two subcounts can add
        // up to more than the mob total.
        for (Entity entity : world.field_72996_f) {
            if (entity instanceof EntityLivingBase && !(entity instanceof EntityPlayer)) {
                totalMobs++;
                if (entity instanceof EntityParasiteBase) parasites++;
                if (((EntityLivingBase) entity).func_70644_a(SRPPotions.COTH_E)) coth++;
            }
        }
        long time = world.func_72820_D();
        NBTTagCompound tag = new NBTTagCompound();
        // World time is split into whole days of 24000 ticks and the tick within the day. For
        // example, 50000 gives day 2 and time 2000.
        tag.func_74768_a("PrintDay", (int) (time / 24000L));
        tag.func_74768_a("PrintTime", (int) (time % 24000L));
        tag.func_74768_a("PhaseDimension", dimension);
        tag.func_74768_a("PhaseValue", phase);
        tag.func_74768_a("PhaseTotalPoints", points);
        tag.func_74768_a("PhasePointsNext", next);
        tag.func_74778_a("PhaseProgress", progress);
        tag.func_74768_a("PhaseCooldown", data.getCooldown(world, dimension));
        tag.func_74757_a("PhaseCanGain", data.getCanGain(dimension));
        tag.func_74757_a("PhaseCanLoss", data.getCanLoss(dimension));
        // The cap is the configured base plus a per-player bonus for each player currently in the
        // world.
        tag.func_74768_a("PhaseMobcap", SRPConfig.worldMobCap + world.field_73010_i.size() * SRPConfig.worldMobCapPlusPlayer);
        tag.func_74768_a("PhaseGeneration", data.getGeneration(dimension));
        tag.func_74768_a("PhaseGenTicks", data.getGenerationNeededTime(world, dimension));
        tag.func_74768_a("PhaseParasiteCount", parasites);
        tag.func_74768_a("PhaseCothCount", coth);
        tag.func_74768_a("PhaseTotalMobs", totalMobs);
        return tag;
    }

    public static NBTTagCompound buildVectorReport(World world, EntityPlayerMP player) {
        return buildVectorReport(world, player, false);
    }

    public static NBTTagCompound buildVectorReport(World world, EntityPlayerMP player, boolean quiet) {
        // Both early exits return null and post a notice unless quiet is set, so silent callers
        // still learn of the failure from the null result.
        if (!SRPConfigWorld.originActivated) {
            if (!quiet) player.func_146105_b(new TextComponentString("Emerging Infestation Vectors are disabled in the SRP config."), true);
            return null;
        }
        SRPWorldData worldData = SRPWorldData.get(world);
        List<Integer> xs = worldData.getorigins("x");
        List<Integer> zs = worldData.getorigins("z");
        List<Integer> radii = worldData.getorigins("a");
        // The three origin lists are read separately, so only the length they share is used. This
        // keeps each index valid in all three lists.
        int total = Math.min(xs.size(), Math.min(zs.size(), radii.size()));
        if (total <= 0) {
            if (!quiet) player.func_146105_b(new TextComponentString("No Emerging Infestation Vectors detected in this dimension."), true);
            return null;
        }
        int centerX = player.func_180425_c().func_177958_n();
        int centerZ = player.func_180425_c().func_177952_p();
        int nearest = 0;
        long bestDistance = Long.MAX_VALUE;
        // The nearest origin is found by squared horizontal distance, computed in long so that
        // large coordinate gaps do not overflow. Because of the strict comparison, a tie keeps the
        // earlier origin. For example, with the player at (0, 0) and origins at (100, 0) and (30,
        // 40), the distances are 10000 and 2500, so the second origin is chosen.
        for (int i = 0; i < total; i++) {
            long dx = xs.get(i) - centerX;
            long dz = zs.get(i) - centerZ;
            long distance = dx * dx + dz * dz;
            if (distance < bestDistance) {
                bestDistance = distance;
                nearest = i;
            }
        }
        long time = world.func_72820_D();
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74768_a("PrintDay", (int) (time / 24000L));
        tag.func_74768_a("PrintTime", (int) (time % 24000L));
        tag.func_74768_a("CenterX", centerX);
        tag.func_74768_a("CenterZ", centerZ);
        tag.func_74768_a("VectorX", xs.get(nearest));
        tag.func_74768_a("VectorZ", zs.get(nearest));
        tag.func_74768_a("Radius", radii.get(nearest));
        tag.func_74768_a("Day", (int) (time / 24000L));
        // The index is stored 1-based for display, next to the number of origins compared. Day
        // repeats the PrintDay value.
        tag.func_74768_a("Index", nearest + 1);
        tag.func_74768_a("Total", total);
        return tag;
    }

    @Override
    public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag) {
        TooltipUtil.add(tooltip, I18n.func_135052_a("tooltip.norlato.phase_scanner"));
    }
}
