/*
 * Tracks which of three round types a gun prefers in its "Containment" item tag, maps type codes
 * 0–2 to round items and display names, and picks, counts and removes rounds in a player's main
 * inventory. A firing path would call select to choose a round, then pass that item to consume; a
 * null from select means no usable round is carried. togglePreferred advances the stored type, and
 * the tooltip helpers show the preference and the damage for each type.
 */
package com.norlato.util;

import com.norlato.registry.ModContent;

import java.util.List;
import java.util.Locale;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public final class NullAmmoUtil
{
    public static final int STANDARD = 0;
    public static final int ADVANCED = 1;
    public static final int VOID = 2;

    private static final String TAG = "Containment";
    private static final String PREFERRED = "PreferredAmmoType";
    private static final String LEGACY_ADVANCED = "PreferAdvancedRounds";

    private NullAmmoUtil()
    {
    }

    /**
     * Honours the older boolean flag only when no integer key exists yet. A missing integer reads
     * as 0, which gives STANDARD. Any stored value is folded into 0–2, so -1 becomes 2 (VOID) and
     * 4 becomes 1.
     */
    public static int preferred(ItemStack gun)
    {
        NBTTagCompound tag = gun.func_190925_c(TAG);
        if (!tag.func_74764_b(PREFERRED) && tag.func_74767_n(LEGACY_ADVANCED))
        {
            return ADVANCED;
        }
        return Math.floorMod(tag.func_74762_e(PREFERRED), 3);
    }

    /**
     * Cycles 0→1→2→0 from the current effective type, then drops the legacy flag so later reads
     * rely only on the integer. The read comes before the write, so a gun that has only the legacy
     * flag goes from ADVANCED to VOID.
     */
    public static int togglePreferred(ItemStack gun)
    {
        int next = (preferred(gun) + 1) % 3;
        NBTTagCompound tag = gun.func_190925_c(TAG);
        tag.func_74768_a(PREFERRED, next);
        tag.func_82580_o(LEGACY_ADVANCED);
        return next;
    }

    /**
     * Any code other than 1 or 2 yields the standard round.
     */
    public static Item itemFor(int type)
    {
        if (type == ADVANCED)
        {
            return ModContent.ADVANCED_NULL_ROUND;
        }
        return type == VOID ? ModContent.VOID_ROUND : ModContent.NULL_ROUND;
    }

    public static int typeOf(Item ammo)
    {
        if (ammo == ModContent.ADVANCED_NULL_ROUND)
        {
            return ADVANCED;
        }
        return ammo == ModContent.VOID_ROUND ? VOID : STANDARD;
    }

    /**
     * Creative players always get the preferred round, even when they carry none. Otherwise
     * fallbacks are tried in type order (standard, advanced, void), skipping the preferred one.
     */
    public static Item select(EntityPlayer player, ItemStack gun)
    {
        Item wanted = itemFor(preferred(gun));
        if (player.field_71075_bZ.field_75098_d || count(player, wanted) > 0)
        {
            return wanted;
        }
        for (int type = 0; type < 3; type++)
        {
            Item fallback = itemFor(type);
            if (fallback != wanted && count(player, fallback) > 0)
            {
                return fallback;
            }
        }
        return null;
    }

    /**
     * Sums stack sizes across the main inventory only, so armour and offhand slots are not
     * counted.
     */
    public static int count(EntityPlayer player, Item ammo)
    {
        int total = 0;
        for (ItemStack stack : player.field_71071_by.field_70462_a)
        {
            if (stack.func_77973_b() == ammo)
            {
                total += stack.func_190916_E();
            }
        }
        return total;
    }

    /**
     * Does nothing in creative or for null ammo, so a null from select can be passed straight
     * through. Otherwise it removes up to amount matching items of any metadata.
     */
    public static void consume(EntityPlayer player, Item ammo, int amount)
    {
        if (!player.field_71075_bZ.field_75098_d && ammo != null)
        {
            player.field_71071_by.func_174925_a(ammo, -1, amount, null);
        }
    }

    public static boolean isAdvanced(Item ammo)
    {
        return ammo == ModContent.ADVANCED_NULL_ROUND;
    }

    public static boolean isVoid(Item ammo)
    {
        return ammo == ModContent.VOID_ROUND;
    }

    public static String name(int type)
    {
        if (type == ADVANCED)
        {
            return "Advanced Null Rounds";
        }
        return type == VOID ? "Void Resonance Rounds" : "Null Rounds";
    }

    public static String name(Item ammo)
    {
        return name(typeOf(ammo));
    }

    /**
     * Advanced is 1.25× and Void 1.6× the base, so a base of 8.0 prints as 8.0, 10.0 and 12.8.
     * Locale.ROOT keeps a dot as the decimal mark in every locale.
     */
    public static void addDamageTooltip(List<String> tooltip, double standardDamage, String label)
    {
        TooltipUtil.stats(tooltip, label + ": Standard "
            + String.format(Locale.ROOT, "%.1f", standardDamage)
            + ", Advanced " + String.format(Locale.ROOT, "%.1f", standardDamage * 1.25D)
            + ", Void " + String.format(Locale.ROOT, "%.1f", standardDamage * 1.6D) + ".");
        TooltipUtil.note(tooltip, "Standard respects armor. Advanced and Void bypass armor.");
    }

    public static void addGunTooltip(ItemStack gun, List<String> tooltip)
    {
        TooltipUtil.stats(tooltip, "Preferred ammo: " + name(preferred(gun)) + '.');
        TooltipUtil.use(tooltip, "Press C to cycle Standard, Advanced, or Void. If unavailable, the gun uses another carried round.");
    }
}
