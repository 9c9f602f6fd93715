// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the entity registry (class to key and name).
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.util.ResourceLocation;

public class EntityList {
    private static final Map<Class<? extends Entity>, ResourceLocation> KEYS = new HashMap<>();
    private static final Map<Class<? extends Entity>, String> NAMES = new HashMap<>();

    static {
        register(new ResourceLocation("item"), net.minecraft.entity.item.EntityItem.class, "Item");
        register(new ResourceLocation("ender_dragon"), net.minecraft.entity.boss.EntityDragon.class, "EnderDragon");
    }

    // Called by the registries (vanilla above, mods through EntityRegistry).
    public static void register(ResourceLocation key, Class<? extends Entity> type, String name) {
        KEYS.put(type, key);
        NAMES.put(type, name);
    }

    @Nullable public static ResourceLocation func_191301_a(Entity entity) { return func_191306_a(entity.getClass()); }
    @Nullable public static ResourceLocation func_191306_a(Class<? extends Entity> type) { return KEYS.get(type); }
    @Nullable public static String func_75621_b(Entity entity) { return NAMES.get(entity.getClass()); }
}
