// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): an exploding parasite orb.
package com.dhanantry.scapeandrunparasites.entity;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityOrbBoom extends Entity {
    public EntityOrbBoom(World world) {
        super(world);
    }
}
