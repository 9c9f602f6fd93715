// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the preeminent parasite stage.
package com.dhanantry.scapeandrunparasites.entity.ai.misc;

import net.minecraft.world.World;

public class EntityPPreeminent extends EntityPMalleable {
    public EntityPPreeminent(World world) {
        super(world);
    }
}
