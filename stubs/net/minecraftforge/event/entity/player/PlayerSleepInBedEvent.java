// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): posted when a player tries to sleep; a set SleepResult replaces the bed checks.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.BlockPos;

public class PlayerSleepInBedEvent extends PlayerEvent {
    private final BlockPos pos;
    private EntityPlayer.SleepResult result;

    public PlayerSleepInBedEvent(EntityPlayer player, BlockPos pos) {
        super(player);
        this.pos = pos;
    }

    public BlockPos getPos() { return pos; }

    public EntityPlayer.SleepResult getResultStatus() { return result; }

    public void setResult(EntityPlayer.SleepResult result) { this.result = result; }
}
