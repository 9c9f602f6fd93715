/*
 * Drives the client renderer one frame at a time and checks what was recorded. The sources are the
 * font renderer's drawn list, BufferBuilder.DRAWN batches, Gui.TEXTURED quads,
 * RenderGlobal.OUTLINES boxes and the texture manager's lastBound. Each test puts the player on
 * both sides with at(), sets up items, blocks or keys, then calls frame() and compares the
 * recorded text, colours and vertex distances. Vertices are relative to the client player, so
 * shells() shifts its world centre by the player's position before measuring. Generator, machine
 * and area-tool cases also click blocks through rightClick(), which sets the client's target
 * directly.
 */
package com.norlato;

import static org.junit.jupiter.api.Assertions.*;

import com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityPMalleable;
import com.norlato.client.LayerJetpack;
import com.norlato.client.ParticleBolt;
import com.norlato.gui.GuiMachine;
import com.norlato.gui.GuiSentry;
import com.norlato.gui.GuiShieldGenerator;
import com.norlato.inventory.JetpackSlot;
import com.norlato.inventory.ShieldSlot;
import com.norlato.item.ItemAegisShield;
import com.norlato.item.ItemJetpack;
import com.norlato.registry.ModContent;
import com.norlato.tile.TileShieldGenerator;
import com.norlato.util.FieldMachines;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderGlobal;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.items.CapabilityItemHandler;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

/** J49: what the client draws: HUD bars and analysis, crosshair, barrier/generator/machine fields, jetpack layer, bolts, area-tool outlines, screens. */
class ClientViewTest {
    /**
     * One client instance shared by every helper; tests rely on its state carrying over from step
     * to step.
     */
    private static final Minecraft MC = Minecraft.func_71410_x();

    /**
     * A concrete subclass with only the world constructor, so a test can spawn an instance of that
     * parasite base type.
     */
    public static class Parasite extends EntityPMalleable {
        public Parasite(World world) { super(world); }
    }

    @BeforeAll
    static void boot() throws Exception {
        // Boots the shared game once so the client exists before any helper touches it.
        Play.game();
    }

    /** Both sides of the player at x, 64, z on a floor, facing +z, holding the given item, nothing worn. */
    private static EntityPlayerMP at(int x, int z, ItemStack held) throws Exception {
        EntityPlayerMP p = Play.standAt(x, 64, z, 14);
        // Every equipment slot is emptied, so gear left by an earlier test cannot show up in the
        // HUD or barrier.
        for (EntityEquipmentSlot s : EntityEquipmentSlot.values()) p.func_184201_a(s, ItemStack.field_190927_a);
        p.func_184611_a(EnumHand.MAIN_HAND, held);
        // The shield and jetpack slots are separate from the equipment slots, so they are cleared
        // on their own.
        ShieldSlot.setStack(p, ItemStack.field_190927_a);
        JetpackSlot.setStack(p, ItemStack.field_190927_a);
        Play.ticks(1);
        return p;
    }

    private static TileShieldGenerator generator(BlockPos pos, boolean fuelled) throws Exception {
        // Sets the generator block, then takes its tile. When fuelled, one power crystal is
        // inserted into the fuel slot with simulate false, so it really lands.
        Play.world().func_175656_a(pos, ModContent.SHIELD_GENERATOR.func_176223_P());
        TileShieldGenerator tile = (TileShieldGenerator) Play.world().func_175625_s(pos);
        if (fuelled) tile.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null)
                .insertItem(TileShieldGenerator.FUEL_SLOT, new ItemStack(ModContent.POWER_CRYSTAL), false);
        return tile;
    }

    private static List<String> frame() {
        // Renders one frame at partial tick 0. A matrix depth other than zero afterwards means
        // some drawing pushed a matrix without popping it.
        MC.field_71460_t.func_181560_a(0.0F, 0L);
        assertEquals(0, GlStateManager.matrixDepth);
        return MC.field_71466_p.drawn.stream().map(d -> d.text).collect(Collectors.toList());
    }

    private static FontRenderer.Drawn drawn(String text) {
        // On a miss the failure message lists everything drawn, which shows what appeared instead.
        return MC.field_71466_p.drawn.stream().filter(d -> d.text.equals(text)).findFirst().orElseThrow(() -> new AssertionError(text + " not in " + MC.field_71466_p.drawn));
    }

    private static boolean crosshair() {
        // The crosshair counts as drawn when any recorded textured quad used the texture held in
        // that Gui field.
        return Gui.TEXTURED.stream().anyMatch(t -> Gui.field_110324_m.equals(t.texture));
    }

    /** The use key with the crosshair on the block's top face. */
    private static void rightClick(BlockPos pos) throws Exception {
        MC.field_71476_x = new RayTraceResult(new Vec3d(pos.func_177958_n() + 0.5, pos.func_177956_o() + 1, pos.func_177952_p() + 0.5), EnumFacing.UP, pos);
        // A press and release of mouse button 1 are queued, and the tick lets the client handle
        // them. The target is then cleared so later frames have no block under the crosshair.
        Mouse.addEvent(1, true, 0, 0, 0);
        Mouse.addEvent(1, false, 0, 0, 0);
        Play.ticks(1);
        MC.field_71476_x = null;
    }

    /** Batches of the frame whose vertices all lie at the given distance from the world point, with the given colour. */
    private static long shells(int mode, Vec3d centre, double radius, boolean cube, int... rgba) {
        // Vertices are stored relative to the client player, so the centre is shifted the same way
        // before distances are measured.
        double cx = centre.field_72450_a - MC.field_71439_g.field_70165_t, cy = centre.field_72448_b - MC.field_71439_g.field_70163_u, cz = centre.field_72449_c - MC.field_71439_g.field_70161_v;
        return BufferBuilder.DRAWN.stream().filter(b -> b.mode == mode && !b.vertices.isEmpty() && b.vertices.stream().allMatch(v -> {
            double dx = v[0] - cx, dy = v[1] - cy, dz = v[2] - cz;
            // Cube shells use the largest axis offset, so every point on a cube's faces sits at
            // its half-side; spheres use straight-line distance. For example, an offset of (5, 2,
            // -3) gives 5 as a cube and about 6.16 as a sphere.
            double d = cube ? Math.max(Math.abs(dx), Math.max(Math.abs(dy), Math.abs(dz))) : Math.sqrt(dx * dx + dy * dy + dz * dz);
            // A batch counts only if every vertex matches within 1e-6 and carries the exact
            // colour; one stray vertex excludes the whole batch.
            return Math.abs(d - radius) < 1e-6 && v[3] == rgba[0] && v[4] == rgba[1] && v[5] == rgba[2] && v[6] == rgba[3];
        })).count();
    }

    @Test
    void hudDrawsTheBarsAndAnalysisAndHidesTheCrosshairInFullAegis() throws Exception {
        EntityPlayerMP p = at(1500, 100, new ItemStack(ModContent.COMBAT_ANALYZER_MODULE));
        // The GENERATOR line asserted below needs this fuelled generator three blocks along x from
        // the player.
        generator(new BlockPos(1497, 64, 100), true);
        p.func_184201_a(EntityEquipmentSlot.HEAD, new ItemStack(ModContent.AEGIS_HELMET));
        p.func_184201_a(EntityEquipmentSlot.CHEST, new ItemStack(ModContent.AEGIS_CHESTPLATE));
        p.func_184201_a(EntityEquipmentSlot.LEGS, new ItemStack(ModContent.AEGIS_LEGGINGS));
        p.func_184201_a(EntityEquipmentSlot.FEET, new ItemStack(ModContent.AEGIS_BOOTS));
        ItemStack shield = new ItemStack(ModContent.AEGIS_SHIELD);
        ItemAegisShield.setTier(shield, 3);
        // Damage 344 on a tier-3 shield; the HUD line below expects 1000 of 1344 left, that is
        // 1344 minus 344.
        shield.func_77964_b(344);
        ShieldSlot.setStack(p, shield);
        ItemStack pack = new ItemStack(ModContent.JETPACK);
        // Fuel 1234 shows as 61s, matching 1234 / 20 = 61.7 truncated; the maximum is divided the
        // same way in the expected text.
        ItemJetpack.setFuel(pack, 1234);
        JetpackSlot.setStack(p, pack);
        // Twelve blocks ahead along +z, in front of the player, so the analyzer has a target.
        Parasite parasite = Play.spawn(new Parasite(Play.world()), 1500.5, 64, 112.5);
        Play.ticks(1);
        Play.pressKey(Keyboard.KEY_Z, 'z');

        frame();
        // The bars stack 14 pixels apart from y 10, in this order: aegis, hardlight, jetpack,
        // generator.
        assertEquals(10.0F, drawn("AEGIS 40 / 40").y);
        assertEquals(24.0F, drawn("HARDLIGHT T3 1000 / 1344").y);
        assertEquals(38.0F, drawn("JETPACK 61s / " + ItemJetpack.maxFuel() / 20 + "s").y);
        assertEquals(52.0F, drawn("GENERATOR 1000 / 1000").y);
        int centre = new ScaledResolution(MC).func_78326_a() / 2;
        FontRenderer.Drawn title = drawn("\u00a7bCOMBAT ANALYSIS");
        // The analysis block starts 45 pixels left of the screen's middle. Its wrapped lines
        // follow 10 pixels apart, split after "every attack".
        assertEquals(centre - 45.0F, title.x);
        assertEquals(26.0F, title.y);
        assertEquals(37.0F, drawn("No adaptations yet - every attack").y);
        assertEquals(47.0F, drawn("still lands full.").y);
        // With the full Aegis set worn, no crosshair quad is drawn.
        assertFalse(crosshair());

        // Without the helmet the set is broken: the crosshair is back and the bars move up.
        p.func_184201_a(EntityEquipmentSlot.HEAD, ItemStack.field_190927_a);
        // Emptying the hand removes the analyzer as well, so the ANALYSIS text must disappear
        // along with the AEGIS bar.
        p.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        Play.ticks(1);
        List<String> text = frame();
        assertTrue(crosshair());
        assertFalse(text.stream().anyMatch(s -> s.startsWith("AEGIS") || s.contains("ANALYSIS")), text.toString());
        // Hardlight moves up to y 10 once the AEGIS line is gone.
        assertEquals(10.0F, drawn("HARDLIGHT T3 1000 / 1344").y);
        // With this option at 1 the frame draws no text at all. It is set back to 0 before the
        // assertion, so a failure cannot leave it changed.
        MC.field_71474_y.field_74320_O = 1;
        text = frame();
        MC.field_71474_y.field_74320_O = 0;
        assertTrue(text.isEmpty(), text.toString());
        // Removes the parasite so it does not linger in the shared world.
        parasite.func_70106_y();
    }

    @Test
    void raisedBarrierAndActiveGeneratorDrawTheirShells() throws Exception {
        EntityPlayerMP p = at(1600, 100, ItemStack.field_190927_a);
        BlockPos pos = new BlockPos(1600, 64, 110);
        TileShieldGenerator tile = generator(pos, true);
        ItemStack shield = new ItemStack(ModContent.AEGIS_SHIELD);
        ItemAegisShield.setTier(shield, 5);
        ShieldSlot.setStack(p, shield);
        Play.ticks(1);
        // The barrier is centred at the player's middle, half its height above the feet at 64; the
        // generator core is the centre of its block.
        Vec3d body = new Vec3d(1600.5, 64 + MC.field_71439_g.field_70131_O * 0.5, 100.5), core = new Vec3d(1600.5, 64.5, 110.5);
        frame();
        // Before Z the tier-5 shield draws no gold shell. The fuelled generator already draws an
        // outer sphere of radius 5 and an inner one 0.045 closer with alpha 52.
        assertEquals(0, shells(GL11.GL_QUAD_STRIP, body, 2.5, false, 255, 195, 45, 18));
        assertEquals(18, shells(GL11.GL_QUAD_STRIP, core, 5.0, false, 54, 217, 255, 18));
        assertEquals(18, shells(GL11.GL_QUAD_STRIP, core, 4.955, false, 24, 155, 255, 52));

        // Z raises the tier-5 barrier: a gold sphere of radius 2.5 round the player's middle, no cracks while whole.
        Play.pressKey(Keyboard.KEY_Z, 'z');
        frame();
        // The gold barrier is likewise drawn as two spheres: the outer one at 2.5 and a darker
        // inner one at 2.455.
        assertEquals(18, shells(GL11.GL_QUAD_STRIP, body, 2.5, false, 255, 195, 45, 18));
        assertEquals(18, shells(GL11.GL_QUAD_STRIP, body, 2.455, false, 175, 105, 12, 52));
        // Counted while the barrier is whole, so the worn frame can be checked for exactly one
        // more line batch.
        long lines = BufferBuilder.DRAWN.stream().filter(b -> b.mode == GL11.GL_LINES).count();
        // Worn down to a fifth: the gold shell cracks in red (level 3 gives 18 clusters).
        ItemStack worn = shield.func_77946_l();
        // Damage of four fifths of the tier-5 durability leaves a fifth; for a durability of 1000
        // that is damage 800 with 200 left.
        worn.func_77964_b(ItemAegisShield.durabilityFor(5) * 4 / 5);
        ShieldSlot.setStack(p, worn);
        Play.ticks(1);
        frame();
        assertEquals(lines + 1, BufferBuilder.DRAWN.stream().filter(b -> b.mode == GL11.GL_LINES).count());
        // The crack batch is red: every vertex has colour 255, 36, 28.
        assertTrue(BufferBuilder.DRAWN.stream().anyMatch(b -> b.mode == GL11.GL_LINES && b.vertices.stream().allMatch(v -> v[3] == 255 && v[4] == 36 && v[5] == 28)));

        // The generator's shape button turns its field into a cube of half-side 5; Z lowers the barrier.
        rightClick(pos);
        // Button 3 on the generator's screen switches its shape; the screen is closed before Z is
        // pressed.
        Play.pressButton(3);
        MC.field_71439_g.func_71053_j();
        Play.pressKey(Keyboard.KEY_Z, 'z');
        frame();
        assertTrue(tile.isCubeMode());
        assertEquals(0, shells(GL11.GL_QUAD_STRIP, core, 5.0, false, 54, 217, 255, 18));
        // In cube mode the field is a single GL_QUADS batch at half-side 5, and no sphere strips
        // remain.
        assertEquals(1, shells(GL11.GL_QUADS, core, 5.0, true, 54, 217, 255, 18));
        // The second press of Z lowered the barrier, so no gold shell is drawn.
        assertEquals(0, shells(GL11.GL_QUAD_STRIP, body, 2.5, false, 255, 195, 45, 18));
    }

    @Test
    void barrierFlashesWhenItTakesAHitAndFadesOverEightTicks() throws Exception {
        EntityPlayerMP p = at(2100, 100, ItemStack.field_190927_a);
        ItemStack shield = new ItemStack(ModContent.AEGIS_SHIELD);
        ItemAegisShield.setTier(shield, 2);
        ShieldSlot.setStack(p, shield);
        Play.ticks(1);
        Play.pressKey(Keyboard.KEY_Z, 'z');
        Vec3d body = new Vec3d(2100.5, 64 + MC.field_71439_g.field_70131_O * 0.5, 100.5);
        frame();
        // A tier-2 barrier at rest is drawn in 205, 220, 235 with alpha 18.
        assertEquals(18, shells(GL11.GL_QUAD_STRIP, body, 2.5, false, 205, 220, 235, 18));
        EntityMob mob = Play.spawn(new EntityMob(Play.world()) { }, 2103.5, 64, 100.5);
        // Six damage from a mob source counts as a hit; the mob is removed straight after so it
        // cannot strike again.
        p.func_70097_a(DamageSource.func_76358_a(mob), 6.0F);
        mob.func_70106_y();
        Play.ticks(1);
        frame();
        // One tick after the hit the shell flashes 255, 145, 38 with alpha 58.
        assertEquals(18, shells(GL11.GL_QUAD_STRIP, body, 2.5, false, 255, 145, 38, 58));
        Play.ticks(4);
        frame();
        // Four ticks on, each channel sits at the rounded midpoint of flash and rest. For example,
        // (145 + 220) / 2 = 182.5 gives 183, and (58 + 18) / 2 gives 38.
        assertEquals(18, shells(GL11.GL_QUAD_STRIP, body, 2.5, false, 230, 183, 137, 38));
        Play.ticks(4);
        frame();
        // Eight ticks after the flash the shell is back to its resting colour.
        assertEquals(18, shells(GL11.GL_QUAD_STRIP, body, 2.5, false, 205, 220, 235, 18));
        // Lowers the barrier again so it is not left raised.
        Play.pressKey(Keyboard.KEY_Z, 'z');
    }

    @Test
    void rightClickedMachineShowsItsFieldAndTheThreeScreensDraw() throws Exception {
        at(1700, 100, ItemStack.field_190927_a);
        BlockPos machine = new BlockPos(1700, 64, 104), sentry = new BlockPos(1702, 64, 104), gen = new BlockPos(1698, 64, 104);
        Play.world().func_175656_a(machine, ModContent.CORPSE_STERILIZER.func_176223_P());
        Play.world().func_175656_a(sentry, ModContent.HYPER_SENTRY.func_176223_P());
        generator(gen, false);
        Play.ticks(1);
        Vec3d centre = new Vec3d(1700.5, 64.5, 104.5);
        // The expected cube half-side comes from the same FieldMachines radius the machine uses.
        double r = FieldMachines.radius(com.norlato.block.BlockContainmentMachine.MachineType.CORPSE_STERILIZER);
        frame();
        // No field is drawn before the machine has been right-clicked.
        assertEquals(0, shells(GL11.GL_QUADS, centre, r, true, 0x42, 0xE0, 0x8A, 18));

        // Each row holds the block to click, the screen class expected and a text that screen must
        // draw.
        Object[][] screens = {{machine, GuiMachine.class, "Corpse Sterilizer"}, {sentry, GuiSentry.class, "Void Sentry"}, {gen, GuiShieldGenerator.class, "SHIELD GENERATOR"}};
        for (Object[] s : screens) {
            rightClick((BlockPos) s[0]);
            assertTrue(((Class<?>) s[1]).isInstance(MC.field_71462_r));
            // On failure the message lists everything the screen drew.
            assertTrue(frame().contains(s[2]), MC.field_71466_p.drawn.toString());
            MC.field_71439_g.func_71053_j();
        }
        // The machine's field shows (outer and inset shell) for 100 ticks after the click.
        frame();
        assertEquals(1, shells(GL11.GL_QUADS, centre, r, true, 0x42, 0xE0, 0x8A, 18));
        // The inset shell is 0.05 closer in and drawn with alpha 10 against the outer shell's 18.
        assertEquals(1, shells(GL11.GL_QUADS, centre, r - 0.05, true, 0x42, 0xE0, 0x8A, 10));
        Play.ticks(100);
        frame();
        // After 100 more ticks the field is no longer drawn.
        assertEquals(0, shells(GL11.GL_QUADS, centre, r, true, 0x42, 0xE0, 0x8A, 18));
    }

    @SuppressWarnings("unchecked")
    @Test
    void jetpackLayerIsAddedOnceAndDrawsWhenTheSlotIsFilled() throws Exception {
        EntityPlayerMP p = at(1800, 100, ItemStack.field_190927_a);
        Play.ticks(2);
        // The layer list is read by reflection under that field name, since it is not reachable
        // from here otherwise.
        Field layers = RenderLivingBase.class.getDeclaredField("field_177097_h");
        layers.setAccessible(true);
        Map<String, RenderPlayer> skins = MC.func_175598_ae().getSkinMap();
        for (RenderPlayer r : skins.values())
            assertEquals(1, ((List<Object>) layers.get(r)).stream().filter(l -> l instanceof LayerJetpack).count());
        RenderPlayer renderer = skins.get("default");
        ResourceLocation pack = new ResourceLocation("norlato", "textures/models/jetpack_pack.png");
        // lastBound is cleared first, so the assertion sees only what this render call bound.
        MC.func_110434_K().lastBound = null;
        renderer.func_76986_a(MC.field_71439_g, 0, 0, 0, 0, 0);
        // With the jetpack slot empty the layer binds no texture.
        assertNull(MC.func_110434_K().lastBound);
        JetpackSlot.setStack(p, new ItemStack(ModContent.JETPACK));
        Play.ticks(1);
        renderer.func_76986_a(MC.field_71439_g, 0, 0, 0, 0, 0);
        assertEquals(pack, MC.func_110434_K().lastBound);
        // The layer must pop every matrix it pushes.
        assertEquals(0, GlStateManager.matrixDepth);
        MC.func_110434_K().lastBound = null;
        // With this flag set on the client player the layer binds nothing. The flag is cleared
        // again before the assertion.
        MC.field_71439_g.func_82142_c(true);
        renderer.func_76986_a(MC.field_71439_g, 0, 0, 0, 0, 0);
        MC.field_71439_g.func_82142_c(false);
        assertNull(MC.func_110434_K().lastBound);
    }

    @Test
    void tracerBoltsAreGlowingParticlesThatShrinkAway() throws Exception {
        EntityPlayerMP p = at(1900, 100, ItemStack.field_190927_a);
        p.field_71071_by.func_70299_a(9, new ItemStack(ModContent.NULL_ROUND, 2));
        p.func_184811_cZ().func_185142_b(ModContent.NULL_PROJECTOR);
        List<Particle> particles = MC.field_71452_i.particles;
        // Cleared so that every particle examined below was spawned by this single use.
        particles.clear();
        Play.use(p, new ItemStack(ModContent.NULL_PROJECTOR));
        assertFalse(particles.isEmpty());
        // The sprite and size are private particle fields, read by reflection.
        Field sprite = Particle.class.getDeclaredField("field_187119_C"), size = Particle.class.getDeclaredField("field_70544_f");
        sprite.setAccessible(true);
        size.setAccessible(true);
        List<Particle> bolts = new ArrayList<>(particles);
        for (Particle b : bolts) {
            assertTrue(b instanceof ParticleBolt);
            assertEquals("norlato:particles/bolt", ((TextureAtlasSprite) sprite.get(b)).func_94215_i());
            // Every particle must be a bolt, with the bolt sprite, drawn on layer 1.
            assertEquals(1, b.func_70537_b());
        }
        float before = size.getFloat(bolts.get(0));
        Play.ticks(1);
        // The bolt's size must drop within one tick.
        assertTrue(size.getFloat(bolts.get(0)) < before);
        Play.ticks(14);
        // Within 15 ticks of the use every bolt has expired.
        assertTrue(particles.isEmpty());
    }

    @Test
    void areaToolOutlinesItsBlocksAndMirrorsTheBreakProgress() throws Exception {
        at(2000, 100, new ItemStack(ModContent.STEEL_BREAKER));
        BlockPos centre = new BlockPos(2000, 63, 103);
        // Targets the top of the floor block three blocks ahead of the player.
        MC.field_71476_x = new RayTraceResult(new Vec3d(2000.5, 64, 103.5), EnumFacing.UP, centre);
        frame();
        // Eight outlines: the 3 by 3 square round the target minus the target itself, as the loop
        // below confirms.
        assertEquals(8, RenderGlobal.OUTLINES.size());
        double cx = MC.field_71439_g.field_70165_t, cy = MC.field_71439_g.field_70163_u, cz = MC.field_71439_g.field_70161_v;
        Set<BlockPos> outlined = new HashSet<>();
        for (AxisAlignedBB b : RenderGlobal.OUTLINES) {
            // Boxes are relative to the player, so adding the player's position returns them to
            // world space. The added 0.5 lands inside the block despite the box being grown to a
            // width of 1.008.
            outlined.add(new BlockPos(b.field_72340_a + cx + 0.5, b.field_72338_b + cy + 0.5, b.field_72339_c + cz + 0.5));
            assertEquals(1.008, b.field_72336_d - b.field_72340_a, 1e-9);
        }
        for (int dx = -1; dx <= 1; dx++)
            for (int dz = -1; dz <= 1; dz++) assertEquals(dx != 0 || dz != 0, outlined.contains(centre.func_177982_a(dx, 0, dz)));

        // Breaking the centre: its crack stage reaches all eight blocks; they clear when breaking stops.
        MC.field_71442_b.func_180512_c(centre, EnumFacing.UP);
        // Sent twice; the break progress read below must then lie strictly between 0.1 and 1.
        MC.field_71442_b.func_180512_c(centre, EnumFacing.UP);
        Play.ticks(1);
        float progress = MC.field_71441_e.func_180495_p(centre).func_185903_a(MC.field_71439_g, MC.field_71441_e, centre);
        assertTrue(progress > 0.1F && progress < 1.0F, "" + progress);
        Map<Integer, Map.Entry<BlockPos, Integer>> cracks = MC.field_71438_f.field_72738_E;
        Set<BlockPos> cracked = new HashSet<>();
        for (int i = 0; i < 8; i++) {
            // Each neighbour gets a crack entry keyed -73100 - i for i from 0 to 7. Its stage is
            // progress times ten, truncated; for example, progress 0.35 gives stage 3.
            assertEquals((int) (progress * 10), (int) cracks.get(-73100 - i).getValue());
            cracked.add(cracks.get(-73100 - i).getKey());
        }
        // The cracked positions must be exactly the outlined ones.
        assertEquals(outlined, cracked);
        MC.field_71442_b.func_78767_c();
        Play.ticks(1);
        // Only the first key is checked for removal.
        assertFalse(cracks.containsKey(-73100));

        // Another item, or no block under the crosshair: no outline.
        Play.player().func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModContent.PURGE_PICKAXE));
        Play.ticks(1);
        frame();
        // With a different tool held, no outline is drawn even though the block is still targeted.
        assertTrue(RenderGlobal.OUTLINES.isEmpty());
        MC.field_71476_x = null;
    }
}
