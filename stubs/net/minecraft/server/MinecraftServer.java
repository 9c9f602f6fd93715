// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the server: its worlds and the tick that runs them with the FML tick events.
package net.minecraft.server;

import javax.annotation.Nullable;
import net.minecraft.server.management.PlayerList;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;

public class MinecraftServer {
    public WorldServer[] field_71305_c = new WorldServer[0];
    private final PlayerList field_71318_t = new PlayerList(this);

    public PlayerList func_184103_al() { return field_71318_t; }

    @Nullable public WorldServer func_71218_a(int dimension) {
        for (WorldServer w : field_71305_c) if (w.field_73011_w.getDimension() == dimension) return w;
        return null;
    }

    /** One server tick: ServerTickEvent around each world's WorldTickEvent, time step and entity/tile update. */
    public void func_71217_p() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        for (WorldServer w : field_71305_c) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(Side.SERVER, TickEvent.Phase.START, w));
            w.func_72835_b();
            w.func_72939_s();
            w.func_73039_n().func_72788_a();
            MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(Side.SERVER, TickEvent.Phase.END, w));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }
}
