// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the crude parasite stage.
package com.dhanantry.scapeandrunparasites.entity.ai.misc;

import net.minecraft.world.World;

public class EntityPCrude extends EntityParasiteBase {
    public EntityPCrude(World world) {
        super(world);
    }
}
