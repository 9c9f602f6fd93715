// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the item renderer (draws nothing).
package net.minecraft.client.renderer;

public class RenderItem {
}
