// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): posted when a player wakes up.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;

public class PlayerWakeUpEvent extends PlayerEvent {
    public PlayerWakeUpEvent(EntityPlayer player, boolean wakeImmediately, boolean updateWorld, boolean setSpawn) { super(player); }
}
