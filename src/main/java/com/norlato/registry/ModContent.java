/*
 * Creates, names and registers the mod's blocks, items, potion effects and custom recipes through
 * Forge registry events, and binds item models on the client. The handlers depend on running in
 * order. registerBlocks fills the block fields and ALL_BLOCKS. registerItems then fills the item
 * fields, wraps each queued block in an item and registers ALL_ITEMS. registerModels walks that
 * same list later. The static content fields stay null until their event has run, and the block
 * and item helpers share one pattern: name the object, give it the mod tab, queue it in a shared
 * list and hand it back for storing.
 */
package com.norlato.registry;

import com.norlato.ContainmentProtocol;
import com.norlato.block.BlockContainmentMachine;
import com.norlato.block.BlockCrashedHull;
import com.norlato.block.BlockCrystalPulverizer;
import com.norlato.block.BlockDirectionalMachine;
import com.norlato.block.BlockLumeniteOre;
import com.norlato.block.BlockMetalStorage;
import com.norlato.block.BlockRecoveryPod;
import com.norlato.block.BlockReinforcedContainment;
import com.norlato.block.BlockSentry;
import com.norlato.block.BlockShieldGenerator;
import com.norlato.block.BlockSterileGlass;
import com.norlato.block.BlockTechOre;
import com.norlato.item.CountermeasureType;
import com.norlato.item.ItemAegisArmor;
import com.norlato.item.ItemAegisScouterHelmet;
import com.norlato.item.ItemAegisShield;
import com.norlato.item.ItemAnimalTester;
import com.norlato.item.ItemAntiserum;
import com.norlato.item.ItemAreaTool;
import com.norlato.item.ItemAutoNullProjector;
import com.norlato.item.ItemBlockContainment;
import com.norlato.item.ItemContainmentPart;
import com.norlato.item.ItemCountermeasure;
import com.norlato.item.ItemFlamethrower;
import com.norlato.item.ItemHazmatArmor;
import com.norlato.item.ItemIncendiaryFlask;
import com.norlato.item.ItemJetpack;
import com.norlato.item.ItemNullProjector;
import com.norlato.item.ItemNullShotgun;
import com.norlato.item.ItemOnlyHope;
import com.norlato.item.ItemOreScouter;
import com.norlato.item.ItemPhaseScanner;
import com.norlato.item.ItemPurgePickaxe;
import com.norlato.item.ItemResonantBlade;
import com.norlato.item.ItemSentryModule;
import com.norlato.item.ItemSterileRation;
import com.norlato.item.ItemSterilizer;
import com.norlato.item.ItemUpgradeRune;
import com.norlato.item.ItemVeterinarySyringe;
import com.norlato.item.ItemWeaponModule;
import com.norlato.item.SentryModuleType;
import com.norlato.item.UpgradeType;
import com.norlato.item.WeaponModuleType;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.block.statemap.StateMap;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.util.EnumHelper;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.minecraftforge.oredict.OreDictionary;

@Mod.EventBusSubscriber(modid = "norlato")
public final class ModContent {
    /**
     * Forge's addToolMaterial takes harvest level, uses, efficiency, attack damage and
     * enchantability, so steel gets level 2, 900 uses, 7.0 efficiency, 2.5 damage and 14
     * enchantability, and both steel area tools share it.
     */
    public static final Item.ToolMaterial STEEL_MATERIAL = EnumHelper.addToolMaterial("SRP_CONTAINMENT_STEEL", 2, 900, 7.0F, 2.5F, 14);
    /**
     * Level 4 with 2400 uses, 11.0 efficiency, 9.0 damage and enchantability 18; the resonant
     * blade and the purge pickaxe both take this material, so a change here affects both.
     */
    public static final Item.ToolMaterial RESONANT_MATERIAL = EnumHelper.addToolMaterial("SRP_CONTAINMENT_RESONANT", 4, 2400, 11.0F, 9.0F, 18);
    /**
     * The reduction array runs feet, legs, chest, head: boots 4, leggings 7, chestplate 9, helmet
     * 4. Durability is the per-slot base of 13, 15, 16 and 11 times 220, so the helmet gets 11 *
     * 220 = 2420 and the chestplate 16 * 220 = 3520. The "norlato:aegis" string locates the
     * worn armor textures.
     */
    public static final ItemArmor.ArmorMaterial AEGIS_MATERIAL = EnumHelper.addArmorMaterial("SRP_CONTAINMENT_AEGIS", "norlato:aegis", 220, new int[]{4, 7, 9, 4}, 14, SoundEvents.field_187725_r, 4.0F);
    /**
     * Every slot gives 0 armor points and toughness is 0.0, so wearing the ore scouter adds no
     * protection; durability follows the same per-slot base scheme, so the head slot gets 11 * 100
     * = 1100.
     */
    public static final ItemArmor.ArmorMaterial SCOUTER_MATERIAL = EnumHelper.addArmorMaterial("SRP_CONTAINMENT_SCOUTER", "norlato:scouter", 100, new int[]{0, 0, 0, 0}, 8, SoundEvents.field_187725_r, 0.0F);
    /**
     * A multiplier of 7 gives the hood 11 * 7 = 77 durability and the chestplate 16 * 7 = 112;
     * reductions run feet 1, legs 3, chest 5, head 2, and enchantability 25 is the highest of the
     * three materials.
     */
    public static final ItemArmor.ArmorMaterial HAZMAT_MATERIAL = EnumHelper.addArmorMaterial("SRP_CONTAINMENT_HAZMAT", "norlato:hazmat", 7, new int[]{1, 3, 5, 2}, 25, SoundEvents.field_187728_s, 0.0F);

    /**
     * Assigned only in registerPotions, so these are null before that event fires.
     */
    public static Potion SCENT_MASKED, PROTECTED, GENERATOR_PROTECTED;
    /**
     * Each field is set in registerItems and is null until then, so code that runs during class
     * loading or an earlier event must not read them.
     */
    public static Item TECH_SCRAP, FABRICATED_TECH_ASSEMBLY, STEEL_BLEND, STEEL_INGOT, TITANIUM_INGOT, LUMENITE_SHARD, RESONANCE_DUST,
        ENERGY_CELL, POWER_CRYSTAL, POWER_CRYSTAL_MEDIUM, POWER_CRYSTAL_LARGE, HARDLIGHT_CONTROL_MATRIX, BASIC_CHIP,
        ADVANCED_CHIP, ENERGY_BARREL, TRIGGER_ASSEMBLY, SHIELD_REPAIR_MODULE, COMBAT_ANALYZER_MODULE, VOID_RESONANCE_SHARD,
        FINALITY_CORE, STABILIZED_BIOMASS, DENSE_ASSIMILATED_FLESH, CHITIN_PLATE, NULL_CRYSTAL, CONTAINMENT_CELL, NULL_ROUND,
        ADVANCED_NULL_ROUND, VOID_ROUND, PURIFICATION_CARTRIDGE, RECLAMATION_CORE, HAZMAT_FABRIC, ANTISERUM, USED_CLEANUP_CLOTH,
        VETERINARY_SYRINGE, ANIMAL_TESTER, PHASE_SCANNER, RESONANT_BLADE, PURGE_PICKAXE, STEEL_BREAKER, STEEL_EXCAVATOR,
        INCENDIARY_FLASK, FLAMETHROWER, NULL_PROJECTOR, AUTO_NULL_PROJECTOR, NULL_SHOTGUN, STERILIZER, ONLY_HOPE, JETPACK,
        ORE_SCOUTER, STERILE_RATION, AEGIS_HELMET, AEGIS_SCOUTER_HELMET, AEGIS_CHESTPLATE, AEGIS_LEGGINGS,
        AEGIS_BOOTS, AEGIS_SHIELD, HAZMAT_HOOD, HAZMAT_CHESTPLATE, HAZMAT_LEGGINGS, HAZMAT_BOOTS;

    /**
     * Sized for the four lattice names in registerItems; adding a name there without growing this
     * array makes that loop throw ArrayIndexOutOfBoundsException.
     */
    public static final Item[] HARDLIGHT_LATTICES = new Item[4];
    /**
     * These arrays take their length from each type's VALUES when the class loads, and
     * registerItems fills each slot at the type's ordinal, so the item for a type sits at
     * ARRAY[type.ordinal()].
     */
    public static final Item[] COUNTERMEASURES = new Item[CountermeasureType.VALUES.length];
    public static final Item[] UPGRADE_RUNES = new Item[UpgradeType.VALUES.length];
    public static final Item[] WEAPON_MODULES = new Item[WeaponModuleType.VALUES.length];
    public static final Item[] SENTRY_MODULES = new Item[SentryModuleType.VALUES.length];

    /**
     * Set in registerBlocks; registerItems later builds one block item for each block queued
     * alongside these.
     */
    public static Block TITANIUM_ORE, LUMENITE_ORE, VOID_RESONANCE_ORE, CRASHED_HULL, CRYSTAL_PULVERIZER, SCENT_SCRAMBLER,
        REINFORCED_CONTAINMENT, STERILE_GLASS, PHASE_ANCHOR, PHASE_RECLAIMER, PURIFICATION_PYLON, PARASITE_SENTRY,
        ADVANCED_SENTRY, HYPER_SENTRY, SHIELD_GENERATOR, FINALITY_ENGINE, CORPSE_STERILIZER, VECTOR_DISRUPTOR,
        HIVE_SILENCE, STASIS_LATTICE, FALSE_SCENT_PYLON, HYDROPONICS_BAY, RECOVERY_POD, REFINED_STEEL_BLOCK, TITANIUM_BLOCK;

    /**
     * item and block append to these lists, the register handlers pass their contents to
     * registerAll, and registerModels walks ALL_ITEMS again, so insertion order is registration
     * order.
     */
    public static final List<Item> ALL_ITEMS = new ArrayList<>();
    public static final List<Block> ALL_BLOCKS = new ArrayList<>();

    private ModContent() {
    }

    @SubscribeEvent
    public static void registerBlocks(RegistryEvent.Register<Block> event) {
        // A single BlockTechOre class serves two ores, told apart only by the flag: false for
        // titanium, true for void resonance.
        TITANIUM_ORE = block(new BlockTechOre(false), "titanium_ore");
        LUMENITE_ORE = block(new BlockLumeniteOre(), "lumenite_ore");
        VOID_RESONANCE_ORE = block(new BlockTechOre(true), "void_resonance_ore");
        CRASHED_HULL = block(new BlockCrashedHull(), "crashed_hull");
        CRYSTAL_PULVERIZER = block(new BlockCrystalPulverizer(), "crystal_pulverizer");
        // Most machines share BlockContainmentMachine and differ only by the MachineType passed
        // in; the sentry and directional classes below take the same enum.
        SCENT_SCRAMBLER = block(new BlockContainmentMachine(BlockContainmentMachine.MachineType.SCENT_SCRAMBLER), "scent_scrambler");
        REINFORCED_CONTAINMENT = block(new BlockReinforcedContainment(), "reinforced_containment");
        STERILE_GLASS = block(new BlockSterileGlass(), "sterile_glass");
        PHASE_ANCHOR = block(new BlockContainmentMachine(BlockContainmentMachine.MachineType.ANCHOR), "phase_anchor");
        PHASE_RECLAIMER = block(new BlockContainmentMachine(BlockContainmentMachine.MachineType.RECLAIMER), "phase_reclaimer");
        PURIFICATION_PYLON = block(new BlockContainmentMachine(BlockContainmentMachine.MachineType.PYLON), "purification_pylon");
        PARASITE_SENTRY = block(new BlockSentry(BlockContainmentMachine.MachineType.SENTRY), "parasite_sentry");
        ADVANCED_SENTRY = block(new BlockSentry(BlockContainmentMachine.MachineType.ADVANCED_SENTRY), "advanced_sentry");
        HYPER_SENTRY = block(new BlockSentry(BlockContainmentMachine.MachineType.HYPER_SENTRY), "hyper_sentry");
        SHIELD_GENERATOR = block(new BlockShieldGenerator(), "shield_generator");
        FINALITY_ENGINE = block(new BlockContainmentMachine(BlockContainmentMachine.MachineType.FINALITY), "finality_engine");
        CORPSE_STERILIZER = block(new BlockDirectionalMachine(BlockContainmentMachine.MachineType.CORPSE_STERILIZER), "corpse_sterilizer");
        VECTOR_DISRUPTOR = block(new BlockDirectionalMachine(BlockContainmentMachine.MachineType.VECTOR_DISRUPTOR), "vector_disruptor");
        HIVE_SILENCE = block(new BlockContainmentMachine(BlockContainmentMachine.MachineType.HIVE_SILENCE), "hive_silence_array");
        STASIS_LATTICE = block(new BlockContainmentMachine(BlockContainmentMachine.MachineType.STASIS_LATTICE), "stasis_lattice");
        FALSE_SCENT_PYLON = block(new BlockContainmentMachine(BlockContainmentMachine.MachineType.FALSE_SCENT), "false_scent_pylon");
        HYDROPONICS_BAY = block(new BlockContainmentMachine(BlockContainmentMachine.MachineType.HYDROPONICS), "hydroponics_bay");
        RECOVERY_POD = block(new BlockRecoveryPod(), "recovery_pod");
        // Both storage blocks use BlockMetalStorage and differ only in the arguments: 5.0F and 1
        // for refined steel, 6.0F and 2 for titanium.
        REFINED_STEEL_BLOCK = block(new BlockMetalStorage(5.0F, 1), "refined_steel_block");
        TITANIUM_BLOCK = block(new BlockMetalStorage(6.0F, 2), "titanium_block");
        // Registers the whole queue in one call; toArray(new Block[0]) yields an array sized to
        // the list.
        event.getRegistry().registerAll(ALL_BLOCKS.toArray(new Block[0]));
    }

    @SubscribeEvent
    public static void registerItems(RegistryEvent.Register<Item> event) {
        // Plain parts pass the same string both to their constructor and to item, so renaming a
        // part means changing both copies together.
        TECH_SCRAP = item(new ItemContainmentPart("tech_scrap"), "tech_scrap");
        FABRICATED_TECH_ASSEMBLY = item(new ItemContainmentPart("fabricated_tech_assembly"), "fabricated_tech_assembly");
        STEEL_BLEND = item(new ItemContainmentPart("steel_blend"), "steel_blend");
        STEEL_INGOT = item(new ItemContainmentPart("steel_ingot"), "steel_ingot");
        TITANIUM_INGOT = item(new ItemContainmentPart("titanium_ingot"), "titanium_ingot");
        LUMENITE_SHARD = item(new ItemContainmentPart("lumenite_shard"), "lumenite_shard");
        RESONANCE_DUST = item(new ItemContainmentPart("resonance_dust"), "resonance_dust");
        ENERGY_CELL = item(new ItemContainmentPart("energy_cell"), "energy_cell");
        POWER_CRYSTAL = item(new ItemContainmentPart("power_crystal"), "power_crystal");
        POWER_CRYSTAL_MEDIUM = item(new ItemContainmentPart("power_crystal_medium"), "power_crystal_medium");
        POWER_CRYSTAL_LARGE = item(new ItemContainmentPart("power_crystal_large"), "power_crystal_large");
        HARDLIGHT_CONTROL_MATRIX = item(new ItemContainmentPart("hardlight_control_matrix"), "hardlight_control_matrix");
        BASIC_CHIP = item(new ItemContainmentPart("basic_chip"), "basic_chip");
        ADVANCED_CHIP = item(new ItemContainmentPart("advanced_chip"), "advanced_chip");
        ENERGY_BARREL = item(new ItemContainmentPart("energy_barrel"), "energy_barrel");
        TRIGGER_ASSEMBLY = item(new ItemContainmentPart("trigger_assembly"), "trigger_assembly");
        // Each name goes to the array slot of the same index: silver 0, violet 1, emerald 2 and
        // gold 3.
        String[] latticeNames = {"hardlight_lattice_silver", "hardlight_lattice_violet", "hardlight_lattice_emerald",
            "hardlight_lattice_gold"};
        for (int i = 0; i < latticeNames.length; i++) {
            HARDLIGHT_LATTICES[i] = item(new ItemContainmentPart(latticeNames[i]), latticeNames[i]);
        }
        SHIELD_REPAIR_MODULE = item(new ItemContainmentPart("shield_repair_module"), "shield_repair_module");
        COMBAT_ANALYZER_MODULE = item(new ItemContainmentPart("combat_analyzer_module"), "combat_analyzer_module");
        VOID_RESONANCE_SHARD = item(new ItemContainmentPart("void_resonance_shard"), "void_resonance_shard");
        FINALITY_CORE = item(new ItemContainmentPart("finality_core"), "finality_core");
        STABILIZED_BIOMASS = item(new ItemContainmentPart("stabilized_biomass"), "stabilized_biomass");
        DENSE_ASSIMILATED_FLESH = item(new ItemContainmentPart("dense_assimilated_flesh"), "dense_assimilated_flesh");
        CHITIN_PLATE = item(new ItemContainmentPart("chitin_plate"), "chitin_plate");
        NULL_CRYSTAL = item(new ItemContainmentPart("null_crystal"), "null_crystal");
        CONTAINMENT_CELL = item(new ItemContainmentPart("containment_cell"), "containment_cell");
        NULL_ROUND = item(new ItemContainmentPart("null_round"), "null_round");
        ADVANCED_NULL_ROUND = item(new ItemContainmentPart("advanced_null_round"), "advanced_null_round");
        VOID_ROUND = item(new ItemContainmentPart("void_resonance_round"), "void_resonance_round");
        PURIFICATION_CARTRIDGE = item(new ItemContainmentPart("purification_cartridge"), "purification_cartridge");
        RECLAMATION_CORE = item(new ItemContainmentPart("reclamation_core"), "reclamation_core");
        HAZMAT_FABRIC = item(new ItemContainmentPart("hazmat_fabric"), "hazmat_fabric");
        ANTISERUM = item(new ItemAntiserum(), "antiserum");
        USED_CLEANUP_CLOTH = item(new ItemContainmentPart("used_cleanup_cloth"), "used_cleanup_cloth");
        // One item is built per enum constant and named by that constant's registryName(), so
        // adding a constant adds an item without editing this method.
        for (CountermeasureType type : CountermeasureType.VALUES) {
            COUNTERMEASURES[type.ordinal()] = item(new ItemCountermeasure(type), type.registryName());
        }

        VETERINARY_SYRINGE = item(new ItemVeterinarySyringe(), "veterinary_syringe");
        ANIMAL_TESTER = item(new ItemAnimalTester(), "animal_tester");
        PHASE_SCANNER = item(new ItemPhaseScanner(), "phase_scanner");
        RESONANT_BLADE = item(new ItemResonantBlade(RESONANT_MATERIAL), "resonant_blade");
        PURGE_PICKAXE = item(new ItemPurgePickaxe(RESONANT_MATERIAL), "purge_pickaxe");
        // The nested Breaker and Excavator both take STEEL_MATERIAL, so they share its level,
        // durability and damage.
        STEEL_BREAKER = item(new ItemAreaTool.Breaker(STEEL_MATERIAL), "steel_breaker");
        STEEL_EXCAVATOR = item(new ItemAreaTool.Excavator(STEEL_MATERIAL), "steel_excavator");
        INCENDIARY_FLASK = item(new ItemIncendiaryFlask(), "incendiary_flask");
        FLAMETHROWER = item(new ItemFlamethrower(), "flamethrower");
        NULL_PROJECTOR = item(new ItemNullProjector(), "null_projector");
        AUTO_NULL_PROJECTOR = item(new ItemAutoNullProjector(), "auto_null_projector");
        NULL_SHOTGUN = item(new ItemNullShotgun(), "null_shotgun");
        STERILIZER = item(new ItemSterilizer(), "sterilizer");
        for (UpgradeType type : UpgradeType.VALUES) {
            UPGRADE_RUNES[type.ordinal()] = item(new ItemUpgradeRune(type), type.registryName());
        }
        for (WeaponModuleType type : WeaponModuleType.VALUES) {
            WEAPON_MODULES[type.ordinal()] = item(new ItemWeaponModule(type), type.registryName());
        }
        for (SentryModuleType type : SentryModuleType.VALUES) {
            SENTRY_MODULES[type.ordinal()] = item(new ItemSentryModule(type), type.registryName());
        }

        ONLY_HOPE = item(new ItemOnlyHope(), "only_hope");
        JETPACK = item(new ItemJetpack(), "jetpack");
        ORE_SCOUTER = item(new ItemOreScouter(SCOUTER_MATERIAL), "ore_scouter");
        STERILE_RATION = item(new ItemSterileRation(), "sterile_ration");
        // Each plain aegis piece passes its slot explicitly, while the scouter helmet is its own
        // class on the same material and takes no slot argument.
        AEGIS_HELMET = item(new ItemAegisArmor(AEGIS_MATERIAL, EntityEquipmentSlot.HEAD), "aegis_helmet");
        AEGIS_SCOUTER_HELMET = item(new ItemAegisScouterHelmet(AEGIS_MATERIAL), "aegis_scouter_helmet");
        AEGIS_CHESTPLATE = item(new ItemAegisArmor(AEGIS_MATERIAL, EntityEquipmentSlot.CHEST), "aegis_chestplate");
        AEGIS_LEGGINGS = item(new ItemAegisArmor(AEGIS_MATERIAL, EntityEquipmentSlot.LEGS), "aegis_leggings");
        AEGIS_BOOTS = item(new ItemAegisArmor(AEGIS_MATERIAL, EntityEquipmentSlot.FEET), "aegis_boots");
        AEGIS_SHIELD = item(new ItemAegisShield(), "aegis_shield");
        // The hazmat pieces mirror the aegis pattern with one class and an explicit slot each, all
        // on HAZMAT_MATERIAL.
        HAZMAT_HOOD = item(new ItemHazmatArmor(HAZMAT_MATERIAL, EntityEquipmentSlot.HEAD), "hazmat_hood");
        HAZMAT_CHESTPLATE = item(new ItemHazmatArmor(HAZMAT_MATERIAL, EntityEquipmentSlot.CHEST), "hazmat_chestplate");
        HAZMAT_LEGGINGS = item(new ItemHazmatArmor(HAZMAT_MATERIAL, EntityEquipmentSlot.LEGS), "hazmat_leggings");
        HAZMAT_BOOTS = item(new ItemHazmatArmor(HAZMAT_MATERIAL, EntityEquipmentSlot.FEET), "hazmat_boots");

        // Runs after every other item is queued, so block items sit at the end of ALL_ITEMS. Each
        // copies its block's registry name instead of going through item, so it gets the tab here
        // but not the "norlato."-prefixed string that item sets.
        for (Block block : ALL_BLOCKS) {
            ItemBlock itemBlock = new ItemBlockContainment(block);
            itemBlock.setRegistryName(block.getRegistryName());
            itemBlock.func_77637_a(ContainmentProtocol.TAB);
            ALL_ITEMS.add(itemBlock);
        }
        event.getRegistry().registerAll(ALL_ITEMS.toArray(new Item[0]));
        // Both parts are entered under the one ore name "componentAionTech", so anything that
        // matches by that name accepts either item.
        OreDictionary.registerOre("componentAionTech", TECH_SCRAP);
        OreDictionary.registerOre("componentAionTech", FABRICATED_TECH_ASSEMBLY);
    }

    /**
     * Gives the item its "norlato" registry name, a "norlato."-prefixed string built
     * from the same name, and the mod tab. It then queues the item for registerAll and returns it
     * so the caller can store it in a field.
     */
    private static Item item(Item item, String name) {
        item.setRegistryName("norlato", name);
        item.func_77655_b("norlato." + name);
        item.func_77637_a(ContainmentProtocol.TAB);
        ALL_ITEMS.add(item);
        return item;
    }

    /**
     * Does for blocks what item does for items. The queued block is later passed to registerAll in
     * registerBlocks and wrapped in a block item by registerItems.
     */
    private static Block block(Block block, String name) {
        block.setRegistryName("norlato", name);
        block.func_149663_c("norlato." + name);
        block.func_149647_a(ContainmentProtocol.TAB);
        ALL_BLOCKS.add(block);
        return block;
    }

    @SubscribeEvent
    public static void registerPotions(RegistryEvent.Register<Potion> event) {
        SCENT_MASKED = new ScentMaskedPotion();
        SCENT_MASKED.setRegistryName("norlato", "scent_masked");

        PROTECTED = new ProtectedPotion("protected", 0x58E8FF, 1.0F, 1.0F, 1.0F);
        PROTECTED.setRegistryName("norlato", "protected");

        // The tint 0.35, 1.0, 0.5 scales the icon's red and blue channels down at draw time, while
        // PROTECTED's 1.0 on all three leaves the icon as drawn.
        GENERATOR_PROTECTED = new ProtectedPotion("generator_protected", 0x65FF8A, 0.35F, 1.0F, 0.5F);
        GENERATOR_PROTECTED.setRegistryName("norlato", "generator_protected");
        event.getRegistry().registerAll(SCENT_MASKED, PROTECTED, GENERATOR_PROTECTED);
    }

    @SubscribeEvent
    public static void registerRecipes(RegistryEvent.Register<IRecipe> event) {
        event.getRegistry().registerAll(new RecipeRuneUpgrade().setRegistryName("norlato", "rune_upgrade"),
            new RecipeWeaponModuleUpgrade().setRegistryName("norlato", "weapon_module_upgrade"),
            new RecipeGunModuleInstall().setRegistryName("norlato", "gun_module_install"),
            new RecipeAegisScouterCombine().setRegistryName("norlato", "aegis_scouter_combine"),
            new RecipeAegisShieldRepair().setRegistryName("norlato", "aegis_shield_repair"),
            new RecipeAnalyzerInstall().setRegistryName("norlato", "analyzer_install"),
            new RecipeHardlightTier().setRegistryName("norlato", "hardlight_tier"));
    }

    @SideOnly(Side.CLIENT)
    @SubscribeEvent
    public static void registerModels(ModelRegistryEvent event) {
        for (Item item : ALL_ITEMS) {
            ModelLoader.setCustomModelResourceLocation(item, 0, new ModelResourceLocation(item.getRegistryName(), "inventory"));
        }
        // Gives RECOVERY_POD alone a custom state mapper built around BlockRecoveryPod.OCCUPIED;
        // RECOVERY_POD must already hold the block set in registerBlocks.
        ModelLoader.setCustomStateMapper(RECOVERY_POD, new StateMap.Builder().func_178442_a(BlockRecoveryPod.OCCUPIED).func_178441_a());
    }

    /**
     * The false passed to super marks the effect as not harmful; its color is fixed here and its
     * string is "effect.norlato.scent_masked".
     */
    private static final class ScentMaskedPotion extends Potion {
        private ScentMaskedPotion() {
            super(false, 0x806A4A);
            func_76390_b("effect.norlato.scent_masked");
            func_76399_b(0, 1);
        }
    }

    /**
     * Backs two effects. Each instance keeps its own tint, while ICON is static and shared by
     * both.
     */
    private static final class ProtectedPotion extends Potion {
        private static final ResourceLocation ICON = new ResourceLocation("norlato",
            "textures/gui/protected.png");
        private final float iconRed;
        private final float iconGreen;
        private final float iconBlue;

        private ProtectedPotion(String name, int color, float iconRed, float iconGreen, float iconBlue) {
            // Every instance is built as not harmful. The color argument belongs to the effect
            // itself and is separate from the three tint values kept for the icon.
            super(false, color);
            this.iconRed = iconRed;
            this.iconGreen = iconGreen;
            this.iconBlue = iconBlue;
            func_76390_b("effect.norlato." + name);
        }

        @Override
        public boolean func_76400_d() {
            return false;
        }

        @SideOnly(Side.CLIENT)
        @Override
        public void renderInventoryEffect(int x, int y, PotionEffect effect, Minecraft minecraft) {
            drawIcon(x + 6, y + 7, minecraft, 1.0F);
        }

        @SideOnly(Side.CLIENT)
        @Override
        public void renderHUDEffect(int x, int y, PotionEffect effect, Minecraft minecraft, float alpha) {
            drawIcon(x + 3, y + 3, minecraft, alpha);
        }

        @SideOnly(Side.CLIENT)
        private void drawIcon(int x, int y, Minecraft minecraft, float alpha) {
            minecraft.func_110434_K().func_110577_a(ICON);
            GlStateManager.func_179131_c(iconRed, iconGreen, iconBlue, alpha);
            Gui.func_146110_a(x, y, 0.0F, 0.0F, 18, 18, 18.0F, 18.0F);
            GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        }
    }
}
