/*
 * Configurable metal storage block with iron material and metal sounds.
 */
package com.norlato.block;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;

public class BlockMetalStorage extends Block {
    public BlockMetalStorage(float hardness, int harvestLevel) {
        super(Material.field_151573_f);
        func_149711_c(hardness);
        // Resistance is always twice the hardness, so hardness 5 gives resistance 10.
        func_149752_b(hardness * 2.0F);
        setHarvestLevel("pickaxe", harvestLevel);
        func_149672_a(SoundType.field_185852_e);
    }
}
