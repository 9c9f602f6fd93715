// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): one entity's value of an attribute.
package net.minecraft.entity.ai.attributes;

import java.util.Collection;
import java.util.UUID;

public interface IAttributeInstance {
    IAttribute func_111123_a();
    double func_111125_b();
    void func_111128_a(double base);
    Collection<AttributeModifier> func_111122_c();
    AttributeModifier func_111127_a(UUID id);
    boolean func_180374_a(AttributeModifier modifier);
    void func_111121_a(AttributeModifier modifier);
    void func_111124_b(AttributeModifier modifier);
    void func_188479_b(UUID id);
    double func_111126_e();
}
