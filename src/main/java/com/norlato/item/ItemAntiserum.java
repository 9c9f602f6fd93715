/*
 * Consumable that, on use, strips a fixed set of afflictions from the player and writes an
 * immunity deadline into the player's entity data. Only the server changes state: it clears the
 * effects, stores the deadline, applies a 200-tick cooldown, uses up one item unless the player's
 * field_75098_d capability is set, and plays a sound. Both sides return SUCCESS. isSrpAffliction
 * gives a broader, namespace-based test than the one clearParasiteEffects uses.
 */
package com.norlato.item;

import com.dhanantry.scapeandrunparasites.init.SRPPotions;
import com.norlato.registry.ModSounds;
import com.norlato.util.TooltipUtil;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.world.World;

/** Clears parasite afflictions and records a temporary immunity window. */
public class ItemAntiserum extends Item {
    /**
     * Holds an absolute world-time tick, not a duration. A new dose replaces any earlier value, so
     * doses do not stack.
     */
    public static final String IMMUNITY_UNTIL = "norlato_immunity_until";

    public ItemAntiserum() { func_77625_d(16); }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);
        if (!world.field_72995_K) {
            clearParasiteEffects(player);
            // Immunity lasts 2400 ticks from this dose.
            player.getEntityData().func_74772_a(IMMUNITY_UNTIL, world.func_82737_E() + 2400L);
            player.func_184811_cZ().func_185145_a(this, 200);
            if (!player.field_71075_bZ.field_75098_d) stack.func_190918_g(1);
            world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
                    ModSounds.INJECTION, SoundCategory.PLAYERS, 0.7F, 1.35F);
        }
        return new ActionResult<>(EnumActionResult.SUCCESS, stack);
    }

    public static void clearParasiteEffects(EntityLivingBase living) {
        // The active effects are copied first, so removing effects does not change the collection
        // being looped over.
        List<PotionEffect> active = new ArrayList<>(living.func_70651_bq());
        for (PotionEffect effect : active)
            if (isTreatableAffliction(effect.func_188419_a())) living.func_184589_d(effect.func_188419_a());
    }

    public static boolean isSrpAffliction(Potion potion) {
        ResourceLocation id = potion == null ? null : potion.getRegistryName();
        // True for any potion registered under the "srparasites" namespace except RES_E. A null
        // potion or a null registry name gives false.
        return id != null && "srparasites".equals(id.func_110624_b())
                && potion != SRPPotions.RES_E;
    }

    /** Effects the antiserum removes: the parasite afflictions plus poison and wither. */
    public static boolean isTreatableAffliction(Potion potion) {
        // A fixed list of five. Other effects that isSrpAffliction would accept are not removed by
        // clearParasiteEffects.
        return potion == SRPPotions.COTH_E || potion == SRPPotions.VIRA_E
                || potion == SRPPotions.CONTA_E || potion == MobEffects.field_76436_u
                || potion == MobEffects.field_82731_v;
    }

    @Override
    public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag) {
        TooltipUtil.add(tooltip, I18n.func_135052_a("tooltip.norlato.antiserum"));
    }
}
