// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): reads enchantment levels from a stack's "ench" NBT list.
package net.minecraft.enchantment;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.Enchantments;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class EnchantmentHelper {
    public static int func_77506_a(Enchantment ench, ItemStack stack) {
        if (stack.func_190926_b()) return 0;
        NBTTagList list = stack.func_77986_q();
        int id = Enchantment.func_185258_b(ench);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound e = list.func_150305_b(i);
            if (e.func_74765_d("id") == id) return e.func_74765_d("lvl");
        }
        return 0;
    }

    public static int func_185283_h(EntityLivingBase entity) { return func_77506_a(Enchantments.field_185304_p, entity.func_184614_ca()); }
}
