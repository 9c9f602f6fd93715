// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): container screen events.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraftforge.fml.common.eventhandler.Event;

public class GuiContainerEvent extends Event {
    private final GuiContainer guiContainer;

    public GuiContainerEvent(GuiContainer guiContainer) { this.guiContainer = guiContainer; }

    public GuiContainer getGuiContainer() { return guiContainer; }

    // Posted after a container screen drew its foreground layer.
    public static class DrawForeground extends GuiContainerEvent {
        public DrawForeground(GuiContainer guiContainer, int mouseX, int mouseY) { super(guiContainer); }
    }
}
