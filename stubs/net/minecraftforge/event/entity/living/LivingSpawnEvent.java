// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): spawn events; CheckSpawn's result allows or denies a natural spawn.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public class LivingSpawnEvent extends LivingEvent {
    public LivingSpawnEvent(EntityLiving entity, World world, float x, float y, float z) { super(entity); }

    public static class CheckSpawn extends LivingSpawnEvent {
        public CheckSpawn(EntityLiving entity, World world, float x, float y, float z, boolean isSpawner) { super(entity, world, x, y, z); }
    }
}
