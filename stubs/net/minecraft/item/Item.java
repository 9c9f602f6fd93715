// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the item base class with vanilla/Forge default behaviours.
package net.minecraft.item;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Item extends IForgeRegistryEntry.Impl<Item> {
    /** Every item created, for lookups by registry name. */
    private static final List<Item> ALL = new ArrayList<>();
    static final Map<Block, Item> BLOCK_TO_ITEM = new HashMap<>();
    protected static final UUID field_111210_e = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    protected static final UUID field_185050_h = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");

    protected int field_77777_bU = 64;
    private int maxDamage;
    protected boolean field_77787_bX;
    private Item containerItem;
    private String translationKey;
    private final Map<String, Integer> toolClasses = new HashMap<>();

    public Item() { ALL.add(this); }

    public static Item func_150898_a(Block block) {
        Item i = BLOCK_TO_ITEM.get(block);
        return i == null ? Items.field_190931_a : i;
    }

    /** Looks an item up by registry name ("minecraft:air", "norlato:x"). */
    @Nullable
    public static Item func_111206_d(String id) {
        Items.field_190931_a.getClass();
        // Looks up only by registry name, so an unknown name or a numeric id gives null, whereas
        // vanilla falls back to parsing the string as a numeric item id.
        String name = id.indexOf(':') < 0 ? "minecraft:" + id : id;
        for (Item i : ALL) if (i.getRegistryName() != null && i.getRegistryName().toString().equals(name)) return i;
        return null;
    }

    public Item func_77625_d(int size) { field_77777_bU = size; return this; }
    public Item func_77656_e(int dmg) { maxDamage = dmg; return this; }
    /**
     * The tab is ignored here, whereas vanilla stores it for the item's creative-tab query.
     */
    public Item func_77637_a(CreativeTabs t) { return this; }
    public Item func_77655_b(String key) { translationKey = key; return this; }
    /**
     * Has no effect in this stub, whereas Forge marks the item as not repairable, which blocks
     * combining two damaged copies in the crafting grid.
     */
    public Item setNoRepair() { return this; }

    public int func_77639_j() { return field_77777_bU; }
    public int getItemStackLimit(ItemStack stack) { return func_77639_j(); }
    public int func_77612_l() { return maxDamage; }
    public int getMaxDamage(ItemStack stack) { return func_77612_l(); }
    public boolean func_77614_k() { return field_77787_bX; }
    public int func_77647_b(int damage) { return 0; }
    public int getMetadata(ItemStack stack) { return stack.itemDamage; }
    public int getDamage(ItemStack stack) { return stack.itemDamage; }
    public void setDamage(ItemStack stack, int damage) { stack.itemDamage = Math.max(0, damage); }
    public boolean isDamaged(ItemStack stack) { return stack.itemDamage > 0; }
    public Item func_77668_q() { return containerItem; }
    public boolean func_77634_r() { return containerItem != null; }

    public String func_77658_a() { return "item." + translationKey; }
    public String func_77667_c(ItemStack stack) { return func_77658_a(); }
    public String func_77657_g(ItemStack stack) { return func_77667_c(stack); }
    public String func_77653_i(ItemStack stack) { return I18n.func_74838_a(func_77657_g(stack) + ".name").trim(); }

    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        return new ActionResult<>(EnumActionResult.PASS, player.func_184586_b(hand));
    }

    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        return EnumActionResult.PASS;
    }

    public boolean func_111207_a(ItemStack stack, EntityPlayer player, EntityLivingBase target, EnumHand hand) { return false; }
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) { return false; }
    public boolean func_179218_a(ItemStack stack, World world, IBlockState state, BlockPos pos, EntityLivingBase entity) { return false; }
    public boolean onBlockStartBreak(ItemStack stack, BlockPos pos, EntityPlayer player) { return false; }
    public ItemStack func_77654_b(ItemStack stack, World world, EntityLivingBase entity) { return stack; }
    public void func_77615_a(ItemStack stack, World world, EntityLivingBase entity, int timeLeft) { }
    public int func_77626_a(ItemStack stack) { return 0; }
    public void func_77624_a(ItemStack stack, @Nullable World world, List<String> tooltip, ITooltipFlag flag) { }
    public boolean func_77636_d(ItemStack stack) { return stack.func_77948_v(); }
    public boolean func_82789_a(ItemStack toRepair, ItemStack repair) { return false; }
    public float func_150893_a(ItemStack stack, IBlockState state) { return 1.0F; }
    public boolean func_150897_b(IBlockState state) { return false; }

    public Multimap<String, AttributeModifier> func_111205_h(EntityEquipmentSlot slot) { return HashMultimap.create(); }
    public Multimap<String, AttributeModifier> getAttributeModifiers(EntityEquipmentSlot slot, ItemStack stack) { return func_111205_h(slot); }

    public void setHarvestLevel(String toolClass, int level) {
        if (level < 0) toolClasses.remove(toolClass); else toolClasses.put(toolClass, level);
    }
    public Set<String> getToolClasses(ItemStack stack) { return toolClasses.keySet(); }
    public int getHarvestLevel(ItemStack stack, String toolClass, @Nullable EntityPlayer player, @Nullable IBlockState state) {
        Integer l = toolClasses.get(toolClass);
        return l == null ? -1 : l;
    }

    @Nullable
    public String getArmorTexture(ItemStack stack, Entity entity, EntityEquipmentSlot slot, String type) { return null; }
    @Nullable
    public net.minecraft.client.model.ModelBiped getArmorModel(EntityLivingBase entity, ItemStack stack, EntityEquipmentSlot slot, net.minecraft.client.model.ModelBiped _default) { return null; }
    /**
     * Always false here, whereas Forge answers whether the slot vanilla picks for the stack equals
     * the given slot; that is true for an armor piece in its own slot and for an ordinary item in
     * the main hand.
     */
    public boolean isValidArmor(ItemStack stack, EntityEquipmentSlot slot, Entity entity) { return false; }
    public boolean isShield(ItemStack stack, @Nullable EntityLivingBase entity) { return this == Items.field_185159_cQ; }
    public boolean showDurabilityBar(ItemStack stack) { return stack.func_77951_h(); }
    public double getDurabilityForDisplay(ItemStack stack) { return (double) stack.func_77952_i() / stack.func_77958_k(); }
    public int getRGBDurabilityForDisplay(ItemStack stack) {
        float f = Math.max(0.0F, (float) (1.0 - getDurabilityForDisplay(stack)));
        // java.awt.Color.HSBtoRGB sets the alpha byte to 0xFF, so the result here is a negative
        // int, whereas Forge's MathHelper.hsvToRGB packs only red, green and blue.
        return java.awt.Color.HSBtoRGB(f / 3.0F, 1.0F, 1.0F);
    }
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        return slotChanged || !ItemStack.func_77989_b(oldStack, newStack);
    }

    /** Forge's item tool/material classes; material constants are created at run time by EnumHelper. */
    public static final class ToolMaterial {
        private final String name;
        private final int harvestLevel, maxUses;
        private final float efficiency, damage;

        /**
         * Enchantability is dropped here, whereas Forge's tool material keeps it and reports it to
         * enchanting.
         */
        public ToolMaterial(String name, int harvestLevel, int maxUses, float efficiency, float damage, int enchantability) {
            this.name = name;
            this.harvestLevel = harvestLevel;
            this.maxUses = maxUses;
            this.efficiency = efficiency;
            this.damage = damage;
        }

        public int func_77997_a() { return maxUses; }
        public float func_77998_b() { return efficiency; }
        public float func_78000_c() { return damage; }
        public int func_77996_d() { return harvestLevel; }
        @Override public String toString() { return name; }
    }
}
