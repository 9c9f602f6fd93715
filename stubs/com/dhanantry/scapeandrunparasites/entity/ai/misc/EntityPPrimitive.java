// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the primitive parasite stage.
package com.dhanantry.scapeandrunparasites.entity.ai.misc;

import net.minecraft.world.World;

public class EntityPPrimitive extends EntityPMalleable {
    public EntityPPrimitive(World world) {
        super(world);
    }
}
