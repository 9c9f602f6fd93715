// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a thrown biomass projectile.
package com.dhanantry.scapeandrunparasites.entity.projectile;

import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.world.World;

public class EntityProjectileBiomass extends EntityThrowable {
    public EntityProjectileBiomass(World world) {
        super(world);
    }
}
