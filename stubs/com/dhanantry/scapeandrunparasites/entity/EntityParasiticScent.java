// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a parasitic scent that calls parasites.
package com.dhanantry.scapeandrunparasites.entity;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityParasiticScent extends Entity {
    public EntityParasiticScent(World world) {
        super(world);
    }
}
