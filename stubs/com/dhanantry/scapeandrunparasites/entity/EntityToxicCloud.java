// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a lingering toxic cloud.
package com.dhanantry.scapeandrunparasites.entity;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityToxicCloud extends Entity {
    private final float radius;

    public EntityToxicCloud(World world, float radius) {
        super(world);
        this.radius = radius;
    }

    public float getRadius() {
        return radius;
    }
}
