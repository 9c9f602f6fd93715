// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a frightening parasite orb.
package com.dhanantry.scapeandrunparasites.entity;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityOrbScary extends Entity {
    public EntityOrbScary(World world) {
        super(world);
    }
}
