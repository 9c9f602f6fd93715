// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the assimilated parasite stage.
package com.dhanantry.scapeandrunparasites.entity.ai.misc;

import net.minecraft.world.World;

public class EntityPAssimara extends EntityParasiteBase {
    public EntityPAssimara(World world) {
        super(world);
    }
}
