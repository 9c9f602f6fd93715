// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): opens a mod GUI on both sides.
package net.minecraftforge.fml.common.network.internal;

import java.util.Map;
import java.util.WeakHashMap;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.network.IGuiHandler;
import net.minecraftforge.fml.common.network.NetworkRegistry;

// Server player: the handler's server container becomes the player's open container under the
// next window id (1..100), then, if that player is the in-process client's, the client screen is
// built from the client world and player and displayed, its container taking the same window id;
// then the server container's first sync goes out. A player in a client world only gets the client screen.
public class FMLNetworkHandler {
    private static final Map<EntityPlayer, Integer> WINDOW_IDS = new WeakHashMap<>();

    public static void openGui(EntityPlayer player, Object mod, int id, World world, int x, int y, int z) {
        IGuiHandler handler = NetworkRegistry.INSTANCE.getGuiHandler(mod);
        if (handler == null) throw new IllegalArgumentException("no GUI handler registered for " + mod);
        if (player instanceof EntityPlayerMP) {
            Object element = handler.getServerGuiElement(id, player, world, x, y, z);
            if (!(element instanceof Container)) return;
            Container container = (Container) element;
            int windowId = WINDOW_IDS.getOrDefault(player, 0) % 100 + 1;
            WINDOW_IDS.put(player, windowId);
            if (player.field_71070_bA != null && player.field_71070_bA != player.field_71069_bz) player.field_71070_bA.func_75134_a(player);
            container.field_75152_c = windowId;
            player.field_71070_bA = container;
            Minecraft mc = Minecraft.func_71410_x();
            if (player == FMLCommonHandler.instance().getClientPlayer() && mc != null && mc.field_71439_g != null)
                showClient(mc, handler.getClientGuiElement(id, mc.field_71439_g, mc.field_71441_e, x, y, z), windowId);
            if (player instanceof IContainerListener) container.func_75132_a((IContainerListener) player);
        } else if (world.field_72995_K) {
            Minecraft mc = Minecraft.func_71410_x();
            if (mc != null) showClient(mc, handler.getClientGuiElement(id, player, world, x, y, z), 0);
        }
    }

    private static void showClient(Minecraft mc, Object gui, int windowId) {
        mc.func_147108_a((GuiScreen) gui);
        if (gui instanceof GuiContainer) {
            Container container = ((GuiContainer) gui).field_147002_h;
            container.field_75152_c = windowId;
            mc.field_71439_g.field_71070_bA = container;
        }
    }
}
