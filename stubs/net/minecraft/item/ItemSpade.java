// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the shovel (tool class "shovel").
package net.minecraft.item;

import java.util.Collections;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

public class ItemSpade extends ItemTool {
    public ItemSpade(Item.ToolMaterial material) {
        // Minecraft passes its set of shovel blocks here; this stub passes none.
        super(1.5F, -3.0F, material, Collections.emptySet());
        setHarvestLevel("shovel", material.func_77996_d());
    }

    @Override public float func_150893_a(ItemStack stack, IBlockState state) {
        Material m = state.func_185904_a();
        boolean soft = m == Material.field_151578_c || m == Material.field_151577_b || m == Material.field_151595_p
                || m == Material.field_151597_y || m == Material.field_151596_z || m == Material.field_151571_B;
        return soft ? field_77864_a : super.func_150893_a(stack, state);
    }
}
