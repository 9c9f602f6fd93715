/*
 * Scouter helmet drawn with the Aegis texture, which ItemAegisArmor.isFullSet counts as an Aegis
 * helmet through its instanceof check; its tooltip keeps the parent's lines and then adds the set
 * notes.
 */
package com.norlato.item;

import com.norlato.util.TooltipUtil;

import java.util.List;

import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemAegisScouterHelmet extends ItemOreScouter {
    public ItemAegisScouterHelmet(ItemArmor.ArmorMaterial material) {
        super(material);
    }

    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EntityEquipmentSlot slot, String type) {
        // Always layer 1, whatever slot or type is passed.
        return "norlato:textures/models/armor/aegis_layer_1.png";
    }

    @Override
    public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag) {
        super.func_77624_a(stack, world, tooltip, flag);
        // Added after the parent's lines, so both notes appear below them.
        TooltipUtil.install(tooltip, "Counts as the Aegis helmet for full-set functions.");
        TooltipUtil.add(tooltip, I18n.func_135052_a("tooltip.norlato.aegis_set"));
    }
}
