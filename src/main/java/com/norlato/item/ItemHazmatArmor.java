/*
 * Armour pieces for a four-part suit. isFullSealedSet counts the suit as whole only when every
 * slot holds its matching hazmat item and each of those items has more than half of its durability
 * left. The leggings render with the second texture layer and an inflated model. The tooltip
 * reports each piece's integrity percentage and warns when its seal has failed.
 */
package com.norlato.item;

import com.norlato.registry.ModContent;
import com.norlato.util.TooltipUtil;

import java.util.List;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemHazmatArmor extends ItemArmor
{
    public ItemHazmatArmor(ArmorMaterial material, EntityEquipmentSlot slot)
    {
        // The render index passed here is 0, but the texture path actually comes from
        // getArmorTexture.
        super(material, 0, slot);
    }

    public static boolean isFullSealedSet(EntityPlayer player)
    {
        ItemStack hood = player.func_184582_a(EntityEquipmentSlot.HEAD);
        ItemStack chest = player.func_184582_a(EntityEquipmentSlot.CHEST);
        ItemStack legs = player.func_184582_a(EntityEquipmentSlot.LEGS);
        ItemStack boots = player.func_184582_a(EntityEquipmentSlot.FEET);

        // Checks item identity for all four slots before checking the seal on each piece.
        return hood.func_77973_b() == ModContent.HAZMAT_HOOD
                && chest.func_77973_b() == ModContent.HAZMAT_CHESTPLATE
                && legs.func_77973_b() == ModContent.HAZMAT_LEGGINGS
                && boots.func_77973_b() == ModContent.HAZMAT_BOOTS
                && hasWorkingSeal(hood)
                && hasWorkingSeal(chest)
                && hasWorkingSeal(legs)
                && hasWorkingSeal(boots);
    }

    public static boolean hasWorkingSeal(ItemStack stack)
    {
        // The seal holds only while remaining durability is more than half. With max 100, damage
        // 49 leaves 51, and 102 > 100 holds; damage 50 leaves 100, which is not > 100, so it
        // fails. Empty stacks and items with max damage 0 always fail.
        return !stack.func_190926_b() && stack.func_77958_k() > 0 && (stack.func_77958_k() - stack.func_77952_i()) * 2 > stack.func_77958_k();
    }

    public String getArmorTexture(ItemStack stack, Entity entity, EntityEquipmentSlot slot, String type)
    {
        // Leggings draw from layer 2 and every other slot from layer 1, as vanilla armour textures
        // are split.
        int layer = slot == EntityEquipmentSlot.LEGS ? 2 : 1;
        return "norlato:textures/models/armor/hazmat_layer_" + layer + ".png";
    }

    @SideOnly(Side.CLIENT)
    public ModelBiped getArmorModel(EntityLivingBase entity, ItemStack stack, EntityEquipmentSlot slot, ModelBiped defaultModel)
    {
        // Leggings swap to a shared biped model inflated by 1.0; other slots keep the default
        // model they are given.
        return slot == EntityEquipmentSlot.LEGS ? OuterModel.INSTANCE : defaultModel;
    }

    /**
     * The holder class builds its model only the first time INSTANCE is read, so the model is
     * never created outside the client.
     */
    @SideOnly(Side.CLIENT)
    private static final class OuterModel
    {
        private static final ModelBiped INSTANCE = new ModelBiped(1.0F);
    }

    @Override
    public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag)
    {
        TooltipUtil.add(tooltip, I18n.func_135052_a("tooltip.norlato.hazmat_piece"));
        TooltipUtil.add(tooltip, I18n.func_135052_a("tooltip.norlato.hazmat_set"));
        int remaining = Math.max(0, stack.func_77958_k() - stack.func_77952_i());
        // Rounds up, so a nearly broken piece still shows at least 1%. For example, max 200 with
        // damage 150 leaves 50 and shows 25%.
        int integrity = stack.func_77958_k() == 0 ? 0 : (int)Math.ceil(remaining * 100.0D / stack.func_77958_k());
        TooltipUtil.add(tooltip, I18n.func_135052_a("tooltip.norlato.hazmat_integrity", integrity));
        if(!hasWorkingSeal(stack)) TooltipUtil.warning(tooltip, "Seal failed on this piece; suit protection is disabled.");
    }
}
