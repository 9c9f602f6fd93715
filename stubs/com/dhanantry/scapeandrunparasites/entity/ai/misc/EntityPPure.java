// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the pure parasite stage.
package com.dhanantry.scapeandrunparasites.entity.ai.misc;

import net.minecraft.world.World;

public class EntityPPure extends EntityPMalleable {
    public EntityPPure(World world) {
        super(world);
    }
}
