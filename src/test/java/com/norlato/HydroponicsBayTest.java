/*
 * Tests the hydroponics bay, which spends field charge to grow sterile rations into output slot 1,
 * with crystals in slot 0. Both tests place and fuel the bay through FieldMachineTest.placeAndFuel
 * and count time as 20 ticks per second. The second test shrinks the static config to small
 * values, so the charge can be traced ration by ration, and restores the values in finally.
 */
package com.norlato;

import static org.junit.jupiter.api.Assertions.*;

import com.norlato.config.ContainmentConfig;
import com.norlato.registry.ModContent;
import com.norlato.registry.ModSounds;
import com.norlato.tile.TileContainmentMachine;
import net.minecraft.item.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** J38: charge grows sterile rations into the bay's output slot, and a full output pauses it. */
class HydroponicsBayTest {
    @BeforeAll
    static void boot() throws Exception {
        Play.game();
    }

    @Test
    void chargedBayGrowsARationThePlayerTakesOut() throws Exception {
        ItemStack ration = new ItemStack(ModContent.STERILE_RATION);
        TileContainmentMachine bay = FieldMachineTest.placeAndFuel(ModContent.HYDROPONICS_BAY, 100, new ItemStack(ModContent.POWER_CRYSTAL));
        // Stopping one second short of a full ration must leave nothing stored. The next 40 ticks
        // cover the last second plus the wait for the second boundary.
        Play.ticks((ContainmentConfig.hydroponicsSecondsPerRation - 1) * 20);
        assertEquals(0, bay.getHydroRationsStored());
        Play.ticks(40);
        assertEquals(1, bay.getHydroRationsStored());
        assertSame(ration.func_77973_b(), bay.getMachineInventory().getStackInSlot(1).func_77973_b());
        assertTrue(Play.world().playedSounds.stream().anyMatch(s -> s.sound == ModSounds.HYDROPONICS_READY));
        // The player holds no ration before the take, so the contains check afterwards proves the
        // ration came out of slot 1.
        assertFalse(Play.player().field_71071_by.func_70431_c(ration));
        Play.shiftClickSlot(1);
        assertEquals(0, bay.getHydroRationsStored());
        assertTrue(Play.player().field_71071_by.func_70431_c(ration));
    }

    @Test
    void fullOutputPausesChargeProgressAndCrystals() throws Exception {
        int perRation = ContainmentConfig.hydroponicsSecondsPerRation, buffer = ContainmentConfig.hydroponicsBuffer,
                perCrystal = ContainmentConfig.fieldMachineSecondsPerCrystal;
        // With these values one crystal gives 3 seconds and a ration takes 2, and the output holds
        // only one ration. After 60 ticks, 3 - 2 leaves a charge of 1.
        ContainmentConfig.hydroponicsSecondsPerRation = 2;
        ContainmentConfig.hydroponicsBuffer = 1;
        ContainmentConfig.fieldMachineSecondsPerCrystal = 3;
        try {
            TileContainmentMachine bay = FieldMachineTest.placeAndFuel(ModContent.HYDROPONICS_BAY, 200, new ItemStack(ModContent.POWER_CRYSTAL, 2));
            Play.ticks(60);
            assertEquals(1, bay.getHydroRationsStored());
            assertEquals(1, bay.getFieldCharge(), "two charged seconds made the ration");
            // While the single-ration output is full, 100 ticks pass without spending the leftover
            // second and without any progress.
            Play.ticks(100);
            assertEquals(1, bay.getFieldCharge(), "paused while full");
            assertEquals(0, bay.getHydroProgress());
            Play.shiftClickSlot(1);
            // Once slot 1 is emptied, the leftover second plus the second crystal's 3 seconds make
            // 4. A ration takes 2 of them, leaving the 2 asserted below.
            Play.ticks(60);
            assertEquals(1, bay.getHydroRationsStored());
            assertEquals(2, bay.getFieldCharge(), "the second crystal burnt once there was room");
            assertTrue(bay.getMachineInventory().getStackInSlot(0).func_190926_b());

            // With 2 seconds per crystal, the first crystal is used up exactly by the first
            // ration. The output is then full with no charge, so the second crystal must stay in
            // slot 0.
            ContainmentConfig.fieldMachineSecondsPerCrystal = 2;
            bay = FieldMachineTest.placeAndFuel(ModContent.HYDROPONICS_BAY, 300, new ItemStack(ModContent.POWER_CRYSTAL, 2));
            Play.ticks(160);
            assertEquals(1, bay.getHydroRationsStored());
            assertEquals(0, bay.getFieldCharge());
            assertEquals(1, bay.getMachineInventory().getStackInSlot(0).func_190916_E(), "no crystal burns while the output is full");
        } finally {
            ContainmentConfig.hydroponicsSecondsPerRation = perRation;
            ContainmentConfig.hydroponicsBuffer = buffer;
            ContainmentConfig.fieldMachineSecondsPerCrystal = perCrystal;
        }
    }
}
