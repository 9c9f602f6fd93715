// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): mod entity registrations.
package net.minecraftforge.fml.common.registry;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.util.ResourceLocation;

public class EntityRegistry {
    public static final List<Registration> ENTITIES = new ArrayList<>();

    public static class Registration {
        public final ResourceLocation key;
        public final Class<? extends Entity> type;
        public final String name;
        public final int id;
        public final Object mod;

        /**
         * Tracking range, update frequency and the velocity flag are dropped here, whereas Forge
         * keeps them for its entity tracker.
         */
        Registration(ResourceLocation key, Class<? extends Entity> type, String name, int id, Object mod, int trackingRange, int updateFrequency, boolean sendsVelocityUpdates) {
            this.key = key;
            this.type = type;
            this.name = name;
            this.id = id;
            this.mod = mod;
        }
    }

    public static void registerModEntity(ResourceLocation key, Class<? extends Entity> type, String name, int id, Object mod, int trackingRange, int updateFrequency, boolean sendsVelocityUpdates) {
        for (Registration r : ENTITIES)
            if (r.key.equals(key) || (r.mod == mod && r.id == id)) throw new IllegalArgumentException("duplicate mod entity " + key + " / id " + id);
        ENTITIES.add(new Registration(key, type, name, id, mod, trackingRange, updateFrequency, sendsVelocityUpdates));
        EntityList.register(key, type, name);
    }
}
