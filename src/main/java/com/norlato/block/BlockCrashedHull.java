/*
 * Iron-material hull block that needs a level 2 pickaxe and only sometimes drops tech scrap.
 */
package com.norlato.block;

import com.norlato.registry.ModContent;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.Item;

public class BlockCrashedHull extends Block {
    public BlockCrashedHull() {
        super(Material.field_151573_f);
        func_149711_c(7.0F);
        func_149752_b(45.0F);
        setHarvestLevel("pickaxe", 2);
    }

    @Override
    public Item func_180660_a(IBlockState state, Random rand, int fortune) {
        return ModContent.TECH_SCRAP;
    }

    /**
     * nextInt(5) returns 0 for one of its five values, so a break yields one TECH_SCRAP 20% of the
     * time and nothing otherwise.
     */
    @Override
    public int func_149745_a(Random random) {
        return random.nextInt(5) == 0 ? 1 : 0;
    }
}
