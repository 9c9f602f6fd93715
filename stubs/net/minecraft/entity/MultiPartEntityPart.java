// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): one part of a multi-part entity; damage goes to the owner.
package net.minecraft.entity;

import net.minecraft.util.DamageSource;

public class MultiPartEntityPart extends Entity {
    public final IEntityMultiPart field_70259_a;

    public MultiPartEntityPart(IEntityMultiPart parent, String partName, float width, float height) {
        super(parent.func_82194_d());
        func_70105_a(width, height);
        field_70259_a = parent;
    }

    @Override public boolean func_70067_L() { return true; }
    @Override public boolean func_70097_a(DamageSource source, float amount) { return field_70259_a.func_70965_a(this, source, amount); }
}
