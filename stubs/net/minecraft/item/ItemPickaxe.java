// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the pickaxe (tool class "pickaxe"; fast on rock, iron and anvil material).
package net.minecraft.item;

import java.util.Collections;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

public class ItemPickaxe extends ItemTool {
    protected ItemPickaxe(Item.ToolMaterial material) {
        super(1.0F, -2.8F, material, Collections.emptySet());
        setHarvestLevel("pickaxe", material.func_77996_d());
    }

    @Override public boolean func_150897_b(IBlockState state) {
        Material m = state.func_185904_a();
        return m == Material.field_151576_e || m == Material.field_151573_f || m == Material.field_151574_g;
    }

    @Override public float func_150893_a(ItemStack stack, IBlockState state) {
        return func_150897_b(state) ? field_77864_a : super.func_150893_a(stack, state);
    }
}
