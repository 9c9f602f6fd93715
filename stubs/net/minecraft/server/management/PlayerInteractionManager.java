// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): how a server player breaks blocks (BreakEvent, tool hooks, drops) and right-clicks with an item or on a block.
package net.minecraft.server.management;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Enchantments;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;

public class PlayerInteractionManager {
    public World field_73092_a;
    public EntityPlayerMP field_73090_b;

    public PlayerInteractionManager(World world) { this.field_73092_a = world; }

    /**
     * The player breaks the block: BreakEvent (cancel stops it), the held item's onBlockStartBreak, then in
     * creative just removal; otherwise the tool's onBlockDestroyed, removal, and drops and experience if the block
     * could be harvested.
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
        int exp = canHarvest ? block.getExpDrop(state, world, pos, EnchantmentHelper.func_77506_a(Enchantments.field_185308_t, tool)) : 0;
        boolean removed = removeBlock(pos, state, canHarvest);
        if (removed && canHarvest) block.func_180657_a(world, field_73090_b, pos, state, te, tool);
        if (removed) block.func_180637_b(world, pos, exp);
        return removed;
    }

    /** Right-click in the air: the held item's onItemRightClick (not while on cooldown); its stack replaces the held one. */
    public EnumActionResult func_187250_a(EntityPlayer player, World world, ItemStack stack, EnumHand hand) {
        if (stack.func_190926_b() || player.func_184811_cZ().func_185141_a(stack.func_77973_b())) return EnumActionResult.PASS;
        ActionResult<ItemStack> result = stack.func_77973_b().func_77659_a(world, player, hand);
        ItemStack out = result.func_188398_b();
        if (out != stack || out.func_190926_b()) player.func_184611_a(hand, out.func_190926_b() ? ItemStack.field_190927_a : out);
        return result.func_188397_a();
    }

    /**
     * Right-click on a block: RightClickBlock (cancel stops it), then the block's onBlockActivated unless
     * the player sneaks holding something, then the held item's onItemUse.
     */
    public EnumActionResult func_187251_a(EntityPlayer player, World world, ItemStack stack, EnumHand hand, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ) {
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, hand, pos, facing, new Vec3d(hitX, hitY, hitZ)))) return EnumActionResult.PASS;
        if (!player.func_70093_af() || (player.func_184614_ca().func_190926_b() && player.func_184592_cb().func_190926_b())) {
            IBlockState state = world.func_180495_p(pos);
            if (state.func_177230_c().func_180639_a(world, pos, state, player, hand, facing, hitX, hitY, hitZ)) return EnumActionResult.SUCCESS;
        }
        if (stack.func_190926_b() || player.func_184811_cZ().func_185141_a(stack.func_77973_b())) return EnumActionResult.PASS;
        return stack.func_77973_b().func_180614_a(player, world, pos, hand, facing, hitX, hitY, hitZ);
    }

    private boolean removeBlock(BlockPos pos, IBlockState state, boolean canHarvest) {
        return state.func_177230_c().removedByPlayer(state, field_73092_a, pos, field_73090_b, canHarvest);
    }
}
