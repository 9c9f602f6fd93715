// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): posted when a player wakes up.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;

public class PlayerWakeUpEvent extends PlayerEvent {
    private final boolean wakeImmediately, updateWorld, setSpawn;

    public PlayerWakeUpEvent(EntityPlayer player, boolean wakeImmediately, boolean updateWorld, boolean setSpawn) {
        super(player);
        this.wakeImmediately = wakeImmediately;
        this.updateWorld = updateWorld;
        this.setSpawn = setSpawn;
    }

    public boolean wakeImmediately() { return wakeImmediately; }

    public boolean updateWorld() { return updateWorld; }

    public boolean shouldSetSpawn() { return setSpawn; }
}
