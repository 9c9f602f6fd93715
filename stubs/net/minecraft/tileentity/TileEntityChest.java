// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a 27-slot chest.
package net.minecraft.tileentity;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class TileEntityChest extends TileEntityLockableLoot {
    private NonNullList<ItemStack> field_145985_p = NonNullList.func_191197_a(27, ItemStack.field_190927_a);

    @Override protected NonNullList<ItemStack> func_190576_q() { return field_145985_p; }
    @Override public int func_70302_i_() { return 27; }
}
