package com.norlato;

import static org.junit.jupiter.api.Assertions.*;

import com.dhanantry.scapeandrunparasites.world.SRPSaveData;
import com.norlato.config.ContainmentConfig;
import com.norlato.registry.ModContent;
import com.norlato.tile.TileContainmentMachine;
import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.ClickType;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.ForgeChunkManager;
import org.junit.jupiter.api.Test;

/** J30: the phase anchor. */
class PhaseAnchorTest {
    /** The player, standing by x, z, places the block on a floor there; returns where it stands. */
    static BlockPos place(Block block, int x, int z) throws Exception {
        Play.floor(x, 64, z, 2);
        EntityPlayerMP p = Play.player();
        p.func_70012_b(x + 0.5, 65, z - 1.5, 0, 0);
        Minecraft.func_71410_x().field_71439_g.func_70012_b(x + 0.5, 65, z - 1.5, 0, 0);
        Play.useOn(p, new ItemStack(Item.func_150898_a(block)), new BlockPos(x, 64, z));
        return new BlockPos(x, 65, z);
    }

    /** Right-click opens the machine's screen; the stack is shift-clicked in from hotbar slot 1. Returns the screen's container. */
    static TileContainmentMachine fuel(BlockPos pos, ItemStack stack) throws Exception {
        EntityPlayerMP p = Play.player();
        Play.useOn(p, ItemStack.field_190927_a, pos);
        p.field_71071_by.func_70299_a(1, stack);
        Minecraft mc = Minecraft.func_71410_x();
        mc.field_71442_b.func_187098_a(p.field_71070_bA.field_75152_c, p.field_71070_bA.field_75151_b.size() - 8, 0, ClickType.QUICK_MOVE, mc.field_71439_g);
        return (TileContainmentMachine) p.field_70170_p.func_175625_s(pos);
    }

    static void press() throws Exception {
        EntityPlayerMP p = Play.game().player;
        Minecraft.func_71410_x().field_71442_b.func_78756_a(p.field_71070_bA.field_75152_c, 0);
    }

    static String lastChat() throws Exception {
        EntityPlayerMP p = Play.player();
        return p.chatMessages.get(p.chatMessages.size() - 1).func_150260_c();
    }

    @Test
    void cellLocksThePhaseAndBlocksTheReclaimer() throws Exception {
        WorldServer w = Play.world();
        SRPSaveData data = SRPSaveData.get(w, 0);
        data.setEvolutionPhase(0, (byte) 3, true, w);
        BlockPos anchor = place(ModContent.PHASE_ANCHOR, 100, 100);
        TileContainmentMachine tile = fuel(anchor, new ItemStack(ModContent.CONTAINMENT_CELL, 2));
        Play.ticks(1);
        assertEquals(1, tile.getMachineInventory().getStackInSlot(0).func_190916_E());
        assertTrue(data.getCooldown(w, 0) >= ContainmentConfig.anchorLockGraceSeconds);
        data.setEvolutionPhase(0, (byte) 6, true, w);
        Play.ticks(20);
        assertEquals(3, data.getEvolutionPhase(0));

        BlockPos reclaimer = place(ModContent.PHASE_RECLAIMER, 103, 100);
        TileContainmentMachine core = fuel(reclaimer, new ItemStack(ModContent.RECLAMATION_CORE));
        press();
        assertEquals("A Phase Anchor at 100, 65, 100 is actively locking this dimension. The phase catalyst was protected and was not consumed.", lastChat());
        assertEquals(ModContent.RECLAMATION_CORE, core.getMachineInventory().getStackInSlot(0).func_77973_b());
        assertEquals(3, data.getEvolutionPhase(0));
        w.func_175698_g(anchor);
        w.func_175698_g(reclaimer);
    }

    @Test
    void gateWrongFuelRunOutAndFinalityRefusal() throws Exception {
        WorldServer w = Play.world();
        SRPSaveData data = SRPSaveData.get(w, 0);
        data.setEvolutionPhase(0, (byte) 3, true, w);
        BlockPos anchor = place(ModContent.PHASE_ANCHOR, 130, 100);
        EntityPlayerMP p = Play.player();
        // Only the anchor's fuel goes in.
        TileContainmentMachine tile = fuel(anchor, new ItemStack(ModContent.RECLAMATION_CORE));
        assertTrue(tile.getMachineInventory().getStackInSlot(0).func_190926_b());
        assertEquals(ModContent.RECLAMATION_CORE, p.field_71071_by.func_70301_a(1).func_77973_b());

        // Below the configured phase the cell stays unburnt and nothing locks.
        ContainmentConfig.anchorMinimumReachedPhase = 11;
        try {
            fuel(anchor, new ItemStack(ModContent.CONTAINMENT_CELL));
            Play.ticks(2);
        } finally {
            ContainmentConfig.anchorMinimumReachedPhase = 2;
        }
        assertEquals(1, tile.getMachineInventory().getStackInSlot(0).func_190916_E());
        assertFalse(tile.isAnchorLockActive());
        assertEquals(Byte.MIN_VALUE, tile.getStoredAnchorPhase());

        // Locked, a finality engine is refused; a one-second cell then runs out and unlocks.
        ContainmentConfig.anchorFuelSecondsPerCell = 1;
        try {
            Play.ticks(1);
        } finally {
            ContainmentConfig.anchorFuelSecondsPerCell = 1200;
        }
        assertTrue(tile.isAnchorLockActive());
        assertEquals(3, tile.getStoredAnchorPhase());
        assertEquals(1, ForgeChunkManager.getPersistentChunksFor(w).size());
        data.setEvolutionPhase(0, (byte) 0, true, w);
        BlockPos engine = place(ModContent.FINALITY_ENGINE, 133, 100);
        TileContainmentMachine core = fuel(engine, new ItemStack(ModContent.FINALITY_CORE));
        press();
        assertTrue(lastChat().startsWith("A Phase Anchor at 130, 65, 100 is actively locking"));
        assertEquals(0, data.getEvolutionPhase(0));
        assertEquals(ModContent.FINALITY_CORE, core.getMachineInventory().getStackInSlot(0).func_77973_b());
        Play.ticks(20);
        assertFalse(tile.isAnchorLockActive());
        assertEquals(Byte.MIN_VALUE, tile.getStoredAnchorPhase());
        assertTrue(ForgeChunkManager.getPersistentChunksFor(w).isEmpty());
        w.func_175698_g(anchor);
        w.func_175698_g(engine);
    }
}
