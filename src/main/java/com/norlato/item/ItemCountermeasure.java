/*
 * Clears potion effects that match its CountermeasureType when right-clicked on the server.
 * Consumable types stack to 16 and use up one item per use, some leaving a used cleanup cloth
 * behind. Other types are single items with type.uses() durability and lose one point per use. If
 * nothing matched, nothing is spent and no cooldown is set. A success sets a 20-tick cooldown and
 * plays a sound.
 */
package com.norlato.item;

import com.norlato.registry.ModContent;
import com.norlato.registry.ModSounds;
import com.norlato.util.TooltipUtil;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;

public class ItemCountermeasure extends Item
{

    private final CountermeasureType type;

    public ItemCountermeasure(CountermeasureType type)
    {
        this.type = type;
        // Only non-consumables get durability and setNoRepair; consumables rely on their stack
        // size.
        if (type.isConsumable())
        {
            func_77625_d(16);
        }
        else
        {
            func_77625_d(1);
            func_77656_e(type.uses());
            setNoRepair();
        }
    }

    public CountermeasureType getType()
    {
        return type;
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand)
    {
        ItemStack stack = player.func_184586_b(hand);
        if (world.field_72995_K)
        {
            return new ActionResult<>(EnumActionResult.SUCCESS, stack);
        }
        boolean removed = false;
        // Iterates over a copy so that removing effects inside the loop does not change the
        // collection being walked.
        for (PotionEffect effect : new ArrayList<>(player.func_70651_bq()))
        {
            if (!type.matches(effect.func_188419_a()))
            {
                continue;
            }
            player.func_184589_d(effect.func_188419_a());
            removed = true;
        }
        TextComponentTranslation target = new TextComponentTranslation(type.targetKey());
        if (!removed)
        {
            player.func_146105_b(new TextComponentTranslation(
                    "message.norlato.countermeasure_not_needed", target), true);
            // PASS leaves the stack untouched and only shows the "not needed" message.
            return new ActionResult<>(EnumActionResult.PASS, stack);
        }
        player.func_146105_b(new TextComponentTranslation(
                "message.norlato.countermeasure_cleared", target), true);
        // The cooldown is set on this item, not on the stack.
        player.func_184811_cZ().func_185145_a(this, 20);
        playUseSound(world, player);
        // With field_75098_d set, neither the item nor its durability is spent.
        if (!player.field_71075_bZ.field_75098_d)
        {
            if (type.isConsumable())
            {
                consume(player, hand, stack);
            }
            else
            {
                stack.func_77972_a(1, player);
            }
        }
        // Reads the hand again because consume may have replaced the stack with a used cloth.
        return new ActionResult<>(EnumActionResult.SUCCESS, player.func_184586_b(hand));
    }

    private void consume(EntityPlayer player, EnumHand hand, ItemStack stack)
    {
        if (!type.leavesUsedCloth())
        {
            stack.func_190918_g(1);
            return;
        }
        ItemStack used = new ItemStack(ModContent.USED_CLEANUP_CLOTH);
        // When this is the last item, the used cloth takes its hand slot directly. Otherwise one
        // item is removed and the cloth goes to the inventory, or to func_71019_a if func_70441_a
        // returns false.
        if (stack.func_190916_E() == 1)
        {
            player.func_184611_a(hand, used);
            return;
        }
        stack.func_190918_g(1);
        if (!player.field_71071_by.func_70441_a(used))
        {
            player.func_71019_a(used, false);
        }
    }

    private void playUseSound(World world, EntityPlayer player)
    {
        // Consumables play INJECTION at pitch 1.2; other types play SCANNER_TOGGLE at 1.55.
        float pitch = type.isConsumable() ? 1.2F : 1.55F;
        world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
                type.isConsumable() ? ModSounds.INJECTION : ModSounds.SCANNER_TOGGLE,
                SoundCategory.PLAYERS, 0.55F, pitch);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag)
    {
        TooltipUtil.add(tooltip, I18n.func_135052_a("tooltip.norlato." + type.registryName()));
        if (!type.isConsumable())
        {
            // Remaining uses are func_77958_k minus func_77952_i, so 8 and 3 show 5 of 8.
            TooltipUtil.stats(tooltip, I18n.func_135052_a("tooltip.norlato.countermeasure_uses",
                    stack.func_77958_k() - stack.func_77952_i(), stack.func_77958_k()));
        }
    }
}
