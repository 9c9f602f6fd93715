/*
 * Checks that standing between a scent scrambler and a fuelled shield generator while raising an
 * aegis shield gives the client player three effects. It also checks that the inventory screen
 * draws each effect's name with an icon beside it, and that all three effects lapse once the
 * player moves away. shelter builds the scene and asserts the effects. The tests then open the
 * inventory with E, render one frame and search what FontRenderer and Gui recorded. name finds a
 * drawn string, and iconBeside finds the 18-wide textured quad at a fixed offset from it, so both
 * depend on the inventory's layout.
 */
package com.norlato;

import static org.junit.jupiter.api.Assertions.*;

import com.norlato.registry.ModContent;
import com.norlato.tile.TileShieldGenerator;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.items.CapabilityItemHandler;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

/** J48: scent masked, protected and generator protected reach the client and show in the inventory with their icons. */
class EffectsTest {
    /** Where the inventory drew the effect's name; the tile's icon sits 22 left and 1 below it. */
    private static FontRenderer.Drawn name(Minecraft mc, String text) {
        return mc.field_71466_p.drawn.stream().filter(d -> d.text.equals(text)).findFirst().orElseThrow(() -> new AssertionError(text));
    }

    /**
     * Matches on exact integer positions, because the name's coordinates are cast to int before
     * the offset is applied. For example, a name drawn at 150.0, 40.0 pairs only with an icon at
     * 128, 41, and a quad of any other width at that spot is passed over.
     */
    private static Gui.Textured iconBeside(FontRenderer.Drawn name) {
        return Gui.TEXTURED.stream().filter(t -> t.x == (int) name.x - 22 && t.y == (int) name.y + 1 && t.width == 18)
                .findFirst().orElseThrow(() -> new AssertionError("no icon beside " + name));
    }

    /** A scent scrambler and a fuelled shield generator at x, the player between them raising an aegis shield. */
    private static EntityPlayer shelter(int x) throws Exception {
        WorldServer world = Play.world();
        EntityPlayerMP player = Play.player();
        Play.floor(x, 63, 0, 12);
        player.func_70634_a(x + 0.5D, 64.0D, 3.5D);
        // The scrambler goes on the floor block at (x, 63, 0), three blocks from the player at z
        // 3.5. The generator sits three blocks the other way along x at the player's z, so the
        // player stands between the two sources.
        Play.useOn(player, new ItemStack(ModContent.SCENT_SCRAMBLER), new BlockPos(x, 63, 0));
        BlockPos generator = new BlockPos(x - 3, 64, 3);
        world.func_175656_a(generator, ModContent.SHIELD_GENERATOR.func_176223_P());
        // insertItem with simulate false really puts the crystal into FUEL_SLOT, so the generator
        // has fuel without any screen being opened.
        world.func_175625_s(generator).getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null)
                .insertItem(TileShieldGenerator.FUEL_SLOT, new ItemStack(ModContent.POWER_CRYSTAL), false);
        player.func_184611_a(EnumHand.OFF_HAND, new ItemStack(ModContent.AEGIS_SHIELD));
        // One tick passes before Z is pressed and two after it, and only then are the effects
        // read. The asserts read the client player rather than the server one, because the effects
        // must have reached the client.
        Play.ticks(1);
        Play.pressKey(Keyboard.KEY_Z, 'z');
        Play.ticks(2);
        EntityPlayer client = Play.game().client.field_71439_g;
        assertTrue(client.func_70644_a(ModContent.SCENT_MASKED));
        assertTrue(client.func_70644_a(ModContent.PROTECTED));
        assertTrue(client.func_70644_a(ModContent.GENERATOR_PROTECTED));
        return client;
    }

    @Test
    void theThreeEffectsShowInTheInventoryWithTheirIcons() throws Exception {
        Minecraft mc = Play.game().client;
        // The scene stands at x 1500, apart from the other test's scene at 1700.
        shelter(1500);
        Play.pressKey(Keyboard.KEY_E, 'e');
        assertTrue(mc.field_71462_r instanceof GuiInventory);
        // Rendering one frame with partial ticks 1.0 fills the lists of drawn text and textured
        // quads that name and iconBeside search.
        mc.field_71460_t.func_181560_a(1.0F, 0L);
        // Scent masked uses the vanilla sheet (column 0, row 1); the two protected effects draw their own icon, tinted.
        Gui.Textured masked = iconBeside(name(mc, "Scent Masked"));
        assertEquals("minecraft:textures/gui/container/inventory.png", masked.texture.toString());
        assertEquals(0.0F, masked.u);
        assertEquals(216.0F, masked.v);
        Gui.Textured shield = iconBeside(name(mc, "Hardlight Protected")), field = iconBeside(name(mc, "Shield Field Protected"));
        assertEquals("norlato:textures/gui/protected.png", shield.texture.toString());
        // The shield icon's colour is all ones, so it is drawn untinted, while the field icon
        // carries the tint 0.35, 1.0, 0.5.
        assertArrayEquals(new float[] {1.0F, 1.0F, 1.0F, 1.0F}, shield.color);
        assertEquals("norlato:textures/gui/protected.png", field.texture.toString());
        assertArrayEquals(new float[] {0.35F, 1.0F, 0.5F, 1.0F}, field.color);
        // Escape closes the inventory before Z is pressed a second time after shelter's press.
        Play.pressKey(Keyboard.KEY_ESCAPE, (char) 27);
        Play.pressKey(Keyboard.KEY_Z, 'z');
    }

    @Test
    void effectsLapseOnceThePlayerLeavesTheirSources() throws Exception {
        EntityPlayer client = shelter(1700);
        // Z is pressed again before the move. After that the player is placed at x 1760.5, 60
        // blocks from the scene, and after 15 ticks neither the client nor the server player may
        // hold any effect.
        Play.pressKey(Keyboard.KEY_Z, 'z');
        Play.player().func_70634_a(1760.5D, 64.0D, 3.5D);
        Play.ticks(15);
        assertTrue(client.func_70651_bq().isEmpty(), client.func_70651_bq().toString());
        assertTrue(Play.player().func_70651_bq().isEmpty());
        Minecraft mc = Play.game().client;
        Play.pressKey(Keyboard.KEY_E, 'e');
        mc.field_71460_t.func_181560_a(1.0F, 0L);
        // Both protected effects contain "Protected", so this one check covers all three names.
        assertTrue(mc.field_71466_p.drawn.stream().noneMatch(d -> d.text.contains("Protected") || d.text.equals("Scent Masked")));
        Play.pressKey(Keyboard.KEY_ESCAPE, (char) 27);
    }
}
