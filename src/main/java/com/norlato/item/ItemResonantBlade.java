/*
 * Sword that adds 2.0 reach to the main-hand attribute modifiers and, whenever it hits a parasite,
 * passes the parasite to a helper that scrambles its adaptation before the normal sword hit
 * handling runs.
 */
package com.norlato.item;

import com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityParasiteBase;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import com.norlato.util.CombatUtil;
import com.norlato.util.TooltipUtil;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.world.World;

public class ItemResonantBlade extends ItemSword {
    /**
     * The modifier ID is fixed, so every copy of the blade yields the same modifier identity
     * instead of a new one each time.
     */
    private static final UUID REACH_ID = UUID.fromString("82f5f8b5-5564-4ea1-b57e-2ab64e490f23");

    public ItemResonantBlade(Item.ToolMaterial material) {
        super(material);
    }

    @Override
    public Multimap<String, AttributeModifier> func_111205_h(EntityEquipmentSlot slot) {
        // The parent's modifiers are copied into a new multimap, and the reach entry is added only
        // to that copy.
        Multimap<String, AttributeModifier> modifiers = HashMultimap.create(super.func_111205_h(slot));
        // Operation 0 adds a flat 2.0 to the reach attribute, and only while the blade is in the
        // main hand.
        if (slot == EntityEquipmentSlot.MAINHAND) modifiers.put(EntityPlayer.REACH_DISTANCE.func_111108_a(), new AttributeModifier(REACH_ID, "Resonant blade reach", 2.0D, 0));
        return modifiers;
    }

    @Override
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
        // The scramble runs before the parent call, so it also applies on hits where the parent
        // result differs. Non-parasite targets get only the normal handling.
        if (target instanceof EntityParasiteBase) CombatUtil.scrambleAdaptation((EntityParasiteBase) target);
        return super.func_77644_a(stack, target, attacker);
    }

    @Override
    public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag) {
        TooltipUtil.add(tooltip, I18n.func_135052_a("tooltip.norlato.resonant_blade"));
    }
}
