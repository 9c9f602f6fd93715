// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): carries a server world's block updates to the in-process client world (block state, then the tile entity's update packet).
package net.minecraft.world;

import net.minecraft.block.state.IBlockState;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;

public class ServerWorldEventHandler implements IWorldEventListener {
    private final World client;
    private final NetworkManager connection = new NetworkManager();

    public ServerWorldEventHandler(World client) { this.client = client; }

    @Override public void func_184376_a(World world, BlockPos pos, IBlockState oldState, IBlockState newState, int flags) {
        client.func_180501_a(pos, newState, flags & ~2);
        TileEntity te = world.func_175625_s(pos);
        SPacketUpdateTileEntity packet = te == null ? null : te.func_189518_D_();
        TileEntity mirror = client.func_175625_s(pos);
        if (packet != null && mirror != null) mirror.onDataPacket(connection, packet);
    }

    @Override public void func_180441_b(int breakerId, BlockPos pos, int progress) { client.func_175715_c(breakerId, pos, progress); }
}
