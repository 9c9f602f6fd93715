// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): how a server player breaks a block (BreakEvent, tool hooks, drops).
package net.minecraft.server.management;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.BlockEvent;

public class PlayerInteractionManager {
    public World field_73092_a;
    public EntityPlayerMP field_73090_b;

    public PlayerInteractionManager(World world) { this.field_73092_a = world; }

    /**
     * The player breaks the block: BreakEvent (cancel stops it), the held item's onBlockStartBreak, then in
     * creative just removal; otherwise the tool's onBlockDestroyed, removal, and drops if the block could be
     * harvested.
     */
    public boolean func_180237_b(BlockPos pos) {
        World world = field_73092_a;
        IBlockState state = world.func_180495_p(pos);
        if (state.func_177230_c().isAir(state, world, pos)) return false;
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(world, pos, state, field_73090_b))) return false;
        TileEntity te = world.func_175625_s(pos);
        ItemStack stack = field_73090_b.func_184614_ca();
        if (!stack.func_190926_b() && stack.func_77973_b().onBlockStartBreak(stack, pos, field_73090_b)) return false;
        Block block = state.func_177230_c();
        if (field_73090_b.field_71075_bZ.field_75098_d) return removeBlock(pos, state, false);
        ItemStack tool = stack.func_77946_l();
        boolean canHarvest = block.canHarvestBlock(world, pos, field_73090_b);
        if (!stack.func_190926_b()) stack.func_179548_a(world, state, pos, field_73090_b);
        boolean removed = removeBlock(pos, state, canHarvest);
        if (removed && canHarvest) block.func_180657_a(world, field_73090_b, pos, state, te, tool);
        return removed;
    }

    private boolean removeBlock(BlockPos pos, IBlockState state, boolean canHarvest) {
        return state.func_177230_c().removedByPlayer(state, field_73092_a, pos, field_73090_b, canHarvest);
    }
}
