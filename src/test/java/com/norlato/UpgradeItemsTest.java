/*
 * Builds rune, weapon module and sentry module stacks and checks their display names, whether they
 * glow, and their tooltips flattened to one line. Tiered stacks come from each item class's
 * withTier, which clamps the requested tier to the type's maximum. A stack glows at that maximum
 * and not below it. Sentry modules carry no tier and show fixed text.
 */
package com.norlato;

import static com.norlato.Play.*;
import static org.junit.jupiter.api.Assertions.*;

import com.norlato.item.ItemUpgradeRune;
import com.norlato.item.ItemWeaponModule;
import com.norlato.item.SentryModuleType;
import com.norlato.item.UpgradeType;
import com.norlato.item.WeaponModuleType;
import com.norlato.registry.ModContent;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import org.junit.jupiter.api.Test;

/** J21: upgrade runes, weapon modules and sentry modules: tier names, glint at the top tier, stat tooltips. */
class UpgradeItemsTest {
    /** The tooltip as one plain line: formatting codes and wrap indents dropped. */
    static String tip(ItemStack stack) throws Exception {
        // Drops each section sign together with the code character after it, then squeezes
        // repeated spaces, so wrapped lines joined by a space compare as one sentence.
        return String.join(" ", stack.func_82840_a(player(), ITooltipFlag.TooltipFlags.NORMAL)).replaceAll("\u00a7.", "").replaceAll(" +", " ");
    }

    /**
     * The item arrays are indexed by enum ordinal, so reordering an enum without its array would
     * hand out the wrong item.
     */
    static Item rune(UpgradeType t) { return ModContent.UPGRADE_RUNES[t.ordinal()]; }

    static Item module(WeaponModuleType t) { return ModContent.WEAPON_MODULES[t.ordinal()]; }

    @Test
    void runesShowTheirTierClampedGlowAtTheTopAndDescribeTheirStat() throws Exception {
        game();
        // Tier 5 of a maximum of 30 is named with its tier and shows no glint.
        ItemStack damage = ItemUpgradeRune.withTier(rune(UpgradeType.DAMAGE), 5);
        assertEquals("Damage Upgrade Rune - Tier 5", damage.func_82833_r());
        assertFalse(damage.func_77973_b().func_77636_d(damage));
        assertEquals("Damage Upgrade Rune - Tier 5 Stats: Tier 5 / 30. Effect: +5 damage from this rune"
                + " Install: Place in the matching Sentry rune slot.", tip(damage));
        assertEquals("Range Upgrade Rune - Tier 1", new ItemStack(rune(UpgradeType.RANGE)).func_82833_r());
        // A requested tier of 99 is clamped to 30, the top tier, which glows.
        ItemStack over = ItemUpgradeRune.withTier(rune(UpgradeType.RANGE), 99);
        assertEquals("Range Upgrade Rune - Tier 30", over.func_82833_r());
        assertTrue(over.func_77973_b().func_77636_d(over));

        assertTrue(tip(ItemUpgradeRune.withTier(rune(UpgradeType.SALVO), 3)).contains("Targets up to 3 enemies at once Upgrade: Next extra target at Tier 5."));
        // At tier 29 the salvo rune has no further extra-target step, so that hint is left out.
        assertFalse(tip(ItemUpgradeRune.withTier(rune(UpgradeType.SALVO), 29)).contains("Next extra target"));
    }

    @Test
    void weaponModulesCapAtTheirTypesTierAndSentryModulesDescribeTheirFixedEffect() throws Exception {
        game();
        ItemStack penetration = ItemWeaponModule.withTier(module(WeaponModuleType.PENETRATION), 99);
        // The clamp to 10 is written into the stack's Tier tag, not only applied when the name is
        // shown.
        assertEquals(10, penetration.func_77978_p().func_74762_e("Tier"));
        assertEquals("Penetration Weapon Module - Tier 10", penetration.func_82833_r());
        assertTrue(penetration.func_77973_b().func_77636_d(penetration));
        assertTrue(tip(penetration).contains("Stats: Tier 10 / 10. Effect: Passes through 10 extra enemies; each later hit deals 10% less damage."));
        // Incendiary allows 30 tiers, so the tier 10 that tops out penetration does not glow here.
        ItemStack incendiary = ItemWeaponModule.withTier(module(WeaponModuleType.INCENDIARY), 10);
        assertFalse(incendiary.func_77973_b().func_77636_d(incendiary));
        assertTrue(tip(incendiary).contains("Stats: Tier 10 / 30. Effect: Ignites hit enemies for"));

        ItemStack stasis = new ItemStack(ModContent.SENTRY_MODULES[SentryModuleType.STASIS.ordinal()]);
        assertEquals("Stasis Sentry Module Effect: Sentry hits lock enemy movement for 3 seconds. Stats: The same enemy can be controlled"
                + " once every 10 seconds. Install: Place in a Sentry's Stasis slot. Note: Sentry-only module. Fixed effect; no tiers.", tip(stasis));
        assertEquals("Attrition Sentry Module Effect: Sentry hits set enemies on fire for 3 seconds. Install: Place in a Sentry's"
                + " Attrition slot. Note: Sentry-only module. Fixed effect; no tiers.",
                tip(new ItemStack(ModContent.SENTRY_MODULES[SentryModuleType.ATTRITION.ordinal()])));
    }
}
