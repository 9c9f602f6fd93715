/*
 * Right-click block that, on the server, consumes one held Power Crystal, rolls against that
 * crystal tier's chance, and on success gives Resonance Dust to the player. The table in tierFor
 * sets both the roll and the yield. The outcome is reported as a chat message and a sound whose
 * pitch shows success or failure.
 */
package com.norlato.block;

import com.norlato.registry.ModContent;
import com.norlato.registry.ModSounds;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/**
 * Processing station for Power Crystals. Power Crystal tiers return 1, 3, or
 * 6 Resonance Dust at 40%, 75%, and 100%.
 */
public class BlockCrystalPulverizer extends Block {
    public BlockCrystalPulverizer() {
        super(Material.field_151573_f);
        func_149711_c(5.0F);
        func_149752_b(22.0F);
        setHarvestLevel("pickaxe", 2);
    }

    /**
     * Returns true on both sides, so the click is always consumed; the client stops after the tier
     * lookup, and all changes happen on the server.
     */
    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player,
                                    EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        ItemStack held = player.func_184586_b(hand);
        Tier tier = tierFor(held.func_77973_b());
        if (world.field_72995_K) return true;
        // An unrecognised item, including an empty hand, is not consumed; the player only gets a
        // hint listing the tiers.
        if (tier == null) {
            player.func_146105_b(new TextComponentString(TextFormatting.AQUA + "[Crystal Pulverizer] "
                    + TextFormatting.GRAY + "Insert a Power Crystal: Small 40%/1 dust, Medium 75%/3 dust, Large 100%/6 dust."), false);
            return true;
        }
        // Creative players keep their crystal; everyone else loses one before the roll, so a
        // failed roll still costs the crystal.
        if (!player.field_71075_bZ.field_75098_d) held.func_190918_g(1);
        // nextInt(100) gives 0..99, so a chance of 40 succeeds on 40 of the 100 values and a
        // chance of 100 always succeeds.
        boolean success = world.field_73012_v.nextInt(100) < tier.chance;
        if (success) {
            ItemStack result = new ItemStack(ModContent.RESONANCE_DUST, tier.yield);
            // When the inventory does not take the whole stack, the stack is spawned as an item
            // one block above the pulverizer.
            if (!player.field_71071_by.func_70441_a(result)) {
                func_180635_a(world, pos.func_177984_a(), result);
            }
            player.func_146105_b(new TextComponentString(TextFormatting.AQUA + "[Crystal Pulverizer] "
                    + TextFormatting.GREEN + "Recovered " + tier.yield + " Resonance Dust."), false);
        } else {
            player.func_146105_b(new TextComponentString(TextFormatting.AQUA + "[Crystal Pulverizer] "
                    + TextFormatting.RED + "The crystal shattered; no usable dust was recovered."), false);
        }
        // A null player plays the sound for everyone nearby, the user included; pitch 1.65 marks
        // success and 0.75 marks failure.
        world.func_184133_a(null, pos, ModSounds.CRYSTAL_PULVERIZER, SoundCategory.BLOCKS, 0.55F, success ? 1.65F : 0.75F);
        return true;
    }

    @Override public boolean func_149662_c(IBlockState state) { return false; }
    @Override public boolean func_149686_d(IBlockState state) { return false; }
    @Override public boolean doesSideBlockRendering(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing face) { return false; }
    /**
     * UNDEFINED means neighbours do not treat any face of this block as solid for attaching or
     * connecting.
     */
    @Override public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing face) { return BlockFaceShape.UNDEFINED; }

    /**
     * Maps each of the three crystal items to a success chance and a dust yield; any other item
     * gives null, which the click handler treats as no crystal.
     */
    private Tier tierFor(Item item) {
        if (item == ModContent.POWER_CRYSTAL) return new Tier(40, 1);
        if (item == ModContent.POWER_CRYSTAL_MEDIUM) return new Tier(75, 3);
        if (item == ModContent.POWER_CRYSTAL_LARGE) return new Tier(100, 6);
        return null;
    }

    /**
     * chance is a percent compared against a 0..99 roll; yield is the size of the dust stack.
     */
    private static final class Tier {
        final int chance;
        final int yield;
        Tier(int chance, int yield) { this.chance = chance; this.yield = yield; }
    }
}
