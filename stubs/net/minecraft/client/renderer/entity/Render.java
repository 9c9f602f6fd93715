// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): an entity renderer (draws nothing; binds textures through the render manager).
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public abstract class Render<T extends Entity> {
    protected final RenderManager field_76990_c;

    protected Render(RenderManager renderManager) { field_76990_c = renderManager; }

    public void func_76986_a(T entity, double x, double y, double z, float yaw, float partialTicks) {}

    public void func_110776_a(ResourceLocation texture) { field_76990_c.field_78724_e.func_110577_a(texture); }
}
