// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): damage caused by an entity.
package net.minecraft.util;

import javax.annotation.Nullable;
import net.minecraft.entity.Entity;

public class EntityDamageSource extends DamageSource {
    @Nullable protected Entity field_76386_o;

    public EntityDamageSource(String type, @Nullable Entity source) { super(type); field_76386_o = source; }

    @Nullable @Override public Entity func_76346_g() { return field_76386_o; }
    @Override public String toString() { return "EntityDamageSource (" + field_76386_o + ")"; }
}
