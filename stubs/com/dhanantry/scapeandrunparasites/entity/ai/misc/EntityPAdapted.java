// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the adapted parasite stage.
package com.dhanantry.scapeandrunparasites.entity.ai.misc;

import net.minecraft.world.World;

public class EntityPAdapted extends EntityPMalleable {
    public EntityPAdapted(World world) {
        super(world);
    }
}
