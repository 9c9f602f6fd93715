// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the derived parasite stage.
package com.dhanantry.scapeandrunparasites.entity.ai.misc;

import net.minecraft.world.World;

public class EntityPDerived extends EntityParasiteBase {
    public EntityPDerived(World world) {
        super(world);
    }
}
