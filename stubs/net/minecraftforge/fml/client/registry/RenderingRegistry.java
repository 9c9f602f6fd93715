// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): entity renderer factories, kept per entity class.
package net.minecraftforge.fml.client.registry;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.entity.Entity;

public class RenderingRegistry {
    public static final Map<Class<? extends Entity>, IRenderFactory<? extends Entity>> ENTITY_RENDERERS = new LinkedHashMap<>();

    public static <T extends Entity> void registerEntityRenderingHandler(Class<T> type, IRenderFactory<? super T> factory) {
        ENTITY_RENDERERS.put(type, factory);
    }
}
