package com.norlato;

import com.norlato.tile.TileContainmentMachine;
import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Container;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.relauncher.Side;
import org.lwjgl.input.Keyboard;

/** What the job tests share: the single-player game booted through the loader, a player's hands, keys, screens and messages. */
final class Play {
    private Play() {
    }

    /** A plain hostile mob for the weapon tests to aim at. */
    public static class Mob extends EntityMob {
        public Mob(World world) { super(world); }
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

    /** Both sides of the player at x, y, z facing +z, on a floor of the given radius just below. */
    static EntityPlayerMP standAt(int x, int y, int z, int floorRadius) throws Exception {
        EntityPlayerMP player = player();
        floor(x, y - 1, z, floorRadius);
        player.func_70012_b(x + 0.5, y, z + 0.5, 0, 0);
        game().client.field_71439_g.func_70012_b(x + 0.5, y, z + 0.5, 0, 0);
        return player;
    }

    /** The player, standing by x, z, places the block on a floor there; returns where it stands. */
    static BlockPos placeMachine(Block block, int x, int z) throws Exception {
        floor(x, 64, z, 2);
        EntityPlayerMP player = player();
        player.func_70012_b(x + 0.5, 65, z - 1.5, 0, 0);
        game().client.field_71439_g.func_70012_b(x + 0.5, 65, z - 1.5, 0, 0);
        useOn(player, new ItemStack(Item.func_150898_a(block)), new BlockPos(x, 64, z));
        return new BlockPos(x, 65, z);
    }

    /** Right-click opens the machine's screen; the stack is shift-clicked in from hotbar slot 1. Returns the machine. */
    static TileContainmentMachine fuelMachine(BlockPos pos, ItemStack stack) throws Exception {
        EntityPlayerMP player = player();
        useOn(player, ItemStack.field_190927_a, pos);
        shiftClick(stack, 1);
        return (TileContainmentMachine) player.field_70170_p.func_175625_s(pos);
    }

    /** A key pressed and released, then one tick to take it. */
    static void pressKey(int key, char character) throws Exception {
        Keyboard.addEvent(key, character, true);
        Keyboard.addEvent(key, character, false);
        ticks(1);
    }

    /** A button of the open screen, as the client sends it. */
    static void pressButton(int button) throws Exception {
        game().client.field_71442_b.func_78756_a(player().field_71070_bA.field_75152_c, button);
    }

    /** Shift-clicks the slot of the open window, as the client sends it. */
    static void shiftClickSlot(int windowSlot) throws Exception {
        Minecraft client = game().client;
        client.field_71442_b.func_187098_a(player().field_71070_bA.field_75152_c, windowSlot, 0, ClickType.QUICK_MOVE, client.field_71439_g);
    }

    /** Shift-clicks the player's inventory slot as the open window shows it. */
    static void shiftClick(int inventorySlot) throws Exception {
        EntityPlayerMP player = player();
        Container open = player.field_71070_bA;
        int slot = 0;
        while (open.func_75139_a(slot).field_75224_c != player.field_71071_by || open.func_75139_a(slot).getSlotIndex() != inventorySlot) slot++;
        shiftClickSlot(slot);
    }

    /** Puts the stack in the player's inventory slot and shift-clicks it into the open window. */
    static void shiftClick(ItemStack stack, int inventorySlot) throws Exception {
        player().field_71071_by.func_70299_a(inventorySlot, stack);
        shiftClick(inventorySlot);
    }

    static String lastChat() throws Exception {
        EntityPlayerMP player = player();
        return player.chatMessages.get(player.chatMessages.size() - 1).func_150260_c();
    }

    static String lastActionBar() throws Exception {
        EntityPlayerMP player = player();
        return player.actionBarMessages.get(player.actionBarMessages.size() - 1).func_150260_c();
    }
}
