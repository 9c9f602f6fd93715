/*
 * Helmet armor whose charge is kept as a tick count in the stack's NBT, where 20 ticks make one
 * displayed second, next to an on/off flag. The static helpers read and write both values and keep
 * them consistent: the charge is always clamped to the capacity, and a stack with no charge is
 * switched off. Right-clicking the held helmet on the server converts Energy Cells from the
 * inventory into charge. The durability bar, its colour and the tooltip are all drawn from the
 * same charge and flag.
 */
package com.norlato.item;

import com.norlato.config.ContainmentConfig;
import com.norlato.registry.ModContent;
import com.norlato.registry.ModSounds;
import com.norlato.registry.RecipeAnalyzerInstall;
import com.norlato.util.TooltipUtil;

import java.util.List;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagByte;
import net.minecraft.nbt.NBTTagInt;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;

public class ItemOreScouter extends ItemArmor {
    private static final String FUEL = "ScouterFuel";
    private static final String ENABLED = "ScouterEnabled";

    public ItemOreScouter(ArmorMaterial material) {
        super(material, 0, EntityEquipmentSlot.HEAD);
        func_77625_d(1);
    }

    /**
     * A stack without a tag, or with a negative stored value, reads as 0, so callers never see a
     * negative charge.
     */
    public static int getFuel(ItemStack stack) {
        return stack.func_77942_o() ? Math.max(0, stack.func_77978_p().func_74762_e(FUEL)) : 0;
    }

    public static void setFuel(ItemStack stack, int fuel) {
        // The value is clamped to 0..maxFuel() before it is stored, so an overshoot is dropped:
        // 1000 + 5 × 1200 = 7000 is stored as 6000 when the capacity is 6000. Reaching zero forces
        // the flag off, so isEnabled cannot report an empty helmet as active.
        stack.func_77983_a(FUEL, new NBTTagInt(Math.max(0, Math.min(maxFuel(), fuel))));
        if (getFuel(stack) <= 0) setEnabled(stack, false);
    }

    public static boolean isScouter(ItemStack stack) {
        // Two registered items count as scouters. The empty check runs first, so an empty stack is
        // rejected before its item is compared.
        return !stack.func_190926_b() && (stack.func_77973_b() == ModContent.ORE_SCOUTER || stack.func_77973_b() == ModContent.AEGIS_SCOUTER_HELMET);
    }

    public static boolean isEnabled(ItemStack stack) {
        // All four conditions must hold. A charged stack that has never been toggled has no flag
        // stored and reads as off.
        return isScouter(stack) && getFuel(stack) > 0 && stack.func_77942_o() && stack.func_77978_p().func_74767_n(ENABLED);
    }

    public static void setEnabled(ItemStack stack, boolean enabled) {
        // Asking to enable an empty stack stores 0, so the flag can only be 1 while charge
        // remains.
        stack.func_77983_a(ENABLED, new NBTTagByte((byte) ((enabled && getFuel(stack) > 0) ? 1 : 0)));
    }

    /**
     * Both values are config seconds times 20, with a floor of 20 ticks. A configured 300 gives
     * 6000, while 0 or a negative value gives 20, so the later division by fuelPerCell() can never
     * divide by zero.
     */
    public static int maxFuel() { return Math.max(20, ContainmentConfig.scouterFuelCapacitySeconds * 20); }
    public static int fuelPerCell() { return Math.max(20, ContainmentConfig.energyCellFlightSeconds * 20); }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack scouter = player.func_184586_b(hand);
        // The client side only reports success. Every change to the charge and the inventory
        // happens on the server branch below.
        if (world.field_72995_K) return new ActionResult<>(EnumActionResult.SUCCESS, scouter);
        int current = getFuel(scouter);
        int maximum = maxFuel();
        if (current >= maximum) {
            player.func_146105_b(new TextComponentString("Scouter charge is full."), true);
            return new ActionResult<>(EnumActionResult.SUCCESS, scouter);
        }
        int used;
        // When this player flag is set, the helmet is filled to capacity without taking cells, and
        // used stays 0, so the message leaves out the cell count.
        if (player.field_71075_bZ.field_75098_d) {
            used = 0;
            setFuel(scouter, maximum);
        } else {
            int available = countCells(player);
            // Ceiling division gives the number of whole cells needed to reach capacity. With
            // capacity 6000, charge 1000 and 1200 per cell, (5000 + 1199) / 1200 = 5. If only 3
            // cells are carried, 3 are used.
            int needed = (maximum - current + fuelPerCell() - 1) / fuelPerCell();
            used = Math.min(available, needed);
            if (used <= 0) {
                player.func_146105_b(new TextComponentString("No AION Energy Cells found in your inventory."), true);
                return new ActionResult<>(EnumActionResult.FAIL, scouter);
            }
            // The cells are removed before the charge is added, and only `used` cells are taken,
            // so cells beyond what capacity needs stay in the inventory.
            player.field_71071_by.func_174925_a(ModContent.ENERGY_CELL, -1, used, null);
            setFuel(scouter, current + used * fuelPerCell());
        }
        world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, ModSounds.SCANNER_SUCCESS, SoundCategory.PLAYERS, 0.6F, 1.85F);
        player.func_146105_b(new TextComponentString("Scouter charged" + (used > 0 ? " with " + used + " Energy Cell(s)" : "") + ": " + (getFuel(scouter) / 20) + "/" + (maximum / 20) + " seconds."), true);
        return new ActionResult<>(EnumActionResult.SUCCESS, scouter);
    }

    private int countCells(EntityPlayer player) {
        int total = 0;
        // The stack counts of every matching stack in this inventory list are added together, so
        // cells spread over several slots are all counted.
        for (ItemStack stack : player.field_71071_by.field_70462_a) {
            if (stack.func_77973_b() == ModContent.ENERGY_CELL) total += stack.func_190916_E();
        }
        return total;
    }

    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EntityEquipmentSlot slot, String type) {
        return "norlato:textures/models/armor/scouter_layer_1.png";
    }

    @Override
    public boolean showDurabilityBar(ItemStack stack) {
        // The bar shows only while the helmet is below capacity.
        return getFuel(stack) < maxFuel();
    }

    @Override
    public double getDurabilityForDisplay(ItemStack stack) {
        // The bar shows the missing fraction: 3000 of 6000 gives 0.5. The divisor is at least 1,
        // as a guard.
        return 1.0D - ((double) getFuel(stack) / Math.max(1, maxFuel()));
    }

    @Override
    public int getRGBDurabilityForDisplay(ItemStack stack) {
        // Cyan marks an active helmet and amber an inactive one.
        return isEnabled(stack) ? 0x39F4FF : 0xE6A52E;
    }

    @Override
    public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag) {
        if (RecipeAnalyzerInstall.isInstalled(stack)) TooltipUtil.install(tooltip, "Adaptive Combat Analyzer installed.");
        TooltipUtil.install(tooltip, "Wear in the helmet slot. Press X to toggle.");
        TooltipUtil.effect(tooltip, "Highlights mod ores through walls and identifies hostiles, parasite rank, health, and crystal drop size.");
        TooltipUtil.effect(tooltip, "Grants Night Vision while active.");
        // Integer division shows whole seconds, so 1219 ticks display as 60.
        TooltipUtil.stats(tooltip, "Scan area: 40x40x40 blocks. Charge: " + (getFuel(stack) / 20) + " / " + (maxFuel() / 20) + " seconds.");
        TooltipUtil.use(tooltip, "Right-click while held to load Energy Cells.");
    }
}
