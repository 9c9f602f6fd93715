// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a parasite damage area.
package com.dhanantry.scapeandrunparasites.entity;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityDamage extends Entity {
    public EntityDamage(World world) {
        super(world);
    }
}
