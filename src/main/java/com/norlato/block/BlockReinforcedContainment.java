/*
 * Plain iron-material block with hardness 65 and blast resistance 2000 that needs a pickaxe of
 * harvest level 3.
 */
package com.norlato.block;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

public class BlockReinforcedContainment extends Block {
    public BlockReinforcedContainment() {
        super(Material.field_151573_f);
        func_149711_c(65.0F);
        func_149752_b(2000.0F);
        setHarvestLevel("pickaxe", 3);
    }
}
