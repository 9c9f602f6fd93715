/*
 * Item used on a living entity to read its parasite state on the server and report it in chat. The
 * reading comes from entity type, an integer stage stored in the entity data under COTH_STAGE, and
 * whether the SRPPotions.COTH_E effect is active. Each reading of a parasite or animal sends one
 * line through report, plays a danger or success sound at the target, applies a 10-tick cooldown,
 * and costs one durability unless the player's field_75098_d capability is set. Any other entity
 * gets a refusal message and none of these costs.
 */
package com.norlato.item;

import com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityPFeral;
import com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityPInfected;
import com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityParasiteBase;
import com.dhanantry.scapeandrunparasites.init.SRPPotions;
import com.norlato.registry.ModSounds;
import com.norlato.util.TooltipUtil;

import java.util.List;

import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;

/**
 * Reads an animal's parasite exposure state and reports whether a Veterinary
 * Syringe would help it.
 */
public class ItemAnimalTester extends Item {

    private static final String COTH_STAGE = "srpcothimmunity";

    public ItemAnimalTester() {
        func_77625_d(1);
        func_77656_e(256);
    }

    @Override
    public boolean func_111207_a(ItemStack stack, EntityPlayer player,
            EntityLivingBase target, EnumHand hand) {
        // On the client the method returns true at once, and all reading happens on the server.
        if (player.field_70170_p.field_72995_K) return true;

        boolean danger = false;
        // These types are checked first, so they get the "too far gone" result even if they also
        // match a later branch.
        if (target instanceof EntityPInfected || target instanceof EntityPFeral) {
            danger = true;
            report(player, target, TextFormatting.DARK_RED, "TOO FAR GONE - revealed or feral. A syringe cannot restore it.");
        } else if (target instanceof EntityParasiteBase) {
            danger = true;
            report(player, target, TextFormatting.DARK_RED, "PARASITE - not a treatable animal.");
        } else if (target instanceof EntityAnimal) {
            NBTTagCompound data = target.getEntityData();
            // Absent tag = never exposed (stage 1). func_74762_e would
            // report 0 (immune) for it.
            int stage = data.func_74764_b(COTH_STAGE) ? data.func_74762_e(COTH_STAGE) : 1;
            // When SRPPotions.COTH_E is null, the exposure check is skipped and only the stored
            // stage decides the result.
            PotionEffect coth = SRPPotions.COTH_E == null ? null : target.func_70660_b(SRPPotions.COTH_E);
            // Priority is: stage 2 or higher, then an active COTH_E effect, then stage 0, so a
            // stage-0 animal carrying the effect still reads as exposed.
            if (stage >= 2) {
                danger = true;
                report(player, target, TextFormatting.RED, "HIDDEN INFECTION - treatable now with a Veterinary Syringe.");
            } else if (coth != null) {
                danger = true;
                report(player, target, TextFormatting.GOLD, "EXPOSED - Call of the Hive for " + formatTime(coth.func_76459_b()) + ". Treatable with a Veterinary Syringe.");
            } else if (stage == 0) {
                report(player, target, TextFormatting.AQUA, "IMMUNE - no treatment needed; a syringe would be wasted.");
            } else {
                report(player, target, TextFormatting.GREEN, "HEALTHY - no treatment needed; a syringe would be wasted.");
            }
        } else {
            // Not an animal: nothing is read and no durability is used.
            player.func_146105_b(new TextComponentString(TextFormatting.YELLOW + "[Animal Tester] "
                    + TextFormatting.GRAY + "This tester only reads animals."), false);
            return true;
        }

        // The sound plays at the target, with the danger sound for the red and gold results and
        // for parasites.
        player.field_70170_p.func_184148_a(null, target.field_70165_t, target.field_70163_u, target.field_70161_v,
                danger ? ModSounds.SCANNER_DANGER : ModSounds.SCANNER_SUCCESS,
                SoundCategory.PLAYERS, 0.45F, 1.65F);
        player.func_184811_cZ().func_185145_a(this, 10);
        if (!player.field_71075_bZ.field_75098_d) stack.func_77972_a(1, player);
        return true;
    }

    private void report(EntityPlayer player, EntityLivingBase target, TextFormatting color, String result) {
        player.func_146105_b(new TextComponentString(TextFormatting.YELLOW + "[Animal Tester] "
                + TextFormatting.WHITE + target.func_70005_c_() + ": " + color + result), false);
    }

    private String formatTime(int ticks) {
        // Ticks round up to whole seconds: 1 tick shows 0:01 and 1250 ticks gives 63 seconds,
        // shown as 1:03. Negative input clamps to 0:00.
        int seconds = Math.max(0, (ticks + 19) / 20);
        return String.format("%d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag) {
        TooltipUtil.add(tooltip, I18n.func_135052_a("tooltip.norlato.animal_tester"));
        TooltipUtil.add(tooltip, I18n.func_135052_a("tooltip.norlato.animal_tester_uses"));
    }
}
