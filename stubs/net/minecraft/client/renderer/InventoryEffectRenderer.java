// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a container screen that also shows the player's potion effects (not drawn here).
package net.minecraft.client.renderer;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.inventory.Container;

public abstract class InventoryEffectRenderer extends GuiContainer {
    public InventoryEffectRenderer(Container container) { super(container); }
}
