// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the entity registry: vanilla entries here, mod entries from Forge's EntityRegistry.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.EntityRegistry;

public class EntityList {
    private static final Map<Class<? extends Entity>, ResourceLocation> KEYS = new HashMap<>();
    private static final Map<Class<? extends Entity>, String> NAMES = new HashMap<>();

    static {
        // Only these two vanilla entries exist here, so other vanilla classes get null from these
        // lookups. The game registers every vanilla entity.
        register(new ResourceLocation("item"), net.minecraft.entity.item.EntityItem.class, "Item");
        register(new ResourceLocation("ender_dragon"), net.minecraft.entity.boss.EntityDragon.class, "EnderDragon");
    }

    public static void register(ResourceLocation key, Class<? extends Entity> type, String name) {
        KEYS.put(type, key);
        NAMES.put(type, name);
    }

    @Nullable private static EntityRegistry.Registration modEntry(Class<? extends Entity> type) {
        for (EntityRegistry.Registration r : EntityRegistry.ENTITIES) if (r.type == type) return r;
        return null;
    }

    @Nullable public static ResourceLocation func_191301_a(Entity entity) { return func_191306_a(entity.getClass()); }
    @Nullable public static ResourceLocation func_191306_a(Class<? extends Entity> type) {
        EntityRegistry.Registration r = modEntry(type);
        return r != null ? r.key : KEYS.get(type);
    }
    // Mod entities are named "<modid>.<name>".
    @Nullable public static String func_75621_b(Entity entity) {
        EntityRegistry.Registration r = modEntry(entity.getClass());
        return r != null ? r.key.func_110624_b() + "." + r.name : NAMES.get(entity.getClass());
    }
}
