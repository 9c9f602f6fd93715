package com.norlato.proxy;

import com.dhanantry.scapeandrunparasites.bestiary.client.gui.GuiPhaseReport;
import com.dhanantry.scapeandrunparasites.client.gui.GuiVectorMapReport;
import com.dhanantry.scapeandrunparasites.init.SRPItems;
import com.norlato.client.ClientKeyBindings;
import com.norlato.client.ParticleBolt;
import com.norlato.entity.EntityIncendiaryFlask;
import com.norlato.event.ClientContainmentEvents;
import com.norlato.network.MessageTracer;
import com.norlato.registry.ModContent;
import com.norlato.util.AegisShield;
import com.norlato.util.CombatAnalysisCache;
import com.norlato.util.CombatUtil;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.RenderSnowball;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.RenderingRegistry;

public class ClientProxy extends CommonProxy   {

    /** True when the live report stack is a vector map rather than a phase report. */
    public static boolean liveReportVector;

    @Override
    public void preInit () {
        // Registered as a factory, so the lambda runs only when renderers are built and the render
        // item is fetched then, not during pre-init.
        RenderingRegistry.registerEntityRenderingHandler (EntityIncendiaryFlask.class,
                mgr -> new RenderSnowball<> (mgr, ModContent.INCENDIARY_FLASK, Minecraft.func_71410_x ().func_175599_af ()));
    }

    @Override
    public void init () {
        ClientKeyBindings.register ();
        MinecraftForge.EVENT_BUS.register (new ClientContainmentEvents ());
    }

    /** Applies the Aegis Shield values sent by the server to the local player. */
    @Override
    public void receiveAegisShield (float shield, float maximum) {
        // Deferred onto the client main thread, where the player is checked because none exists
        // outside a world.
        Minecraft.func_71410_x ().func_152344_a (() -> {
            if (Minecraft.func_71410_x ().field_71439_g != null)
                AegisShield.receiveClient (Minecraft.func_71410_x ().field_71439_g, shield, maximum);
        });
    }

    @Override
    public void receiveCombatAnalysis (int entityId, String summary) {
        // The cache write is deferred to the client thread like every other handler here.
        Minecraft.func_71410_x ().func_152344_a (() -> CombatAnalysisCache.put (entityId, summary));
    }

    /**
     * Plot a tracer as a chain of glowing electric bolts (ParticleBolt). Two modes:
     *   - impactOnly: a burst of ten jagged bolts at the impact point.
     *   - otherwise: a line of bolts from the start point to the end point (starting at the muzzle
     *     when the local player is the shooter), plus a little crackle at the start.
     */
    @Override
    public void spawnTracer (MessageTracer m) {
        Minecraft.func_71410_x ().func_152344_a (() -> {
            Minecraft mc = Minecraft.func_71410_x ();
            // Without a world there is nothing to draw into, so the message is dropped.
            if (mc.field_71441_e == null) return;
            Random rand = mc.field_71441_e.field_73012_v;
            if (m.impactOnly) {
                // Ten bolts with random velocity within ±0.14 per axis, scale 0.9 to 1.4 and
                // lifetime 8 to 13.
                for (int i = 0; i < 10; i++)
                    mc.field_71452_i.func_78873_a (new ParticleBolt (mc.field_71441_e, m.x1, m.y1, m.z1, m.color, 0.9f + rand.nextFloat () * 0.5f, 8 + rand.nextInt (6),
                            (rand.nextDouble () - 0.5d) * 0.28d, (rand.nextDouble () - 0.5d) * 0.28d, (rand.nextDouble () - 0.5d) * 0.28d));
                return;
            }
            double sx = m.x1, sy = m.y1, sz = m.z1;
            // A shooterId below zero means no shooter. When the local player is the shooter, the
            // line starts at the muzzle computed from the player's own view instead of the sent
            // point.
            if (m.shooterId >= 0 && mc.field_71439_g != null && mc.field_71439_g.func_145782_y () == m.shooterId) {
                Vec3d eye = CombatUtil.muzzle (mc.field_71439_g, mc.field_71439_g.func_70676_i (1.0f));
                sx = eye.field_72450_a; sy = eye.field_72448_b; sz = eye.field_72449_c;
            }
            double dx = m.x2 - sx, dy = m.y2 - sy, dz = m.z2 - sz;
            double dist = Math.sqrt (dx * dx + dy * dy + dz * dz);
            // Shorter than 0.05 blocks shows no visible line, so no particles are spawned at all.
            if (dist < 0.05d) return;
            // Three segments per block, at least two. Both ends are included, so segs + 1 bolts
            // are placed: 10 blocks gives 30 segments and 31 bolts.
            int segs = Math.max (2, (int) (dist * 3.0d));
            for (int i = 0; i <= segs; i++) {
                double t = i / (double) segs;
                mc.field_71452_i.func_78873_a (new ParticleBolt (mc.field_71441_e, sx + dx * t, sy + dy * t, sz + dz * t, m.color, 0.7f, 5 + rand.nextInt (3), 0, 0, 0));
            }
            // Crackle at the start: four bolts drifting at most 0.05 per axis.
            for (int i = 0; i < 4; i++)
                mc.field_71452_i.func_78873_a (new ParticleBolt (mc.field_71441_e, sx, sy, sz, m.color, 0.5f, 6, (rand.nextDouble () - 0.5d) * 0.1d, (rand.nextDouble () - 0.5d) * 0.1d,
                        (rand.nextDouble () - 0.5d) * 0.1d));
        });
    }

    /**
     * Stack shown by the open SRP report. If the matching report is already open, this stack gets
     * the new data in place and the screen is re-initialised; otherwise a new report stack is built
     * and its screen opened.
     */
    public static ItemStack liveReportStack = ItemStack.field_190927_a;

    @Override
    public void openSrpReport (boolean vector, NBTTagCompound data) {
        Minecraft.func_71410_x ().func_152344_a (() -> {
            Minecraft mc = Minecraft.func_71410_x ();
            // Reuse needs the matching screen type, a live stack and the same mode; otherwise a
            // fresh book replaces it.
            boolean sameOpen = vector ? mc.field_71462_r instanceof GuiVectorMapReport
                    : mc.field_71462_r instanceof GuiPhaseReport;
            if (sameOpen && !liveReportStack.func_190926_b () && liveReportVector == vector) {
                // The open screen was built around this same stack, so writing the tag in place
                // updates what it shows. Re-initialising at the current size rebuilds its layout.
                liveReportStack.func_77982_d (data);
                mc.field_71462_r.func_146280_a (mc, mc.field_71462_r.field_146294_l, mc.field_71462_r.field_146295_m);
                return;
            }
            ItemStack book = new ItemStack (vector ? SRPItems.VECTOR_MAP : SRPItems.phase_report);
            book.func_77982_d (data);
            liveReportVector = vector;
            // Kept so the next payload for this report can update it in place.
            liveReportStack = book;
            mc.func_147108_a (vector ? new GuiVectorMapReport (book)
                    : new GuiPhaseReport (book));
        });
    }
}
