// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the texture manager; binding a texture records it as the last bound one.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public class TextureManager {
    public ResourceLocation lastBound;

    public void func_110577_a(ResourceLocation texture) { lastBound = texture; }
}
