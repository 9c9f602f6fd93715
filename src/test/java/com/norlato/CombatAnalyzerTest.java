/*
 * Tests the combat analyzer end to end. The client player looks at a parasite, the server analyses
 * it, the text is cached by entity id in CombatAnalysisCache, and the HUD draws it. ready() moves
 * both the server and the client player to the same spot and ticks past the client's request
 * throttle. Each test then spawns a parasite ahead and ticks twice before reading the cache.
 */
package com.norlato;

import static org.junit.jupiter.api.Assertions.*;

import com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityPCrude;
import com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityPPrimitive;
import com.norlato.registry.ModContent;
import com.norlato.util.CombatAnalysisCache;
import java.util.stream.Collectors;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** J18 combat analyzer: client look, server analysis, client cache and HUD. */
class CombatAnalyzerTest {
    @BeforeAll
    static void boot() throws Exception {
        // Boots the shared game once for every test in the class.
        Play.game();
    }

    /** Both sides of the player at x, 65, 100 facing +z, holding the stack, wearing the helmet; the client's request throttle run out. */
    private static EntityPlayerMP ready(int x, ItemStack held, ItemStack helmet) throws Exception {
        EntityPlayerMP p = Play.player();
        p.func_184611_a(EnumHand.MAIN_HAND, held);
        p.func_184201_a(EntityEquipmentSlot.HEAD, helmet);
        // Both players are moved, because the look comes from the client and the analysis from the
        // server.
        p.func_70012_b(x + 0.5, 65, 100.5, 0, 0);
        Minecraft.func_71410_x().field_71439_g.func_70012_b(x + 0.5, 65, 100.5, 0, 0);
        Play.ticks(12);
        return p;
    }

    private static <T extends EntityLivingBase> T parasite(T entity, int x, int z) throws Exception {
        return Play.spawn(entity, x + 0.5, 65, z + 0.5);
    }

    /** The HUD lines of one frame. */
    private static String hud() {
        Minecraft mc = Minecraft.func_71410_x();
        // Renders at partial tick 1.0 and joins the drawn lines with "|", so a whole frame
        // compares as one string.
        mc.field_71460_t.func_181560_a(1.0F, 0L);
        return mc.field_71466_p.drawn.stream().map(d -> d.text).collect(Collectors.joining("|"));
    }

    @Test
    void lookingAtAParasiteShowsWhatItAdaptedTo() throws Exception {
        ready(100, new ItemStack(ModContent.COMBAT_ANALYZER_MODULE), ItemStack.field_190927_a);
        EntityPPrimitive parasite = parasite(new EntityPPrimitive(Play.world()), 100, 108);
        // Two generic hits, with the entity's field zeroed between them, so that the cache can
        // report x2.
        parasite.func_70097_a(DamageSource.field_76377_j, 1.0F);
        parasite.field_70172_ad = 0;
        parasite.func_70097_a(DamageSource.field_76377_j, 1.0F);
        Play.ticks(2);
        assertEquals("Resists: generic x2. Switch to a fresh damage source.", CombatAnalysisCache.get(parasite.func_145782_y()));
        // The HUD wraps the cached sentence, breaking it after "Switch to a".
        assertEquals("§bCOMBAT ANALYSIS|Resists: generic x2. Switch to a|fresh damage source.", hud());
    }

    @Test
    void formsThatDoNotAdaptOrHaveNotYet() throws Exception {
        ready(140, new ItemStack(ModContent.COMBAT_ANALYZER_MODULE), ItemStack.field_190927_a);
        EntityPCrude crude = parasite(new EntityPCrude(Play.world()), 140, 106);
        Play.ticks(2);
        // This form never adapts, so it gets the fixed advice; a fresh primitive that has not been
        // hit gets the no-adaptations line.
        assertEquals("This form does not adapt - hit it with anything strong.", CombatAnalysisCache.get(crude.func_145782_y()));
        crude.func_70106_y();
        ready(180, new ItemStack(ModContent.COMBAT_ANALYZER_MODULE), ItemStack.field_190927_a);
        EntityPPrimitive fresh = parasite(new EntityPPrimitive(Play.world()), 180, 106);
        Play.ticks(2);
        assertEquals("No adaptations yet - every attack still lands full.", CombatAnalysisCache.get(fresh.func_145782_y()));
    }

    @Test
    void analysisStartsAfreshWhenThePlayersTicksStartAgain() throws Exception {
        ready(300, new ItemStack(ModContent.COMBAT_ANALYZER_MODULE), ItemStack.field_190927_a);
        // A high tick count, so the later drop to zero looks like a new player entity.
        Minecraft.func_71410_x().field_71439_g.field_70173_aa = 5000;
        EntityPCrude first = parasite(new EntityPCrude(Play.world()), 300, 106);
        Play.ticks(2);
        assertEquals("This form does not adapt - hit it with anything strong.", CombatAnalysisCache.get(first.func_145782_y()));
        first.func_70106_y();
        // The server's own throttle, on the world clock, runs out.
        Play.ticks(10);
        // A respawn gives the client a new player entity, whose ticks start again at zero.
        Minecraft.func_71410_x().field_71439_g.field_70173_aa = 0;
        // Once the client's ticks restart, the first parasite's entry reads as empty.
        assertEquals("", CombatAnalysisCache.get(first.func_145782_y()));
        EntityPCrude second = parasite(new EntityPCrude(Play.world()), 300, 104);
        Play.ticks(2);
        // Two ticks after the reset a new parasite is analysed, so the client throttle does not
        // block requests after its tick count falls.
        assertEquals("This form does not adapt - hit it with anything strong.", CombatAnalysisCache.get(second.func_145782_y()));
    }

    @Test
    void analyzerMustBeHeldOrInstalledInAScouter() throws Exception {
        ItemStack scouter = new ItemStack(ModContent.ORE_SCOUTER);
        ready(220, ItemStack.field_190927_a, scouter);
        EntityPCrude first = parasite(new EntityPCrude(Play.world()), 220, 106);
        Play.ticks(2);
        // A plain scouter worn with an empty hand gives no analysis and no HUD text.
        assertEquals("", CombatAnalysisCache.get(first.func_145782_y()));
        assertEquals("", hud());
        first.func_70106_y();

        // Copied before tagging, so the stack used earlier stays unchanged.
        scouter = scouter.func_77946_l();
        // With AnalyzerInstalled set under the Containment tag, the worn scouter alone is enough
        // for the analysis.
        scouter.func_190925_c("Containment").func_74757_a("AnalyzerInstalled", true);
        ready(260, ItemStack.field_190927_a, scouter);
        EntityPCrude second = parasite(new EntityPCrude(Play.world()), 260, 106);
        Play.ticks(2);
        assertEquals("This form does not adapt - hit it with anything strong.", CombatAnalysisCache.get(second.func_145782_y()));
    }
}
