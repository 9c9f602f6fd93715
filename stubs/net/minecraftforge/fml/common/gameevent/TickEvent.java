// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): tick events posted at the start and end of each tick.
package net.minecraftforge.fml.common.gameevent;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.relauncher.Side;

public class TickEvent extends Event {
    public enum Type { WORLD, PLAYER, CLIENT, SERVER }

    public enum Phase { START, END }

    public final Phase phase;

    public TickEvent(Type type, Side side, Phase phase) {
        this.phase = phase;
    }

    public static class ServerTickEvent extends TickEvent {
        public ServerTickEvent(Phase phase) { super(Type.SERVER, Side.SERVER, phase); }
    }

    public static class ClientTickEvent extends TickEvent {
        public ClientTickEvent(Phase phase) { super(Type.CLIENT, Side.CLIENT, phase); }
    }

    public static class WorldTickEvent extends TickEvent {
        public WorldTickEvent(Side side, Phase phase, World world) {
            super(Type.WORLD, side, phase);
        }
    }

    public static class PlayerTickEvent extends TickEvent {
        public final EntityPlayer player;

        // The side follows the player's world (client world = CLIENT).
        public PlayerTickEvent(Phase phase, EntityPlayer player) {
            super(Type.PLAYER, player.field_70170_p != null && player.field_70170_p.field_72995_K ? Side.CLIENT : Side.SERVER, phase);
            this.player = player;
        }
    }
}
