/*
 * Tests the sterilizer in the shared server world. A pulse on a block cleans the parasite-named
 * blocks near it and lowers the parasite mod's saved kill points. It also hurts parasites in a
 * cube and weakens them with effects, spends a cartridge and a point of durability, and starts a
 * cooldown. The second test shows that the item refuses to work without a cartridge, pulses around
 * a mob when used on one, and does nothing while cooling down.
 */
package com.norlato;

import static com.norlato.Play.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityPMalleable;
import com.dhanantry.scapeandrunparasites.world.SRPSaveData;
import com.norlato.config.ContainmentConfig;
import com.norlato.registry.ModContent;
import com.norlato.registry.ModSounds;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import org.junit.jupiter.api.Test;

/** J13: the sterilizer on a block and on a mob. */
class SterilizerTest {
    /**
     * These are plain rock blocks given the parasite mod's namespace and names, which is what
     * makes them count as infested here; the titanium ore is the control that keeps its block.
     */
    static final Block RUBBLE = srp("infested_rubble"), DIRT = srp("infested_dirt"), CANISTER = srp("parasite_canister");

    static Block srp(String name) {
        Block b = new Block(Material.field_151576_e).func_149711_c(2.0F);
        b.setRegistryName("srparasites", name);
        return b;
    }

    static EntityPMalleable parasite(double x, double y, double z) throws Exception {
        return spawn(new EntityPMalleable(world()), x, y, z);
    }

    @Test
    void pulseOnABlockCleansInfestedBlocksLowersPointsAndHitsParasitesInTheCube() throws Exception {
        WorldServer w = world();
        EntityPlayerMP p = player();
        p.func_184811_cZ().func_185142_b(ModContent.STERILIZER);
        floor(100, 63, 100, 2);
        // Around the target (100, 63, 100), the rubble, dirt and canister sit one block off and
        // get cleaned. The rubble at x 105 is five blocks out and stays, so the block reach is
        // shorter than five.
        w.func_175656_a(new BlockPos(101, 64, 100), RUBBLE.func_176223_P());
        w.func_175656_a(new BlockPos(100, 65, 101), DIRT.func_176223_P());
        w.func_175656_a(new BlockPos(99, 64, 99), CANISTER.func_176223_P());
        w.func_175656_a(new BlockPos(105, 64, 100), RUBBLE.func_176223_P());
        w.func_175656_a(new BlockPos(100, 64, 102), ModContent.TITANIUM_ORE.func_176223_P());
        SRPSaveData data = SRPSaveData.get(w, 0);
        // Kill points start at 50 so that the drop per cleaned block can be measured.
        data.setTotalKills(0, 50, false, w, false, 0);
        // Edge sits just inside the mob cube on x. Corner is 7 blocks off on all three axes, which
        // shows the area is a cube rather than a sphere. Out is 0.4 further than edge and must
        // stay unharmed.
        EntityPMalleable edge = parasite(108.4, 64, 100.5), corner = parasite(107.5, 71.5, 107.5), out = parasite(108.8, 64, 100.5);
        // Edge starts with a thermal resistance at level 2, so the test can see how the pulse
        // changes it.
        edge.getResistanceS().add("norlato_thermal");
        edge.getResistanceI().add(2);
        p.field_71071_by.func_70299_a(1, new ItemStack(ModContent.PURIFICATION_CARTRIDGE, 2));
        ItemStack sterilizer = new ItemStack(ModContent.STERILIZER);

        assertEquals(EnumActionResult.SUCCESS, useOn(p, sterilizer, new BlockPos(100, 63, 100)));

        assertSame(Blocks.field_150347_e, w.func_180495_p(new BlockPos(101, 64, 100)).func_177230_c());
        assertSame(Blocks.field_150346_d, w.func_180495_p(new BlockPos(100, 65, 101)).func_177230_c());
        assertTrue(w.func_175623_d(new BlockPos(99, 64, 99)));
        assertSame(RUBBLE, w.func_180495_p(new BlockPos(105, 64, 100)).func_177230_c());
        assertSame(ModContent.TITANIUM_ORE, w.func_180495_p(new BlockPos(100, 64, 102)).func_177230_c());
        // Three cleaned blocks (rubble, dirt and canister) each subtract the configured points
        // from 50.
        assertEquals(50 - 3 * ContainmentConfig.pointsPerCleanedBlock, data.getTotalKills(0));
        for (EntityPMalleable hit : new EntityPMalleable[] {edge, corner}) {
            // Each hit parasite drops from 20 to 8 health and gets one effect at amplifier 2 plus
            // a second effect.
            assertEquals(8.0F, hit.func_110143_aJ(), 0.001F);
            assertEquals(2, hit.func_70660_b(MobEffects.field_76421_d).func_76458_c());
            assertTrue(hit.func_70644_a(MobEffects.field_188423_x));
        }
        assertEquals(20.0F, out.func_110143_aJ(), 0.001F);
        // The pulse taught the sterilizer, then the scramble took one step off every resistance.
        assertEquals("[norlato_thermal]", edge.getResistanceS().toString());
        assertEquals(1, (int) edge.getResistanceI().get(0));
        // One of the two cartridges in slot 1 is used, and the sterilizer takes one point of
        // damage.
        assertEquals(1, p.field_71071_by.func_70301_a(1).func_190916_E());
        assertEquals(1, sterilizer.func_77952_i());
        assertTrue(p.func_184811_cZ().func_185141_a(ModContent.STERILIZER));
        assertEquals("Sterilized 3 infected blocks; disrupted 2 parasites.", lastActionBar());
        assertSame(ModSounds.STERILIZER, w.playedSounds.get(w.playedSounds.size() - 1).sound);
    }

    @Test
    void withoutACartridgeItRefusesOnAMobItPulsesThereAndTheCooldownHoldsTheNextUse() throws Exception {
        WorldServer w = world();
        EntityPlayerMP p = player();
        p.func_184811_cZ().func_185142_b(ModContent.STERILIZER);
        // Removes the cartridges from the inventory so that the first use has none.
        p.field_71071_by.func_174925_a(ModContent.PURIFICATION_CARTRIDGE, -1, -1, null);
        floor(130, 63, 130, 2);
        BlockPos near = new BlockPos(131, 64, 130);
        w.func_175656_a(near, RUBBLE.func_176223_P());
        ItemStack sterilizer = new ItemStack(ModContent.STERILIZER);

        // Without a cartridge the use fails with a message and leaves both the rubble and the
        // cooldown untouched.
        assertEquals(EnumActionResult.FAIL, useOn(p, sterilizer, new BlockPos(130, 63, 130)));
        assertEquals("The Sterilizer needs a Purification Cartridge.", lastActionBar());
        assertSame(RUBBLE, w.func_180495_p(near).func_177230_c());
        assertFalse(p.func_184811_cZ().func_185141_a(ModContent.STERILIZER));

        p.field_71071_by.func_70299_a(1, new ItemStack(ModContent.PURIFICATION_CARTRIDGE, 2));
        EntityPMalleable mob = parasite(133.5, 64, 130.5);
        // Using the sterilizer on the mob pulses around the mob. The rubble at x 131 is 2.5 blocks
        // from it and gets cleaned, and the mob takes the same 12 damage.
        assertEquals(EnumActionResult.SUCCESS, p.func_190775_a(mob, EnumHand.MAIN_HAND));
        assertSame(Blocks.field_150347_e, w.func_180495_p(near).func_177230_c());
        assertEquals(8.0F, mob.func_110143_aJ(), 0.001F);
        assertEquals("Sterilized 1 infected blocks; disrupted 1 parasites.", lastActionBar());

        // A second use right away runs into the cooldown: the rubble put back stays, no new action
        // bar message appears and no cartridge is spent.
        int bars = p.actionBarMessages.size();
        w.func_175656_a(near, RUBBLE.func_176223_P());
        p.func_190775_a(mob, EnumHand.MAIN_HAND);
        assertSame(RUBBLE, w.func_180495_p(near).func_177230_c());
        assertEquals(bars, p.actionBarMessages.size());
        assertEquals(1, p.field_71071_by.func_70301_a(1).func_190916_E());
    }
}
