// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a parasite bomb.
package com.dhanantry.scapeandrunparasites.entity.projectile;

import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.world.World;

public class EntityBomb extends EntityThrowable {
    public EntityBomb(World world) {
        super(world);
    }
}
