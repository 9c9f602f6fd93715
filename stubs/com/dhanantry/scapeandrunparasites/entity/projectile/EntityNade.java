// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): yelloweye goo left on the ground.
package com.dhanantry.scapeandrunparasites.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityNade extends Entity {
    public EntityNade(World world) {
        super(world);
    }
}
