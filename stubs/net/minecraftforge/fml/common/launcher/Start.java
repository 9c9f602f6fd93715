// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the start: boots the mod through the loader (client side by default, `server` for a dedicated server) and prints what it registered.
package net.minecraftforge.fml.common.launcher;

import net.minecraft.client.settings.KeyBinding;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.ForgeChunkManager;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.IWorldGenerator;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.registries.ForgeRegistry;

public class Start {
    public static void main(String[] args) throws Exception {
        Side side = args.length > 0 && args[0].equals("server") ? Side.SERVER : Side.CLIENT;
        Loader.Game game = Loader.boot(side);
        System.out.println("Booted " + game.mods.get(0).getClass().getName() + " on the " + side + " side");
        print("blocks", Loader.BLOCKS);
        print("items", Loader.ITEMS);
        print("potions", Loader.POTIONS);
        print("recipes", Loader.RECIPES);
        print("sounds", Loader.SOUND_EVENTS);
        System.out.println("tile entities: " + GameRegistry.TILE_ENTITIES.keySet());
        for (EntityRegistry.Registration e : EntityRegistry.ENTITIES) System.out.println("entity: " + e.key);
        for (Object mod : game.mods) {
            System.out.println("gui handler: " + NetworkRegistry.INSTANCE.getGuiHandler(mod).getClass().getName());
            System.out.println("chunk-loading callback: " + ForgeChunkManager.getCallback(mod).getClass().getName());
        }
        for (String channel : NetworkRegistry.INSTANCE.getChannels())
            for (String message : NetworkRegistry.INSTANCE.getChannel(channel).getMessages()) System.out.println("message on " + channel + ": " + message);
        for (IWorldGenerator generator : GameRegistry.WORLD_GENERATORS) System.out.println("world generator: " + generator.getClass().getName());
        if (side == Side.CLIENT) {
            for (KeyBinding key : ClientRegistry.KEY_BINDINGS) System.out.println("key binding: " + key.func_151464_g() + " (" + key.func_151466_e() + ")");
            System.out.println("item models: " + ModelLoader.ITEM_MODELS.size());
        }
        for (CreativeTabs tab : CreativeTabs.field_78032_a) {
            ItemStack icon = tab.func_78016_d();
            if (!icon.func_190926_b() && icon.func_77973_b().getRegistryName().func_110624_b().equals(game.mods.get(0).getClass().getAnnotation(net.minecraftforge.fml.common.Mod.class).modid()))
                System.out.println("creative tab " + tab.func_78013_b() + " shows " + icon.func_77973_b().getRegistryName());
        }
        System.out.println("player " + game.player.func_70005_c_() + " in dimension " + game.world.field_73011_w.getDimension()
                + " at " + game.player.func_180425_c());
    }

    private static void print(String what, ForgeRegistry<?> registry) {
        StringBuilder names = new StringBuilder();
        int count = 0;
        for (Object entry : registry) {
            names.append(count++ == 0 ? "" : ", ").append(((net.minecraftforge.registries.IForgeRegistryEntry<?>) entry).getRegistryName());
        }
        System.out.println(what + " (" + count + "): " + names);
    }
}
