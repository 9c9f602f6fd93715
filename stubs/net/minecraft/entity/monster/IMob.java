// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): marker for hostile mobs.
package net.minecraft.entity.monster;

public interface IMob {
}
