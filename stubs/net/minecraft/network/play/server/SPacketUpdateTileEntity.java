// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the packet carrying a tile entity's update tag to clients.
package net.minecraft.network.play.server;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.INetHandler;
import net.minecraft.network.Packet;
import net.minecraft.util.math.BlockPos;

public class SPacketUpdateTileEntity implements Packet<INetHandler> {
    private final BlockPos blockPos;
    private final int tileEntityType;
    private final NBTTagCompound nbt;

    public SPacketUpdateTileEntity(BlockPos pos, int type, NBTTagCompound tag) {
        this.blockPos = pos;
        this.tileEntityType = type;
        this.nbt = tag;
    }

    public BlockPos func_179823_a() { return blockPos; }
    public int func_148853_f() { return tileEntityType; }
    public NBTTagCompound func_148857_g() { return nbt; }
}
