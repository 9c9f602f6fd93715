// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the anvil's container: a damaged item and a material its item accepts; each material unit repairs a quarter of the item's durability.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ContainerRepair extends Container {
    private final IInventory field_82852_f = new InventoryCraftResult();
    private final IInventory field_82853_g = new InventoryBasic("Repair", true, 2) {
        @Override public void func_70296_d() {
            super.func_70296_d();
            ContainerRepair.this.func_75130_a(this);
        }
    };
    /** Material units the shown repair uses. */
    public int field_82856_l;

    public ContainerRepair(InventoryPlayer playerInventory, World world, BlockPos pos, EntityPlayer player) {
        func_75146_a(new Slot(field_82853_g, 0, 27, 47));
        func_75146_a(new Slot(field_82853_g, 1, 76, 47));
        func_75146_a(new Slot(field_82852_f, 2, 134, 47) {
            @Override public boolean func_75214_a(ItemStack stack) { return false; }
        });
    }

    @Override public void func_75130_a(IInventory inv) {
        super.func_75130_a(inv);
        if (inv == field_82853_g) func_82848_d();
    }

    /** The output: the left item repaired by the right-hand material, or nothing. */
    public void func_82848_d() {
        ItemStack left = field_82853_g.func_70301_a(0), right = field_82853_g.func_70301_a(1), out = ItemStack.field_190927_a;
        field_82856_l = 0;
        if (!left.func_190926_b() && !right.func_190926_b() && left.func_77984_f() && left.func_77973_b().func_82789_a(left, right)) {
            out = left.func_77946_l();
            while (field_82856_l < right.func_190916_E() && out.func_77952_i() > 0) {
                out.func_77964_b(Math.max(0, out.func_77952_i() - out.func_77958_k() / 4));
                field_82856_l++;
            }
            if (field_82856_l == 0) out = ItemStack.field_190927_a;
        }
        field_82852_f.func_70299_a(0, out);
        func_75142_b();
    }

    @Override public boolean func_75145_c(EntityPlayer player) { return true; }
}
