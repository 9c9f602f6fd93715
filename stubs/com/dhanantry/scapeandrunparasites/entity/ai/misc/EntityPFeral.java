// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a feral (turned) mob.
package com.dhanantry.scapeandrunparasites.entity.ai.misc;

import net.minecraft.world.World;

public class EntityPFeral extends EntityParasiteBase {
    public EntityPFeral(World world) {
        super(world);
    }
}
