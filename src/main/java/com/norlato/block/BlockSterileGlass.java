/*
 * Glass-material block that renders through a cutout model and lets light pass, yet has the same
 * hardness, resistance and pickaxe level as the reinforced containment block.
 */
package com.norlato.block;

import net.minecraft.block.BlockGlass;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumBlockRenderType;

public class BlockSterileGlass extends BlockGlass {
    public BlockSterileGlass() {
        // The false argument means the faces between two adjacent blocks of this kind are not
        // drawn.
        super(Material.field_151592_s, false);
        func_149711_c(65.0F);
        func_149752_b(2000.0F);
        func_149713_g(0);
        setHarvestLevel("pickaxe", 3);
    }

    @Override
    public BlockRenderLayer func_180664_k() {
        return BlockRenderLayer.CUTOUT;
    }

    @Override
    public EnumBlockRenderType func_149645_b(IBlockState state) {
        return EnumBlockRenderType.MODEL;
    }
}
