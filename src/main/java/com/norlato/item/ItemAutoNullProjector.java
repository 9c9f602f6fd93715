/*
 * Implements a single-stack gun item that keeps its magazine in the "Containment" sub-compound of
 * the stack: the round count under "Mag", the ammo type under "MagType", and an increasing "Mode"
 * counter. Right-clicking on the server only sets a fire request through AutoFireController.
 * beginReload and fireOne are public statics that do the actual work. beginReload takes ammo
 * through NullAmmoUtil, fills the magazine and puts the item on cooldown. fireOne traces one shot
 * through up to one target plus the penetration module tier and spends a round. The durability bar
 * shows how empty the magazine is.
 */
package com.norlato.item;

import com.norlato.config.ContainmentConfig;
import com.norlato.registry.ModContent;
import com.norlato.registry.ModSounds;
import com.norlato.util.AutoFireController;
import com.norlato.util.CombatUtil;
import com.norlato.util.EffectUtil;
import com.norlato.util.NullAmmoUtil;
import com.norlato.util.TooltipUtil;
import com.norlato.util.WeaponModuleUtil;

import java.util.List;

import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;

public class ItemAutoNullProjector extends Item
{

    /**
     * The reach in blocks, used both for aiming and for the shot trace.
     */
    private static final double RANGE = 48.0D;
    public static final int FIRE_INTERVAL = 4;
    /**
     * Shown to the player as 30 / 20 = "1.5" seconds in the reload message.
     */
    public static final int RELOAD_TICKS = 30;
    private static final String TAG = "Containment";

    public ItemAutoNullProjector()
    {
        func_77625_d(1);
    }

    public static int getMagazine(ItemStack stack)
    {
        return stack.func_190925_c(TAG).func_74762_e("Mag");
    }

    public static void setMagazine(ItemStack stack, int rounds)
    {
        // Negative counts are stored as 0, so fireOne's decrement can never push "Mag" below zero.
        stack.func_190925_c(TAG).func_74768_a("Mag", Math.max(0, rounds));
    }

    public static int getMagazineType(ItemStack stack)
    {
        NBTTagCompound tag = stack.func_190925_c(TAG);
        // A stack with the boolean "MagAdvanced" and no "MagType" reads as ADVANCED. Otherwise
        // floorMod keeps the type in 0 to 2, so -1 becomes 2 and 4 becomes 1.
        if (!tag.func_74764_b("MagType") && tag.func_74767_n("MagAdvanced"))
        {
            return NullAmmoUtil.ADVANCED;
        }
        return Math.floorMod(tag.func_74762_e("MagType"), 3);
    }

    public static void setMagazineType(ItemStack stack, int type)
    {
        NBTTagCompound tag = stack.func_190925_c(TAG);
        tag.func_74768_a("MagType", Math.floorMod(type, 3));
        // "MagAdvanced" is only read while "MagType" is absent, so it is dropped once a type is
        // written.
        tag.func_82580_o("MagAdvanced");
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand)
    {
        ItemStack stack = player.func_184586_b(hand);
        // The server only records the request; both sides return SUCCESS with the stack unchanged.
        if (!world.field_72995_K)
        {
            AutoFireController.setRequested(player, true, hand);
        }
        return new ActionResult<>(EnumActionResult.SUCCESS, stack);
    }

    public static int beginReload(EntityPlayer player, ItemStack stack)
    {
        // Capacity is at least 1, even when the config value is 0 or negative.
        int capacity = Math.max(1, ContainmentConfig.autoProjectorMagazine);
        Item ammoItem = NullAmmoUtil.select(player, stack);
        if (ammoItem == null)
        {
            player.func_146105_b(new TextComponentString("No Null Rounds to reload."), true);
            return 0;
        }
        // With field_75098_d set, the magazine fills to capacity whatever is carried. Otherwise it
        // takes the smaller of capacity and the carried count; for example, capacity 30 with 12
        // rounds held loads 12. setMagazine then replaces the count rather than adding to it.
        int loaded = player.field_71075_bZ.field_75098_d ? capacity : Math.min(capacity, NullAmmoUtil.count(player, ammoItem));
        NullAmmoUtil.consume(player, ammoItem, loaded);
        setMagazine(stack, loaded);
        setMagazineType(stack, NullAmmoUtil.typeOf(ammoItem));
        // The cooldown is keyed to the ModContent.AUTO_NULL_PROJECTOR item for 30 ticks.
        player.func_184811_cZ().func_185145_a(ModContent.AUTO_NULL_PROJECTOR, RELOAD_TICKS);
        player.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
                ModSounds.AUTO_NULL_PROJECTOR_RELOAD, SoundCategory.PLAYERS, 0.75F, 1.0F);
        player.func_146105_b(new TextComponentString("Reloading " + loaded + "/" + capacity + " "
                + NullAmmoUtil.name(ammoItem) + " - firing locked for "
                + String.format("%.1f", RELOAD_TICKS / 20.0F) + " seconds."), true);
        // Returns the number of rounds loaded. This is 0 when no ammo item is selected, and also
        // when the selected item's count is 0.
        return loaded;
    }

    public static void fireOne(EntityPlayer player, ItemStack stack)
    {
        // An empty magazine does nothing here: no trace, no sound and no change to "Mode".
        if (getMagazine(stack) <= 0)
        {
            return;
        }
        World world = player.field_70170_p;
        int magazineType = getMagazineType(stack);
        boolean advanced = magazineType == NullAmmoUtil.ADVANCED;
        boolean voidRound = magazineType == NullAmmoUtil.VOID;
        int tracerType = voidRound ? EffectUtil.VOID : EffectUtil.PURPLE;
        int mode = stack.func_190925_c(TAG).func_74762_e("Mode");
        Vec3d look = CombatUtil.aimDirection(world, player, RANGE, player.func_70040_Z());
        int extraTargets = WeaponModuleUtil.getTier(stack, WeaponModuleType.PENETRATION);
        // The shot may hit 1 + extraTargets targets, so a penetration tier of 2 allows up to 3
        // hits.
        CombatUtil.ShotPath shots = CombatUtil.traceShots(world, player, RANGE, look, 1 + extraTargets);
        // Void rounds multiply damage by 1.6, advanced rounds by 1.25, and all others by 1.0.
        float shotDamage = (float) ContainmentConfig.autoProjectorDamage
                * (voidRound ? 1.6F : advanced ? 1.25F : 1.0F);
        for (int i = 0; i < shots.hits.size(); i++)
        {
            CombatUtil.ShotTrace shot = shots.hits.get(i);
            // Each later hit loses 10 percent. For example, void rounds with a config damage of 10
            // deal 16, 14.4 and 12.96.
            float damage = shotDamage * (float) Math.pow(0.9D, i);
            boolean strike = voidRound
                    ? CombatUtil.strikeVoid(shot, player, damage)
                    : CombatUtil.strikeAmmo(shot, player, damage, mode, advanced, advanced);
            // Weapon modules apply only when the strike returns true. The impact effect still
            // plays for every hit.
            if (strike)
            {
                WeaponModuleUtil.apply(stack, shot.target, player);
            }
            EffectUtil.impact(world, shot.impact.field_72450_a, shot.impact.field_72448_b, shot.impact.field_72449_c, tracerType);
        }
        // Mode increases by one per shot and is passed to strikeAmmo on the next shot; it is never
        // wrapped here.
        stack.func_190925_c(TAG).func_74768_a("Mode", mode + 1);
        // A round is spent only when field_75098_d is not set.
        if (!player.field_71075_bZ.field_75098_d)
        {
            setMagazine(stack, getMagazine(stack) - 1);
        }
        Vec3d muzzle = CombatUtil.muzzle(player, look);
        // The tracer runs from the muzzle to shots.impact, the end point of the whole path, not to
        // a single hit.
        EffectUtil.tracer(world, player.func_145782_y(), muzzle.field_72450_a, muzzle.field_72448_b, muzzle.field_72449_c,
                shots.impact.field_72450_a, shots.impact.field_72448_b, shots.impact.field_72449_c, tracerType);
        world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
                ModSounds.AUTO_NULL_PROJECTOR_FIRE, SoundCategory.PLAYERS, 0.32F, advanced ? 2.05F : 1.9F);
    }

    @Override
    public boolean showDurabilityBar(ItemStack stack)
    {
        // The bar is hidden when the magazine is at or above the configured size.
        return getMagazine(stack) < ContainmentConfig.autoProjectorMagazine;
    }

    @Override
    public double getDurabilityForDisplay(ItemStack stack)
    {
        int capacity = Math.max(1, ContainmentConfig.autoProjectorMagazine);
        // Gives the empty fraction: 10 rounds out of 40 gives 0.75.
        return 1.0D - (double) getMagazine(stack) / capacity;
    }

    @Override
    public int getRGBDurabilityForDisplay(ItemStack stack)
    {
        return 0x9A5CFF;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag)
    {
        TooltipUtil.add(tooltip, I18n.func_135052_a("tooltip.norlato.auto_null_projector"));
        TooltipUtil.add(tooltip, I18n.func_135052_a("tooltip.norlato.auto_magazine",
                getMagazine(stack), ContainmentConfig.autoProjectorMagazine));
        TooltipUtil.add(tooltip, I18n.func_135052_a("tooltip.norlato.auto_reload"));
        TooltipUtil.stats(tooltip, "Loaded ammo: " + NullAmmoUtil.name(getMagazineType(stack)) + ".");
        NullAmmoUtil.addDamageTooltip(tooltip, ContainmentConfig.autoProjectorDamage, "Damage per round");
        NullAmmoUtil.addGunTooltip(stack, tooltip);
        WeaponModuleUtil.addGunTooltip(stack, tooltip);
    }
}
