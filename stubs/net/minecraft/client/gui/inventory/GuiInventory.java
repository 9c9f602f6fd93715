// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the survival inventory screen, on the player's own inventory container.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.renderer.InventoryEffectRenderer;
import net.minecraft.entity.player.EntityPlayer;

public class GuiInventory extends InventoryEffectRenderer {
    public GuiInventory(EntityPlayer player) { super(player.field_71069_bz); }
}
