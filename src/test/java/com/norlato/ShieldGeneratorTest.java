/*
 * Exercises the shield generator tile through its screen, its item capability and the field it
 * projects, using the Play harness. generator places one at (x, 64, 100) on a floor, and insert
 * feeds slots directly. mouse turns panel coordinates into raw mouse events, and frame renders
 * once and returns what the font renderer drew. hit resets the player and reports whether a blow
 * got through. Tests read the tile's fuel, points, radius level, shield health and mode after
 * ticks to see how crystals, buttons and hits change them.
 */
package com.norlato;

import static org.junit.jupiter.api.Assertions.*;

import com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityParasiteBase;
import com.dhanantry.scapeandrunparasites.entity.projectile.EntityBomb;
import com.dhanantry.scapeandrunparasites.entity.projectile.EntitySRPProjectile;
import com.norlato.gui.ContainerShieldGenerator;
import com.norlato.gui.GuiShieldGenerator;
import com.norlato.registry.ModContent;
import com.norlato.registry.ModSounds;
import com.norlato.tile.TileShieldGenerator;
import java.util.List;
import java.util.stream.Collectors;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Mouse;

/** J35: the shield generator's screen, crystals, buttons and the field it raises. */
class ShieldGeneratorTest {
    @BeforeAll
    static void boot() throws Exception {
        // The game is booted once before any test in this class runs.
        Play.game();
    }

    /** A generator at x, 64, 100 with the player standing 3 blocks east of it, inside its field. */
    private static TileShieldGenerator generator(int x) throws Exception {
        Play.floor(x, 63, 100, 12);
        BlockPos pos = new BlockPos(x, 64, 100);
        Play.world().func_175656_a(pos, ModContent.SHIELD_GENERATOR.func_176223_P());
        Play.player().func_70012_b(x + 3.5D, 64.0D, 100.5D, 0.0F, 0.0F);
        return (TileShieldGenerator) Play.world().func_175625_s(pos);
    }

    /** Crystals and modules put in through the generator's item capability, as a hopper does. */
    private static void insert(TileShieldGenerator tile, int slot, ItemStack stack) {
        // The handler is fetched with a null side; insertItem with simulate set to false must
        // return an empty remainder, so the whole stack has to fit into the slot.
        IItemHandler handler = tile.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
        assertTrue(handler.insertItem(slot, stack, false).func_190926_b());
    }

    private static void open(TileShieldGenerator tile) throws Exception {
        // An empty-hand right-click on the generator must open its container.
        Play.useOn(Play.player(), ItemStack.field_190927_a, tile.func_174877_v());
        assertTrue(Play.player().field_71070_bA instanceof ContainerShieldGenerator);
    }

    /** Queues a mouse event at a point given relative to the screen's panel, then runs a tick so the screen takes it. */
    private static void mouse(int button, int x, int y) throws Exception {
        Minecraft mc = Minecraft.func_71410_x();
        ScaledResolution res = new ScaledResolution(mc);
        // scale is the real display width divided by the scaled width, used to turn scaled screen
        // points back into raw pixels.
        int scale = mc.field_71443_c / res.func_78326_a();
        // The 176 by 220 panel is centred on the scaled screen: a scaled width of 320 puts its
        // left edge at 72, so panel x 50 becomes screen x 122.
        int sx = (res.func_78326_a() - 176) / 2 + x, sy = (res.func_78328_b() - 220) / 2 + y;
        // Raw mouse y counts up from the bottom, so the scaled y is flipped as height - 1 - sy
        // before scaling; a negative button is queued as a move with no press, which the tooltip
        // test uses for hovering.
        Mouse.addEvent(button, button >= 0, sx * scale, (res.func_78328_b() - 1 - sy) * scale, 0);
        Play.ticks(1);
    }

    private static List<FontRenderer.Drawn> frame() {
        Minecraft mc = Minecraft.func_71410_x();
        mc.field_71460_t.func_181560_a(0.0F, 0L);
        // The caller gets the renderer's own drawn list, not a copy.
        return mc.field_71466_p.drawn;
    }

    private static EntityLivingBase hostile() throws Exception {
        // The mob is only created here; it joins the world only when passed to Play.spawn.
        return new EntityMob(Play.world()) { };
    }

    /** Hits the player with a fresh hurt timer; true when the hit got through. */
    private static boolean hit(DamageSource source, float amount) throws Exception {
        EntityPlayerMP player = Play.player();
        player.func_70606_j(20.0F);
        player.field_70172_ad = 0;
        player.func_70097_a(source, amount);
        // Health is reset to 20 and the hurt timer cleared, so each call is judged alone; any drop
        // below 20 counts as getting through.
        return player.func_110143_aJ() < 20.0F;
    }

    private static void close() throws Exception {
        Play.player().func_71053_j();
        Minecraft.func_71410_x().func_147108_a(null);
    }

    @Test
    void screenFuelsAndUpgradesTheFieldThatAbsorbsAHostileHit() throws Exception {
        TileShieldGenerator tile = generator(1000);
        open(tile);
        assertTrue(Minecraft.func_71410_x().field_71462_r instanceof GuiShieldGenerator);
        // Two basic and four medium crystals go in: after a tick one basic crystal is burning as
        // fuel, one waits in the fuel slot, and the rest are worth 36 upgrade points.
        Play.shiftClick(new ItemStack(ModContent.POWER_CRYSTAL, 2), 9);
        Play.shiftClick(new ItemStack(ModContent.POWER_CRYSTAL_MEDIUM, 4), 9);
        Play.ticks(1);
        assertTrue(tile.isFieldActive());
        assertEquals(1, tile.getInventory().getStackInSlot(TileShieldGenerator.FUEL_SLOT).func_190916_E());
        assertEquals(36, tile.getUpgradePoints());

        // Panel point (50, 25) is the radius button; level 1 costs 12, taking points from 36 to
        // 24.
        mouse(0, 50, 25);
        assertEquals(1, tile.getRadiusLevel());
        assertEquals(24, tile.getUpgradePoints());

        // A 5-point hostile hit is absorbed in full, taking 5 off the 1000 shield.
        assertFalse(hit(DamageSource.func_76358_a(hostile()), 5.0F));
        assertEquals(995, tile.getShieldHealth());
        Play.ticks(1);
        assertTrue(Play.player().func_70644_a(ModContent.GENERATOR_PROTECTED));
        List<String> drawn = frame().stream().map(d -> d.text).collect(Collectors.toList());
        // After one tick the screen shows the shield at 995 of 1000, a diameter of 11 at radius
        // level 1, and 1m 0s of fuel left.
        assertTrue(drawn.contains("Shield 995 / 1000"), drawn.toString());
        assertTrue(drawn.contains("Diameter 11 blocks"));
        assertTrue(drawn.contains("FIELD ONLINE"));
        assertTrue(drawn.contains("Fuel 1m 0s   Points 24"), drawn.toString());
        close();
    }

    @Test
    void buttonsSpendPointsAndRefuseWhenShortOrCapped() throws Exception {
        TileShieldGenerator tile = generator(1100);
        open(tile);
        // With no stored points each button refuses with its own message, except button 3, which
        // toggles the field to cube.
        Play.pressButton(0);
        assertEquals("Need 12 stored crystal points.", Play.lastChat());
        Play.pressButton(1);
        assertEquals("Need 25 stored crystal points.", Play.lastChat());
        Play.pressButton(2);
        assertEquals("The field is already fully repaired.", Play.lastChat());
        Play.pressButton(3);
        assertEquals("Field shape set to cube.", Play.lastChat());
        assertTrue(tile.isCubeMode());

        Play.shiftClick(new ItemStack(ModContent.POWER_CRYSTAL, 1), 9);
        Play.shiftClick(new ItemStack(ModContent.POWER_CRYSTAL_LARGE, 24), 9);
        Play.shiftClick(new ItemStack(ModContent.SHIELD_REPAIR_MODULE), 9);
        assertTrue(tile.hasAutoRepairModule());
        // Stone is refused by the screen and stays in slot 9, while the crystals bring points to
        // 864 after a tick.
        Play.shiftClick(new ItemStack(Blocks.field_150348_b), 9);
        assertEquals(1, Play.player().field_71071_by.func_70301_a(9).func_190916_E());
        Play.ticks(1);
        assertEquals(864, tile.getUpgradePoints());
        // Button 1 raises the maximum shield to 2000 and fills the shield up to it.
        Play.pressButton(1);
        assertEquals(2000, tile.getMaximumShield());
        assertEquals(2000, tile.getShieldHealth());
        // Twenty radius purchases reach level 20 and leave 29 points, and a twenty-first is
        // refused at the maximum.
        for (int i = 0; i < 20; i++) Play.pressButton(0);
        assertEquals(20, tile.getRadiusLevel());
        assertEquals(29, tile.getUpgradePoints());
        Play.pressButton(0);
        assertEquals("Field diameter is already at maximum.", Play.lastChat());
        // A 600 hit is absorbed (2000 to 1400), and the repair button then brings the shield to
        // 1650.
        assertFalse(hit(DamageSource.func_76358_a(hostile()), 600.0F));
        Play.pressButton(2);
        assertEquals(1650, tile.getShieldHealth());
        Play.ticks(1);
        List<String> drawn = frame().stream().map(d -> d.text).collect(Collectors.toList());
        assertTrue(drawn.contains("RADIUS MAX"), drawn.toString());
        assertTrue(drawn.contains("HP +1K [29]"), drawn.toString());
        assertTrue(drawn.contains("CUBE  AUTO"), drawn.toString());
        close();
    }

    @Test
    void fieldKeepsHostilesAndHazardsOut() throws Exception {
        TileShieldGenerator tile = generator(1200);
        // Fuel goes in through the capability alone, with no screen opened.
        insert(tile, TileShieldGenerator.FUEL_SLOT, new ItemStack(ModContent.POWER_CRYSTAL));
        Play.ticks(1);
        WorldServer world = Play.world();

        // A parasite projectile spawned inside the field is not in the world list checked here,
        // and blocking it costs 10 shield (1000 to 990).
        EntitySRPProjectile spit = Play.spawn(new EntitySRPProjectile(world), 1201.5D, 64.0D, 100.5D);
        assertFalse(world.field_72996_f.contains(spit));
        assertEquals(990, tile.getShieldHealth());
        EntityBomb bomb = Play.spawn(new EntityBomb(world), 1212.5D, 64.0D, 100.5D);
        // The bomb is moved to one block from the generator, is dead after a tick, and costs a
        // further 20 shield (990 to 970).
        bomb.func_70107_b(1202.5D, 65.0D, 100.5D);
        Play.ticks(1);
        assertTrue(bomb.field_70128_L);
        assertEquals(970, tile.getShieldHealth());

        // A hostile cannot be spawned inside the field either.
        EntityLivingBase inside = Play.spawn(hostile(), 1201.5D, 64.0D, 100.5D);
        assertFalse(world.field_72996_f.contains(inside));
        EntityLivingBase mob = Play.spawn(hostile(), 1212.5D, 64.0D, 100.5D);
        // A hostile moved in from outside ends up outside the field after one tick, moving in +x,
        // away from the generator at x 1200.
        mob.func_70107_b(1202.5D, 64.0D, 100.5D);
        Play.ticks(1);
        assertFalse(tile.contains(mob.field_70165_t, mob.field_70163_u + mob.field_70131_O * 0.5D, mob.field_70161_v));
        assertTrue(mob.field_70159_w > 0.0D);

        open(tile);
        // Button 3 switches the field to cube mode, where a still mob placed at z 103.5 is moved
        // out along z to 105.8 (100.5 + 5.3) with x unchanged.
        Play.pressButton(3);
        close();
        mob.field_70159_w = mob.field_70181_x = mob.field_70179_y = 0.0D;
        mob.func_70107_b(1201.5D, 64.0D, 103.5D);
        Play.ticks(1);
        assertEquals(1201.5D, mob.field_70165_t, 1e-9);
        assertEquals(100.5D + 5.3D, mob.field_70161_v, 1e-6);

        EntityParasiteBase parasite = Play.spawn(new EntityParasiteBase(world), 1212.5D, 64.0D, 100.5D);
        // A parasite outside the field cannot take the player inside as its target.
        parasite.func_70624_b(Play.player());
        assertNull(parasite.func_70638_az());
        mob.func_70106_y();
        parasite.func_70106_y();
    }

    @Test
    void fieldAbsorbsOnlyShieldedHitsOnThoseInside() throws Exception {
        TileShieldGenerator tile = generator(1300);
        insert(tile, TileShieldGenerator.FUEL_SLOT, new ItemStack(ModContent.POWER_CRYSTAL, 2));
        Play.ticks(1);
        EntityPlayerMP player = Play.player();
        assertTrue(player.func_70644_a(MobEffects.field_76429_m));

        // The DamageSource.field_76379_h hit is made but its result is not checked; the
        // field_76380_i hit gets through, and the shield stays at 1000.
        hit(DamageSource.field_76379_h, 4.0F);
        assertTrue(hit(DamageSource.field_76380_i, 4.0F));
        assertEquals(1000, tile.getShieldHealth());
        Entity parasite = Play.spawn(new EntityParasiteBase(Play.world()), 1313.5D, 64.0D, 100.5D);
        // With a parasite spawned 13 blocks east, a 3.5 field_76377_j hit is absorbed and costs
        // the shield 4 (1000 to 996).
        assertFalse(hit(DamageSource.field_76377_j, 3.5F));
        parasite.func_70106_y();
        assertEquals(996, tile.getShieldHealth());
        player.func_70690_d(new PotionEffect(MobEffects.field_76436_u, 100));
        // An effect added while the player is inside the field is refused.
        assertFalse(player.func_70644_a(MobEffects.field_76436_u));

        // At x 1312.5, 12.5 blocks from the generator, the player is outside the field: a hostile
        // hit leaves the shield at 996 and the effect does take.
        player.func_70107_b(1312.5D, 64.0D, 100.5D);
        hit(DamageSource.func_76358_a(hostile()), 2.0F);
        assertEquals(996, tile.getShieldHealth());
        player.func_70690_d(new PotionEffect(MobEffects.field_76436_u, 100));
        assertTrue(player.func_70644_a(MobEffects.field_76436_u));
        player.func_184589_d(MobEffects.field_76436_u);

        player.func_70107_b(1303.5D, 64.0D, 100.5D);
        // Back inside, a 2000 hit is absorbed in full, draining the shield to 0 and shutting the
        // field down.
        assertFalse(hit(DamageSource.func_76358_a(hostile()), 2000.0F));
        assertEquals(0, tile.getShieldHealth());
        assertFalse(tile.isFieldActive());
        // 11 ticks later the protection effect has gone and a hostile hit gets through.
        Play.ticks(11);
        assertFalse(player.func_70644_a(ModContent.GENERATOR_PROTECTED));
        assertTrue(hit(DamageSource.func_76358_a(hostile()), 2.0F));
        player.func_70606_j(20.0F);
    }

    @Test
    void repairModuleRepairsTheFieldFiveTicksAfterAHit() throws Exception {
        TileShieldGenerator tile = generator(1400);
        insert(tile, TileShieldGenerator.FUEL_SLOT, new ItemStack(ModContent.POWER_CRYSTAL));
        insert(tile, TileShieldGenerator.UPGRADE_SLOT, new ItemStack(ModContent.POWER_CRYSTAL_LARGE));
        insert(tile, TileShieldGenerator.AUTO_REPAIR_SLOT, new ItemStack(ModContent.SHIELD_REPAIR_MODULE));
        Play.ticks(1);
        // A 600 hit takes the shield from 1000 to 400; it holds there for four ticks, and the
        // fifth tick repairs it by 500 to 900 and leaves 34 points.
        hit(DamageSource.func_76358_a(hostile()), 600.0F);
        assertEquals(400, tile.getShieldHealth());
        Play.ticks(4);
        assertEquals(400, tile.getShieldHealth());
        Play.ticks(1);
        assertEquals(900, tile.getShieldHealth());
        assertEquals(34, tile.getUpgradePoints());

        // With the module taken out, the same hit from 900 leaves 300, and no repair has happened
        // six ticks later.
        tile.getInventory().extractItem(TileShieldGenerator.AUTO_REPAIR_SLOT, 1, false);
        hit(DamageSource.func_76358_a(hostile()), 600.0F);
        Play.ticks(6);
        assertEquals(300, tile.getShieldHealth());
        Play.player().func_70606_j(20.0F);
    }

    @Test
    void fuelCrystalsBurnForTheirTimeWithoutAGap() throws Exception {
        // A single crystal keeps its field up for exactly 1200 ticks: it is active at 1199 and off
        // at 1200, with the shutdown sound. The generator with two crystals starts the second one
        // at once, leaving 60 seconds of energy.
        TileShieldGenerator one = generator(1500), two = generator(1530);
        insert(one, TileShieldGenerator.FUEL_SLOT, new ItemStack(ModContent.POWER_CRYSTAL));
        insert(two, TileShieldGenerator.FUEL_SLOT, new ItemStack(ModContent.POWER_CRYSTAL, 2));
        Play.ticks(1199);
        assertTrue(one.isFieldActive());
        Play.world().playedSounds.clear();
        Play.ticks(1);
        assertFalse(one.isFieldActive());
        assertTrue(two.isFieldActive());
        assertTrue(Play.world().playedSounds.stream().anyMatch(s -> s.sound == ModSounds.SHIELD_SHUTDOWN));
        assertEquals(60, two.getEnergySeconds());
    }

    @Test
    void tooltipsShowOverTheirSlots() throws Exception {
        TileShieldGenerator tile = generator(1600);
        open(tile);
        // Hovering at panel (20, 44) over the fuel slot draws that slot's tooltip title at screen
        // point (32, 32).
        mouse(-1, 20, 44);
        FontRenderer.Drawn fuel = frame().stream().filter(d -> d.text.equals("\u00a7bPower Crystal Fuel")).findFirst().get();
        assertEquals(32.0F, fuel.x);
        assertEquals(32.0F, fuel.y);
        // Hovering at (145, 50) and (20, 70) brings up the upgrade-slot and auto-repair-slot
        // tooltips.
        mouse(-1, 145, 50);
        assertTrue(frame().stream().anyMatch(d -> d.text.equals("\u00a7bUpgrade Crystals")));
        mouse(-1, 20, 70);
        assertTrue(frame().stream().anyMatch(d -> d.text.equals("\u00a7bAuto-Repair Module")));
        close();
    }
}
