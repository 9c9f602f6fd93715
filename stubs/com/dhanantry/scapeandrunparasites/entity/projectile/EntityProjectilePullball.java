// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a pulling parasite projectile.
package com.dhanantry.scapeandrunparasites.entity.projectile;

import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.world.World;

public class EntityProjectilePullball extends EntityThrowable {
    public EntityProjectilePullball(World world) {
        super(world);
    }
}
