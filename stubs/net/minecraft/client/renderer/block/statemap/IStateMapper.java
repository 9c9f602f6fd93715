// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a block's custom state-to-model mapper, as ModelLoader keeps it.
package net.minecraft.client.renderer.block.statemap;

public interface IStateMapper {
}
