// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): an armor piece worn in one equipment slot.
package net.minecraft.item;

import com.google.common.collect.Multimap;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;
import java.util.UUID;

public class ItemArmor extends Item {
    private static final UUID[] ARMOR_MODIFIERS = {UUID.fromString("845DB27C-C624-495F-8C9F-6020A9A58B6B"), UUID.fromString("D8499B04-0E66-4726-AB29-64469D734E0D"), UUID.fromString("9F3D476D-C118-4544-8365-64846904B48E"), UUID.fromString("2AD3F246-FEE1-4E67-B886-69FD380BB150")};
    public final EntityEquipmentSlot field_77881_a;
    public final int field_77879_b;
    public final float field_189415_e;

    /**
     * The render index and the material itself are not kept, and no dispenser behaviour is
     * registered, unlike vanilla ItemArmor.
     */
    public ItemArmor(ArmorMaterial material, int renderIndex, EntityEquipmentSlot slot) {
        this.field_77881_a = slot;
        this.field_77879_b = material.func_78044_b(slot);
        this.field_189415_e = material.func_189416_e();
        func_77656_e(material.func_78046_a(slot));
        this.field_77777_bU = 1;
        func_77637_a(CreativeTabs.field_78037_j);
    }


    @Override public boolean isValidArmor(ItemStack stack, EntityEquipmentSlot slot, net.minecraft.entity.Entity entity) { return slot == field_77881_a; }

    /** Right click puts the piece on when its slot is empty. */
    @Override public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack held = player.func_184586_b(hand);
        if (!player.func_184582_a(field_77881_a).func_190926_b()) return new ActionResult<>(EnumActionResult.FAIL, held);
        player.func_184201_a(field_77881_a, held.func_77946_l());
        held.func_190920_e(0);
        return new ActionResult<>(EnumActionResult.SUCCESS, held);
    }

    @Override public Multimap<String, AttributeModifier> func_111205_h(EntityEquipmentSlot slot) {
        Multimap<String, AttributeModifier> m = super.func_111205_h(slot);
        if (slot == field_77881_a) {
            UUID id = ARMOR_MODIFIERS[slot.func_188454_b()];
            m.put(SharedMonsterAttributes.field_188791_g.func_111108_a(), new AttributeModifier(id, "Armor modifier", field_77879_b, 0));
            m.put(SharedMonsterAttributes.field_189429_h.func_111108_a(), new AttributeModifier(id, "Armor toughness", field_189415_e, 0));
        }
        return m;
    }

    /** Forge armor material; EnumHelper.addArmorMaterial creates new ones at run time. */
    public static final class ArmorMaterial {
        private static final int[] MAX_DAMAGE = {13, 15, 16, 11};
        private final String name;
        private final int durability;
        private final int[] reduction;
        private final float toughness;

        /**
         * The texture name, enchantability and equip sound are dropped here, whereas the vanilla
         * armor material reports each of them.
         */
        public ArmorMaterial(String name, String textureName, int durability, int[] reduction, int enchantability, SoundEvent sound, float toughness) {
            this.name = name;
            this.durability = durability;
            this.reduction = reduction;
            this.toughness = toughness;
        }

        public int func_78046_a(EntityEquipmentSlot slot) { return MAX_DAMAGE[slot.func_188454_b()] * durability; }
        public int func_78044_b(EntityEquipmentSlot slot) { return reduction[slot.func_188454_b()]; }
        public float func_189416_e() { return toughness; }
        @Override public String toString() { return name; }
    }
}
