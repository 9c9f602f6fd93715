/*
 * Tests an entity's identity by its registry id; its single check matches the buglin in the
 * srparasites namespace.
 */
package com.norlato.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.util.ResourceLocation;

public final class EntityRules
{
    private EntityRules()
    {
    }

    public static boolean isBuglin(Entity entity)
    {
        if (entity == null)
        {
            return false;
        }

        ResourceLocation id = EntityList.func_191301_a(entity);
        // An entity with no registry id yields false, just as a null entity does above.
        return id != null && "srparasites".equals(id.func_110624_b()) && "buglin".equals(id.func_110623_a());
    }
}
