// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a light parasite projectile.
package com.dhanantry.scapeandrunparasites.entity.projectile;

import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.world.World;

public class EntityProjectileHebluLight extends EntityThrowable {
    public EntityProjectileHebluLight(World world) {
        super(world);
    }
}
