// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a parasite meteor.
package com.dhanantry.scapeandrunparasites.entity.projectile;

import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.world.World;

public class EntityMeteor extends EntityThrowable {
    public EntityMeteor(World world) {
        super(world);
    }
}
