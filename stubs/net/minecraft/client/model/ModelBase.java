// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a model: its texture size (rendering draws nothing).
package net.minecraft.client.model;

public abstract class ModelBase {
    public int field_78090_t = 64;
    public int field_78089_u = 32;
}
