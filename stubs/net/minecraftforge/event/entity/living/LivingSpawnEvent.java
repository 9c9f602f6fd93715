// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): spawn events; CheckSpawn's result allows or denies a natural spawn.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.HasResult;

public class LivingSpawnEvent extends LivingEvent {
    private final World world;
    private final float x, y, z;

    public LivingSpawnEvent(EntityLiving entity, World world, float x, float y, float z) {
        super(entity);
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() { return world; }

    public float getX() { return x; }

    public float getY() { return y; }

    public float getZ() { return z; }

    @HasResult
    public static class CheckSpawn extends LivingSpawnEvent {
        private final boolean isSpawner;

        public CheckSpawn(EntityLiving entity, World world, float x, float y, float z, boolean isSpawner) {
            super(entity, world, x, y, z);
            this.isSpawner = isSpawner;
        }

        public boolean isSpawner() { return isSpawner; }
    }
}
