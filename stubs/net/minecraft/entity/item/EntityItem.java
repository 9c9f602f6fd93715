// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a dropped item stack.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityItem extends Entity {
    private ItemStack stack = ItemStack.field_190927_a;
    private int field_70292_b, field_145804_b;
    public int lifespan = 6000;

    public EntityItem(World world) {
        super(world);
        func_70105_a(0.25F, 0.25F);
    }
    public EntityItem(World world, double x, double y, double z) {
        this(world);
        func_70107_b(x, y, z);
        field_70177_z = field_70146_Z.nextFloat() * 360.0F;
    }
    public EntityItem(World world, double x, double y, double z, ItemStack stack) {
        this(world, x, y, z);
        func_92058_a(stack);
    }

    public ItemStack func_92059_d() { return stack; }
    public void func_92058_a(ItemStack s) { stack = s; }
    public void func_174869_p() { field_145804_b = 10; }
    public void func_174867_a(int ticks) { field_145804_b = ticks; }

    // Ages; gone at its lifespan.
    @Override public void func_70071_h_() {
        super.func_70071_h_();
        if (field_145804_b > 0 && field_145804_b != 32767) --field_145804_b;
        if (!field_70170_p.field_72995_K && (++field_70292_b >= lifespan || stack.func_190926_b())) func_70106_y();
    }

    // A player touching it takes what fits into the inventory once the pickup delay is over.
    public void func_70100_b_(EntityPlayer player) {
        if (field_70170_p.field_72995_K || field_145804_b > 0 || stack.func_190926_b()) return;
        player.field_71071_by.func_70441_a(stack);
        if (stack.func_190926_b()) func_70106_y();
    }
}
