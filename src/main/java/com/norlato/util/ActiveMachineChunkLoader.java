/*
 * Keeps the chunk of an active containment machine force-loaded through Forge chunk tickets, and
 * restores those loads when Forge hands saved tickets back. request() tags each ticket's mod data
 * with a marker flag and the machine's coordinates. ticketsLoaded() reads those back, re-forces
 * the chunk, and gives the ticket to the machine only if it still wants to stay loaded; otherwise
 * it releases the ticket. Both paths do nothing while keepActiveMachinesLoaded is off.
 */
package com.norlato.util;

import com.norlato.ContainmentProtocol;
import com.norlato.config.ContainmentConfig;
import com.norlato.tile.TileContainmentMachine;

import java.util.List;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeChunkManager;

public final class ActiveMachineChunkLoader implements ForgeChunkManager.LoadingCallback {
    public static final ActiveMachineChunkLoader INSTANCE = new ActiveMachineChunkLoader();
    private static final String MARKER = "NorlaToMachine";

    private ActiveMachineChunkLoader() {}

    /**
     * Returns null on a client world, when the config option is off, or when Forge has no ticket
     * to give. Callers must handle a null ticket.
     */
    public static ForgeChunkManager.Ticket request(World world, BlockPos pos) {
        if (world == null || world.field_72995_K || !ContainmentConfig.keepActiveMachinesLoaded) return null;
        ForgeChunkManager.Ticket ticket = ForgeChunkManager.requestTicket(
                ContainmentProtocol.instance, world, ForgeChunkManager.Type.NORMAL);
        if (ticket == null) {
            ContainmentProtocol.LOGGER.warn("No Forge chunk ticket was available for active machine at {}", pos);
            return null;
        }
        // The marker and position are stored in the ticket before the chunk is forced, so a later
        // ticketsLoaded() can find the machine again.
        writePosition(ticket.getModData(), pos);
        ForgeChunkManager.forceChunk(ticket, new ChunkPos(pos));
        return ticket;
    }

    @Override
    public void ticketsLoaded(List<ForgeChunkManager.Ticket> tickets, World world) {
        for (ForgeChunkManager.Ticket ticket : tickets) {
            NBTTagCompound data = ticket.getModData();
            // A ticket is released at once if it lacks the marker, or if the option has been
            // turned off since it was saved, so its chunk is not held needlessly.
            if (!data.func_74767_n(MARKER) || !ContainmentConfig.keepActiveMachinesLoaded) {
                ForgeChunkManager.releaseTicket(ticket);
                continue;
            }
            BlockPos pos = new BlockPos(data.func_74762_e("MachineX"), data.func_74762_e("MachineY"),
                    data.func_74762_e("MachineZ"));
            ForgeChunkManager.forceChunk(ticket, new ChunkPos(pos));
            // Loads the chunk first so the tile entity lookup below sees the machine.
            world.func_175726_f(pos);
            TileEntity tile = world.func_175625_s(pos);
            if (tile instanceof TileContainmentMachine
                    && ((TileContainmentMachine) tile).shouldKeepChunkLoaded()) {
                ((TileContainmentMachine) tile).attachChunkTicket(ticket);
            } else {
                // Releases the ticket when the block no longer holds a machine that asks to stay
                // loaded.
                ForgeChunkManager.releaseTicket(ticket);
            }
        }
    }

    private static void writePosition(NBTTagCompound data, BlockPos pos) {
        data.func_74757_a(MARKER, true);
        data.func_74768_a("MachineX", pos.func_177958_n());
        data.func_74768_a("MachineY", pos.func_177956_o());
        data.func_74768_a("MachineZ", pos.func_177952_p());
    }
}
