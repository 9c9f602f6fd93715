/*
 * Serves as the mod's entry point, which Forge calls in two phases, preInit before init, and which
 * writes both to Forge registries and to SRP's static config. preInit sets the logger, runs a
 * balance migration that edits config values at most once, and registers the flask entity, tile
 * entities, event handler, world generator, chunk-loading callback and network messages, calling
 * the proxy partway through. init registers the GUI handler, appends entries to SRP's adaptation
 * blacklists, adds two smelting recipes and calls the proxy last.
 */
package com.norlato;

import com.dhanantry.scapeandrunparasites.util.config.SRPConfig;
import com.norlato.network.MessageAegisShield;
import com.norlato.network.MessageAmmoPreference;
import com.norlato.network.MessageAnalyzeRequest;
import com.norlato.network.MessageAnalyzeResult;
import com.norlato.network.MessageAutoFireState;
import com.norlato.network.MessageBarrierState;
import com.norlato.network.MessageCreativeJetpackSync;
import com.norlato.network.MessageEquipCustomSlot;
import com.norlato.network.MessageJetpackThrust;
import com.norlato.network.MessageOpenReport;
import com.norlato.network.MessageReportRequest;
import com.norlato.network.MessageScouterToggle;
import com.norlato.network.MessageTracer;
import com.norlato.proxy.CommonProxy;
import com.norlato.registry.ModContent;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;

import org.apache.logging.log4j.Logger;

/**
 * SRP: Containment Protocol – hoofdklasse: registreert entities, tile entities,
 * events, wereldgeneratie, netwerkberichten en SRP-adaptatie-immuniteiten.
 */
@Mod(modid = ContainmentProtocol.MODID, name = ContainmentProtocol.NAME, version = ContainmentProtocol.VERSION,
        acceptedMinecraftVersions = "[1.12.2]",
        dependencies = "required-after:srparasites@[1.10.7,);after:srpmixins")
public class ContainmentProtocol {

    public static final String MODID = "norlato";
    public static final String NAME = "SRP: Containment Protocol";
    public static final String VERSION = "2.9.12";

    /**
     * One channel named after the mod id carries every message registered in preInit; each
     * message's discriminator is its position in that registration sequence.
     */
    public static final SimpleNetworkWrapper NETWORK = NetworkRegistry.INSTANCE.newSimpleChannel(MODID);

    @Mod.Instance(MODID)
    public static ContainmentProtocol instance;

    /**
     * Stays null until preInit assigns it, so registerAdaptationImmunities can log only because
     * init runs after preInit.
     */
    public static Logger LOGGER;

    public static final CreativeTabs TAB = new CreativeTabs(MODID) {
        // Falls back to a vanilla item while PHASE_SCANNER is still null, because this tab is
        // built when the class loads and that can happen before mod content is assigned.
        public ItemStack func_78016_d() {
            return ModContent.PHASE_SCANNER == null
                    ? new ItemStack(net.minecraft.init.Items.field_151111_aL)
                    : new ItemStack(ModContent.PHASE_SCANNER);
        }
    };

    /**
     * Forge injects the client or server proxy class depending on the side, so proxy.preInit and
     * proxy.init reach side-specific code.
     */
    @SidedProxy(clientSide = "com.norlato.proxy.ClientProxy", serverSide = "com.norlato.proxy.CommonProxy")
    public static CommonProxy proxy;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        LOGGER = event.getModLog();
        migrateBalanceDefaults();
        // Incendiary flask projectile entity.
        EntityRegistry.registerModEntity(
                new ResourceLocation(MODID, "incendiary_flask"),
                com.norlato.entity.EntityIncendiaryFlask.class,
                "incendiary_flask", 1, this, 64, 10, true);
        proxy.preInit();
        GameRegistry.registerTileEntity(com.norlato.tile.TileContainmentMachine.class,
                new ResourceLocation(MODID, "containment_machine"));
        GameRegistry.registerTileEntity(com.norlato.tile.TileShieldGenerator.class,
                new ResourceLocation(MODID, "shield_generator"));
        MinecraftForge.EVENT_BUS.register(new com.norlato.event.ContainmentEvents());
        // Containment-structuren genereren in nieuwe chunks.
        GameRegistry.registerWorldGenerator(new com.norlato.world.ContainmentWorldGenerator(), 0);
        // Callback voor geforceerde chunks van actieve machines.
        net.minecraftforge.common.ForgeChunkManager.setForcedChunkLoadingCallback(this,
                com.norlato.util.ActiveMachineChunkLoader.INSTANCE);

        // Ids count up from 0 in call order, so both sides must run this exact sequence; inserting
        // or moving a line shifts every later id. Side.SERVER registers a handler that runs on the
        // server for packets sent by clients, and Side.CLIENT the reverse.
        int messageId = 0;
        NETWORK.registerMessage(MessageAutoFireState.Handler.class, MessageAutoFireState.class, messageId++, Side.SERVER);
        NETWORK.registerMessage(MessageAegisShield.Handler.class, MessageAegisShield.class, messageId++, Side.CLIENT);
        NETWORK.registerMessage(MessageJetpackThrust.Handler.class, MessageJetpackThrust.class, messageId++, Side.SERVER);
        NETWORK.registerMessage(MessageScouterToggle.Handler.class, MessageScouterToggle.class, messageId++, Side.SERVER);
        NETWORK.registerMessage(MessageCreativeJetpackSync.Handler.class, MessageCreativeJetpackSync.class, messageId++, Side.SERVER);
        NETWORK.registerMessage(MessageBarrierState.Handler.class, MessageBarrierState.class, messageId++, Side.SERVER);
        NETWORK.registerMessage(MessageAmmoPreference.Handler.class, MessageAmmoPreference.class, messageId++, Side.SERVER);
        NETWORK.registerMessage(MessageAnalyzeRequest.Handler.class, MessageAnalyzeRequest.class, messageId++, Side.SERVER);
        NETWORK.registerMessage(MessageAnalyzeResult.Handler.class, MessageAnalyzeResult.class, messageId++, Side.CLIENT);
        NETWORK.registerMessage(MessageOpenReport.Handler.class, MessageOpenReport.class, messageId++, Side.CLIENT);
        NETWORK.registerMessage(MessageReportRequest.Handler.class, MessageReportRequest.class, messageId++, Side.SERVER);
        NETWORK.registerMessage(MessageTracer.Handler.class, MessageTracer.class, messageId++, Side.CLIENT);
        NETWORK.registerMessage(MessageEquipCustomSlot.Handler.class, MessageEquipCustomSlot.class, messageId++, Side.SERVER);
    }

    /**
     * Acts only while applyBalanceMigration281 is set, and replaces only values exactly equal to
     * the listed numbers: projectorDamage 24.0 becomes 10.0, while a configured 20.0 is left
     * alone.
     */
    private void migrateBalanceDefaults() {
        if (!com.norlato.config.ContainmentConfig.applyBalanceMigration281) {
            return;
        }
        if (com.norlato.config.ContainmentConfig.projectorDamage == 24.0D) {
            com.norlato.config.ContainmentConfig.projectorDamage = 10.0D;
        }
        if (com.norlato.config.ContainmentConfig.autoProjectorDamage == 9.0D) {
            com.norlato.config.ContainmentConfig.autoProjectorDamage = 6.0D;
        }
        if (com.norlato.config.ContainmentConfig.shotgunPelletDamage == 7.0D) {
            com.norlato.config.ContainmentConfig.shotgunPelletDamage = 4.0D;
        }
        if (com.norlato.config.ContainmentConfig.pointsPerCleanedBlock == 3) {
            com.norlato.config.ContainmentConfig.pointsPerCleanedBlock = 1;
        }
        if (com.norlato.config.ContainmentConfig.vectorHealthDrainPerSecond == 4) {
            com.norlato.config.ContainmentConfig.vectorHealthDrainPerSecond = 1;
        }
        // Clearing the flag before the sync writes it out with the new values, so on the next
        // start the method returns at once.
        com.norlato.config.ContainmentConfig.applyBalanceMigration281 = false;
        net.minecraftforge.common.config.ConfigManager.sync(MODID, net.minecraftforge.common.config.Config.Type.INSTANCE);
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        // Binds ContainmentGuiHandler to this mod instance, so GUI ids opened for this mod are
        // resolved by that handler.
        NetworkRegistry.INSTANCE.registerGuiHandler(this, new com.norlato.gui.ContainmentGuiHandler());
        registerAdaptationImmunities();
        GameRegistry.addSmelting(
                ModContent.STEEL_BLEND, new ItemStack(ModContent.STEEL_INGOT), 0.35F);
        // Smelts titanium ore into titanium ingots.
        GameRegistry.addSmelting(
                ModContent.TITANIUM_ORE, new ItemStack(ModContent.TITANIUM_INGOT), 0.8F);
        proxy.init();
    }

    private void registerAdaptationImmunities() {
        // Skipped in whitelist mode; otherwise the blade and the custom void
        // damage type are appended to SRP's adaptation blacklists.
        if (SRPConfig.damageTypeBlackListWhite) {
            return;
        }
        // The blade's full registry name string is the form added to SRP's item blacklist.
        String weapon = ModContent.RESONANT_BLADE.getRegistryName().toString();
        String custom = "norlato_void";
        // Both SRP arrays are reassigned rather than edited in place, because appendUnique may
        // return a new, longer array.
        SRPConfig.damageTypeBlackListItem =
                appendUnique(SRPConfig.damageTypeBlackListItem, weapon);
        SRPConfig.damageTypeBlackListElse =
                appendUnique(SRPConfig.damageTypeBlackListElse, custom);
        LOGGER.info("Registered {} and {} as unadaptable with SRP.", weapon, custom);
    }

    /**
     * Returns the same array when value is already present, otherwise a copy one slot longer with
     * value last; {"a","b"} plus "c" gives {"a","b","c"}, while plus "a" returns the original, so
     * repeated runs add nothing.
     */
    private String[] appendUnique(String[] values, String value) {
        for (String entry : values) {
            if (value.equals(entry)) {
                return values;
            }
        }
        String[] extended = java.util.Arrays.copyOf(values, values.length + 1);
        extended[values.length] = value;
        return extended;
    }

}
