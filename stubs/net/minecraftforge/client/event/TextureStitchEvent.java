// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): texture atlas events.
package net.minecraftforge.client.event;

import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraftforge.fml.common.eventhandler.Event;

public class TextureStitchEvent extends Event {
    private final TextureMap map;

    public TextureStitchEvent(TextureMap map) { this.map = map; }

    public TextureMap getMap() { return map; }

    // Posted before the atlas is built; sprites registered here are in it.
    public static class Pre extends TextureStitchEvent {
        public Pre(TextureMap map) { super(map); }
    }
}
