// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the item form of a block; places the block on use.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemBlock extends Item {
    protected final Block field_150939_a;

    public ItemBlock(Block block) {
        this.field_150939_a = block;
        // Constructing the item maps the block to it at once, whereas in Forge the mapping is made
        // when the item is registered.
        BLOCK_TO_ITEM.put(block, this);
    }

    public Block func_179223_d() { return field_150939_a; }

    @Override public String func_77658_a() { return field_150939_a.func_149739_a(); }
    @Override public String func_77667_c(ItemStack stack) { return field_150939_a.func_149739_a(); }

    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        ItemStack stack = player.func_184586_b(hand);
        if (!world.func_180495_p(pos).func_177230_c().func_176200_f(world, pos)) pos = pos.func_177972_a(facing);
        // Vanilla also requires that the player may edit the position and that the block can be
        // placed there without colliding with entities; this stub checks only that the block at
        // the target can be replaced.
        if (stack.func_190926_b() || !world.func_180495_p(pos).func_177230_c().func_176200_f(world, pos)) return EnumActionResult.FAIL;
        IBlockState state = field_150939_a.func_180642_a(world, pos, facing, hitX, hitY, hitZ, func_77647_b(stack.func_77960_j()), player);
        if (!world.func_180501_a(pos, state, 11)) return EnumActionResult.FAIL;
        field_150939_a.func_180633_a(world, pos, world.func_180495_p(pos), player, stack);
        // No placement sound plays here, unlike vanilla.
        if (!player.field_71075_bZ.field_75098_d) stack.func_190918_g(1);
        return EnumActionResult.SUCCESS;
    }
}
