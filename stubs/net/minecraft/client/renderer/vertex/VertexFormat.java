// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a vertex layout (its elements are not modelled).
package net.minecraft.client.renderer.vertex;

public class VertexFormat {
}
