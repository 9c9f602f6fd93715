// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a stack of items: item, count, damage (metadata) and NBT tag.
package net.minecraft.item;

import com.google.common.collect.Multimap;
import javax.annotation.Nullable;
import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Minecraft also tracks Forge capability data on each stack; this stub keeps only item, count,
 * damage and tag.
 */
public final class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack((Item) null);
    private final Item item;
    private int count;
    int itemDamage;
    private NBTTagCompound tag;

    public ItemStack(Block block) { this(block, 1); }
    public ItemStack(Block block, int count) { this(block, count, 0); }
    public ItemStack(Block block, int count, int meta) { this(Item.func_150898_a(block), count, meta); }
    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this(item, count, 0); }
    public ItemStack(Item item, int count, int meta) { this(item, count, meta, null); }

    public ItemStack(Item item, int count, int meta, @Nullable NBTTagCompound tag) {
        this.item = item;
        this.count = count;
        this.itemDamage = Math.max(0, meta);
        this.tag = tag;
    }

    /**
     * Minecraft also restores Forge capabilities from a ForgeCaps entry; this stub reads only id,
     * Count, Damage and tag.
     */
    public ItemStack(NBTTagCompound nbt) {
        Item i = Item.func_111206_d(nbt.func_74779_i("id"));
        this.item = i == null ? Items.field_190931_a : i;
        this.count = nbt.func_74771_c("Count");
        this.itemDamage = Math.max(0, nbt.func_74765_d("Damage"));
        if (nbt.func_150297_b("tag", 10)) tag = nbt.func_74775_l("tag");
    }

    public NBTTagCompound func_77955_b(NBTTagCompound nbt) {
        ResourceLocation name = func_77973_b().getRegistryName();
        nbt.func_74778_a("id", name == null ? "minecraft:air" : name.toString());
        nbt.func_74774_a("Count", (byte) count);
        nbt.func_74777_a("Damage", (short) itemDamage);
        if (tag != null) nbt.func_74782_a("tag", tag);
        return nbt;
    }

    public boolean func_190926_b() {
        return this == field_190927_a || item == null || item == Items.field_190931_a || count <= 0 || itemDamage < -32768 || itemDamage > 65535;
    }

    public Item func_77973_b() { return func_190926_b() ? Items.field_190931_a : item; }
    public int func_190916_E() { return func_190926_b() ? 0 : count; }
    public void func_190920_e(int n) { count = n; }
    public void func_190917_f(int n) { count += n; }
    public void func_190918_g(int n) { count -= n; }

    public ItemStack func_77979_a(int n) {
        int k = Math.min(n, func_190916_E());
        ItemStack s = func_77946_l();
        s.func_190920_e(k);
        func_190918_g(k);
        return s;
    }

    /**
     * Minecraft's copy also carries capability data and the pickup animation counter; this stub
     * copies item, count, damage and a deep copy of the tag.
     */
    public ItemStack func_77946_l() {
        if (func_190926_b()) return field_190927_a;
        return new ItemStack(item, count, itemDamage, tag == null ? null : tag.func_74737_b());
    }

    public int func_77952_i() { return func_190926_b() ? 0 : item.getDamage(this); }
    public int func_77960_j() { return func_190926_b() ? 0 : item.getMetadata(this); }
    public void func_77964_b(int meta) { if (item != null) item.setDamage(this, meta); }
    public int func_77958_k() { return func_77973_b().getMaxDamage(this); }
    public boolean func_77951_h() { return func_77984_f() && item.isDamaged(this); }
    public int func_77976_d() { return func_77973_b().getItemStackLimit(this); }
    public boolean func_77985_e() { return func_77976_d() > 1 && (!func_77984_f() || !func_77951_h()); }
    public boolean func_77981_g() { return func_77973_b().func_77614_k(); }

    public boolean func_77984_f() {
        if (func_190926_b() || item.getMaxDamage(this) <= 0) return false;
        return tag == null || !tag.func_74767_n("Unbreakable");
    }

    /** Adds damage; a stack past its max damage breaks (count - 1, damage reset). Creative players take none. */
    public void func_77972_a(int amount, EntityLivingBase entity) {
        // Minecraft also lets the Unbreaking enchantment cancel damage, and plays the break effect
        // and counts a statistic when a stack breaks; this stub only adds damage and shrinks.
        if (entity instanceof EntityPlayer && ((EntityPlayer) entity).field_71075_bZ.field_75098_d) return;
        if (!func_77984_f() || amount <= 0) return;
        func_77964_b(func_77952_i() + amount);
        if (func_77952_i() > func_77958_k()) {
            func_190918_g(1);
            itemDamage = 0;
        }
    }

    @Nullable public NBTTagCompound func_77978_p() { return tag; }
    public void func_77982_d(@Nullable NBTTagCompound t) { tag = t; }
    public boolean func_77942_o() { return !func_190926_b() && tag != null; }

    public NBTTagCompound func_190925_c(String key) {
        if (tag == null) tag = new NBTTagCompound();
        if (!tag.func_150297_b(key, 10)) tag.func_74782_a(key, new NBTTagCompound());
        return tag.func_74775_l(key);
    }

    @Nullable public NBTTagCompound func_179543_a(String key) {
        return tag != null && tag.func_150297_b(key, 10) ? tag.func_74775_l(key) : null;
    }

    public void func_77983_a(String key, NBTBase value) {
        if (tag == null) tag = new NBTTagCompound();
        tag.func_74782_a(key, value);
    }

    public boolean func_77969_a(ItemStack other) {
        return !other.func_190926_b() && item == other.item && itemDamage == other.itemDamage;
    }

    public static boolean func_77970_a(ItemStack a, ItemStack b) {
        if (a.func_190926_b() && b.func_190926_b()) return true;
        if (a.func_190926_b() || b.func_190926_b()) return false;
        if (a.tag == null && b.tag != null) return false;
        return a.tag == null || a.tag.equals(b.tag);
    }

    public static boolean func_77989_b(ItemStack a, ItemStack b) {
        if (a.func_190926_b() && b.func_190926_b()) return true;
        if (a.func_190926_b() || b.func_190926_b()) return false;
        return a.count == b.count && a.item == b.item && a.itemDamage == b.itemDamage && func_77970_a(a, b);
    }

    public static boolean func_179545_c(ItemStack a, ItemStack b) {
        if (a == b) return true;
        return !a.func_190926_b() && !b.func_190926_b() && a.func_77969_a(b);
    }

    public void func_77966_a(Enchantment ench, int level) {
        if (tag == null) tag = new NBTTagCompound();
        if (!tag.func_150297_b("ench", 9)) tag.func_74782_a("ench", new NBTTagList());
        NBTTagCompound e = new NBTTagCompound();
        e.func_74777_a("id", (short) Enchantment.func_185258_b(ench));
        e.func_74777_a("lvl", (short) level);
        tag.func_150295_c("ench", 10).func_74742_a(e);
    }

    public NBTTagList func_77986_q() { return tag == null ? new NBTTagList() : tag.func_150295_c("ench", 10); }
    public boolean func_77948_v() { return tag != null && tag.func_150295_c("ench", 10).func_74745_c() > 0; }

    /**
     * Minecraft also reads a LocName entry under display and translates it; this stub looks only
     * at Name.
     */
    public String func_82833_r() {
        NBTTagCompound d = func_179543_a("display");
        if (d != null && d.func_150297_b("Name", 8)) return d.func_74779_i("Name");
        return func_77973_b().func_77653_i(this);
    }

    /** Tooltip lines: the display name, then the item's own lines. */
    public java.util.List<String> func_82840_a(@Nullable EntityPlayer player, net.minecraft.client.util.ITooltipFlag flag) {
        java.util.List<String> lines = new java.util.ArrayList<String>();
        lines.add(func_82833_r());
        // Minecraft's tooltip also adds enchantments, lore, attribute modifiers, advanced-mode
        // details and a Forge tooltip event; this stub gives only the name and the item's lines.
        func_77973_b().func_77624_a(this, player == null ? null : player.field_70170_p, lines, flag);
        return lines;
    }

    public int func_77988_m() { return func_77973_b().func_77626_a(this); }
    public ItemStack func_77950_b(World world, EntityLivingBase entity) { return func_77973_b().func_77654_b(this, world, entity); }
    public void func_77974_b(World world, EntityLivingBase entity, int timeLeft) { func_77973_b().func_77615_a(this, world, entity, timeLeft); }
    public void func_179548_a(World world, IBlockState state, BlockPos pos, EntityPlayer player) { func_77973_b().func_179218_a(this, world, state, pos, player); }
    public boolean func_111282_a(EntityPlayer player, EntityLivingBase target, net.minecraft.util.EnumHand hand) { return func_77973_b().func_111207_a(this, player, target, hand); }
    public void func_77961_a(EntityLivingBase target, EntityPlayer player) { func_77973_b().func_77644_a(this, target, player); }
    public boolean func_150998_b(IBlockState state) { return func_77973_b().func_150897_b(state); }
    public float func_150997_a(IBlockState state) { return func_77973_b().func_150893_a(this, state); }
    public Multimap<String, AttributeModifier> func_111283_C(EntityEquipmentSlot slot) { return func_77973_b().getAttributeModifiers(slot, this); }

    @Override public String toString() { return func_190916_E() + "x" + func_77973_b().func_77658_a() + "@" + itemDamage; }
}
