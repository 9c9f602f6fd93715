// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the creative inventory screen; on the inventory tab it shows the player's own inventory slots (the item grids of other tabs are not built).
package net.minecraft.client.gui.inventory;

import java.util.List;
import net.minecraft.client.renderer.InventoryEffectRenderer;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class GuiContainerCreative extends InventoryEffectRenderer {
    private static int field_147058_w = 0;

    public GuiContainerCreative(EntityPlayer player) {
        super(new ContainerCreative());
        player.field_71070_bA = field_147002_h;
        field_147000_g = 136;
        field_146999_f = 195;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        func_147050_b(CreativeTabs.field_78032_a[field_147058_w]);
    }

    public int func_147056_g() { return field_147058_w; }

    /** Selects a tab; the inventory tab wraps each slot of the player's inventory container, laid out as the game does. */
    public void func_147050_b(CreativeTabs tab) {
        field_147058_w = tab.func_78021_a();
        List<Slot> slots = field_147002_h.field_75151_b;
        slots.clear();
        if (tab != CreativeTabs.field_78036_m) return;
        List<Slot> own = field_146297_k.field_71439_g.field_71069_bz.field_75151_b;
        for (int l = 0; l < own.size(); l++) {
            Slot slot = new CreativeSlot(own.get(l));
            if (l < 5) slot.field_75223_e = slot.field_75221_f = -2000;
            else if (l < 9) {
                slot.field_75223_e = 54 + (l - 5) / 2 * 54;
                slot.field_75221_f = 6 + (l - 5) % 2 * 27;
            } else if (l == 45) {
                slot.field_75223_e = 35;
                slot.field_75221_f = 20;
            } else {
                slot.field_75223_e = 9 + (l - 9) % 9 * 18;
                slot.field_75221_f = l >= 36 ? 112 : 54 + (l - 9) / 9 * 18;
            }
            slots.add(slot);
        }
    }

    public static class ContainerCreative extends Container {
        @Override
        public boolean func_75145_c(EntityPlayer player) { return true; }
    }

    /** A view of another slot: same inventory and index, stack access passed through. */
    private static class CreativeSlot extends Slot {
        private final Slot slot;

        CreativeSlot(Slot slot) {
            super(slot.field_75224_c, slot.getSlotIndex(), 0, 0);
            this.slot = slot;
        }

        @Override
        public ItemStack func_75211_c() { return slot.func_75211_c(); }

        @Override
        public boolean func_75216_d() { return slot.func_75216_d(); }

        @Override
        public void func_75215_d(ItemStack stack) { slot.func_75215_d(stack); }
    }
}
