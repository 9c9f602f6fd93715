// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the packet carrying a tile entity's update tag to clients.
package net.minecraft.network.play.server;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.INetHandler;
import net.minecraft.network.Packet;
import net.minecraft.util.math.BlockPos;

public class SPacketUpdateTileEntity implements Packet<INetHandler> {
    private final NBTTagCompound nbt;

    public SPacketUpdateTileEntity(BlockPos pos, int type, NBTTagCompound tag) { this.nbt = tag; }

    public NBTTagCompound func_148857_g() { return nbt; }
}
