// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the server's players: login, logout and respawn.
package net.minecraft.server.management;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

public class PlayerList {
    private final MinecraftServer field_72400_f;

    public PlayerList(MinecraftServer server) { field_72400_f = server; }

    /** The player joins its world, then FML's PlayerLoggedInEvent. A logged-out player's entity is its saved data: it comes back alive. */
    public void func_72377_c(EntityPlayerMP player) {
        player.field_70128_L = false;
        player.func_71121_q().func_72838_d(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    public void func_72367_e(EntityPlayerMP player) {
        player.func_71121_q().func_72900_e(player);
    }

    /**
     * A new entity copies the old player and stands on its spawn point if that still lets it stand
     * (else at the world spawn, the point kept); it joins the world and the client follows it.
     */
    public EntityPlayerMP func_72368_a(EntityPlayerMP old, int dimension, boolean conqueredEnd) {
        WorldServer world = field_72400_f.func_71218_a(dimension);
        func_72367_e(old);
        EntityPlayerMP player = new EntityPlayerMP(world, old.func_70005_c_());
        player.func_193104_a(old, conqueredEnd);
        BlockPos bed = old.func_180470_cg();
        BlockPos at = bed == null ? null : EntityPlayer.func_180467_a(world, bed, old.func_82245_bX());
        if (at != null) player.func_70012_b(at.func_177958_n() + 0.5D, at.func_177956_o() + 0.1D, at.func_177952_p() + 0.5D, 0.0F, 0.0F);
        if (FMLCommonHandler.instance().getClientPlayer() == old) {
            FMLCommonHandler.instance().setClientPlayer(player);
            net.minecraft.client.Minecraft.func_71410_x().field_71439_g.func_70012_b(player.field_70165_t, player.field_70163_u, player.field_70161_v, 0.0F, 0.0F);
        }
        world.func_72838_d(player);
        return player;
    }
}
