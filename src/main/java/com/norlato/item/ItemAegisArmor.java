/*
 * Aegis armor piece that supplies its own texture, a leggings model, a two-line tooltip and a
 * full-set check. isFullSet accepts three helmet forms, including the scouter helmet subclass, but
 * needs exact item matches for chest, legs and feet. getArmorModel swaps in one shared model for
 * leggings and leaves other slots on the model passed in.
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

public class ItemAegisArmor extends ItemArmor {

    public ItemAegisArmor(ItemArmor.ArmorMaterial material, EntityEquipmentSlot slot) {
        super(material, 0, slot);
    }

    public static boolean isFullSet(EntityPlayer player) {
        ItemStack head = player.func_184582_a(EntityEquipmentSlot.HEAD);
        // The helmet counts if it is either registered item or any ItemAegisScouterHelmet,
        // subclasses included.
        boolean helmet = head.func_77973_b() == ModContent.AEGIS_HELMET
                || head.func_77973_b() == ModContent.AEGIS_SCOUTER_HELMET
                || head.func_77973_b() instanceof ItemAegisScouterHelmet;
        // All four checks must pass; any other item or an empty slot in chest, legs or feet gives
        // false.
        return helmet
                && player.func_184582_a(EntityEquipmentSlot.CHEST).func_77973_b() == ModContent.AEGIS_CHESTPLATE
                && player.func_184582_a(EntityEquipmentSlot.LEGS).func_77973_b() == ModContent.AEGIS_LEGGINGS
                && player.func_184582_a(EntityEquipmentSlot.FEET).func_77973_b() == ModContent.AEGIS_BOOTS;
    }

    // Leggings use armor layer 2, every other piece layer 1.
    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EntityEquipmentSlot slot, String type) {
        int layer = (slot == EntityEquipmentSlot.LEGS) ? 2 : 1;
        return "norlato:textures/models/armor/aegis_layer_" + layer + ".png";
    }

    @SideOnly(Side.CLIENT)
    @Override
    public ModelBiped getArmorModel(
            EntityLivingBase wearer, ItemStack stack,
            EntityEquipmentSlot slot, ModelBiped vanilla) {
        // Every leggings render shares the single OuterModel instance; other slots get the
        // passed-in model back unchanged.
        return slot == EntityEquipmentSlot.LEGS ? OuterModel.INSTANCE : vanilla;
    }

    // Lazy holder: the model is only created on first client-side access.
    @SideOnly(Side.CLIENT)
    private static final class OuterModel {
        private static final ModelBiped INSTANCE =
                new ModelBiped(1.0F);
    }

    @Override
    public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag) {
        // Both lines are looked up through I18n on each call, so they follow the client's current
        // language.
        TooltipUtil.add(tooltip, I18n.func_135052_a("tooltip.norlato.aegis_piece"));
        TooltipUtil.add(tooltip, I18n.func_135052_a("tooltip.norlato.aegis_set"));
    }
}
