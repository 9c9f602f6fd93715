// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the block/item atlas: sprites registered before stitching, looked up by name (unknown names give the missing sprite).
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.common.MinecraftForge;

public class TextureMap {
    private final Map<String, TextureAtlasSprite> field_110574_e = new HashMap<String, TextureAtlasSprite>();
    private final TextureAtlasSprite field_94249_f = new TextureAtlasSprite("missingno");

    /** Builds the atlas: posts TextureStitchEvent.Pre so sprites can be registered (the host's loader calls this on the client). */
    public void stitch() {
        MinecraftForge.EVENT_BUS.post(new TextureStitchEvent.Pre(this));
    }

    public TextureAtlasSprite func_174942_a(ResourceLocation location) {
        String name = location.toString();
        TextureAtlasSprite sprite = field_110574_e.get(name);
        if (sprite == null) field_110574_e.put(name, sprite = new TextureAtlasSprite(name));
        return sprite;
    }

    public TextureAtlasSprite func_110572_b(String name) {
        TextureAtlasSprite sprite = field_110574_e.get(new ResourceLocation(name).toString());
        return sprite == null ? field_94249_f : sprite;
    }
}
