// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the set of known loot table names.
package net.minecraft.world.storage.loot;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.util.ResourceLocation;

public class LootTableList {
    public static final ResourceLocation field_186419_a = new ResourceLocation("minecraft", "empty");
    private static final Set<ResourceLocation> TABLES = new HashSet<ResourceLocation>();

    public static ResourceLocation func_186375_a(ResourceLocation id) {
        TABLES.add(id);
        return id;
    }

    public static Set<ResourceLocation> func_186374_a() { return TABLES; }
}
