/*
 * Holds the mod's tunable settings as public static fields that Forge's annotation-driven config
 * system binds to a config file for the norlato mod id. Each field's initializer is its default,
 * its Config.Name string is the key shown in the file and config screen, and its RangeInt or
 * RangeDouble bounds declare the values accepted. Other code reads these fields directly rather
 * than through an instance, and the private constructor keeps the class from being instantiated.
 */
package com.norlato.config;

import net.minecraftforge.common.config.Config;

/**
 * The name attribute picks the file the settings are written to, so changing modid or name leaves
 * previously saved values behind in the old file.
 */
@Config(modid = "norlato", name = "norlato")
public final class ContainmentConfig {
    /**
     * Config.Name supplies the stored key for each field here, so renaming a Java field keeps
     * saved values, while editing a Name string makes that setting fall back to its default.
     */
    @Config.Name("Apply 2.8.1 Balance Migration")
    @Config.Comment("One-time migration of untouched 2.8.0 balance defaults. Custom values are preserved.")
    public static boolean applyBalanceMigration281 = true;

    @Config.Name("Enable Phase Reversal")
    @Config.Comment("Allows the Phase Reclaimer to lower the current SRP phase by exactly one.")
    public static boolean enablePhaseReversal = true;
    /**
     * The range runs from half a minute to one day (86,400 seconds); the default 600 is ten
     * minutes.
     */
    @Config.Name("Reclaimer Cooldown Seconds")
    @Config.RangeInt(min = 30, max = 86_400)
    public static int reclaimerCooldownSeconds = 600;
    /**
     * Zero is allowed here, unlike the reclaimer cooldown, whose minimum is 30 seconds.
     */
    @Config.Name("Post-Reversal SRP Cooldown Seconds")
    @Config.RangeInt(min = 0, max = 86_400)
    public static int postReversalCooldownSeconds = 180;
    /**
     * The default 1,200 seconds gives twenty minutes of anchor fuel per cell.
     */
    @Config.Name("Anchor Fuel Seconds Per Cell")
    @Config.RangeInt(min = 30, max = 86_400)
    public static int anchorFuelSecondsPerCell = 1_200;
    @Config.Name("Anchor Lock Refresh Seconds")
    @Config.RangeInt(min = 1, max = 60)
    public static int anchorLockGraceSeconds = 3;
    @Config.Name("Keep Finite Active Machines Loaded")
    @Config.Comment("Keeps fueled Phase Anchors and loaded Purification Pylons ticking when players leave their chunks.")
    public static boolean keepActiveMachinesLoaded = true;

    @Config.Name("Purification Pylon Radius")
    @Config.RangeInt(min = 2, max = 24)
    public static int pylonRadius = 8;
    /**
     * At defaults one cartridge covers 12 pulses × 48 blocks = 576 cleaned blocks, worth 576
     * evolution points at 1 point per block.
     */
    @Config.Name("Pylon Pulses Per Cartridge")
    @Config.RangeInt(min = 1, max = 1_000)
    public static int pylonPulsesPerCartridge = 12;
    @Config.Name("Blocks Cleaned Per Pylon Pulse")
    @Config.RangeInt(min = 1, max = 1_024)
    public static int pylonBlocksPerPulse = 48;
    /**
     * A value of 0 is accepted, so blocks can be cleaned without removing any evolution points.
     */
    @Config.Name("Evolution Points Removed Per Cleaned Block")
    @Config.RangeInt(min = 0, max = 1_000)
    public static int pointsPerCleanedBlock = 1;
    /**
     * The cap of 256 bounds how many parasites one pulse can touch, whatever the crowd size.
     */
    @Config.Name("Maximum Parasites Hit Per Purification Pulse")
    @Config.Comment("Uses a stable batch so large SRP death effects cannot modify the live entity list during a pulse.")
    @Config.RangeInt(min = 1, max = 256)
    public static int parasitesPerPurificationPulse = 32;
    /**
     * Unlike the weapon damage settings, whose minimum is 1.0, this one accepts 0.
     */
    @Config.Name("Pylon Parasite Damage")
    @Config.RangeDouble(min = 0.0, max = 1_000.0)
    public static double pylonDamage = 8.0;

    @Config.Name("Sentry Damage")
    @Config.RangeDouble(min = 1.0, max = 1_000.0)
    public static double sentryDamage = 6.0;
    @Config.Name("Sentry Range")
    @Config.RangeInt(min = 4, max = 64)
    public static int sentryRange = 20;
    @Config.Name("Null Projector Damage")
    @Config.RangeDouble(min = 1.0, max = 1_000.0)
    public static double projectorDamage = 10.0;
    /**
     * At defaults one full magazine of 16 rounds × 6 damage totals 96, against 10 for each aimed
     * projector shot.
     */
    @Config.Name("Automatic Null Projector Damage")
    @Config.Comment("Per-round damage of the full-auto projector. Lower than the aimed projector because it fires far faster.")
    @Config.RangeDouble(min = 1.0, max = 1_000.0)
    public static double autoProjectorDamage = 6.0;
    @Config.Name("Automatic Null Projector Magazine")
    @Config.Comment("Rounds held per magazine before the Automatic Null Projector must reload.")
    @Config.RangeInt(min = 1, max = 256)
    public static int autoProjectorMagazine = 16;
    @Config.Name("Allow Adaptation Scrambling")
    @Config.Comment("Lets Resonance weapons reduce learned SRP malleable-parasite resistances on a cooldown.")
    public static boolean allowAdaptationScrambling = true;
    @Config.Name("Aegis Parasite Damage Multiplier")
    @Config.RangeDouble(min = 0.05, max = 1.0)
    public static double aegisParasiteDamageMultiplier = 0.35;
    @Config.Name("Aegis Maximum Parasite Hit")
    @Config.RangeDouble(min = 1.0, max = 1_000.0)
    public static double aegisMaximumParasiteHit = 12.0;
    @Config.Name("Aegis Shield Capacity")
    @Config.Comment("Extra damage points held by the complete suit's rechargeable shield.")
    @Config.RangeDouble(min = 4.0, max = 1_000.0)
    public static double aegisShieldCapacity = 40.0;
    /**
     * At defaults an empty 40-point shield needs 40 ÷ 4 = 10 seconds of recharge, after the
     * 10-second delay.
     */
    @Config.Name("Aegis Shield Recharge Delay Seconds")
    @Config.RangeInt(min = 1, max = 120)
    public static int aegisShieldRechargeDelaySeconds = 10;
    @Config.Name("Aegis Shield Recharge Per Second")
    @Config.RangeDouble(min = 0.1, max = 100.0)
    public static double aegisShieldRechargePerSecond = 4.0;
    @Config.Name("Aegis Jump Velocity Bonus")
    @Config.Comment("0.50 produces a jump of roughly five blocks with the complete suit.")
    @Config.RangeDouble(min = 0.0, max = 1.0)
    public static double aegisJumpVelocityBonus = 0.50;
    /**
     * Bounded between 0.0 and 1.0; the default 0.15 is the multiplier applied to fall damage for
     * the full set.
     */
    @Config.Name("Aegis Full-Set Fall Damage Multiplier")
    @Config.RangeDouble(min = 0.0, max = 1.0)
    public static double aegisFallDamageMultiplier = 0.15;
    @Config.Name("Parasites Target Containment Blocks")
    @Config.Comment("Native SRP block-breakers attack containment blocks. Every parasite can attack sentries.")
    public static boolean parasitesTargetBlocks = true;
    /**
     * The minimum of 8 and maximum of 128 blocks keep the hunt radius between a short and a long
     * reach.
     */
    @Config.Name("Parasite Block Hunt Range")
    @Config.Comment("How far (blocks) a parasite will detect and home in on containment machines.")
    @Config.RangeInt(min = 8, max = 128)
    public static int parasiteBlockHuntRange = 48;
    @Config.Name("Parasites Break Blocks")
    @Config.Comment("If true, parasites destroy containment blocks they reach. If false, they only mob them without breaking.")
    public static boolean parasitesBreakBlocks = true;
    /**
     * The range spans 30 seconds to one hour; the default 180 is three minutes.
     */
    @Config.Name("Reinforced Block Parasite Mining Seconds")
    @Config.Comment("Time a native SRP block-breaker needs to claw through a Reinforced Block.")
    @Config.RangeInt(min = 30, max = 3_600)
    public static int reinforcedParasiteMiningSeconds = 180;
    @Config.Name("Null Shotgun Pellet Damage")
    @Config.RangeDouble(min = 1.0, max = 1_000.0)
    public static double shotgunPelletDamage = 4.0;
    /**
     * With every pellet landing, the defaults give 7 × 4.0 = 28 damage per shot.
     */
    @Config.Name("Null Shotgun Pellets")
    @Config.RangeInt(min = 1, max = 32)
    public static int shotgunPellets = 7;

    /**
     * The default equals the minimum of 30, so this setting can only be raised, up to 100.
     */
    @Config.Name("Sentry Upgrade Max Tier")
    @Config.Comment("Highest tier an upgrade rune can reach. Stats scale per tier up to this value.")
    @Config.RangeInt(min = 30, max = 100)
    public static int upgradeMaxTier = 30;

    @Config.Name("Enable Finality Engine")
    @Config.Comment("Allows the End-tier Finality Engine to move Phase 0 to Phase -1.")
    public static boolean enableFinalityEngine = true;

    /**
     * The three minimum-phase settings share the range 1 to 10; their defaults climb from 2 for
     * the anchor to 4 for the reclaimer to 6 for the Finality Engine.
     */
    @Config.Name("Phase Reclaimer Minimum Reached Phase")
    @Config.Comment("The dimension must have survived at least this phase before any Phase Reclaimer can operate.")
    @Config.RangeInt(min = 1, max = 10)
    public static int reclaimerMinimumReachedPhase = 4;

    @Config.Name("Phase Anchor Minimum Reached Phase")
    @Config.Comment("The dimension must have survived at least this phase before a Phase Anchor can consume fuel.")
    @Config.RangeInt(min = 1, max = 10)
    public static int anchorMinimumReachedPhase = 2;

    @Config.Name("Finality Minimum Reached Phase")
    @Config.Comment("The dimension must have survived at least this phase before a Finality Engine can operate.")
    @Config.RangeInt(min = 1, max = 10)
    public static int finalityMinimumReachedPhase = 6;

    @Config.Name("Generate Crash Site")
    @Config.Comment("Generates one shared crash ship at world spawn for first-time players.")
    public static boolean generateCrashSite = true;

    @Config.Name("Give First-Join Starter Kit")
    @Config.Comment("Gives each player the guide, a 16-shot damaged projector, and 16 rounds once.")
    public static boolean giveStarterKit = true;

    /**
     * Per the comment above, the base crystal is unconditional; this chance only adds extras, and
     * its 0.0 to 1.0 range keeps it a probability per Looting level.
     */
    @Config.Name("Bonus Crystal Chance Per Looting Level")
    @Config.Comment("Every player-killed hostile always drops one crystal. This only controls extra crystals from Looting.")
    @Config.RangeDouble(min = 0.0, max = 1.0)
    public static double bonusCrystalChancePerLooting = 0.25;

    /**
     * Zero is allowed for each vein count, which turns off that ore's generation by count.
     */
    @Config.Name("Titanium Veins Per Chunk")
    @Config.RangeInt(min = 0, max = 40)
    public static int titaniumVeinsPerChunk = 5;

    @Config.Name("Lumenite Veins Per Chunk")
    @Config.Comment("Rare Overworld resonance ore generated from Y10 to Y48.")
    @Config.RangeInt(min = 0, max = 40)
    public static int lumeniteVeinsPerChunk = 7;

    /**
     * At defaults, 600 seconds of capacity ÷ 60 seconds per energy cell means ten cells fill an
     * empty jetpack.
     */
    @Config.Name("Jetpack Fuel Capacity Seconds")
    @Config.RangeInt(min = 30, max = 7_200)
    public static int jetpackFuelCapacitySeconds = 600;

    /**
     * The same per-cell charge feeds both the jetpack and the Ore Scouter, so changing it affects
     * both.
     */
    @Config.Name("Universal Energy Cell Charge Seconds")
    @Config.Comment("Charge supplied to either a Jetpack or Ore Scouter by one AION Energy Cell.")
    @Config.RangeInt(min = 5, max = 600)
    public static int energyCellFlightSeconds = 60;

    /**
     * Matching the jetpack's 600 seconds, an empty scouter also takes 600 ÷ 60 = 10 cells at
     * defaults.
     */
    @Config.Name("Ore Scouter Charge Capacity Seconds")
    @Config.RangeInt(min = 30, max = 7_200)
    public static int scouterFuelCapacitySeconds = 600;

    @Config.Name("Void Resonance Veins Per End Chunk")
    @Config.RangeInt(min = 0, max = 24)
    public static int voidVeinsPerChunk = 3;

    /**
     * The default 120 seconds is two minutes per small Power Crystal, shared by all the field
     * machines listed above.
     */
    @Config.Name("Field Machine Seconds Per Power Crystal")
    @Config.Comment("Runtime one small Power Crystal buys for a powered field machine (Sterilizer, Disruptor, Hive-Silence, Stasis, False-Scent, Hydroponics). Medium and large crystals scale up.")
    @Config.RangeInt(min = 10, max = 7_200)
    public static int fieldMachineSecondsPerCrystal = 120;

    /**
     * The field machine radii share the range 4 to 48 blocks.
     */
    @Config.Name("Corpse Sterilizer Radius")
    @Config.Comment("Parasites that die inside this radius seal a short window that rejects corpse-rebuilt parasites (Walking Heads, merging flesh, reinforcement Beckons).")
    @Config.RangeInt(min = 4, max = 48)
    public static int sterilizerRadius = 12;

    @Config.Name("Vector Disruptor Radius")
    @Config.RangeInt(min = 4, max = 48)
    public static int vectorDisruptorRadius = 16;

    /**
     * Health and evolution drains are separate settings, so one can be tuned without the other.
     */
    @Config.Name("Vector Disruptor EIV Health Drain Per Second")
    @Config.Comment("Emerging Infestation Vector health removed each second while powered.")
    @Config.RangeInt(min = 1, max = 1_000)
    public static int vectorHealthDrainPerSecond = 1;

    /**
     * Zero is accepted here, unlike the health drain, whose minimum is 1.
     */
    @Config.Name("Vector Disruptor Evolution Points Removed Per Second")
    @Config.Comment("Evolution points removed each second while the Disruptor is damaging a living Emerging Infestation Vector.")
    @Config.RangeInt(min = 0, max = 1_000)
    public static int vectorPointDrainPerSecond = 1;

    @Config.Name("Hive-Silence Radius")
    @Config.RangeInt(min = 4, max = 48)
    public static int hiveSilenceRadius = 20;

    @Config.Name("Stasis Lattice Radius")
    @Config.Comment("Parasites inside this radius have dangerous Generation genes (sprint, wall-sight, adaptation, light destruction, Orbs...) temporarily disabled.")
    @Config.RangeInt(min = 4, max = 48)
    public static int stasisRadius = 14;

    @Config.Name("False-Scent Pylon Radius")
    @Config.RangeInt(min = 4, max = 48)
    public static int falseScentRadius = 24;

    @Config.Name("Hydroponics Radius (unused visual)")
    @Config.RangeInt(min = 1, max = 8)
    public static int hydroponicsRadius = 2;

    /**
     * At defaults a full buffer takes 32 rations × 45 seconds = 1,440 seconds, or 24 minutes of
     * powered growth.
     */
    @Config.Name("Hydroponics Seconds Per Ration")
    @Config.Comment("Powered growing time needed to produce one Sterile Ration. Cannot be accelerated with bonemeal.")
    @Config.RangeInt(min = 5, max = 3_600)
    public static int hydroponicsSecondsPerRation = 45;

    @Config.Name("Hydroponics Ration Buffer")
    @Config.Comment("Maximum rations the bay stores before it stops growing until harvested.")
    @Config.RangeInt(min = 1, max = 512)
    public static int hydroponicsBuffer = 32;

    /**
     * All members are static, so the constructor is private and there is no instance to create.
     */
    private ContainmentConfig() {}
}
