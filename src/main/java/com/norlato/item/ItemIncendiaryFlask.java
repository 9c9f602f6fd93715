/*
 * Flasks stack to 16. A right-click on the server spawns an EntityIncendiaryFlask thrown along the
 * player's aim, puts the item on a 12-tick cooldown and uses up one flask outside creative mode.
 * The throw sound is issued on both sides.
 */
package com.norlato.item;

import com.norlato.entity.EntityIncendiaryFlask;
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
import net.minecraft.world.World;

public final class ItemIncendiaryFlask extends Item
{
    public ItemIncendiaryFlask()
    {
        this.func_77625_d(16);
    }

    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand)
    {
        ItemStack stack = player.func_184586_b(hand);
        if(!world.field_72995_K)
        {
            EntityIncendiaryFlask flask = new EntityIncendiaryFlask(world, player);
            // Throws from the player's pitch and yaw with a -12 pitch offset that lifts the arc
            // upward, speed 0.85 and inaccuracy 1.0.
            flask.func_184538_a(player, player.field_70125_A, player.field_70177_z, -12.0F, 0.85F, 1.0F);
            world.func_72838_d(flask);
            player.func_184811_cZ().func_185145_a(this, 12);
            if(!player.field_71075_bZ.field_75098_d)
            {
                stack.func_190918_g(1);
            }
        }
        // Runs on both sides, and passing the player as the source keeps the thrower from hearing
        // it twice.
        world.func_184148_a(player, player.field_70165_t, player.field_70163_u, player.field_70161_v, SoundEvents.field_187827_fP, SoundCategory.PLAYERS, 0.5F, 0.85F);
        return new ActionResult(EnumActionResult.SUCCESS, stack);
    }

    public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag)
    {
        TooltipUtil.add(tooltip, I18n.func_135052_a("tooltip.norlato.incendiary_flask"));
    }
}
