/*
 * Holds jetpack fuel measured in ticks, 20 per second, with capacity and refill size taken from
 * ContainmentConfig. A right-click on the server either equips the held jetpack into the
 * JetpackSlot while sneaking or refuels it. Refuelling consumes as many energy cells as are needed
 * and available. The durability bar and tooltip show the same fuel in whole seconds.
 */
package com.norlato.item;

import com.norlato.config.ContainmentConfig;
import com.norlato.inventory.JetpackSlot;
import com.norlato.registry.ModContent;
import com.norlato.util.TooltipUtil;

import java.util.List;

import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;

public class ItemJetpack extends Item
{
    /**
     * Fuel is kept in ticks, and every message and tooltip divides by 20 to show seconds.
     */
    private static final String FUEL = "JetpackFuel";

    public ItemJetpack()
    {
        this.func_77625_d(1);
    }

    public static int getFuel(ItemStack stack)
    {
        // A stack with no tag reads as 0, and a negative stored value is also reported as 0.
        return stack.func_77942_o() ? Math.max(0, stack.func_77978_p().func_74762_e(FUEL)) : 0;
    }

    public static void setFuel(ItemStack stack, int fuel)
    {
        // Getting-or-creating the sub-compound guarantees a root tag exists, so the next line's
        // tag lookup is not null. The fuel key itself sits on the root tag, which is where getFuel
        // reads it.
        stack.func_190925_c("Containment");
        stack.func_77978_p().func_74768_a(FUEL, Math.max(0, Math.min(maxFuel(), fuel)));
    }

    public static int maxFuel()
    {
        // Converts configured seconds to ticks with a floor of 20, so a setting of 0 or less still
        // allows one second of fuel.
        return Math.max(20, ContainmentConfig.jetpackFuelCapacitySeconds * 20);
    }

    public static int fuelPerCell()
    {
        return Math.max(20, ContainmentConfig.energyCellFlightSeconds * 20);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand)
    {
        ItemStack jetpack = player.func_184586_b(hand);
        // The client only reports success; all fuel and slot changes happen on the server.
        if(world.field_72995_K) return new ActionResult(EnumActionResult.SUCCESS, jetpack);
        if(player.func_70093_af()) return equip(player, jetpack);

        int current = getFuel(jetpack);
        int maximum = maxFuel();
        if(current >= maximum)
        {
            player.func_146105_b(new TextComponentString("Jetpack fuel is already full."), true);
            return new ActionResult(EnumActionResult.SUCCESS, jetpack);
        }

        int used = 0;
        if(player.field_71075_bZ.field_75098_d)
        {
            setFuel(jetpack, maximum);
        }
        else
        {
            int available = countCells(player);
            // Ceiling division. For example, with max 600, current 250 and 200 per cell, (350 +
            // 199) / 200 = 2 cells.
            int needed = (maximum - current + fuelPerCell() - 1) / fuelPerCell();
            used = Math.min(available, needed);
            if(used <= 0)
            {
                player.func_146105_b(new TextComponentString("No Energy Cells found in your inventory."), true);
                return new ActionResult(EnumActionResult.FAIL, jetpack);
            }
            // Removes exactly the number of cells used, of any metadata.
            player.field_71071_by.func_174925_a(ModContent.ENERGY_CELL, -1, used, null);
            // The last cell may overshoot; in the example above 250 + 400 = 650 is clamped to 600
            // by setFuel.
            setFuel(jetpack, current + used * fuelPerCell());
        }

        player.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, SoundEvents.field_187745_eA, SoundCategory.PLAYERS, 0.6F, 1.7F);
        // Integer division drops any partial second from both numbers shown.
        player.func_146105_b(new TextComponentString("Jetpack refueled" + (used > 0 ? " with " + used + " Energy Cell(s)" : "") + ": " + getFuel(jetpack) / 20 + "/" + maximum / 20 + " seconds."), true);
        return new ActionResult(EnumActionResult.SUCCESS, jetpack);
    }

    private ActionResult<ItemStack> equip(EntityPlayer player, ItemStack jetpack)
    {
        // Refuses when the slot is occupied and leaves the held stack unchanged.
        if(!JetpackSlot.getStack(player).func_190926_b())
        {
            player.func_146105_b(new TextComponentString("The jetpack slot is already occupied."), true);
            return new ActionResult(EnumActionResult.FAIL, jetpack);
        }
        // Copies the held stack with count forced to 1, so exactly one jetpack goes into the slot
        // and one is removed from the hand.
        ItemStack equipped = jetpack.func_77946_l();
        equipped.func_190920_e(1);
        JetpackSlot.setStack(player, equipped);
        jetpack.func_190918_g(1);
        // Marks the inventory changed after the held stack shrank outside the normal slot
        // handling.
        player.field_71071_by.func_70296_d();
        player.func_146105_b(new TextComponentString("Jetpack equipped in the J slot."), true);
        return new ActionResult(EnumActionResult.SUCCESS, jetpack);
    }

    private int countCells(EntityPlayer player)
    {
        int total = 0;
        // Counts cells in the main inventory slots only.
        for(ItemStack stack : player.field_71071_by.field_70462_a)
        {
            if(stack.func_77973_b() == ModContent.ENERGY_CELL) total += stack.func_190916_E();
        }
        return total;
    }

    @Override
    public boolean showDurabilityBar(ItemStack stack)
    {
        return getFuel(stack) < maxFuel();
    }

    @Override
    public double getDurabilityForDisplay(ItemStack stack)
    {
        // The max(1) guard keeps the divisor positive even though maxFuel already has a floor of
        // 20.
        return 1.0D - (double)getFuel(stack) / Math.max(1, maxFuel());
    }

    @Override
    public int getRGBDurabilityForDisplay(ItemStack stack)
    {
        return 0x33DDFF;
    }

    @Override
    public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag)
    {
        TooltipUtil.add(tooltip, I18n.func_135052_a("tooltip.norlato.jetpack"));
        TooltipUtil.add(tooltip, I18n.func_135052_a("tooltip.norlato.jetpack_fuel", getFuel(stack) / 20, maxFuel() / 20));
        TooltipUtil.add(tooltip, I18n.func_135052_a("tooltip.norlato.jetpack_refuel"));
    }
}
