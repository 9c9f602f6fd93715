// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): screen events.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

public class GuiScreenEvent extends Event {
    private final GuiScreen gui;

    public GuiScreenEvent(GuiScreen gui) { this.gui = gui; }

    public GuiScreen getGui() { return gui; }

    public static class MouseInputEvent extends GuiScreenEvent {
        public MouseInputEvent(GuiScreen gui) { super(gui); }

        // Posted before the screen handles mouse input; canceling skips the screen's handling.
        @Cancelable
        public static class Pre extends MouseInputEvent {
            public Pre(GuiScreen gui) { super(gui); }
        }

        public static class Post extends MouseInputEvent {
            public Post(GuiScreen gui) { super(gui); }
        }
    }
}
