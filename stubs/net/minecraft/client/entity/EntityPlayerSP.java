// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the client's own player.
package net.minecraft.client.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.FMLCommonHandler;

public class EntityPlayerSP extends AbstractClientPlayer {
    protected final Minecraft field_71159_c;

    /** Named after the server player the client connects as, if there is one yet. */
    public EntityPlayerSP(Minecraft mc, World world) {
        super(world, FMLCommonHandler.instance().getClientPlayer() == null ? "Player" : FMLCommonHandler.instance().getClientPlayer().func_70005_c_());
        field_71159_c = mc;
    }

    /** The movement input: the jump key held with no screen open makes the player jump. */
    @Override
    protected void func_70636_d() {
        field_70703_bu = field_71159_c.field_71462_r == null && field_71159_c.field_71474_y.field_74314_A.func_151470_d();
        super.func_70636_d();
    }

    /** Closes the open container: the server player closes its own (as the close-window packet does), then the screen closes. */
    @Override
    public void func_71053_j() {
        EntityPlayerMP server = FMLCommonHandler.instance().getClientPlayer();
        if (server != null) server.func_71053_j();
        field_71071_by.func_70437_b(ItemStack.field_190927_a);
        field_71070_bA = field_71069_bz;
        field_71159_c.func_147108_a(null);
    }
}
