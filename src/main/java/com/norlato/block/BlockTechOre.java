/*
 * Defines an ore block whose stats hang on one flag: the void variant is harder, needs pickaxe
 * level 3, drops resonance shards instead of itself and gives 4 experience, while the plain
 * variant drops itself and gives none.
 */
package com.norlato.block;

import com.norlato.registry.ModContent;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.Item;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

/** Ore block; the void variant drops resonance shards with a fortune bonus and experience. */
public class BlockTechOre extends Block {
    private final boolean voidOre;
    public BlockTechOre(boolean voidOre){super(Material.field_151576_e);this.voidOre=voidOre;func_149711_c(voidOre?7.0F:4.5F);func_149752_b(voidOre?30.0F:18.0F);setHarvestLevel("pickaxe",voidOre?3:2);}
    @Override
    public Item func_180660_a(IBlockState state,Random random,int fortune){return voidOre?ModContent.VOID_RESONANCE_SHARD:Item.func_150898_a(this);}
    @Override public int func_149745_a(Random random){return 1;}
    /**
     * With fortune F above zero, nextInt(F+2) exceeds 1 in F of F+2 cases, so fortune 1 gives a
     * second shard one time in three and fortune 3 three times in five.
     */
    @Override public int func_149679_a(int fortune,Random random){return voidOre?1+(fortune>0&&random.nextInt(fortune+2)>1?1:0):1;}
    @Override public int getExpDrop(IBlockState state,IBlockAccess world,BlockPos pos,int fortune){return voidOre?4:0;}
}
