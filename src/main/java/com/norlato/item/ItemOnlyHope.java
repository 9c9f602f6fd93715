/*
 * Holds a fixed list of guide pages, hands them out one at a time as colour-formatted text, and
 * opens a book screen when the item is used. Each raw page starts with a section-sign "l" title,
 * then a section-sign "r" and a blank line, then the body. page(index) clamps the index, layers
 * colour codes onto that shape with string replacements, and appends a reset. pageCount and page
 * are static, so they need no item instance. Use returns SUCCESS on both sides and opens
 * GuiOnlyHope only where world.field_72995_K is true.
 */
package com.norlato.item;

import com.norlato.client.GuiOnlyHope;
import com.norlato.util.TooltipUtil;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Book item with no per-stack data, so every copy shows the same pages in the same order.
 */
public class ItemOnlyHope extends Item {

    /**
     * The section sign that begins a Minecraft formatting code; the character after it picks the
     * style, such as "l" for bold and "r" for reset.
     */
    private static final String S = "\u00A7";
    /**
     * Index order here is the reading order, from 0 to pageCount() - 1. page() relies on every
     * entry opening with S + "l" and having its first S + "r" followed by a blank line. Bullet
     * lines must begin with "- " right after a newline, and size or tier labels must open their
     * own line to be coloured. Line breaks inside entries are literal newline characters, not
     * markup.
     */
    private static final String[] PAGES = {
            S + "lTHE LAST MISSION" + S + "r\n\nYou came back from Phase 10, a future where the parasites had already won. Your mission was to stop the infection before it began. The jump went wrong.",

            S + "lTHE CRASH" + S + "r\n\nThe wormhole took your main supplies and threw the ship into the ground. You escaped with future knowledge and a damaged Null Projector. Its 16 shots are all you have, so search the wreck, build shelter, and save them for real danger.",

            S + "lOVERWORLD METALS" + S + "r\n\nMix iron and coal, then smelt it into Steel. Titanium appears below Y34. Lumenite appears from Y10 to Y48 and drops pale blue shards. Neither requires the Nether.",

            S + "lPOWER CRYSTALS" + S + "r\n\nPower Crystals are the fuel and currency of everything you build. Every hostile mob killed by a player drops at least one. Normal enemies drop Small; stronger enemies can drop Medium or Large. Looting may add extras. Craft 9 Small into 1 Medium, or 4 Medium into 1 Large.",

            S + "lPULVERIZER" + S + "r\n\nRight-click a Crystal Pulverizer with a Power Crystal.\nSmall: 40%, 1 dust\nMedium: 75%, 3 dust\nLarge: 100%, 6 dust\n\nDust and Lumenite make Null Crystals.",

            S + "lSHIP SALVAGE" + S + "r\n\nSurvey-Vessel Tech Scrap is finite but optional. Every recipe that uses it also accepts a Fabricated Tech Assembly. Craft two assemblies from Steel, Redstone, Lumenite, and a Small Power Crystal.",

            S + "lGUN COMPONENTS" + S + "r\n\nAION firearms are not simple. First build the parts:\n- Basic Microchip: redstone, gold, steel\n- Advanced Microchip: 2 chips, 2 Medium Crystals, lumenite, null, dust, titanium\n- Null Energy Barrel: titanium bore + null core\n- Trigger Assembly: chip, steel, crystal, redstone",

            S + "lASSEMBLING GUNS" + S + "r\n\nThe Projector needs 2 barrels, a Medium Crystal, a chip, and a trigger. The Automatic upgrades a Projector with an advanced chip, 2 more barrels, and an Energy Cell. The Shotgun packs a Projector with three barrels and an advanced chip. Check JEI for the exact grids.",

            S + "lWEAPONS" + S + "r\n\nProjector: early single shots that respect armor.\nAutomatic: hold to fire; it stops on release and has a hard reload.\nShotgun: strongest up close.\n\nThe Resonant Severance Blade cuts with a void-aligned edge no parasite can ever adapt to.",

            S + "lAMMUNITION TYPES" + S + "r\n\nPress C with a gun to cycle Standard, Advanced, and Void rounds; if the preferred type runs out, the gun uses what you carry. Standard rounds respect armor. Advanced rounds cycle six frequencies, deal 25% more damage, and bypass armor. Void Resonance Rounds fire one fixed void frequency that ignores parasite armor and can NEVER be adapted to.",

            S + "lWEAPON MODULES" + S + "r\n\nBase modules require an Advanced Microchip and Medium Power Crystal. A gun holds one of every module type. Craft it with a missing type to add it; other modules stay installed. Same or lower duplicates are rejected. A higher-tier copy replaces only its lower-tier match. Penetration upgrades to Tier 10; others reach 30.",

            S + "lMODULE EFFECTS" + S + "r\n\nIncendiary burns, Cryogenic directly slows movement, Suppression weakens, Disruption hinders, and Concussive knocks targets back. Penetration adds up to 10 pass-through targets, with each later target taking 10% less damage.",

            S + "lFIRE TOOLS" + S + "r\n\nThrow an Incendiary Flask to burn a small group. It is cheap, but its splash can catch you too. A Flamethrower loads one Flask for 40 bursts and projects a short seven-block cone. Hold right-click to fire; release to stop. Burned kills still drop Power Crystals.",

            S + "lREINFORCED BLOCKS" + S + "r\n\nCombine 4 Steel Ingots, 4 Obsidian, and 1 Stone for 8 Reinforced Blocks - harder than obsidian and utterly unbreakable by parasites, the one wall the swarm can never claw through. Swap the Stone for a Glass block to make Observation Glass: just as tough, but see-through.",

            S + "lSENTRY" + S + "r\n\nLoad Null Rounds and keep a path to the enemy. It attacks every hostile mob, including Buglins. A stock sentry deals only rotating raw Null damage with no stun or lasting damage.",

            S + "lRUNES" + S + "r\n\nUpgrade a sentry by putting a rune and one crystal anywhere in a crafting table.\nTier 2-10: Small\nTier 11-20: Medium\nTier 21-30: Large\n\nEvery range tier adds a full block.",

            S + "lSENTRY MODULES" + S + "r\n\nThese parts have no tiers and use their own slots. Stasis locks for 3 seconds, but each enemy can be controlled only once every 10 seconds. This cooldown is shared with Cryogenic weapons. Attrition burns for 3 seconds.",

            S + "lADVANCED SENTRY" + S + "r\n\nUpgrade a Sentry with Advanced Null Rounds, a Null Crystal, Medium Power Crystals, Titanium, and an Energy Cell. It accepts only Advanced Null Rounds and cycles six raw damage types. Its base shot matches an Advanced Null Projector. It uses the same runes and modules.",

            S + "lVOID SENTRY" + S + "r\n\nUpgrade an Advanced Sentry with Void Resonance materials. It accepts only Void Resonance Rounds. Every shot bypasses armor and uses void damage that parasites cannot adapt to. It keeps the same rune and module slots.",

            S + "lDEFEND THE SENTRY" + S + "r\n\nAttackers must get within five blocks. If cover hides the sentry, they claw through the first ordinary block in their way. Reinforced Blocks and Observation Glass can never be broken, so wall the sentry with them. Tiny Buglins never attack blocks.",

            S + "lAEGIS ARMOR" + S + "r\n\nThe full suit has reinforced long-life plates. A full set uses 9 Composite Plates; each plate consumes a full Obsidian block. The suit grants Speed I, Resistance I, a five-block jump, safe landings, aim assist, and protection from new Call of the Hive, Viral, Conta, Poison, and Wither. It does not block any other SRP effect, including Fear, Vomit, Bleeding, Corrosion, Needler, Overheating, No Vision, Indeaf, and Braining. Existing effects remain. Damage hits its shield before hearts.",

            S + "lHARDLIGHT BARRIER" + S + "r\n\nEquip the projector in the S slot. Press Z to toggle its five-block-wide sphere without occupying either click action. The SOLID mesh blocks damage and bodies from every direction; mobs pressing on it claw its durability directly. Building one requires two Composite Plates and a Hardlight Control Matrix. Craft a damaged shield with a Power Crystal to repair it. Hardlight Lattices (Silver, Violet, Emerald, Gold) double its capacity tier by tier - upgrades never refill the charge.",

            S + "lSHIELD GENERATOR" + S + "r\n\nSurround a Hardlight Control Matrix with 8 Aegis Shields. Fuel goes left, upgrade crystals go right, and an Auto-Repair Module fits below fuel. Choose sphere or cube. The field starts at 10 blocks and 1,000 durability, then reaches 30 blocks and 1,000,000 durability. It stops hostile attacks, parasite blasts, projectiles, grabs, spawns, and Enderman teleports. Auto-repair spends 1 stored point for each 250 durability restored.",

            S + "lSCOUTER" + S + "r\n\nWear it and press X. Its powered mode grants Night Vision and marks AION ores and hostiles through walls in a 40-block cube. Craft it with an Aegis Helm to combine both; stored charge is kept and the result counts for the full set.",

            S + "lCOMBAT ANALYZER" + S + "r\n\nHold the Analyzer, or wear an Aegis Scouter Helmet, and look at a parasite. The visor reads what damage it has already adapted to so you know which attacks still land. Switch to a fresh damage source when it resists yours.",

            S + "lHAZMAT" + S + "r\n\nWear all four pieces and keep every piece above half durability. It blocks new Call of the Hive, Viral, and Conta. It does not block Poison, Wither, or any other SRP effect, including Fear, Vomit, Bleeding, Corrosion, Needler, Overheating, No Vision, Indeaf, and Braining. Existing effects remain.",

            S + "lMEDICINE" + S + "r\n\nThe blue Antiserum Syringe is one dose for you. It removes Call of the Hive, Viral, Conta, Poison, and Wither, then prevents those effects for two minutes. Every use consumes the syringe.",

            S + "lEMERGENCY BODY KIT" + S + "r\n\nEach countermeasure below cures one condition, and only while it is active. A clean use removes it now, but never makes you immune.\n- Cleanup Cloth: Vomit; leaves Used Cloth\n- Ocular Rinse: No Vision\n- Coagulant Foam: Bleeding\n- Neutralizing Gel: Corrosion\n- Cryo Patch: Overheating",

            S + "lEXTRACTION KIT" + S + "r\n\nSome attacks leave a physical growth or compound behind.\n- Needler Extractor: implanted Needler growth\n- Thorn Extractor: Thornshade barbs\n- Smoke Purge Canister: Concussive Smoke Trail\n- Panic Inhaler: Fear\n\nReusable tools lose one charge only when they successfully clear their condition.",

            S + "lNEURAL AND TRACKING" + S + "r\n\nThese powered tools undo sensory or tracking attacks.\n- Neural Stimulator: Indeaf movement lock\n- Perception Rebooter: Braining invisibility\n- Cognitive Anchor: Distorted Enlightenment\n- Prey Decoy: Prey scent mark\n- Tracking Scrubber: Spotted signal",

            S + "lHIVE INTERFERENCE" + S + "r\n\nCarry the advanced tools when the colony starts attacking more than your body.\n- Dislodgement Brace: Jugg trigger\n- Polarity Stabilizer: EffectPos and EffectNeg\n- Combat Recalibrator: rank-based damage penalties",

            S + "lCHECK ANIMALS" + S + "r\n\nUse the Animal Tester first. Healthy or immune means do not waste medicine. Exposed or hidden infection can still be treated. Revealed or feral is too far gone.",

            S + "lANIMAL TREATMENT" + S + "r\n\nRight-click a still-normal animal with a Veterinary Syringe to clear Call of the Hive or hidden infection. The dose is spent even when the animal was healthy.",

            S + "lJETPACK" + S + "r\n\nThe J slot works in Survival and Creative. Sneak-right-click a held jetpack to equip it. Normal right-click loads AION Energy Cells. Hold Jump for half a second to lift; hold Sneak and Jump to thrust forward.",

            S + "lSCENT SCRAMBLER" + S + "r\n\nCompress 9 Assimilated Flesh into one Dense Flesh, then surround a Phase Scanner with 8 Dense Flesh. Its 30-block cube hides nearby life and defenses until parasites have direct sight. Scent Masked appears while you are protected.",

            S + "lHYDROPONICS BAY" + S + "r\n\nWhen crops, fishing, and livestock fail, power this to grow Sterile Rations. Right-click empty-handed to harvest what has grown. Bonemeal will not rush it.",

            S + "lRECOVERY POD" + S + "r\n\nA two-block cryo-bed; place it with room in front. It works exactly like a bed: sleep at night, everyone must sleep to skip it, spawn is set. The one difference: the outbreak gains no evolution points from your rest.",

            S + "lFIELD STERILIZER" + S + "r\n\nA handheld pulse tool. Use it on a block or right-click any mob. The pulse centers there, cleans nearby infected blocks, and disrupts nearby parasites. Every pulse spends one Purification Cartridge.",

            S + "lFIELD MACHINES" + S + "r\n\nBasic Microchips run utility hardware. Advanced Microchips control automatic weapons, phase systems, and field machines. Hardlight Control Matrices contain an Advanced Microchip and control barriers and stasis. These devices run on stored power. Open their control panels and place Power Crystals in the fuel slots. It runs a field each second until the charge is spent. Medium and Large crystals last much longer. Keep them powered.",

            S + "lCORPSE STERILIZER" + S + "r\n\nParasites that die inside its field cannot rebuild. Walking Heads, merging flesh, and reinforcement Beckons are refused on the fresh kill, so winning a fight no longer seeds the next one.",

            S + "lVECTOR DISRUPTOR" + S + "r\n\nPlace it near the outbreak and power it under open sky. The Nether cannot receive its signal. While a living Vector exists, it removes 1 Vector health and 1 evolution point each second. A blocked dish pauses without wasting its stored charge. Defend it.",

            S + "lHIVE-SILENCE ARRAY" + S + "r\n\nIt removes parasite tracking markers and rolls back learned damage resistance, so a repeated weapon keeps working. It drains crystals quickly - run it during fights, not all day.",

            S + "lSTASIS LATTICE" + S + "r\n\nParasites inside its field lose their worst special abilities - sprinting, seeing through walls, learning damage resistance, breaking lights, and creating Orbs - until they leave. It does not lower Generation, only holds it back locally.",

            S + "lFALSE-SCENT PYLON" + S + "r\n\nIt strips parasite targets off nearby players, so the swarm attacks your defense machines instead. It is a decoy: keep it away from your real base or you redirect the horde onto it.",

            S + "lPHASE CONTROL" + S + "r\n\nRight-click the Phase Scanner for an instant Phase report screen. Evolution points are the outbreak score; enough points advance the world toward the next phase. Sneak-right-click for a Vector report scanned from where you stand - no Relay Controller needed. Fuel a Phase Anchor to hold the current phase. Reclaimers and Finality refuse to spend a core while an Anchor is active. Reclaimers unlock after surviving Phase 4.",

            S + "lFINALITY" + S + "r\n\nThe End contains Void Resonance Ore for the Finality Engine. Survive Phase 6, reclaim the world to Phase 0, then feed it a Finality Core to reach Phase -1. Surviving parasites can still restart the outbreak.",

            S + "lSMALL MERCIES" + S + "r\n\nAny color of Wool can be turned into 4 String. Use JEI for exact recipes, and keep your scanner, medicine, ammo, and spare AION Energy Cells close.",
    };

    public ItemOnlyHope() { func_77625_d(1); }

    /**
     * Entry count of PAGES; valid indices run from 0 to this value minus one, though page also
     * accepts anything outside that range and clamps it.
     */
    public static int pageCount() { return PAGES.length; }

    /**
     * Builds the display text for one page on every call, without caching. It rewrites the raw
     * codes in a fixed order: title, body colour, bullets, size labels, tier labels, then a final
     * reset.
     */
    public static String page(int index) {
        // Clamps rather than rejecting, so index -3 yields page 0 and 999 yields the last page,
        // pageCount() - 1.
        String raw = PAGES[Math.max(0, Math.min(PAGES.length - 1, index))];

        // Only the first S + "l" is the title's bold code, so replaceFirst puts S + "b" before it,
        // giving an aqua bold title; any later bold code in a body would stay as written. S and
        // "l" carry no regex meaning, so the pattern matches literally.
        String styled = raw.replaceFirst(S + "l", S + "b" + S + "l");
        // The reset and blank line after the title are kept and S + "7" is appended, so the body
        // starts gray. The pattern's newlines are literal characters. A page without that exact
        // sequence would keep the default body colour, because replaceFirst then changes nothing.
        styled = styled.replaceFirst(S + "r\n\n", S + "r\n\n" + S + "7");

        // A "- " that opens a line becomes a yellow bullet followed by gray text, as on the
        // components and kit pages. A dash inside a sentence, as in "Reinforced Blocks - harder",
        // has no newline before it and is left alone; replace matches literally.
        styled = styled.replace("\n- ", "\n" + S + "e• " + S + "7");
        // Size labels turn blue, then gray is restored for the rest of the line. Matching on the
        // preceding newline leaves "Small" inside sentences unaffected, as on the crystals page.
        styled = styled.replace("\nSmall:", "\n" + S + "9Small:" + S + "7");
        styled = styled.replace("\nMedium:", "\n" + S + "9Medium:" + S + "7");
        // On the pulverizer page, "\nLarge: 100%, 6 dust" becomes "Large:" in blue followed by "
        // 100%, 6 dust" in gray.
        styled = styled.replace("\nLarge:", "\n" + S + "9Large:" + S + "7");
        // Covers the rune tier list, up to each label's colon. "Tier 10" in mid-sentence, as on
        // the modules page, keeps the body colour.
        styled = styled.replaceAll("\nTier ([^:\n]*):", "\n" + S + "9Tier $1:" + S + "7");
        // For example, the replaceAll above turns "\nTier 11-20: Medium" into "Tier 11-20:" in
        // blue followed by " Medium" in gray, with $1 carrying the captured range. The trailing
        // reset keeps the page's last colour from carrying into any text drawn after it.
        return styled + S + "r";
    }

    /**
     * Returns SUCCESS with the held stack on both sides, never consuming or changing it; the
     * screen opens only where world.field_72995_K is true.
     */
    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);
        // openBook is marked @SideOnly(Side.CLIENT), and Forge removes such members from the other
        // side's classes, so this call has to stay behind the check.
        if (world.field_72995_K) openBook(player);
        return new ActionResult<>(EnumActionResult.SUCCESS, stack);
    }

    /**
     * Builds a new GuiOnlyHope on each use; the item keeps no reference to any screen.
     */
    @SideOnly(Side.CLIENT)
    private void openBook(EntityPlayer player) {
        Minecraft.func_71410_x().func_147108_a(new GuiOnlyHope());
    }

    /**
     * Shows a single localized line from "tooltip.norlato.only_hope"; unlike the shotgun's
     * tooltip, it adds no stats, since the stack holds none.
     */
    @Override
    public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag) {
        TooltipUtil.add(tooltip, I18n.func_135052_a("tooltip.norlato.only_hope"));
    }
}
