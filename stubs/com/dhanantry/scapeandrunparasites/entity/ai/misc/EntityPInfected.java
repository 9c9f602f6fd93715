// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): an infected (revealed) mob.
package com.dhanantry.scapeandrunparasites.entity.ai.misc;

import net.minecraft.world.World;

public class EntityPInfected extends EntityParasiteBase {
    public EntityPInfected(World world) {
        super(world);
    }
}
