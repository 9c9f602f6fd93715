// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): an edible item; eating adds to the player's food stats.
package net.minecraft.item;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

public class ItemFood extends Item {
    private final int healAmount;
    private final float saturation;

    /**
     * The wolf-food flag is dropped here, whereas vanilla keeps it so that wolves can be fed this
     * item.
     */
    public ItemFood(int amount, float saturation, boolean isWolfFood) {
        this.healAmount = amount;
        this.saturation = saturation;
        func_77637_a(CreativeTabs.field_78039_h);
    }

    public int func_150905_g(ItemStack stack) { return healAmount; }
    public float func_150906_h(ItemStack stack) { return saturation; }
    protected void func_77849_c(ItemStack stack, World world, EntityPlayer player) { }

    @Override public int func_77626_a(ItemStack stack) { return 32; }

    @Override public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);
        if (!player.func_71043_e(false)) return new ActionResult<>(EnumActionResult.FAIL, stack);
        player.func_184598_c(hand);
        return new ActionResult<>(EnumActionResult.SUCCESS, stack);
    }

    @Override public ItemStack func_77654_b(ItemStack stack, World world, EntityLivingBase entity) {
        if (entity instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) entity;
            // Unlike vanilla, no eating sound plays and no use statistic is added.
            player.func_71024_bL().func_75122_a(func_150905_g(stack), func_150906_h(stack));
            func_77849_c(stack, world, player);
        }
        stack.func_190918_g(1);
        return stack;
    }
}
