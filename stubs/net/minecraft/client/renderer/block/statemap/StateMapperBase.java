// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the base of the state mappers.
package net.minecraft.client.renderer.block.statemap;

public abstract class StateMapperBase implements IStateMapper {
}
