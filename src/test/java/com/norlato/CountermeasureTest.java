/*
 * Checks that each countermeasure item clears its parasite effects and nothing else. The main test
 * walks every CountermeasureType, applies that type's targets row plus one same-path effect from
 * another namespace, uses the item, and expects only the foreign effect to remain. The other tests
 * cover a use with nothing to clear and a cloth used from a stack.
 */
package com.norlato;

import static org.junit.jupiter.api.Assertions.*;

import com.norlato.item.CountermeasureType;
import com.norlato.registry.ModContent;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.Loader;
import org.junit.jupiter.api.Test;

/** J7: each countermeasure clears its matching parasite effect. */
class CountermeasureTest {
    /**
     * Caches foreign effects by full id so effect() returns one Potion instance per id; the
     * removal after each use must hit the very instance that was applied.
     */
    private static final Map<String, Potion> OTHER_MODS = new HashMap<>();

    /** The parasite mod's registered effect with this path, or another mod's of the same path, given "mod:path". */
    private static Potion effect(String id) {
        if (!id.contains(":")) return Loader.POTIONS.getValue(new ResourceLocation("srparasites", id));
        return OTHER_MODS.computeIfAbsent(id, k -> new Potion(true, 0) {}.setRegistryName(new ResourceLocation(k)));
    }

    private static EntityPlayerMP fresh() throws Exception {
        EntityPlayerMP player = Play.player();
        player.func_70634_a(100.5D, 65.0D, 100.5D);
        // These loops cover every registered potion and every countermeasure item, so state left
        // on the player by earlier uses does not reach the test.
        for (Potion p : Loader.POTIONS) player.func_184589_d(p);
        for (CountermeasureType t : CountermeasureType.VALUES) player.func_184811_cZ().func_185142_b(ModContent.COUNTERMEASURES[t.ordinal()]);
        player.field_71071_by.func_174888_l();
        return player;
    }

    @Test
    void eachCountermeasureClearsItsEffect() throws Exception {
        EntityPlayerMP player = fresh();
        // Row i holds the effect paths for the type with ordinal i, so rows must follow enum
        // order; every path in a row, such as all six in the last one, must fall to a single use.
        String[][] targets = {{"vomit"}, {"novision"}, {"indeaf"}, {"braining"}, {"fear"}, {"bleed"}, {"corrosive"},
                {"overheating"}, {"needler"}, {"thornshade_thorns"}, {"dod_smoke_trail"}, {"prey"}, {"spotted"}, {"jugg"},
                {"distorted_enlightenment"}, {"effectpos", "effectneg"}, {"primitive", "adapted", "pure", "crude", "feral", "nexus"}};
        // Fails on a type added without a row, before the loop could index past the end of
        // targets.
        assertEquals(targets.length, CountermeasureType.VALUES.length);
        for (CountermeasureType type : CountermeasureType.VALUES) {
            for (String path : targets[type.ordinal()]) player.func_70690_d(new PotionEffect(effect(path), 600));
            player.func_70690_d(new PotionEffect(effect("othermod:" + targets[type.ordinal()][0]), 600));
            ItemStack stack = new ItemStack(ModContent.COUNTERMEASURES[type.ordinal()]);
            assertEquals(EnumActionResult.SUCCESS, Play.use(player, stack), type.name());
            // Only the othermod effect of the same path may survive, so the items match full
            // registry names, not bare paths.
            assertEquals(1, player.func_70651_bq().size(), type.name());
            player.func_184589_d(effect("othermod:" + targets[type.ordinal()][0]));
            assertTrue(Play.lastActionBar().startsWith("Cleared: "), Play.lastActionBar());
            ItemStack held = player.func_184614_ca();
            if (type == CountermeasureType.CLEANUP_CLOTH) assertEquals(ModContent.USED_CLEANUP_CLOTH, held.func_77973_b());
            else if (type.isConsumable()) assertTrue(held.func_190926_b(), type.name());
            else assertEquals(1, held.func_77952_i(), type.name());
        }
        // Polarity is the second-to-last row and its message is read one before the last, so both
        // of its effects are named together in one message.
        assertEquals("Cleared: Polarity effects.", player.actionBarMessages.get(player.actionBarMessages.size() - 2).func_150260_c());
    }

    @Test
    void uselessUseCostsNothing() throws Exception {
        EntityPlayerMP player = fresh();
        player.func_70690_d(new PotionEffect(effect("bleed"), 600));
        ItemStack rinse = new ItemStack(ModContent.COUNTERMEASURES[CountermeasureType.OCULAR_RINSE.ordinal()], 2);
        // Nothing to clear here: PASS, both rinses kept and no cooldown, while the foam below,
        // which does clear bleed, loses one item and starts its cooldown.
        assertEquals(EnumActionResult.PASS, Play.use(player, rinse));
        assertEquals("Not needed: no No Vision to clear.", Play.lastActionBar());
        assertEquals(2, rinse.func_190916_E());
        assertFalse(player.func_184811_cZ().func_185141_a(rinse.func_77973_b()));
        assertTrue(player.func_70644_a(effect("bleed")));
        ItemStack foam = new ItemStack(ModContent.COUNTERMEASURES[CountermeasureType.COAGULANT_FOAM.ordinal()], 3);
        Play.use(player, foam);
        assertEquals(2, foam.func_190916_E());
        assertTrue(player.func_184811_cZ().func_185141_a(foam.func_77973_b()));
    }

    @Test
    void clothFromAStackGoesToTheInventoryOrTheGround() throws Exception {
        EntityPlayerMP player = fresh();
        ItemStack cloths = new ItemStack(ModContent.COUNTERMEASURES[CountermeasureType.CLEANUP_CLOTH.ordinal()], 3);
        player.func_70690_d(new PotionEffect(effect("vomit"), 600));
        Play.use(player, cloths);
        // The stack stays in hand, one smaller, and the used cloth goes to inventory slot 1
        // instead of replacing it.
        assertSame(cloths, player.func_184614_ca());
        assertEquals(2, cloths.func_190916_E());
        assertEquals(ModContent.USED_CLEANUP_CLOTH, player.field_71071_by.func_70301_a(1).func_77973_b());

        // With every slot taken the used cloth is dropped at the player's feet.
        for (int i = 1; i < 36; i++) player.field_71071_by.func_70299_a(i, new ItemStack(ModContent.ANTISERUM, 16));
        // Clears the cooldown from the first use so the second use is not blocked.
        player.func_184811_cZ().func_185142_b(cloths.func_77973_b());
        player.func_70690_d(new PotionEffect(effect("vomit"), 600));
        Play.use(player, cloths);
        assertEquals(1, cloths.func_190916_E());
        boolean dropped = false;
        for (EntityItem item : player.field_70170_p.func_72872_a(EntityItem.class, player.func_174813_aQ().func_186662_g(3.0D)))
            dropped |= item.func_92059_d().func_77973_b() == ModContent.USED_CLEANUP_CLOTH;
        assertTrue(dropped);
    }
}
