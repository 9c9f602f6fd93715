/*
 * Checks the ore scouter through the client's keyboard and renderer. Using it with energy cells in
 * the inventory charges it; it is then moved to the head slot and X toggles it. While on, each
 * tick spends one unit of fuel and keeps night vision up, and a render pass lets the test read the
 * outlines and text drawn for ores and hostile mobs. The second test covers the refusal messages,
 * the charge running out and which night vision the scouter removes when it stops.
 */
package com.norlato;

import static org.junit.jupiter.api.Assertions.*;

import com.norlato.item.ItemOreScouter;
import com.norlato.registry.ModContent;
import java.util.List;
import java.util.stream.Collectors;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderGlobal;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

/** J25: the ore scouter charges from cells, the X key toggles it, it keeps night vision up and marks ores and hostiles. */
class OreScouterTest {
    private static final Minecraft MC = Minecraft.func_71410_x();

    /**
     * A bare hostile mob, spawned only in the client world, for the scouter to mark.
     */
    static class Zombie extends EntityMob {
        public Zombie(World world) { super(world); }
    }

    @Test
    void chargeToggleNightVisionAndMarks() throws Exception {
        EntityPlayerMP player = Play.standAt(200, 64, 200, 2);
        player.field_71071_by.func_70441_a(new ItemStack(ModContent.ENERGY_CELL, 2));
        Play.use(player, new ItemStack(ModContent.ORE_SCOUTER));
        // Two cells give 120 of the 600 seconds the scouter holds, 60 seconds each.
        assertEquals("Scouter charged with 2 Energy Cell(s): 120/600 seconds.", Play.lastActionBar());
        // The charged stack moves from the main hand to the head slot, and the hand is emptied.
        player.func_184201_a(EntityEquipmentSlot.HEAD, player.func_184614_ca());
        player.func_184611_a(net.minecraft.util.EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        BlockPos ore = new BlockPos(205, 60, 203);
        Play.world().func_175656_a(ore, ModContent.TITANIUM_ORE.func_176223_P());
        Zombie zombie = new Zombie(MC.field_71441_e);
        zombie.func_70012_b(203.5, 64, 200.5, 0, 0);
        MC.field_71441_e.func_72838_d(zombie);

        Play.pressKey(Keyboard.KEY_X, 'x');
        assertEquals("SCOUTER ON", Play.lastActionBar());
        ItemStack helmet = player.func_184582_a(EntityEquipmentSlot.HEAD);
        Play.ticks(20);
        // Fuel counts ticks: 120 seconds is 2400, and 20 ticks on spend 20.
        assertEquals(2400 - 20, ItemOreScouter.getFuel(helmet));
        PotionEffect vision = player.func_70660_b(MobEffects.field_76439_r);
        // Night vision is held at 600 ticks while the scouter runs.
        assertEquals(600, vision.func_76459_b());

        MC.field_71460_t.func_181560_a(1.0F, 0L);
        // Outline boxes are read relative to the client player, so its position is added back to
        // compare against world coordinates.
        double cx = MC.field_71439_g.field_70165_t, cy = MC.field_71439_g.field_70163_u, cz = MC.field_71439_g.field_70161_v;
        List<AxisAlignedBB> outlines = RenderGlobal.OUTLINES;
        // The ore at (205, 60, 203) is outlined from 204.985 and 59.985: the block grown by 0.015.
        assertTrue(outlines.stream().anyMatch(b -> Math.abs(b.field_72340_a + cx - 204.985) < 1e-6 && Math.abs(b.field_72338_b + cy - 59.985) < 1e-6), outlines.toString());
        assertTrue(outlines.stream().anyMatch(b -> Math.abs(b.field_72340_a + cx - 203.12) < 1e-6), outlines.toString());
        List<String> text = MC.field_71466_p.drawn.stream().map(d -> d.text).collect(Collectors.toList());
        assertTrue(text.contains("VANILLA MOB") && text.contains("POWER 20/20"), text.toString());

        Play.pressKey(Keyboard.KEY_X, 'x');
        assertEquals("SCOUTER OFF", Play.lastActionBar());
        // Switching off removes the night vision it kept up.
        assertNull(player.func_70660_b(MobEffects.field_76439_r));
        zombie.func_70106_y();
    }

    @Test
    void refusalsDepletionAndOnlyItsOwnVisionRemoved() throws Exception {
        EntityPlayerMP player = Play.standAt(240, 64, 240, 2);
        player.func_184201_a(EntityEquipmentSlot.HEAD, ItemStack.field_190927_a);
        Play.pressKey(Keyboard.KEY_X, 'x');
        // With an empty head slot the key only gives a message.
        assertEquals("Equip the Scouter in your helmet slot first.", Play.lastActionBar());
        ItemStack scouter = new ItemStack(ModContent.AEGIS_SCOUTER_HELMET);
        player.func_184201_a(EntityEquipmentSlot.HEAD, scouter);
        Play.pressKey(Keyboard.KEY_X, 'x');
        assertEquals("Scouter has no charge.", Play.lastActionBar());

        // Longer vision from a potion outlasts the scouter running dry.
        ItemOreScouter.setFuel(scouter, 3);
        player.func_70690_d(new PotionEffect(MobEffects.field_76439_r, 6000));
        Play.pressKey(Keyboard.KEY_X, 'x');
        // Three ticks spend the 3 units of fuel, which turns the scouter off.
        Play.ticks(3);
        assertEquals("Scouter charge depleted.", Play.lastActionBar());
        assertFalse(ItemOreScouter.isEnabled(scouter));
        // The potion's 6000-tick effect is left alone, still above 5000.
        assertTrue(player.func_70660_b(MobEffects.field_76439_r).func_76459_b() > 5000);
        // Removed so the next part sees only the scouter's own effect.
        player.func_184589_d(MobEffects.field_76439_r);

        // Its own vision goes when the helmet comes off.
        ItemOreScouter.setFuel(scouter, 100);
        Play.pressKey(Keyboard.KEY_X, 'x');
        Play.ticks(1);
        assertNotNull(player.func_70660_b(MobEffects.field_76439_r));
        player.func_184201_a(EntityEquipmentSlot.HEAD, ItemStack.field_190927_a);
        Play.ticks(1);
        // Taking the helmet off removes the scouter's vision within one tick.
        assertNull(player.func_70660_b(MobEffects.field_76439_r));
    }
}
