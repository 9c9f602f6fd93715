// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): player interaction events.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Cancelable;

public class PlayerInteractEvent extends PlayerEvent {
    private final BlockPos pos;

    /**
     * Hand and face are dropped here; Forge stores them for getHand and getFace.
     */
    public PlayerInteractEvent(EntityPlayer player, EnumHand hand, BlockPos pos, EnumFacing face) {
        super(player);
        this.pos = pos;
    }

    public BlockPos getPos() { return pos; }

    public World getWorld() { return getEntityPlayer().field_70170_p; }

    @Cancelable
    public static class RightClickBlock extends PlayerInteractEvent {
        public RightClickBlock(EntityPlayer player, EnumHand hand, BlockPos pos, EnumFacing face, Vec3d hitVec) { super(player, hand, pos, face); }
    }
}
