// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): an ageable creature.
package net.minecraft.entity;

import net.minecraft.world.World;

public abstract class EntityAgeable extends EntityCreature {
    public EntityAgeable(World world) { super(world); }
}
