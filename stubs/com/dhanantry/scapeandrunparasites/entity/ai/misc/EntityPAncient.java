// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the ancient parasite stage.
package com.dhanantry.scapeandrunparasites.entity.ai.misc;

import net.minecraft.world.World;

public class EntityPAncient extends EntityPMalleable {
    public EntityPAncient(World world) {
        super(world);
    }
}
