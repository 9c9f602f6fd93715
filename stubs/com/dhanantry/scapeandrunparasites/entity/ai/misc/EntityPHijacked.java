// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a hijacked mob.
package com.dhanantry.scapeandrunparasites.entity.ai.misc;

import net.minecraft.world.World;

public class EntityPHijacked extends EntityParasiteBase {
    public EntityPHijacked(World world) {
        super(world);
    }
}
