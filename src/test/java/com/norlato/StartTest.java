/*
 * Boots the client side once and checks the registrations the mod makes at start: proxy, entity,
 * tile entities, event handlers, world generator, chunk callback, network messages, GUI handler,
 * smelting, the parasite mod's blacklists, registry entries, ore dictionary, item models,
 * renderers, key bindings and creative tab. Each assertion reads a registry that the boot filled,
 * so this one test covers the whole start path.
 */
package com.norlato;

import static org.junit.jupiter.api.Assertions.*;

import com.dhanantry.scapeandrunparasites.util.config.SRPConfig;
import com.norlato.entity.EntityIncendiaryFlask;
import com.norlato.event.ClientContainmentEvents;
import com.norlato.event.ContainmentEvents;
import com.norlato.registry.ModContent;
import java.util.Arrays;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.ForgeChunkManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.oredict.OreDictionary;
import org.junit.jupiter.api.Test;

/** J1: the client-side start registers everything the mod sets up. */
class StartTest {
    @Test
    void clientStartRegistersTheMod() throws Exception {
        // Booting as the client is what the client proxy name and the client registrations checked
        // further down depend on.
        Loader.Game game = Loader.boot(Side.CLIENT);
        assertSame(ContainmentProtocol.instance, game.mods.get(0));
        assertEquals("com.norlato.proxy.ClientProxy", ContainmentProtocol.proxy.getClass().getName());

        // The flask is the first entity the mod registers, so registering another entity before it
        // would move the flask off index 0.
        assertEquals("norlato:incendiary_flask", EntityRegistry.ENTITIES.get(0).key.toString());
        assertEquals(EntityIncendiaryFlask.class, EntityRegistry.ENTITIES.get(0).type);
        assertTrue(GameRegistry.TILE_ENTITIES.containsKey(new ResourceLocation("norlato", "containment_machine")));
        assertTrue(GameRegistry.TILE_ENTITIES.containsKey(new ResourceLocation("norlato", "shield_generator")));
        assertTrue(MinecraftForge.EVENT_BUS.isRegistered(ContainmentEvents.class));
        assertEquals("com.norlato.world.ContainmentWorldGenerator", GameRegistry.WORLD_GENERATORS.get(0).getClass().getName());
        // A chunk-loading callback must be registered for the mod instance.
        assertNotNull(ForgeChunkManager.getCallback(game.mods.get(0)));
        // Each message is listed with its discriminator, in registration order, and with the side
        // that receives it. Inserting a message in the middle shifts every later number and breaks
        // this list, while appending keeps the earlier ids stable.
        assertEquals(Arrays.asList("0 MessageAutoFireState -> SERVER", "1 MessageAegisShield -> CLIENT",
                "2 MessageJetpackThrust -> SERVER", "3 MessageScouterToggle -> SERVER", "4 MessageCreativeJetpackSync -> SERVER",
                "5 MessageBarrierState -> SERVER", "6 MessageAmmoPreference -> SERVER", "7 MessageAnalyzeRequest -> SERVER",
                "8 MessageAnalyzeResult -> CLIENT", "9 MessageOpenReport -> CLIENT", "10 MessageReportRequest -> SERVER",
                "11 MessageTracer -> CLIENT", "12 MessageEquipCustomSlot -> SERVER"),
                ContainmentProtocol.NETWORK.getMessages());
        assertEquals("com.norlato.gui.ContainmentGuiHandler", NetworkRegistry.INSTANCE.getGuiHandler(game.mods.get(0)).getClass().getName());
        assertEquals(ModContent.STEEL_INGOT, FurnaceRecipes.func_77602_a().func_151395_a(new ItemStack(ModContent.STEEL_BLEND)).func_77973_b());
        assertEquals(ModContent.TITANIUM_INGOT, FurnaceRecipes.func_77602_a().func_151395_a(new ItemStack(ModContent.TITANIUM_ORE)).func_77973_b());
        // The mod adds its blade to the parasite mod's item damage-type blacklist and adds its own
        // damage type name to the other list.
        assertTrue(Arrays.asList(SRPConfig.damageTypeBlackListItem).contains("norlato:resonant_blade"));
        assertTrue(Arrays.asList(SRPConfig.damageTypeBlackListElse).contains("norlato_void"));

        assertSame(ModContent.PHASE_SCANNER, Loader.ITEMS.getValue(new ResourceLocation("norlato", "phase_scanner")));
        assertSame(ModContent.SHIELD_GENERATOR, Loader.BLOCKS.getValue(new ResourceLocation("norlato", "shield_generator")));
        assertSame(ModContent.SCENT_MASKED, Loader.POTIONS.getValue(new ResourceLocation("norlato", "scent_masked")));
        assertNotNull(Loader.RECIPES.getValue(new ResourceLocation("norlato", "hardlight_tier")));
        assertNotNull(Loader.SOUND_EVENTS.getValue(new ResourceLocation("norlato", "item.sterilizer")));
        // Two different stacks share this ore dictionary name.
        assertEquals(2, OreDictionary.getOres("componentAionTech").size());
        assertEquals("norlato:jetpack#inventory", ModelLoader.ITEM_MODELS.get(ModContent.JETPACK).get(0).toString());

        assertTrue(RenderingRegistry.ENTITY_RENDERERS.containsKey(EntityIncendiaryFlask.class));
        // Exactly three key bindings are expected in the whole registry.
        assertEquals(3, ClientRegistry.KEY_BINDINGS.size());
        assertTrue(MinecraftForge.EVENT_BUS.isRegistered(ClientContainmentEvents.class));
        // The creative tab's icon is the phase scanner.
        assertSame(ModContent.PHASE_SCANNER, ContainmentProtocol.TAB.func_78016_d().func_77973_b());
    }
}
