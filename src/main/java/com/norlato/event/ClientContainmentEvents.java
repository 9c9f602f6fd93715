/*
 * Client-only Forge event handler that turns local input into server messages and draws this mod's
 * world and HUD visuals. Each client tick, onClientTick runs the update methods in a fixed order
 * (area-tool cracks, barrier, ammo, auto fire, jetpack, creative slot sync, analyzer target, live
 * report) and then refreshes the scouter scan lists. onRenderWorldLast draws those lists, and the
 * overlay handlers read analyzerTargetId, which the tick also sets. State lives in instance
 * fields, so it lasts only as long as this registered instance. Most update methods compare
 * against the last state they sent and send a packet only on a change or a periodic heartbeat.
 */
package com.norlato.event;

import com.dhanantry.scapeandrunparasites.bestiary.client.gui.GuiPhaseReport;
import com.dhanantry.scapeandrunparasites.client.gui.GuiVectorMapReport;
import com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityPAdapted;
import com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityPAncient;
import com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityPAssimara;
import com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityPCosmical;
import com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityPCrude;
import com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityPDerived;
import com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityPFeral;
import com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityPFocused;
import com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityPHijacked;
import com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityPInfected;
import com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityPPreeminent;
import com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityPPrimitive;
import com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityPPure;
import com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityPStationary;
import com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityParasiteBase;
import com.norlato.ContainmentProtocol;
import com.norlato.block.BlockContainmentMachine;
import com.norlato.client.AegisBarrierRenderer;
import com.norlato.client.ClientKeyBindings;
import com.norlato.client.LayerJetpack;
import com.norlato.client.MachineFieldRenderer;
import com.norlato.inventory.JetpackSlot;
import com.norlato.inventory.ShieldSlot;
import com.norlato.item.ItemAegisArmor;
import com.norlato.item.ItemAegisShield;
import com.norlato.item.ItemAreaTool;
import com.norlato.item.ItemJetpack;
import com.norlato.item.ItemOreScouter;
import com.norlato.network.MessageAmmoPreference;
import com.norlato.network.MessageAnalyzeRequest;
import com.norlato.network.MessageAutoFireState;
import com.norlato.network.MessageBarrierState;
import com.norlato.network.MessageCreativeJetpackSync;
import com.norlato.network.MessageEquipCustomSlot;
import com.norlato.network.MessageJetpackThrust;
import com.norlato.network.MessageReportRequest;
import com.norlato.network.MessageScouterToggle;
import com.norlato.proxy.ClientProxy;
import com.norlato.registry.ModContent;
import com.norlato.registry.RecipeAnalyzerInstall;
import com.norlato.tile.TileShieldGenerator;
import com.norlato.util.AegisShield;
import com.norlato.util.CombatAnalysisCache;
import com.norlato.util.CrystalTierUtil;
import com.norlato.util.EntityRules;
import com.norlato.util.NullAmmoUtil;
import com.norlato.util.WeaponModuleUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.gui.inventory.GuiContainerCreative;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderGlobal;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.client.event.GuiContainerEvent;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.ReflectionHelper;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class ClientContainmentEvents {

    /**
     * Half the side of the ore-scan cube around the player, in blocks: 20 gives x and z spans of
     * 41 blocks each, with y clipped to the world height.
     */
    private static final int SCOUTER_HALF_EXTENT = 20;
    /** Base break-progress id for area-tool targets (negative so it never matches a real entity). */
    private static final int AREA_DAMAGE_ID = -73100;
    /** Current block-breaking progress of the player controller. */
    private static final Field CURRENT_BLOCK_DAMAGE =
            ReflectionHelper.findField(PlayerControllerMP.class,
                    "curBlockDamageMP", "field_78770_f");
    /**
     * autoFireActive, barrierRequested and jetpackThrustActive hold the last state sent to the
     * server, so the update methods send only when it differs; onClientTick clears these and
     * several other fields when no player exists.
     */
    private boolean autoFireActive;
    private boolean barrierRequested;
    /**
     * Local toggle flipped by the barrier key; it is cleared whenever no Aegis shield is
     * available, so a regained shield starts with the barrier lowered.
     */
    private boolean barrierToggled;
    private boolean jetpackThrustActive;
    /**
     * Number of consecutive ticks jump has been held with a fuelled jetpack; any tick without jump
     * resets it to 0.
     */
    private int jetpackJumpTicks;
    /**
     * False makes the next creative-tab tick take a new snapshot instead of comparing, so opening
     * the tab never sends a sync by itself.
     */
    private boolean trackingCreativeJetpack;
    private boolean trackingCreativeShield;
    /**
     * Copies of the custom-slot stacks from the previous creative-tab tick, compared by full stack
     * equality to catch edits made in the creative screen.
     */
    private ItemStack lastCreativeJetpack = ItemStack.field_190927_a;
    private ItemStack lastCreativeShield = ItemStack.field_190927_a;
    /**
     * Last hand sent with an auto-fire message; it is reused when no trigger item is held so the
     * inactive message still names a hand.
     */
    private EnumHand autoFireHand = EnumHand.MAIN_HAND;
    private EnumHand barrierHand = EnumHand.MAIN_HAND;
    /**
     * Whether the last raised barrier used the dedicated shield slot rather than a hand; kept
     * unchanged while the barrier is lowered.
     */
    private boolean barrierDedicated;
    /**
     * Ore positions from the last scan, rebuilt every 20 ticks and redrawn each frame by
     * onRenderWorldLast.
     */
    private final List<BlockPos> scoutedOres = new ArrayList<>();
    /**
     * Hostiles from the last scan, rebuilt every 5 ticks; the renderer iterates copies and
     * rechecks death and health, since entities can die between scans.
     */
    private final List<EntityLivingBase> scoutedHostiles = new ArrayList<>();
    /** Combat-analyzer HUD / auto-request state. */
    private int analyzerTargetId = -1;
    /**
     * Starts at -100 so the very first analysis request passes the spacing check at once.
     */
    private int lastAnalyzeRequestTick = -100;
    /**
     * Set on the first tick with a player and never reset, so the jetpack layer is added to the
     * player renderers only once per handler instance.
     */
    private boolean jetpackLayerAdded;
    /**
     * HUD is stretched over the whole screen and RING drawn rotating at its centre, both by
     * drawAegisOverlay.
     */
    private static final ResourceLocation HUD = new ResourceLocation("norlato", "textures/gui/aegis_hud.png");
    private static final ResourceLocation RING = new ResourceLocation("norlato", "textures/gui/aegis_ring.png");

    @SubscribeEvent
    public void onInventoryQuickMove(GuiScreenEvent.MouseInputEvent.Pre event) {
        // Acts only on a left-button press made with shift held inside a container screen, that
        // is, a shift-click.
        if (Mouse.getEventButton() != 0 || !Mouse.getEventButtonState()
                || !GuiScreen.func_146272_n()
                || !(event.getGui() instanceof GuiContainer)) {
            return;
        }
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null) {
            return;
        }
        GuiContainer gui = (GuiContainer) event.getGui();
        Slot slot = gui.getSlotUnderMouse();
        // Only stacks in the player's own inventory qualify; shift-clicks in other containers'
        // slots fall through to the normal quick move.
        if (slot != null && slot.func_75216_d() && slot.field_75224_c == mc.field_71439_g.field_71071_by) {
            ItemStack moving = slot.func_75211_c();
            boolean shield = moving.func_77973_b() == ModContent.AEGIS_SHIELD;
            boolean jetpack = moving.func_77973_b() == ModContent.JETPACK;
            // The matching custom slot must be empty; if it already holds a stack the click
            // proceeds as an ordinary quick move.
            if ((shield || jetpack)
                    && (shield ? ShieldSlot.getStack(mc.field_71439_g)
                    : JetpackSlot.getStack(mc.field_71439_g)).func_190926_b()) {
                // The server is asked to equip by inventory slot index, and the event is cancelled
                // so the screen does not also run its own quick move on the same click.
                ContainmentProtocol.NETWORK.sendToServer(new MessageEquipCustomSlot(slot.getSlotIndex(), shield));
                event.setCanceled(true);
            }
        }
    }

    /** Every target the held area tool would affect this tick (empty for other items). */
    private List<BlockPos> areaToolBlocks(Minecraft mc, EntityPlayer player) {
        RayTraceResult hit = mc.field_71476_x;
        // A block hit with a known position and side is required, because affectedBlocks takes the
        // clicked face to orient the area.
        if (hit == null || hit.field_72313_a != RayTraceResult.Type.BLOCK
                || hit.func_178782_a() == null || hit.field_178784_b == null) {
            return Collections.emptyList();
        }
        ItemStack held = player.func_184614_ca();
        // Only the steel breaker and steel excavator have an area; every other item yields an
        // empty list, which both callers treat as nothing to draw.
        if (held.func_77973_b() != ModContent.STEEL_BREAKER
                && held.func_77973_b() != ModContent.STEEL_EXCAVATOR) {
            return Collections.emptyList();
        }
        BlockPos center = hit.func_178782_a();
        return ItemAreaTool.affectedBlocks(held, mc.field_71441_e, mc.field_71441_e.func_180495_p(center),
                center, player, hit.field_178784_b);
    }

    /** Mirrors the current break progress onto every area-tool target. */
    private void updateAreaToolDamage(Minecraft mc, EntityPlayer player) {
        if (mc.field_71438_f == null) {
            return;
        }
        // All eight crack entries are cleared every tick before redrawing, so old cracks vanish
        // when the player stops mining, looks away or the area shrinks; progress -1 removes an
        // entry.
        for (int i = 0; i < 8; i++) {
            mc.field_71438_f.func_180441_b(AREA_DAMAGE_ID - i, BlockPos.field_177992_a, -1);
        }
        // Cracks are drawn only while the player controller reports an ongoing block hit.
        if (mc.field_71442_b == null || !mc.field_71442_b.func_181040_m()) {
            return;
        }
        List<BlockPos> targets = areaToolBlocks(mc, player);
        if (targets.isEmpty()) {
            return;
        }
        float progress;
        try {
            // Reads the controller's private break progress, a float from 0 to 1, through the
            // reflected field; if access fails, this tick shows no cracks.
            progress = CURRENT_BLOCK_DAMAGE.getFloat(mc.field_71442_b);
        } catch (IllegalAccessException e) {
            return;
        }
        // Maps progress to a crack stage: 0.37 gives (int) 3.7 = 3, and 1.0 gives 10, clamped to
        // 9.
        int stage = MathHelper.func_76125_a((int) (progress * 10.0F), 0, 9);
        // At most eight targets get cracks, matching the eight ids cleared above (AREA_DAMAGE_ID
        // down to AREA_DAMAGE_ID - 7); any further targets show none.
        for (int i = 0; i < targets.size() && i < 8; i++) {
            mc.field_71438_f.func_180441_b(AREA_DAMAGE_ID - i, targets.get(i), stage);
        }
    }

    /** Outlines every block the held area tool would affect. */
    private void renderAreaToolOutline(Minecraft mc, EntityPlayer player,
                                       double ex, double ey, double ez) {
        List<BlockPos> targets = areaToolBlocks(mc, player);
        if (targets.isEmpty()) {
            return;
        }
        // Sets up translucent, untextured, unlit lines that do not write depth; the calls after
        // the loop undo each change in reverse so later world rendering is unaffected.
        GlStateManager.func_179094_E();
        GlStateManager.func_179147_l();
        GlStateManager.func_179120_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GlStateManager.func_179090_x();
        GlStateManager.func_179140_f();
        GlStateManager.func_179132_a(false);
        GL11.glLineWidth(2.0F);
        for (BlockPos pos : targets) {
            // Uses each block's own selection box, grown by 0.004 so the lines sit just outside
            // its faces, then shifted by the camera position because this render pass is
            // camera-relative.
            AxisAlignedBB box = mc.field_71441_e.func_180495_p(pos)
                    .func_185918_c(mc.field_71441_e, pos).func_186662_g(0.004D).func_72317_d(-ex, -ey, -ez);
            RenderGlobal.func_189697_a(box, 0.2F, 0.85F, 1.0F, 0.95F);
        }
        GL11.glLineWidth(1.0F);
        GlStateManager.func_179132_a(true);
        GlStateManager.func_179145_e();
        GlStateManager.func_179098_w();
        GlStateManager.func_179084_k();
        GlStateManager.func_179121_F();
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // The handler runs once per tick, in the END phase only.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        Minecraft mc = Minecraft.func_71410_x();
        EntityPlayer player = mc.field_71439_g;
        // With no player, as in a menu or between worlds, the session state is cleared so nothing
        // from the last world is sent or drawn after rejoining.
        if (player == null) {
            autoFireActive = false;
            barrierRequested = false;
            barrierToggled = false;
            jetpackThrustActive = false;
            jetpackJumpTicks = 0;
            trackingCreativeJetpack = false;
            trackingCreativeShield = false;
            lastCreativeJetpack = ItemStack.field_190927_a;
            lastCreativeShield = ItemStack.field_190927_a;
            scoutedOres.clear();
            scoutedHostiles.clear();
            return;
        }
        // Adds a LayerJetpack to every player renderer in the render manager's skin map, once per
        // handler instance.
        if (!jetpackLayerAdded) {
            jetpackLayerAdded = true;
            for (RenderPlayer renderer : mc.func_175598_ae().getSkinMap().values()) {
                renderer.func_177094_a(new LayerJetpack(renderer));
            }
        }
        // Every update below runs before the scouter check further down, which may return early,
        // so none of them depends on the helmet.
        updateAreaToolDamage(mc, player);
        updateBarrierInput(mc, player);
        updateAmmoPreference(mc, player);
        updateAutomaticFire(mc, player);
        updateJetpack(mc, player);
        updateCreativeJetpackSlot(mc, player);
        updateCombatAnalyzer(mc, player);
        updateLiveReport(mc, player);

        // The scouter key is read only with no screen open; each queued press sends one toggle
        // message.
        if (mc.field_71462_r == null) {
            while (ClientKeyBindings.ORE_SCOUTER.func_151468_f()) {
                ContainmentProtocol.NETWORK.sendToServer(new MessageScouterToggle());
            }
        }
        ItemStack helmet = player.func_184582_a(EntityEquipmentSlot.HEAD);
        // With the scouter off, both scan lists are emptied so the renderer has nothing to draw.
        if (!ItemOreScouter.isEnabled(helmet)) {
            scoutedOres.clear();
            scoutedHostiles.clear();
            return;
        }
        // A full ore scan reads up to 41 × 41 × 41 = 68921 block states, so it runs every 20
        // ticks, while the cheaper entity scan runs every 5 ticks to follow moving mobs.
        if (player.field_70173_aa % 20 == 0) {
            scanOres(mc, player);
        }
        if (player.field_70173_aa % 5 == 0) {
            scanHostiles(mc, player);
        }
    }

    private void updateBarrierInput(Minecraft mc, EntityPlayer player) {
        // A shield in the dedicated slot takes priority; a held shield is searched for only when
        // that slot lacks one.
        boolean dedicated = ShieldSlot.getStack(player).func_77973_b() == ModContent.AEGIS_SHIELD;
        EnumHand selectedHand = dedicated ? null : barrierHand(player);
        boolean available = dedicated || selectedHand != null;
        // Losing every shield clears the toggle, so the barrier does not spring back up when a
        // shield is picked up again.
        if (!available) {
            barrierToggled = false;
        }
        if (mc.field_71462_r == null) {
            // Drains every queued press, so two presses in one tick cancel out; presses made with
            // no shield available are used up with no effect.
            while (ClientKeyBindings.BARRIER_TOGGLE.func_151468_f()) {
                if (available) {
                    barrierToggled = !barrierToggled;
                }
            }
        }

        boolean requested = available && barrierToggled;
        // Mirror the requested state locally before telling the server.
        EnumHand handToSend = selectedHand == null ? barrierHand : selectedHand;
        // While lowered, the previous dedicated flag is kept for the same reason.
        boolean dedicatedAfterUpdate = requested ? dedicated : barrierDedicated;
        if (requested) {
            // Clear any cooldown on the shield while the barrier is raised.
            player.func_184811_cZ().func_185142_b(ModContent.AEGIS_SHIELD);
        }
        // Local state is set every tick, even on ticks when no message is sent.
        ItemAegisShield.setRequested(player, requested, handToSend, dedicatedAfterUpdate);
        // Sends when raised or lowered changes, or while raised when the hand or slot kind
        // changes; for example, moving the raised shield from main hand to off hand sends again.
        if (requested != barrierRequested
                || (requested && (handToSend != barrierHand || dedicatedAfterUpdate != barrierDedicated))) {
            ContainmentProtocol.NETWORK.sendToServer(
                    new MessageBarrierState(requested, handToSend, dedicatedAfterUpdate));
            barrierRequested = requested;
            barrierHand = handToSend;
            barrierDedicated = dedicatedAfterUpdate;
        }
    }

    private EnumHand barrierHand(EntityPlayer player) {
        // Search order: the hand actively using an Aegis shield, then the main hand, then the off
        // hand; null when no hand holds one.
        if (player.func_184587_cr() && player.func_184607_cu().func_77973_b() == ModContent.AEGIS_SHIELD) {
            return player.func_184600_cs();
        }
        if (player.func_184614_ca().func_77973_b() == ModContent.AEGIS_SHIELD) {
            return EnumHand.MAIN_HAND;
        }
        return player.func_184592_cb().func_77973_b() == ModContent.AEGIS_SHIELD ? EnumHand.OFF_HAND : null;
    }

    private void updateAmmoPreference(Minecraft mc, EntityPlayer player) {
        if (mc.field_71462_r != null) {
            return;
        }
        while (ClientKeyBindings.AMMO_CYCLE.func_151468_f()) {
            // A gun in the main hand wins over one in the off hand; a press with no gun in either
            // hand is used up and dropped.
            EnumHand hand = WeaponModuleUtil.isGun(player.func_184614_ca()) ? EnumHand.MAIN_HAND
                    : WeaponModuleUtil.isGun(player.func_184592_cb()) ? EnumHand.OFF_HAND : null;
            if (hand == null) {
                continue;
            }
            // Applies the toggle to the client's stack too, then sends only the hand to the
            // server.
            NullAmmoUtil.togglePreferred(player.func_184586_b(hand));
            ContainmentProtocol.NETWORK.sendToServer(new MessageAmmoPreference(hand));
        }
    }

    private void updateAutomaticFire(Minecraft mc, EntityPlayer player) {
        EnumHand hand = null;
        ItemStack main = player.func_184614_ca();
        ItemStack off = player.func_184592_cb();
        // The main hand takes priority; hand stays null when neither hand holds the auto null
        // projector or the flamethrower.
        if (!main.func_190926_b() && isAutoTrigger(main.func_77973_b())) {
            hand = EnumHand.MAIN_HAND;
        } else if (!off.func_190926_b() && isAutoTrigger(off.func_77973_b())) {
            hand = EnumHand.OFF_HAND;
        }
        // Firing needs no open screen, the use-item key held and a trigger item in hand.
        boolean active = mc.field_71462_r == null && mc.field_71474_y.field_74313_G.func_151470_d() && hand != null;
        // While firing, the state is resent every 8 ticks as a heartbeat even when unchanged.
        boolean heartbeat = active && player.field_70173_aa % 8 == 0;
        if (active != autoFireActive || (active && hand != autoFireHand) || heartbeat) {
            // When nothing is held, the inactive message carries the last hand that was sent.
            EnumHand sent = hand == null ? autoFireHand : hand;
            ContainmentProtocol.NETWORK.sendToServer(new MessageAutoFireState(active, sent));
            autoFireActive = active;
            autoFireHand = sent;
        }
    }

    private static boolean isAutoTrigger(Item item) {
        return item == ModContent.AUTO_NULL_PROJECTOR || item == ModContent.FLAMETHROWER;
    }

    private void updateJetpack(Minecraft mc, EntityPlayer player) {
        ItemStack jetpack = JetpackSlot.getStack(player);
        // A jetpack with no fuel counts as not equipped, so it neither cancels flight nor thrusts.
        boolean equipped = !jetpack.func_190926_b() && jetpack.func_77973_b() == ModContent.JETPACK
                && ItemJetpack.getFuel(jetpack) > 0;
        // Creative and spectator players keep their normal flight and never send thrust.
        boolean creative = player.field_71075_bZ.field_75098_d || player.func_175149_v();
        // A non-creative wearer of a fuelled jetpack has any flying flag switched off here every
        // tick.
        if (equipped && !creative && player.field_71075_bZ.field_75100_b) {
            player.field_71075_bZ.field_75100_b = false;
        }
        boolean jumpHeld = mc.field_71462_r == null && equipped && !creative
                && mc.field_71474_y.field_74314_A.func_151470_d();
        // Holding jump from the first tick brings the counter to 10 on the tenth tick, when thrust
        // starts; one tick without jump resets it to 0.
        jetpackJumpTicks = jumpHeld ? jetpackJumpTicks + 1 : 0;
        // Thrust engages only once jump has been held for 10 ticks.
        boolean active = jumpHeld && jetpackJumpTicks >= 10;
        boolean heartbeat = active && player.field_70173_aa % 8 == 0;
        // Sent when thrust starts or stops, and every 8 ticks while it lasts.
        if (active != jetpackThrustActive || heartbeat) {
            ContainmentProtocol.NETWORK.sendToServer(new MessageJetpackThrust(active));
            jetpackThrustActive = active;
        }
    }

    private void updateCreativeJetpackSlot(Minecraft mc, EntityPlayer player) {
        // Only while the creative inventory tab is shown; leaving it clears tracking so the next
        // visit takes a new snapshot.
        if (!(mc.field_71462_r instanceof GuiContainerCreative)
                || ((GuiContainerCreative) mc.field_71462_r).func_147056_g()
                != CreativeTabs.field_78036_m.func_78021_a()) {
            trackingCreativeJetpack = false;
            trackingCreativeShield = false;
            return;
        }
        GuiContainerCreative gui = (GuiContainerCreative) mc.field_71462_r;
        // Moves the custom slot views to their creative positions each tick, the same positions
        // where onInventoryDraw draws their frames (125,15 and 143,15).
        for (Slot slot : gui.field_147002_h.field_75151_b) {
            if (JetpackSlot.isJetpackSlotView(slot)) {
                slot.field_75223_e = 125;
                slot.field_75221_f = 15;
            } else if (ShieldSlot.isShieldSlotView(slot)) {
                slot.field_75223_e = 143;
                slot.field_75221_f = 15;
            }
        }
        ItemStack current = JetpackSlot.getStack(player);
        // The first tick on the tab records the current stack; after that, any difference is sent
        // to the server and becomes the new reference copy.
        if (!trackingCreativeJetpack) {
            lastCreativeJetpack = current.func_77946_l();
            trackingCreativeJetpack = true;
        } else if (!ItemStack.func_77989_b(current, lastCreativeJetpack)) {
            ContainmentProtocol.NETWORK.sendToServer(
                    new MessageCreativeJetpackSync(current));
            lastCreativeJetpack = current.func_77946_l();
        }
        ItemStack currentShield =
                ShieldSlot.getStack(player);
        if (!trackingCreativeShield) {
            lastCreativeShield = currentShield.func_77946_l();
            trackingCreativeShield = true;
        } else if (!ItemStack.func_77989_b(currentShield, lastCreativeShield)) {
            // The extra true marks the shield slot; one message type serves both custom slots.
            ContainmentProtocol.NETWORK.sendToServer(
                    new MessageCreativeJetpackSync(currentShield, true));
            lastCreativeShield = currentShield.func_77946_l();
        }
    }

    private void scanOres(Minecraft mc, EntityPlayer player) {
        scoutedOres.clear();
        BlockPos origin = player.func_180425_c();
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        // Y is clipped to 0 .. world height - 1 while x and z are not; standing at y 10 scans y 0
        // to 30.
        int minY = Math.max(0, origin.func_177956_o() - SCOUTER_HALF_EXTENT);
        int maxY = Math.min(mc.field_71441_e.func_72800_K() - 1, origin.func_177956_o() + SCOUTER_HALF_EXTENT);
        for (int x = origin.func_177958_n() - SCOUTER_HALF_EXTENT; x <= origin.func_177958_n() + SCOUTER_HALF_EXTENT; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = origin.func_177952_p() - SCOUTER_HALF_EXTENT; z <= origin.func_177952_p() + SCOUTER_HALF_EXTENT; z++) {
                    pos.func_181079_c(x, y, z);
                    // Unloaded positions are skipped.
                    if (!mc.field_71441_e.func_175667_e(pos)) {
                        continue;
                    }
                    Block block = mc.field_71441_e.func_180495_p(pos).func_177230_c();
                    if (block == ModContent.TITANIUM_ORE || block == ModContent.LUMENITE_ORE
                            || block == ModContent.VOID_RESONANCE_ORE) {
                        // An immutable copy is stored because the mutable position is reused for
                        // every block in the loop.
                        scoutedOres.add(pos.func_185334_h());
                    }
                }
            }
        }
    }

    private void scanHostiles(Minecraft mc, EntityPlayer player) {
        scoutedHostiles.clear();
        // The search box is the player's bounding box grown by 20 blocks on every side.
        AxisAlignedBB search = player.func_174813_aQ().func_186662_g(20.0D);
        for (EntityLivingBase entity : mc.field_71441_e.func_72872_a(EntityLivingBase.class, search)) {
            // Excludes the player, dead entities and any at zero health or below.
            if (entity == player || entity.field_70128_L || entity.func_110143_aJ() <= 0.0F) {
                continue;
            }
            // Entities that EntityRules.isBuglin matches are skipped before the hostile test.
            if (EntityRules.isBuglin(entity)) {
                continue;
            }
            // Kept if it implements IMob or is a parasite; other living entities are ignored.
            if (entity instanceof IMob || entity instanceof EntityParasiteBase) {
                scoutedHostiles.add(entity);
            }
        }
    }

    private void updateLiveReport(Minecraft mc, EntityPlayer player) {
        // Runs only while ClientProxy holds a live report stack.
        if (ClientProxy.liveReportStack.func_190926_b()) {
            return;
        }
        boolean phaseOpen = mc.field_71462_r instanceof GuiPhaseReport;
        boolean vectorOpen = mc.field_71462_r instanceof GuiVectorMapReport;
        boolean wantVector = ClientProxy.liveReportVector;
        // While the screen matching the wanted report type is open, a refresh request goes out
        // every 20 ticks.
        if ((wantVector && vectorOpen) || (!wantVector && phaseOpen)) {
            if (player.field_70173_aa % 20 == 0) {
                ContainmentProtocol.NETWORK.sendToServer(new MessageReportRequest(wantVector));
            }
        } else if (!phaseOpen && !vectorOpen) {
            ClientProxy.liveReportStack = ItemStack.field_190927_a;
        }
    }

    private boolean analyzerActive(EntityPlayer player) {
        ItemStack helm = player.func_184582_a(EntityEquipmentSlot.HEAD);
        // A scouter or Aegis scouter helmet counts only with the analyzer installed; a combat
        // analyzer module in either hand counts on its own.
        boolean scouter = (helm.func_77973_b() == ModContent.ORE_SCOUTER
                || helm.func_77973_b() == ModContent.AEGIS_SCOUTER_HELMET)
                && RecipeAnalyzerInstall.isInstalled(helm);
        return scouter
                || player.func_184614_ca().func_77973_b() == ModContent.COMBAT_ANALYZER_MODULE
                || player.func_184592_cb().func_77973_b() == ModContent.COMBAT_ANALYZER_MODULE;
    }

    /** Tracks the parasite the player looks at and auto-requests its analysis on a cache miss. */
    private void updateCombatAnalyzer(Minecraft mc, EntityPlayer player) {
        if (!analyzerActive(player)) {
            // Clearing the target stops the overlay readout.
            analyzerTargetId = -1;
            return;
        }
        // The target is recomputed every tick, even when its analysis is already cached, because
        // the overlay reads this field.
        analyzerTargetId = findLookedParasiteId(mc, player);
        // Requests only on a cache miss, with at least 11 ticks between requests. For example,
        // after a request at tick 100 the next can go out at tick 111. A new player entity, whose
        // ticks start again below the last request's, may request at once.
        if (analyzerTargetId >= 0 && CombatAnalysisCache.get(analyzerTargetId).isEmpty()
                && (player.field_70173_aa - lastAnalyzeRequestTick > 10 || player.field_70173_aa < lastAnalyzeRequestTick)) {
            lastAnalyzeRequestTick = player.field_70173_aa;
            ContainmentProtocol.NETWORK.sendToServer(
                    new MessageAnalyzeRequest(analyzerTargetId));
        }
    }

    /** Nearest SRP parasite along the player's view ray, or -1. */
    private int findLookedParasiteId(Minecraft mc, EntityPlayer player) {
        // Looks 24 blocks along the view; the candidate box is the player's box swept along the
        // look vector and grown by 1.
        double range = 24.0D;
        Vec3d eye = player.func_174824_e(1.0F);
        Vec3d look = player.func_70676_i(1.0F);
        Vec3d reach = eye.func_72441_c(look.field_72450_a * range, look.field_72448_b * range, look.field_72449_c * range);
        AxisAlignedBB box = player.func_174813_aQ()
                .func_72321_a(look.field_72450_a * range, look.field_72448_b * range, look.field_72449_c * range)
                .func_186662_g(1.0D);
        EntityParasiteBase best = null;
        // Holds squared distances, so the limit starts at 24² = 576.
        double bestDist = range * range;
        for (EntityParasiteBase parasite : mc.field_71441_e.func_72872_a(EntityParasiteBase.class, box)) {
            // Each parasite's box is grown by 0.3 so near misses still count as looked at.
            AxisAlignedBB hit = parasite.func_174813_aQ().func_186662_g(0.3D);
            // An eye inside a parasite's box returns that parasite at once.
            if (hit.func_72318_a(eye)) {
                return parasite.func_145782_y();
            }
            // A null intercept means the view ray misses this box.
            RayTraceResult trace = hit.func_72327_a(eye, reach);
            if (trace == null) {
                continue;
            }
            // The closest hit wins: hits at 5 and 12 blocks give 25 and 144, so the first is kept.
            double dist = eye.func_72436_e(trace.field_72307_f);
            if (dist < bestDist) {
                bestDist = dist;
                best = parasite;
            }
        }
        return best == null ? -1 : best.func_145782_y();
    }

    @SubscribeEvent
    public void onRightClickFieldMachine(PlayerInteractEvent.RightClickBlock event) {
        // Reacts only in the client world and only to the local player's clicks.
        if (!event.getWorld().field_72995_K || event.getEntityPlayer() != Minecraft.func_71410_x().field_71439_g) {
            return;
        }
        Block clicked = event.getWorld().func_180495_p(event.getPos()).func_177230_c();
        if (clicked instanceof BlockContainmentMachine) {
            // Any block that is a BlockContainmentMachine triggers MachineFieldRenderer for the
            // clicked position.
            MachineFieldRenderer.showFor(event.getWorld(), event.getPos());
        }
    }

    @SubscribeEvent
    public void onInventoryDraw(GuiContainerEvent.DrawForeground event) {
        // Draws only on the survival inventory or the creative inventory tab.
        boolean survival = event.getGuiContainer() instanceof GuiInventory;
        boolean creative = event.getGuiContainer() instanceof GuiContainerCreative
                && ((GuiContainerCreative) event.getGuiContainer()).func_147056_g() == CreativeTabs.field_78036_m.func_78021_a();
        if (!survival && !creative) {
            return;
        }
        EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
        // Creative places the jetpack and shield frames side by side at 125,15 and 143,15;
        // survival stacks them at x 77, y 8 and y 26.
        drawEquipmentSlot(creative ? 125 : 77, creative ? 15 : 8, JetpackSlot.getStack(player), "J");
        drawEquipmentSlot(creative ? 143 : 77, creative ? 15 : 26, ShieldSlot.getStack(player), "S");
    }

    private void drawEquipmentSlot(int slotX, int slotY, ItemStack stack, String label) {
        // The frame starts one pixel above and left of the slot's item position, giving an 18 × 18
        // box.
        int x = slotX - 1;
        int y = slotY - 1;
        // An empty slot gets a dark fill and its letter label as a placeholder.
        if (stack.func_190926_b()) {
            Gui.func_73734_a(x + 1, y + 1, x + 17, y + 17, 0xFF16242C);
            Minecraft.func_71410_x().field_71466_p.func_175063_a(label, x + 6, y + 5, 0x5DE9FF);
        }
        // Light top and left edges with dark bottom and right edges frame the slot.
        Gui.func_73734_a(x, y, x + 18, y + 1, 0xFF5B737F);
        Gui.func_73734_a(x, y + 17, x + 18, y + 18, 0xFF071018);
        Gui.func_73734_a(x, y, x + 1, y + 18, 0xFF5B737F);
        Gui.func_73734_a(x + 17, y, x + 18, y + 18, 0xFF071018);
    }

    @SubscribeEvent
    public void onRenderWorldLast(RenderWorldLastEvent event) {
        Minecraft mc = Minecraft.func_71410_x();
        EntityPlayer player = mc.field_71439_g;
        if (player == null || mc.field_71441_e == null) {
            return;
        }
        Entity camera = mc.func_175606_aa();
        if (camera == null) {
            return;
        }
        float pt = event.getPartialTicks();
        // The camera position is interpolated between its last and current tick positions by the
        // partial tick, so boxes offset by it line up with the world render.
        double cx = camera.field_70142_S + (camera.field_70165_t - camera.field_70142_S) * pt;
        double cy = camera.field_70137_T + (camera.field_70163_u - camera.field_70137_T) * pt;
        double cz = camera.field_70136_U + (camera.field_70161_v - camera.field_70136_U) * pt;
        // Barrier, machine field and area outline draw whether or not the scouter is on.
        AegisBarrierRenderer.render(mc, pt, cx, cy, cz);
        MachineFieldRenderer.render(mc, cx, cy, cz);
        renderAreaToolOutline(mc, player, cx, cy, cz);

        if (!ItemOreScouter.isEnabled(player.func_184582_a(EntityEquipmentSlot.HEAD))) {
            return;
        }

        GlStateManager.func_179094_E();
        GlStateManager.func_179147_l();
        GlStateManager.func_179120_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GlStateManager.func_179090_x();
        GlStateManager.func_179140_f();
        // Depth testing is off so ore and hostile boxes show through blocks.
        GlStateManager.func_179097_i();
        GlStateManager.func_179132_a(false);
        GL11.glLineWidth(2.2F);

        for (BlockPos pos : scoutedOres) {
            if (!mc.field_71441_e.func_175667_e(pos)) {
                continue;
            }
            // The block is rechecked each frame, so an ore mined since the scan is skipped until
            // the next scan drops it; titanium keeps the default light blue.
            Block block = mc.field_71441_e.func_180495_p(pos).func_177230_c();
            float r = 0.55F;
            float g = 0.9F;
            float b = 1.0F;
            if (block == ModContent.LUMENITE_ORE) {
                r = 0.2F;
                g = 1.0F;
                b = 0.9F;
            } else if (block == ModContent.VOID_RESONANCE_ORE) {
                r = 0.82F;
                g = 0.32F;
                b = 1.0F;
            } else if (block != ModContent.TITANIUM_ORE) {
                continue;
            }
            AxisAlignedBB box = new AxisAlignedBB(pos).func_186662_g(0.015D).func_72317_d(-cx, -cy, -cz);
            RenderGlobal.func_189697_a(box, r, g, b, 0.92F);
        }

        // Iterates a copy of the list and skips entities that died since the scan.
        for (EntityLivingBase hostile : new ArrayList<>(scoutedHostiles)) {
            if (hostile.field_70128_L || hostile.func_110143_aJ() <= 0.0F) {
                continue;
            }
            AxisAlignedBB box = hostile.func_174813_aQ().func_186662_g(0.08D).func_72317_d(-cx, -cy, -cz);
            RenderGlobal.func_189697_a(box, 1.0F, 0.2F, 0.12F, 0.9F);
        }

        // Textures are turned back on for the text readouts, which come after the untextured
        // boxes.
        GlStateManager.func_179098_w();
        for (EntityLivingBase hostile : new ArrayList<>(scoutedHostiles)) {
            if (!hostile.field_70128_L && hostile.func_110143_aJ() > 0.0F) {
                drawHostileReadout(mc, hostile, pt, cx, cy, cz);
            }
        }

        // Restores the GL state in reverse order of the setup.
        GL11.glLineWidth(1.0F);
        GlStateManager.func_179132_a(true);
        GlStateManager.func_179126_j();
        GlStateManager.func_179145_e();
        GlStateManager.func_179084_k();
        GlStateManager.func_179121_F();
    }

    private void drawHostileReadout(Minecraft mc, EntityLivingBase hostile, float partialTicks,
                                    double cameraX, double cameraY, double cameraZ) {
        // The position is relative to the camera and interpolated like the camera's; y sits 0.55
        // above the top of the entity.
        double x = hostile.field_70142_S + (hostile.field_70165_t - hostile.field_70142_S) * partialTicks - cameraX;
        double y = hostile.field_70137_T + (hostile.field_70163_u - hostile.field_70137_T) * partialTicks - cameraY
                + hostile.field_70131_O + 0.55D;
        double z = hostile.field_70136_U + (hostile.field_70161_v - hostile.field_70136_U) * partialTicks - cameraZ;
        String rank = hostile instanceof EntityParasiteBase
                ? "PARASITE - " + parasiteRank((EntityParasiteBase) hostile) : "VANILLA MOB";
        String health = "POWER " + (int) Math.ceil(hostile.func_110143_aJ()) + "/"
                + (int) Math.ceil(hostile.func_110138_aP());
        String crystal = "DROP " + CrystalTierUtil.label(hostile) + " POWER CRYSTAL";
        // The backing is as wide as the widest of the three lines.
        int inner = Math.max(mc.field_71466_p.func_78256_a(rank),
                Math.max(mc.field_71466_p.func_78256_a(health), mc.field_71466_p.func_78256_a(crystal)));

        GlStateManager.func_179094_E();
        GlStateManager.func_179137_b(x, y, z);
        // Rotates by the view yaw and pitch so the text faces the camera; pitch is negated in the
        // front-facing third-person view (setting 2).
        GlStateManager.func_179114_b(-mc.func_175598_ae().field_78735_i, 0.0F, 1.0F, 0.0F);
        float viewPitch = mc.func_175598_ae().field_78732_j;
        if (mc.field_71474_y.field_74320_O == 2) {
            viewPitch = -viewPitch;
        }
        GlStateManager.func_179114_b(viewPitch, 1.0F, 0.0F, 0.0F);
        // Negative x and y scales flip text upright; at 0.025 per unit, 40 text pixels span one
        // block.
        GlStateManager.func_179152_a(-0.025F, -0.025F, 0.025F);
        GlStateManager.func_179097_i();
        GlStateManager.func_179132_a(false);
        // Background spans -24 to 10 to cover the three lines drawn at -22, -11 and 0.
        Gui.func_73734_a(-inner / 2 - 3, -24, inner / 2 + 3, 10, 0xAA080D12);
        mc.field_71466_p.func_175063_a(rank, -mc.field_71466_p.func_78256_a(rank) / 2, -22.0F,
                hostile instanceof EntityParasiteBase ? 0xD084FF : 0xB7D7FF);
        mc.field_71466_p.func_175063_a(health, -mc.field_71466_p.func_78256_a(health) / 2, -11.0F, 0xFF6B5E);
        mc.field_71466_p.func_175063_a(crystal, -mc.field_71466_p.func_78256_a(crystal) / 2, 0.0F,
                crystalColor(CrystalTierUtil.tier(hostile)));
        GlStateManager.func_179121_F();
    }

    /**
     * Checks run in this order and the first matching type wins; a parasite matching none is
     * labelled UNRANKED.
     */
    private String parasiteRank(EntityParasiteBase parasite) {
        if (parasite instanceof EntityPAncient) return "ANCIENT";
        if (parasite instanceof EntityPPreeminent) return "PREEMINENT";
        if (parasite instanceof EntityPPure) return "PURE";
        if (parasite instanceof EntityPAdapted) return "ADAPTED";
        if (parasite instanceof EntityPPrimitive) return "PRIMITIVE";
        if (parasite instanceof EntityPCrude) return "CRUDE";
        if (parasite instanceof EntityPAssimara) return "ASSIMILATED";
        if (parasite instanceof EntityPFeral) return "FERAL";
        if (parasite instanceof EntityPHijacked) return "HIJACKED";
        if (parasite instanceof EntityPInfected) return "INFECTED";
        if (parasite instanceof EntityPDerived) return "DERIVED";
        if (parasite instanceof EntityPFocused) return "FOCUSED";
        if (parasite instanceof EntityPCosmical) return "COSMICAL";
        if (parasite instanceof EntityPStationary) return "NEXUS";
        return "UNRANKED";
    }

    /**
     * Tier 2 is purple and tier 1 cyan; every other tier is green.
     */
    private int crystalColor(int tier) {
        if (tier == 2) {
            return 0xD084FF;
        }
        if (tier == 1) {
            return 0x54E6FF;
        }
        return 0x9DFFB2;
    }

    @SubscribeEvent
    public void onRenderOverlayPre(RenderGameOverlayEvent.Pre event) {
        // The vanilla crosshair is hidden while the player wears a full Aegis set.
        if (event.getType() != RenderGameOverlayEvent.ElementType.CROSSHAIRS) {
            return;
        }
        EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
        if (player != null && ItemAegisArmor.isFullSet(player)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void onRenderOverlay(RenderGameOverlayEvent.Post event) {
        if (event.getType() != RenderGameOverlayEvent.ElementType.ALL) {
            return;
        }
        Minecraft mc = Minecraft.func_71410_x();
        EntityPlayer player = mc.field_71439_g;
        // Skipped when the GUI is hidden or in any third-person view.
        if (player == null || mc.field_71441_e == null || mc.field_71474_y.field_74319_N
                || mc.field_71474_y.field_74320_O != 0) {
            return;
        }
        boolean aegis = ItemAegisArmor.isFullSet(player);
        ScaledResolution res = event.getResolution();
        if (aegis) {
            drawAegisOverlay(mc, res, player, event.getPartialTicks());
        }
        // Bars stack downward from y 8, 14 pixels apart, and each appears only when its system is
        // present.
        int y = 8;
        if (aegis) {
            // The maximum is floored at 1 to avoid dividing by zero, and the amount is clamped, so
            // 150 shield with a maximum of 100 shows 100 / 100.
            float max = Math.max(1.0F, AegisShield.getMaximum(player));
            float amount = MathHelper.func_76131_a(AegisShield.getShield(player), 0.0F, max);
            drawStatusBar(mc, 6, y, "AEGIS " + Math.round(amount) + " / " + Math.round(max), amount / max, 0xFF36D9FF);
            y += 14;
        }
        ItemStack barrier = ItemAegisShield.getBarrierStack(player);
        if (!barrier.func_190926_b()) {
            // Remaining durability is max damage minus damage: max 500 with 120 damage shows 380 /
            // 500.
            int max = Math.max(1, barrier.func_77958_k());
            int amount = Math.max(0, max - barrier.func_77952_i());
            int tier = ItemAegisShield.getTier(barrier);
            // Colour by tier: 5 and up gold, 4 green, 3 purple, 2 pale, anything lower cyan.
            int color = tier >= 5 ? 0xFFFFC247 : tier == 4 ? 0xFF49E38A
                    : tier == 3 ? 0xFFB36BFF : tier == 2 ? 0xFFD5E4EE : 0xFF36D9FF;
            drawStatusBar(mc, 6, y, "HARDLIGHT T" + tier + " " + amount + " / " + max, (float) amount / max, color);
            y += 14;
        }
        ItemStack jetpack = JetpackSlot.getStack(player);
        if (jetpack.func_77973_b() == ModContent.JETPACK) {
            int max = Math.max(1, ItemJetpack.maxFuel());
            int amount = MathHelper.func_76125_a(ItemJetpack.getFuel(jetpack), 0, max);
            // Fuel is divided by 20 and shown as seconds with integer division, so 1230 fuel shows
            // 61s.
            drawStatusBar(mc, 6, y, "JETPACK " + amount / 20 + "s / " + max / 20 + "s",
                    (float) amount / max, 0xFF39E6A5);
            y += 14;
        }
        // The generator is looked up at the player's mid-height, and its bar shows only while the
        // protected effect is also active.
        TileShieldGenerator generator = TileShieldGenerator.findProtectingGenerator(mc.field_71441_e,
                player.field_70165_t, player.field_70163_u + player.field_70131_O * 0.5D, player.field_70161_v);
        if (generator != null && player.func_70644_a(ModContent.GENERATOR_PROTECTED)) {
            int max = Math.max(1, generator.getMaximumShield());
            int amount = generator.getShieldHealth();
            // The amount is not clamped here; drawStatusBar clamps the fill ratio to 0 .. 1.
            drawStatusBar(mc, 6, y, "GENERATOR " + amount + " / " + max, (float) amount / max,
                    generatorShieldColor(max));
        }

        // Combat-analyzer readout for the parasite being looked at.
        if (analyzerTargetId >= 0 && analyzerActive(player)) {
            String readout = CombatAnalysisCache.get(analyzerTargetId);
            if (!readout.isEmpty()) {
                drawCombatAnalysis(mc, res, readout);
            }
        }
    }

    private void drawCombatAnalysis(Minecraft mc, ScaledResolution res, String readout) {
        int cx = res.func_78326_a() / 2;
        // The title is centred on the screen's horizontal middle, 26 pixels from the top.
        int ty = 26;
        String title = "\u00A7bCOMBAT ANALYSIS";
        mc.field_71466_p.func_175063_a(title, cx - mc.field_71466_p.func_78256_a(title) / 2.0F, ty, 0xFF7CEBFF);
        ty += 11;
        // The readout wraps at 200 pixels, and each line is centred and drawn 10 pixels below the
        // previous one.
        for (String line : mc.field_71466_p.func_78271_c(readout, 200)) {
            mc.field_71466_p.func_175063_a(line, cx - mc.field_71466_p.func_78256_a(line) / 2.0F, ty, 0xFFE8F6FF);
            ty += 10;
        }
    }

    private int generatorShieldColor(int max) {
        // Thresholds are checked from highest down: a maximum of 250000 falls through to purple,
        // and anything under 10000 is cyan.
        if (max >= 1000000) {
            return 0xFFFFC247;
        }
        if (max >= 500000) {
            return 0xFF49E38A;
        }
        if (max >= 100000) {
            return 0xFFB36BFF;
        }
        if (max >= 10000) {
            return 0xFFD5E4EE;
        }
        return 0xFF36D9FF;
    }

    private void drawAegisOverlay(Minecraft mc, ScaledResolution res, EntityPlayer player, float partialTicks) {
        // Time is in ticks plus the partial tick; the pulse swings between 0.56 and 1.0 (0.78 ±
        // 0.22) and scales both textures' alpha.
        float time = player.field_70173_aa + partialTicks;
        float pulse = 0.78F + 0.22F * MathHelper.func_76126_a(time * 0.09F);
        int width = res.func_78326_a();
        int height = res.func_78328_b();
        GlStateManager.func_179094_E();
        GlStateManager.func_179147_l();
        GlStateManager.func_179112_b(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GlStateManager.func_179097_i();
        GlStateManager.func_179132_a(false);
        GlStateManager.func_179118_c();
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 0.85F * pulse);
        mc.func_110434_K().func_110577_a(HUD);
        drawQuad(0.0F, 0.0F, width, height);

        // The ring is 62% of the smaller screen side and turns 1.4 degrees per tick, one full turn
        // in about 257 ticks.
        float size = Math.min(width, height) * 0.62F;
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 0.55F * pulse);
        mc.func_110434_K().func_110577_a(RING);
        // Translating to the screen centre first makes the rotation spin the ring about its own
        // middle.
        GlStateManager.func_179109_b(width / 2.0F, height / 2.0F, 0.0F);
        GlStateManager.func_179114_b((time * 1.4F) % 360.0F, 0.0F, 0.0F, 1.0F);
        drawQuad(-size / 2.0F, -size / 2.0F, size, size);

        // Colour is reset to opaque white and the states restored so later HUD drawing is not
        // tinted or left without depth.
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.func_179141_d();
        GlStateManager.func_179132_a(true);
        GlStateManager.func_179126_j();
        GlStateManager.func_179084_k();
        GlStateManager.func_179121_F();
    }

    private void drawStatusBar(Minecraft mc, int x, int y, String label, float ratio, int color) {
        // The width is at least 122 or the label width plus 8; fill is round((width - 2) × ratio),
        // so a 122-wide bar at 0.5 fills 60 pixels.
        int width = Math.max(122, mc.field_71466_p.func_78256_a(label) + 8);
        int fill = Math.round((width - 2) * MathHelper.func_76131_a(ratio, 0.0F, 1.0F));
        Gui.func_73734_a(x, y, x + width, y + 11, 0xCC00070D);
        Gui.func_73734_a(x + 1, y + 1, x + width - 1, y + 10, 0xDD10242D);
        // A zero fill draws no coloured bar at all.
        if (fill > 0) {
            Gui.func_73734_a(x + 1, y + 1, x + 1 + fill, y + 10, color);
        }
        mc.field_71466_p.func_175063_a(label, x + 4, y + 2, 0xFFFFFFFF);
    }

    private void drawQuad(float x, float y, float width, float height) {
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();
        // Quads with position and texture vertices. Corners go from bottom-left
        // counter-clockwise with full 0 to 1 UVs.
        buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
        buffer.func_181662_b(x, y + height, 0.0D).func_187315_a(0.0D, 1.0D).func_181675_d();
        buffer.func_181662_b(x + width, y + height, 0.0D).func_187315_a(1.0D, 1.0D).func_181675_d();
        buffer.func_181662_b(x + width, y, 0.0D).func_187315_a(1.0D, 0.0D).func_181675_d();
        buffer.func_181662_b(x, y, 0.0D).func_187315_a(0.0D, 0.0D).func_181675_d();
        tessellator.func_78381_a();
    }

}
