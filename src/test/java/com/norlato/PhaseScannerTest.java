/*
 * Checks the phase scanner. A plain use opens a phase report, a sneaking use opens a map of the
 * nearest infestation vector built from SRPWorldData's origin lists, and report-request packets
 * are answered only for a player carrying a scanner and at most once per 20 ticks. shown() renders
 * one client frame and collects the strings the font renderer drew, which is how each screen's
 * contents are checked. lastSound() reads the latest sound played in the server world. origins()
 * rewrites the three origin lists, which are read as parallel columns.
 */
package com.norlato;

import static org.junit.jupiter.api.Assertions.*;

import com.dhanantry.scapeandrunparasites.bestiary.client.gui.GuiPhaseReport;
import com.dhanantry.scapeandrunparasites.client.gui.GuiVectorMapReport;
import com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityPCrude;
import com.dhanantry.scapeandrunparasites.init.SRPPotions;
import com.dhanantry.scapeandrunparasites.world.SRPSaveData;
import com.dhanantry.scapeandrunparasites.world.SRPWorldData;
import com.norlato.network.MessageReportRequest;
import com.norlato.proxy.ClientProxy;
import com.norlato.registry.ModContent;
import com.norlato.registry.ModSounds;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.WorldServer;
import org.junit.jupiter.api.Test;

/** J3: the phase scanner's reports, opened on the client and refreshed while open. */
class PhaseScannerTest {
    /** The lines the open screen draws in one frame. */
    private static List<String> shown() {
        Minecraft mc = Minecraft.func_71410_x();
        // Renders a frame at partial tick 0 so that the open screen draws its lines into the font
        // renderer's record.
        mc.field_71460_t.func_181560_a(0.0F, 0L);
        List<String> out = new ArrayList<>();
        for (FontRenderer.Drawn d : mc.field_71466_p.drawn) out.add(d.text);
        return out;
    }

    private static SoundEvent lastSound(WorldServer world) {
        return world.playedSounds.get(world.playedSounds.size() - 1).sound;
    }

    /**
     * The varargs are read as x, z, a triples; each call clears all three lists first, so calling
     * it with no values leaves no origins, and a trailing incomplete triple would index past the
     * array.
     */
    private static void origins(WorldServer world, int... xza) {
        SRPWorldData data = SRPWorldData.get(world);
        for (String k : new String[] {"x", "z", "a"}) data.getorigins(k).clear();
        for (int i = 0; i < xza.length; i += 3) {
            data.getorigins("x").add(xza[i]);
            data.getorigins("z").add(xza[i + 1]);
            data.getorigins("a").add(xza[i + 2]);
        }
    }

    @Test
    void rightClickOpensPhaseReportAndKeepsItFresh() throws Exception {
        WorldServer world = Play.world();
        EntityPlayerMP player = Play.player();
        Minecraft mc = Minecraft.func_71410_x();
        SRPSaveData data = SRPSaveData.get(world, 0);
        data.setEvolutionPhase(0, (byte) 3, true, world);
        data.setTotalKills(0, 700, false, world, false, 0);
        // World time 50000 gives PrintDay 2 and PrintTime 2000, because 50000 is 2 × 24000 plus
        // 2000.
        world.func_72877_b(50000L);
        player.func_70634_a(100.5D, 65.0D, 100.5D);
        EntityPCrude parasite = Play.spawn(new EntityPCrude(world), 104, 65, 100);
        // The COTH effect on this one parasite is what PhaseCothCount counts as 1.
        parasite.func_70690_d(new PotionEffect(SRPPotions.COTH_E, 600));

        Play.use(player, new ItemStack(ModContent.PHASE_SCANNER));
        assertTrue(mc.field_71462_r instanceof GuiPhaseReport);
        List<String> lines = shown();
        // A progress of 70.0 is 700 points out of the 1000 needed for the next phase.
        assertTrue(lines.containsAll(Arrays.asList("PhaseValue: 3", "PhaseTotalPoints: 700", "PhasePointsNext: 1000",
                "PhaseProgress: \"70.0\"", "PrintDay: 2", "PrintTime: 2000", "PhaseMobcap: 120",
                "PhaseParasiteCount: 1", "PhaseCothCount: 1", "PhaseTotalMobs: 1")), lines.toString());
        assertEquals(ModSounds.SCANNER_SUCCESS, lastSound(world));

        // While the screen is open the client polls every 20 ticks and the same screen shows the new points.
        Object screen = mc.field_71462_r;
        data.setTotalKills(0, 900, false, world, false, 0);
        Play.ticks(20);
        assertSame(screen, mc.field_71462_r);
        assertTrue(shown().contains("PhaseTotalPoints: 900"));

        // Closing the screen ends the live report.
        mc.func_147108_a(null);
        // The client clears the live report stack on the tick after the screen closes.
        Play.ticks(1);
        assertTrue(ClientProxy.liveReportStack.func_190926_b());
        parasite.func_70106_y();
    }

    @Test
    void sneakRightClickOpensVectorReportOrSaysWhyNot() throws Exception {
        WorldServer world = Play.world();
        EntityPlayerMP player = Play.player();
        Minecraft mc = Minecraft.func_71410_x();
        // Closes any screen left open by an earlier test, so the null check below reflects only
        // this use.
        mc.func_147108_a(null);
        player.func_70634_a(200.5D, 65.0D, 200.5D);
        // Sneaking is what selects the vector report, and the finally block ends it again.
        player.func_70095_a(true);
        try {
            origins(world);
            Play.use(player, new ItemStack(ModContent.PHASE_SCANNER));
            assertNull(mc.field_71462_r);
            assertEquals("No Emerging Infestation Vectors detected in this dimension.",
                    player.actionBarMessages.get(player.actionBarMessages.size() - 1).func_150260_c());
            assertEquals(ModSounds.SCANNER_DANGER, lastSound(world));

            // The nearest of three origins, the tie going to the first; a short "a" column limits the count.
            origins(world, 500, 500, 64, 230, 200, 16, 170, 200, 24);
            // Removing the third "a" entry leaves that column two long, and Total reports 2, so
            // the shortest column sets the count.
            SRPWorldData.get(world).getorigins("a").remove(2);
            Play.use(player, new ItemStack(ModContent.PHASE_SCANNER));
            assertTrue(mc.field_71462_r instanceof GuiVectorMapReport);
            assertTrue(shown().containsAll(Arrays.asList("CenterX: 200", "CenterZ: 200", "VectorX: 230", "VectorZ: 200",
                    "Radius: 16", "Index: 2", "Total: 2")));

            origins(world, 500, 500, 64, 230, 200, 16, 170, 200, 24);
            Play.use(player, new ItemStack(ModContent.PHASE_SCANNER));
            // With all three columns full, Total becomes 3 while the nearest origin is the same.
            assertTrue(shown().containsAll(Arrays.asList("Index: 2", "Total: 3")));

            // Switching off SRP's origins makes the sneaking use report why in the action bar and
            // open nothing.
            com.dhanantry.scapeandrunparasites.util.config.SRPConfigWorld.originActivated = false;
            mc.func_147108_a(null);
            Play.use(player, new ItemStack(ModContent.PHASE_SCANNER));
            assertNull(mc.field_71462_r);
            assertEquals("Emerging Infestation Vectors are disabled in the SRP config.",
                    player.actionBarMessages.get(player.actionBarMessages.size() - 1).func_150260_c());
        } finally {
            com.dhanantry.scapeandrunparasites.util.config.SRPConfigWorld.originActivated = true;
            player.func_70095_a(false);
        }
    }

    @Test
    void reportRequestsNeedAScannerAndAreRateLimited() throws Exception {
        WorldServer world = Play.world();
        EntityPlayerMP player = Play.player();
        Minecraft mc = Minecraft.func_71410_x();
        SRPSaveData data = SRPSaveData.get(world, 0);
        data.setEvolutionPhase(0, (byte) 10, true, world);
        player.func_70634_a(300.5D, 65.0D, 300.5D);
        // An empty inventory means no scanner is anywhere on the player for the first request.
        player.field_71071_by.func_174888_l();
        mc.func_147108_a(null);
        // Twenty ticks with the screen closed let any earlier request's rate-limit window pass.
        Play.ticks(20);

        // Without a scanner anywhere in the inventory the request is dropped.
        ContainmentProtocol.NETWORK.sendToServer(new MessageReportRequest(false));
        assertNull(mc.field_71462_r);

        // Slot 20 lies outside the hotbar, so a scanner anywhere in the inventory is enough.
        player.field_71071_by.func_70299_a(20, new ItemStack(ModContent.PHASE_SCANNER));
        ContainmentProtocol.NETWORK.sendToServer(new MessageReportRequest(false));
        assertTrue(mc.field_71462_r instanceof GuiPhaseReport);
        // Phase 10 has no next threshold.
        assertTrue(shown().containsAll(Arrays.asList("PhaseValue: 10", "PhasePointsNext: -1", "PhaseProgress: \"0.0\"")));

        // A second request within 20 ticks is dropped; after them it is answered.
        data.setTotalKills(0, 70000, false, world, false, 0);
        ContainmentProtocol.NETWORK.sendToServer(new MessageReportRequest(false));
        // This request comes in the same tick as the one answered above, so the new points are not
        // shown.
        assertFalse(shown().contains("PhaseTotalPoints: 70000"));
        mc.func_147108_a(null);
        Play.ticks(20);
        ContainmentProtocol.NETWORK.sendToServer(new MessageReportRequest(false));
        assertTrue(shown().contains("PhaseTotalPoints: 70000"));
        mc.func_147108_a(null);
        // Clears the inventory and resets the phase so that later tests start from a scanner-free
        // player at phase 0.
        player.field_71071_by.func_174888_l();
        data.setEvolutionPhase(0, (byte) 0, true, world);
    }
}
