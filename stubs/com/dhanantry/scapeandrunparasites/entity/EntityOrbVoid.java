// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a void parasite orb.
package com.dhanantry.scapeandrunparasites.entity;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityOrbVoid extends Entity {
    public EntityOrbVoid(World world) {
        super(world);
    }
}
