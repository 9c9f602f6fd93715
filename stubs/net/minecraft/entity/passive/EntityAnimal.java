// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): an animal.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.world.World;

public abstract class EntityAnimal extends EntityAgeable {
    public EntityAnimal(World world) { super(world); }
}
