// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): creature spawn categories, each with the class its members share.
package net.minecraft.entity;

public enum EnumCreatureType {
    MONSTER(net.minecraft.entity.monster.IMob.class);

    private final Class<?> field_75605_d;

    EnumCreatureType(Class<?> creatureClass) { field_75605_d = creatureClass; }

    public Class<?> func_75598_a() { return field_75605_d; }
}
