// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): damage dealt through a projectile or other go-between, credited to its owner.
package net.minecraft.util;

import javax.annotation.Nullable;
import net.minecraft.entity.Entity;

public class EntityDamageSourceIndirect extends EntityDamageSource {
    @Nullable private final Entity field_76387_p;

    public EntityDamageSourceIndirect(String type, Entity direct, @Nullable Entity owner) { super(type, direct); field_76387_p = owner; }

    @Nullable @Override public Entity func_76364_f() { return field_76386_o; }
    @Nullable @Override public Entity func_76346_g() { return field_76387_p; }
}
