/*
 * Stone-material ore that drops Lumenite Shard items instead of itself and always gives 2
 * experience.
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

public class BlockLumeniteOre extends Block {
    public BlockLumeniteOre() {
        super(Material.field_151576_e);
        func_149711_c(4.0F);
        func_149752_b(16.0F);
        setHarvestLevel("pickaxe", 2);
    }

    @Override
    public Item func_180660_a(IBlockState state, Random rand, int fortune) {
        return ModContent.LUMENITE_SHARD;
    }

    @Override
    public int func_149745_a(Random random) {
        return 1;
    }

    /**
     * Without fortune, or with a negative level, exactly one shard drops. With fortune f,
     * nextInt(f + 2) > 1 adds one more: at fortune 1 that happens on 1 of 3 rolls, at fortune 3 on
     * 3 of 5. No level yields more than two.
     */
    @Override
    public int func_149679_a(int fortune, Random random) {
        return fortune <= 0 ? 1 : 1 + (random.nextInt(fortune + 2) > 1 ? 1 : 0);
    }

    @Override
    public int getExpDrop(IBlockState state, IBlockAccess world, BlockPos pos, int fortune) {
        return 2;
    }
}
