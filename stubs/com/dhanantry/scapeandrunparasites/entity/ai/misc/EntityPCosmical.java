// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the cosmical parasite stage.
package com.dhanantry.scapeandrunparasites.entity.ai.misc;

import net.minecraft.world.World;

public class EntityPCosmical extends EntityParasiteBase {
    public EntityPCosmical(World world) {
        super(world);
    }
}
