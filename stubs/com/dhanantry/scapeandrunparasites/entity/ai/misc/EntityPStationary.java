// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a stationary parasite (nexus).
package com.dhanantry.scapeandrunparasites.entity.ai.misc;

import net.minecraft.world.World;

public class EntityPStationary extends EntityParasiteBase {
    public EntityPStationary(World world) {
        super(world);
    }
}
