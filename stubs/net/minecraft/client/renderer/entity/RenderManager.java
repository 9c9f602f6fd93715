// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the render manager: texture manager, camera angles, player renderers by skin type and entity renderers by class.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.Entity;
import net.minecraftforge.fml.client.registry.IRenderFactory;
import net.minecraftforge.fml.client.registry.RenderingRegistry;

public class RenderManager {
    public final Map<Class<? extends Entity>, Render<? extends Entity>> field_78729_o = new HashMap<Class<? extends Entity>, Render<? extends Entity>>();
    private final Map<String, RenderPlayer> field_178636_l = new HashMap<String, RenderPlayer>();
    public final TextureManager field_78724_e;
    /** Camera yaw and pitch. */
    public float field_78735_i, field_78732_j;

    /** Builds the renderers registered with RenderingRegistry so far. */
    public RenderManager(TextureManager textureManager) {
        field_78724_e = textureManager;
        field_178636_l.put("default", new RenderPlayer(this, false));
        field_178636_l.put("slim", new RenderPlayer(this, true));
        for (Map.Entry<Class<? extends Entity>, IRenderFactory<? extends Entity>> e : RenderingRegistry.ENTITY_RENDERERS.entrySet())
            field_78729_o.put(e.getKey(), e.getValue().createRenderFor(this));
    }

    public Map<String, RenderPlayer> getSkinMap() { return field_178636_l; }

}
