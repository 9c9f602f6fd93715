// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a parasite projectile.
package com.dhanantry.scapeandrunparasites.entity.projectile;

import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.world.World;

public class EntitySRPProjectile extends EntityThrowable {
    public EntitySRPProjectile(World world) {
        super(world);
    }
}
