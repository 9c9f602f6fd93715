package com.norlato;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.relauncher.Side;

/** What the job tests share: the single-player game booted through the loader, and a player's hands. */
final class Play {
    private Play() {
    }

    static Loader.Game game() throws Exception {
        return Loader.boot(Side.CLIENT);
    }

    static WorldServer world() throws Exception {
        return game().world;
    }

    static EntityPlayerMP player() throws Exception {
        return game().player;
    }

    /** Runs whole game ticks: the server worlds, then the client. */
    static void ticks(int count) throws Exception {
        for (int i = 0; i < count; i++) game().tick();
    }

    /** A stone floor of the given radius whose top is at y, centred on x, z. */
    static void floor(int x, int y, int z, int radius) throws Exception {
        IBlockState stone = Blocks.field_150348_b.func_176223_P();
        for (int dx = -radius; dx <= radius; dx++)
            for (int dz = -radius; dz <= radius; dz++) world().func_175656_a(new BlockPos(x + dx, y, z + dz), stone);
    }

    static <T extends Entity> T spawn(T entity, double x, double y, double z) throws Exception {
        entity.func_70012_b(x, y, z, 0.0F, 0.0F);
        entity.field_70170_p.func_72838_d(entity);
        return entity;
    }

    /** Puts the stack in the player's main hand and right-clicks with it in the air. */
    static EnumActionResult use(EntityPlayerMP player, ItemStack stack) {
        player.func_184611_a(EnumHand.MAIN_HAND, stack);
        return player.field_71134_c.func_187250_a(player, player.field_70170_p, stack, EnumHand.MAIN_HAND);
    }

    /** Puts the stack in the player's main hand and right-clicks the block's top face with it. */
    static EnumActionResult useOn(EntityPlayerMP player, ItemStack stack, BlockPos pos) {
        player.func_184611_a(EnumHand.MAIN_HAND, stack);
        return player.field_71134_c.func_187251_a(player, player.field_70170_p, stack, EnumHand.MAIN_HAND, pos, EnumFacing.UP, 0.5F, 1.0F, 0.5F);
    }
}
