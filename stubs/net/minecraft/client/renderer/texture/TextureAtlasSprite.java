// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a named sprite in a texture atlas.
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
    private final String field_110984_i;

    protected TextureAtlasSprite(String name) { field_110984_i = name; }

    public String func_94215_i() { return field_110984_i; }
}
