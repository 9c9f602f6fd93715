// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the base class of every parasite.
package com.dhanantry.scapeandrunparasites.entity.ai.misc;

import net.minecraft.entity.monster.EntityMob;
import net.minecraft.world.World;

public class EntityParasiteBase extends EntityMob {
    // Gene flags a parasite earns with its generation; read and forced through reflection.
    protected boolean geneLookwall;
    protected boolean geneSprinting;
    protected boolean geneSpecialmove;
    // Hardness of the blocks it may break; 0 breaks none.
    protected float blockH;

    public EntityParasiteBase(World world) {
        super(world);
    }

    public float getBlockH() {
        return blockH;
    }
}
