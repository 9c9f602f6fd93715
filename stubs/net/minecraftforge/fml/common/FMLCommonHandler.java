// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): FML's side registry for the in-process client/server pair.
package net.minecraftforge.fml.common;

import net.minecraft.entity.player.EntityPlayerMP;

public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();
    // The server player whose connection is the in-process client (the loader sets it when it
    // boots a world with a client); null when no client is connected.
    private EntityPlayerMP clientPlayer;

    public static FMLCommonHandler instance() { return INSTANCE; }

    public EntityPlayerMP getClientPlayer() { return clientPlayer; }

    public void setClientPlayer(EntityPlayerMP player) { clientPlayer = player; }
}
