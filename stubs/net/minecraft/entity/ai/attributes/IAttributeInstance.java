// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): one entity's value of an attribute.
package net.minecraft.entity.ai.attributes;

public interface IAttributeInstance {
    void func_111128_a(double base);
    void func_111121_a(AttributeModifier modifier);
    void func_111124_b(AttributeModifier modifier);
    double func_111126_e();
}
