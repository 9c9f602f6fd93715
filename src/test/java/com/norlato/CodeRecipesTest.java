/*
 * Exercises the recipes built in code in two ways. craft() performs a real shift-click craft
 * through the server player's 2x2 grid and inventory, while match() asks the crafting manager
 * about a 3x3 grid with no container. The first test checks each recipe's result and the item data
 * carried over to it. The second test uses match() for the refused cases, which show as an empty
 * result. Small helpers build stacks with a given damage, fuel, enabled flag, tier or installed
 * module.
 */
package com.norlato;

import static com.norlato.Play.*;
import static org.junit.jupiter.api.Assertions.*;

import com.norlato.item.ItemAegisShield;
import com.norlato.item.ItemOreScouter;
import com.norlato.item.ItemUpgradeRune;
import com.norlato.item.ItemWeaponModule;
import com.norlato.item.UpgradeType;
import com.norlato.item.WeaponModuleType;
import com.norlato.registry.ModContent;
import com.norlato.registry.RecipeAnalyzerInstall;
import com.norlato.util.WeaponModuleUtil;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.ContainerPlayer;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import org.junit.jupiter.api.Test;

/** J22: the seven code recipes, crafted in the player's 2x2 grid and refused on grids they do not fit. */
class CodeRecipesTest {
    /**
     * Every rune case here uses the DAMAGE rune.
     */
    static Item rune() { return ModContent.UPGRADE_RUNES[UpgradeType.DAMAGE.ordinal()]; }

    static Item module(WeaponModuleType t) { return ModContent.WEAPON_MODULES[t.ordinal()]; }

    static ItemStack item(Item item) { return new ItemStack(item); }

    static ItemStack damaged(Item item, int damage) {
        ItemStack s = new ItemStack(item);
        s.func_77964_b(damage);
        return s;
    }

    static ItemStack scouter(int fuel, boolean on) {
        ItemStack s = new ItemStack(ModContent.ORE_SCOUTER);
        ItemOreScouter.setFuel(s, fuel);
        ItemOreScouter.setEnabled(s, on);
        return s;
    }

    static ItemStack gun(WeaponModuleType type, int tier) {
        ItemStack g = new ItemStack(ModContent.NULL_PROJECTOR);
        // Installs the module type at the given tier on a bare projector.
        WeaponModuleUtil.install(g, type, tier);
        return g;
    }

    /** Lays both stacks in the server player's 2x2 grid, then shift-clicks the result as the client sends it; returns what was crafted. */
    static ItemStack craft(ItemStack a, ItemStack b) throws Exception {
        EntityPlayerMP p = player();
        ContainerPlayer c = (ContainerPlayer) p.field_71069_bz;
        p.field_71071_by.func_174888_l();
        // In ContainerPlayer, slots 1 to 4 are the 2x2 grid and slot 0 is the result, so slots 1
        // and 4 place the stacks diagonally.
        c.func_75141_a(1, a);
        c.func_75141_a(4, b);
        ticks(1);
        // The result is shift-clicked from slot 0, as the client sends it.
        shiftClickSlot(0);
        assertTrue(c.field_75181_e.func_191420_l());
        ItemStack out = ItemStack.field_190927_a;
        // Scans the 36 main inventory slots and keeps the last non-empty one, so the crafted stack
        // must be the only stack there.
        for (int i = 0; i < 36; i++) if (!p.field_71071_by.func_70301_a(i).func_190926_b()) out = p.field_71071_by.func_70301_a(i);
        return out;
    }

    static ItemStack match(ItemStack... stacks) throws Exception {
        // The grid has no container and is filled from slot 0 in argument order; an empty result
        // means no recipe accepted it.
        InventoryCrafting grid = new InventoryCrafting(null, 3, 3);
        for (int i = 0; i < stacks.length; i++) grid.func_70299_a(i, stacks[i]);
        return CraftingManager.func_82787_a(grid, world());
    }

    @Test
    void eachCodeRecipeCraftsItsResultInThePlayersGrid() throws Exception {
        // A base rune plus a small crystal gives tier 2.
        assertEquals(2, ItemUpgradeRune.getTier(craft(item(rune()), item(ModContent.POWER_CRYSTAL))));
        ItemStack module = craft(ItemWeaponModule.withTier(module(WeaponModuleType.CRYOGENIC), 10), item(ModContent.POWER_CRYSTAL_MEDIUM));
        assertSame(module(WeaponModuleType.CRYOGENIC), module.func_77973_b());
        assertEquals(11, ItemWeaponModule.getTier(module));
        // Installing incendiary tier 3 keeps the cryogenic tier 2 already on the gun.
        ItemStack gun = craft(gun(WeaponModuleType.CRYOGENIC, 2), ItemWeaponModule.withTier(module(WeaponModuleType.INCENDIARY), 3));
        assertEquals(3, WeaponModuleUtil.getTier(gun, WeaponModuleType.INCENDIARY));
        assertEquals(2, WeaponModuleUtil.getTier(gun, WeaponModuleType.CRYOGENIC));

        ItemStack helmet = craft(damaged(ModContent.AEGIS_HELMET, 40), scouter(500, true));
        assertSame(ModContent.AEGIS_SCOUTER_HELMET, helmet.func_77973_b());
        assertEquals(40, helmet.func_77952_i());
        assertEquals(500, ItemOreScouter.getFuel(helmet));
        // Damage and fuel carry over, but the enabled flag does not: it is on in the input and off
        // in the result.
        assertFalse(ItemOreScouter.isEnabled(helmet));

        // A medium crystal clears damage 300 entirely; a small crystal takes off 64, so damage 200
        // becomes 136.
        assertEquals(0, craft(damaged(ModContent.AEGIS_SHIELD, 300), item(ModContent.POWER_CRYSTAL_MEDIUM)).func_77952_i());
        assertEquals(200 - 64, craft(damaged(ModContent.AEGIS_SHIELD, 200), item(ModContent.POWER_CRYSTAL)).func_77952_i());
        ItemStack fitted = craft(scouter(300, false), item(ModContent.COMBAT_ANALYZER_MODULE));
        assertTrue(RecipeAnalyzerInstall.isInstalled(fitted));
        assertEquals(300, ItemOreScouter.getFuel(fitted));
        ItemStack shield = craft(damaged(ModContent.AEGIS_SHIELD, 100), item(ModContent.HARDLIGHT_LATTICES[0]));
        assertEquals(2, ItemAegisShield.getTier(shield));
        // The upgrade keeps the remaining durability. A tier-1 shield with damage 100 has
        // durabilityFor(1) - 100 left, and the result's damage is durabilityFor(2) minus that
        // amount.
        assertEquals(ItemAegisShield.durabilityFor(2) - (ItemAegisShield.durabilityFor(1) - 100), shield.func_77952_i());
    }

    @Test
    void recipesRefuseWrongCrystalsCapsDuplicatesExtrasAndAlreadyDoneWork() throws Exception {
        // Boots the game, since match() neither ticks nor uses the player.
        game();
        ItemStack crystal = item(ModContent.POWER_CRYSTAL), medium = item(ModContent.POWER_CRYSTAL_MEDIUM), large = item(ModContent.POWER_CRYSTAL_LARGE);
        // Crystal size caps the tier: a small crystal refuses tier 10, a medium one lifts 10 to
        // 11, and a large one lifts 20 to 21 but refuses 30.
        assertTrue(match(ItemUpgradeRune.withTier(rune(), 10), crystal).func_190926_b());
        assertEquals(11, ItemUpgradeRune.getTier(match(ItemUpgradeRune.withTier(rune(), 10), medium)));
        assertEquals(21, ItemUpgradeRune.getTier(match(ItemUpgradeRune.withTier(rune(), 20), large)));
        assertTrue(match(ItemUpgradeRune.withTier(rune(), 30), large).func_190926_b());
        // A second crystal, or any foreign item, makes the grid refuse.
        assertTrue(match(item(rune()), crystal, crystal).func_190926_b());
        assertTrue(match(item(rune()), crystal, item(ModContent.STEEL_INGOT)).func_190926_b());
        // A medium crystal lifts a tier-10 cryogenic module but refuses a tier-10 penetration
        // module.
        assertTrue(match(ItemWeaponModule.withTier(module(WeaponModuleType.PENETRATION), 10), medium).func_190926_b());

        Item incendiary = module(WeaponModuleType.INCENDIARY);
        // Installing the tier already on the gun is refused; a higher tier replaces it.
        assertTrue(match(gun(WeaponModuleType.INCENDIARY, 3), ItemWeaponModule.withTier(incendiary, 3)).func_190926_b());
        assertEquals(4, WeaponModuleUtil.getTier(match(gun(WeaponModuleType.INCENDIARY, 3), ItemWeaponModule.withTier(incendiary, 4)), WeaponModuleType.INCENDIARY));
        assertTrue(match(item(ModContent.NULL_PROJECTOR), item(incendiary), item(incendiary)).func_190926_b());

        // Two helmets with one scouter are refused.
        assertTrue(match(item(ModContent.AEGIS_HELMET), item(ModContent.AEGIS_HELMET), item(ModContent.ORE_SCOUTER)).func_190926_b());
        // A shield with no damage refuses a repair crystal.
        assertTrue(match(item(ModContent.AEGIS_SHIELD), crystal).func_190926_b());
        ItemStack fitted = match(item(ModContent.AEGIS_SCOUTER_HELMET), item(ModContent.COMBAT_ANALYZER_MODULE));
        assertTrue(RecipeAnalyzerInstall.isInstalled(fitted));
        // An analyzer cannot be installed a second time.
        assertTrue(match(fitted, item(ModContent.COMBAT_ANALYZER_MODULE)).func_190926_b());
        // Only the first lattice fits a tier-1 shield, and only one at a time.
        assertTrue(match(item(ModContent.AEGIS_SHIELD), item(ModContent.HARDLIGHT_LATTICES[1])).func_190926_b());
        assertTrue(match(item(ModContent.AEGIS_SHIELD), item(ModContent.HARDLIGHT_LATTICES[0]), item(ModContent.HARDLIGHT_LATTICES[0])).func_190926_b());
    }
}
