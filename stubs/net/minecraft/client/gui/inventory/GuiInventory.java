// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the survival inventory screen, on the player's own inventory container; the hovered item's tooltip is drawn over it.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.renderer.InventoryEffectRenderer;
import net.minecraft.entity.player.EntityPlayer;

public class GuiInventory extends InventoryEffectRenderer {
    public GuiInventory(EntityPlayer player) { super(player.field_71069_bz); }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        super.func_73863_a(mouseX, mouseY, partialTicks);
        func_191948_b(mouseX, mouseY);
    }
}
