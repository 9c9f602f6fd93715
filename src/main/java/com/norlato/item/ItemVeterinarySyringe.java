/*
 * Single-use syringe applied to a living target. On the server it sorts the target into revealed
 * or feral parasite, animal, or anything else, and reports the outcome in chat. An animal is
 * treated only when its stored stage is 2 or higher or it carries the COTH_E effect. Every
 * server-side use, successful or not, spends one item outside creative mode, starts a 20-tick
 * cooldown and plays the injection sound at the target.
 */
package com.norlato.item;

import com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityPFeral;
import com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityPInfected;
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
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;

public class ItemVeterinarySyringe extends Item {
    /**
     * Key in the target's persistent entity data that holds its infection stage; when the key is
     * absent the stage counts as 1.
     */
    private static final String COTH_STAGE = "srpcothimmunity";

    public ItemVeterinarySyringe() {
        func_77625_d(16);
    }

    @Override
    public boolean func_111207_a(ItemStack stack, EntityPlayer player, EntityLivingBase target, EnumHand hand) {
        // The client returns at once, so only the server consumes the dose and sends messages.
        if (player.field_70170_p.field_72995_K) return true;

        // Checked before the animal branch, so a target matching either type is refused even if it
        // would also match the animal check.
        if (target instanceof EntityPInfected || target instanceof EntityPFeral) {
            message(player, TextFormatting.DARK_RED, "TOO FAR GONE - revealed or feral animals cannot be restored. Dose spent.");
        } else if (target instanceof EntityAnimal) {
            NBTTagCompound data = target.getEntityData();
            // Example: an untagged animal reads stage 1 and, without COTH_E, falls into the "no
            // treatable infection" branch.
            int stage = data.func_74764_b(COTH_STAGE) ? data.func_74762_e(COTH_STAGE) : 1;
            // The null check covers the case where the parasite mod's potion field is unset.
            boolean exposed = SRPPotions.COTH_E != null && target.func_70644_a(SRPPotions.COTH_E);
            if (stage < 2 && !exposed) {
                message(player, TextFormatting.YELLOW, "No treatable infection found. The single-use dose was still spent.");
            } else {
                ItemAntiserum.clearParasiteEffects(target);
                // Only a stored stage of 2 or more is reset to 1; a cure triggered by exposure
                // alone leaves the entity data untouched.
                if (stage >= 2) data.func_74768_a(COTH_STAGE, 1);
                message(player, TextFormatting.GREEN, "Treatment successful. Hidden infection cleared before transformation.");
            }
        } else {
            message(player, TextFormatting.YELLOW, "No compatible animal infection found. Dose spent.");
        }

        // Consumption, cooldown and sound run after all three branches, so a refused or wasted use
        // costs the same as a successful one.
        if (!player.field_71075_bZ.field_75098_d) stack.func_190918_g(1);
        player.func_184811_cZ().func_185145_a(this, 20);
        player.field_70170_p.func_184148_a(null, target.field_70165_t, target.field_70163_u, target.field_70161_v,
                ModSounds.INJECTION, SoundCategory.PLAYERS, 0.55F, 1.55F);
        return true;
    }

    private void message(EntityPlayer player, TextFormatting resultColor, String result) {
        // The false flag sends this to chat rather than the action bar, with an aqua prefix before
        // the result colour.
        player.func_146105_b(new TextComponentString(TextFormatting.AQUA
                + "[Veterinary Syringe] " + resultColor + result), false);
    }

    @Override
    public void func_77624_a(ItemStack stack, World world, List<String> tooltip,
                               ITooltipFlag flag) {
        TooltipUtil.add(tooltip, I18n.func_135052_a("tooltip.norlato.veterinary_syringe"));
    }
}
