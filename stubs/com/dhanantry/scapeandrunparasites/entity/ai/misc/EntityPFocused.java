// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the focused parasite stage.
package com.dhanantry.scapeandrunparasites.entity.ai.misc;

import net.minecraft.world.World;

public class EntityPFocused extends EntityParasiteBase {
    public EntityPFocused(World world) {
        super(world);
    }
}
