// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the crafting output slot; taking the result uses up the grid.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.util.NonNullList;

public class SlotCrafting extends Slot {
    private final InventoryCrafting craftMatrix;
    private final EntityPlayer player;

    public SlotCrafting(EntityPlayer player, InventoryCrafting craftMatrix, IInventory result, int index, int x, int y) {
        super(result, index, x, y);
        this.player = player;
        this.craftMatrix = craftMatrix;
    }

    @Override public boolean func_75214_a(ItemStack stack) { return false; }

    /**
     * Unlike vanilla, this stub skips the crafting callbacks before the grid is used up, so the
     * item's on-created hook and Forge's item-crafted event do not run; taking one input from each
     * slot and handling leftovers follow vanilla.
     */
    @Override public ItemStack func_190901_a(EntityPlayer p, ItemStack stack) {
        NonNullList<ItemStack> rest = CraftingManager.func_180303_b(craftMatrix, p.field_70170_p);
        for (int i = 0; i < rest.size(); i++) {
            ItemStack in = craftMatrix.func_70301_a(i);
            ItemStack left = rest.get(i);
            if (!in.func_190926_b()) { craftMatrix.func_70298_a(i, 1); in = craftMatrix.func_70301_a(i); }
            if (left.func_190926_b()) continue;
            if (in.func_190926_b()) craftMatrix.func_70299_a(i, left);
            else if (ItemStack.func_179545_c(in, left) && ItemStack.func_77970_a(in, left)) { left.func_190917_f(in.func_190916_E()); craftMatrix.func_70299_a(i, left); }
            else if (!player.field_71071_by.func_70441_a(left)) player.func_71019_a(left, false);
        }
        return stack;
    }
}
