// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a vertex layout, known by name only.
package net.minecraft.client.renderer.vertex;

public class VertexFormat {
    private final String name;

    public VertexFormat(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}
