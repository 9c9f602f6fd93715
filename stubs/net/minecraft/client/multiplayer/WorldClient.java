// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the client's world (field_72995_K true).
package net.minecraft.client.multiplayer;

import net.minecraft.world.World;
import net.minecraft.world.WorldProvider;
import net.minecraft.world.storage.WorldInfo;

public class WorldClient extends World {
    public WorldClient(WorldInfo info, WorldProvider provider) { super(info, provider, true); }
}
