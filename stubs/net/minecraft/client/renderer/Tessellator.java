// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the shared vertex buffer; draw ends the batch (nothing reaches a screen).
package net.minecraft.client.renderer;

public class Tessellator {
    private static final Tessellator INSTANCE = new Tessellator();
    private final BufferBuilder buffer = new BufferBuilder();

    public static Tessellator func_178181_a() { return INSTANCE; }

    public BufferBuilder func_178180_c() { return buffer; }

    public void func_78381_a() { buffer.func_178977_d(); }
}
