/*
 * Builds machine screens by id. The server side creates the Container and the client side creates
 * the matching Gui for the same id and block position. The sentry and machine ids both expect a
 * TileContainmentMachine, and the shield generator id expects a TileShieldGenerator. Either side
 * returns null when the block has no tile of the expected type.
 */
package com.norlato.gui;

import com.norlato.tile.TileContainmentMachine;
import com.norlato.tile.TileShieldGenerator;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;

public class ContainmentGuiHandler implements IGuiHandler {
    /**
     * These ids must stay the same in both methods so that each Gui pairs with its Container.
     */
    public static final int SENTRY = 0;
    public static final int SHIELD_GENERATOR = 1;
    public static final int MACHINE = 2;

    @Override public Object getServerGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        TileEntity tile = world.func_175625_s(new BlockPos(x, y, z));
        if (id == SENTRY && tile instanceof TileContainmentMachine) return new ContainerSentry(player.field_71071_by, (TileContainmentMachine) tile);
        if (id == MACHINE && tile instanceof TileContainmentMachine) return new ContainerMachine(player.field_71071_by, (TileContainmentMachine) tile);
        if (id == SHIELD_GENERATOR && tile instanceof TileShieldGenerator)
            return new ContainerShieldGenerator(player.field_71071_by, (TileShieldGenerator) tile);
        return null;
    }

    /**
     * Mirrors the server method case by case, so the client screen matches the server container's
     * slots and synced values.
     */
    @Override public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        TileEntity tile = world.func_175625_s(new BlockPos(x, y, z));
        if (id == SENTRY && tile instanceof TileContainmentMachine) return new GuiSentry(player.field_71071_by, (TileContainmentMachine) tile);
        if (id == MACHINE && tile instanceof TileContainmentMachine) return new GuiMachine(player.field_71071_by, (TileContainmentMachine) tile);
        if (id == SHIELD_GENERATOR && tile instanceof TileShieldGenerator)
            return new GuiShieldGenerator(player.field_71071_by, (TileShieldGenerator) tile);
        return null;
    }
}
