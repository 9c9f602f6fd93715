/*
 * Single-stack tool that runs a purification pulse, either at the block space next to the clicked
 * face or at a right-clicked entity's position. The pulse cleans infected blocks, damages nearby
 * parasites and reports both counts to the player. Both entry points go through one activation
 * method that enforces a shared cooldown and, for players without the capability flag, spends a
 * Purification Cartridge and one point of tool damage.
 */
package com.norlato.item;

import com.norlato.config.ContainmentConfig;
import com.norlato.registry.ModContent;
import com.norlato.registry.ModSounds;
import com.norlato.util.PurificationUtil;
import com.norlato.util.TooltipUtil;

import java.util.List;

import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;

public class ItemSterilizer extends Item {
    public ItemSterilizer() {
        func_77625_d(1);
        // The 600 set here is the total the one-point charges in activate count against.
        func_77656_e(600);
    }

    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        ItemStack stack = player.func_184586_b(hand);
        if (world.field_72995_K) return EnumActionResult.SUCCESS;
        // The pulse is centred on the space against the clicked face, not on the clicked block
        // itself.
        return activate(player, world, stack, pos.func_177972_a(facing));
    }

    @Override
    public boolean func_111207_a(ItemStack stack, EntityPlayer player, EntityLivingBase target, EnumHand hand) {
        // Interaction always returns true, and the pulse runs only on the server. A failed or
        // cooling-down pulse still counts as handled here, and its result is discarded.
        if (!player.field_70170_p.field_72995_K) activate(player, player.field_70170_p, stack, target.func_180425_c());
        return true;
    }

    private EnumActionResult activate(EntityPlayer player, World world, ItemStack stack, BlockPos center) {
        // While the cooldown is active the tool passes without any message, cost or effect.
        if (player.func_184811_cZ().func_185141_a(this)) return EnumActionResult.PASS;
        // Players with this capability flag skip the cartridge check. All others need at least one
        // cartridge, and are told when they have none.
        if (!player.field_71075_bZ.field_75098_d && !player.field_71071_by.func_70431_c(new ItemStack(ModContent.PURIFICATION_CARTRIDGE))) {
            player.func_146105_b(new TextComponentString("The Sterilizer needs a Purification Cartridge."), true);
            return EnumActionResult.FAIL;
        }
        // Blocks are cleaned within radius 4, up to 256 of them, and then parasites within 8
        // blocks take 12 damage. Both counts are used only for the chat summary.
        int cleaned = PurificationUtil.cleanArea(world, center, 4, 256, player);
        int affected = PurificationUtil.pulseParasites(world, center, 8.0D, 12.0F, player);
        // The cartridge and the tool damage are charged only after the pulse has run, and only for
        // players without the flag.
        if (!player.field_71075_bZ.field_75098_d) {
            player.field_71071_by.func_174925_a(ModContent.PURIFICATION_CARTRIDGE, -1, 1, null);
            stack.func_77972_a(1, player);
        }
        // A cooldown of 200 ticks, the 10 seconds the tooltip states, is applied to every player,
        // including those who paid nothing.
        player.func_184811_cZ().func_185145_a(this, 200);
        world.func_184133_a(null, center, ModSounds.STERILIZER, SoundCategory.BLOCKS, 0.8F, 1.5F);
        player.func_146105_b(new TextComponentString("Sterilized " + cleaned + " infected blocks; disrupted " + affected + " parasites."), true);
        return EnumActionResult.SUCCESS;
    }

    @Override
    public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag) {
        TooltipUtil.add(tooltip, I18n.func_135052_a("tooltip.norlato.sterilizer"));
        TooltipUtil.stats(tooltip, "Per pulse: up to 256 infected blocks and up to " + ContainmentConfig.pointsPerCleanedBlock + " evolution points removed per block.");
        TooltipUtil.stats(tooltip, "Parasites within 8 blocks take 12 damage, Slowness III for 5 seconds, Glowing for 6 seconds, and lose 1 learned resistance step.");
        TooltipUtil.stats(tooltip, "Target cap: " + ContainmentConfig.parasitesPerPurificationPulse + " parasites. Cooldown: 10 seconds.");
        TooltipUtil.add(tooltip, I18n.func_135052_a("tooltip.norlato.requires_cartridges"));
    }
}
