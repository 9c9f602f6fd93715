// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the mod loader: finds the mod's classes, runs its lifecycle and boots a world with one player.
package net.minecraftforge.fml.common;

import com.dhanantry.scapeandrunparasites.init.SRPPotions;
import com.dhanantry.scapeandrunparasites.world.SRPSaveData;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.stream.Stream;
import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.Potion;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.ServerWorldEventHandler;
import net.minecraft.world.WorldProvider;
import net.minecraft.world.WorldServer;
import net.minecraft.world.storage.DerivedWorldInfo;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.common.ForgeChunkManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.config.Config;
import net.minecraftforge.common.config.ConfigManager;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;
import net.minecraftforge.fml.relauncher.Side;

public class Loader {
    private static final Set<String> MODS = new LinkedHashSet<>();
    /** Packages of the host stand-in itself; every other class beside mcmod.info is the mod's. */
    private static final List<String> HOST = Arrays.asList("net/minecraft/", "net/minecraftforge/", "com/dhanantry/", "org/lwjgl/");

    public static final ForgeRegistry<Block> BLOCKS = new ForgeRegistry<>(Block.class);
    public static final ForgeRegistry<Item> ITEMS = new ForgeRegistry<>(Item.class);
    public static final ForgeRegistry<Potion> POTIONS = new ForgeRegistry<>(Potion.class);
    public static final ForgeRegistry<IRecipe> RECIPES = new ForgeRegistry<>(IRecipe.class);
    public static final ForgeRegistry<SoundEvent> SOUND_EVENTS = new ForgeRegistry<>(SoundEvent.class);

    private static Game game;

    public static void addMod(String modid) { MODS.add(modid); }

    public static boolean isModLoaded(String modid) { return MODS.contains(modid); }

    /** What a boot leaves running: the server with its worlds, the one player and, on the client side, the client. */
    public static final class Game {
        public final Side side;
        public final List<Object> mods = new ArrayList<>();
        public final MinecraftServer server = new MinecraftServer();
        public WorldServer world;
        public EntityPlayerMP player;
        public Minecraft client;

        private Game(Side side) { this.side = side; }

        /** One server tick, then on the client side one client tick. */
        public void tick() throws Exception {
            server.func_71217_p();
            if (client != null) client.func_71407_l();
        }

        /**
         * Save and quit, then open the save again: each server world saves its data and chunk tickets, the chunks
         * holding tile entities unload (the tiles written out) and the saved data is forgotten; then the world loads:
         * its tickets go back to the mods' callbacks, and a chunk loads again (its tiles read back) when first asked for.
         */
        public void reload() {
            for (WorldServer w : server.field_71305_c) {
                NBTTagCompound tickets = ForgeChunkManager.saveWorld(w);
                w.getPerWorldStorage().func_75744_a();
                for (TileEntity te : new ArrayList<>(w.field_147482_g)) {
                    if (w.field_147482_g.contains(te)) w.func_175726_f(te.func_174877_v()).func_76623_d();
                }
                w.getPerWorldStorage().unloadAll();
                ForgeChunkManager.unloadWorld(w);
                ForgeChunkManager.loadWorld(w, tickets);
            }
        }
    }

    /**
     * Boots the mod once per JVM, as Forge does for one side: CLIENT is a single-player game (server
     * worlds plus the client), SERVER a dedicated server. The parasite mod comes first, with its
     * potion registration and its wake-up rule. Later calls return the same game.
     */
    public static synchronized Game boot(Side side) throws Exception {
        if (game != null) return game;
        Game g = new Game(side);
        addMod("srparasites");
        MinecraftForge.EVENT_BUS.register(SRPPotions.class);
        MinecraftForge.EVENT_BUS.register(SRPSaveData.class);
        List<Class<?>> classes = modClasses();
        for (Class<?> cls : classes) {
            Mod mod = cls.getAnnotation(Mod.class);
            if (mod == null) continue;
            addMod(mod.modid());
            g.mods.add(cls.getConstructor().newInstance());
        }
        for (Class<?> cls : classes) inject(g, cls);
        for (Class<?> cls : classes) {
            if (cls.isAnnotationPresent(Config.class)) ConfigManager.load(cls);
            Mod.EventBusSubscriber sub = cls.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub != null && Arrays.asList(sub.value()).contains(side)) MinecraftForge.EVENT_BUS.register(cls);
        }
        for (Object mod : g.mods) handle(mod, new FMLPreInitializationEvent(mod.getClass().getAnnotation(Mod.class).modid()));
        register("blocks", BLOCKS);
        register("items", ITEMS);
        register("potions", POTIONS);
        register("recipes", RECIPES);
        for (IRecipe recipe : RECIPES) CraftingManager.func_193372_a(recipe.getRegistryName(), recipe);
        register("sound_events", SOUND_EVENTS);
        if (side == Side.CLIENT) {
            MinecraftForge.EVENT_BUS.post(new ModelRegistryEvent());
            Minecraft.func_71410_x().func_147117_R().stitch();
        }
        for (Object mod : g.mods) handle(mod, new FMLInitializationEvent());
        game = g;
        startWorld(g);
        return g;
    }

    private static <T extends IForgeRegistryEntry<T>> void register(String name, ForgeRegistry<T> registry) {
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(new ResourceLocation(name), registry));
    }

    /** The overworld, the Nether and the End; the client enters the overworld before the player logs in. */
    private static void startWorld(Game g) {
        WorldInfo info = new WorldInfo(0L);
        info.func_176143_a(new BlockPos(0, 64, 0));
        g.world = new WorldServer(info, new WorldProvider(0));
        g.server.field_71305_c = new WorldServer[] {g.world, new WorldServer(new DerivedWorldInfo(info), new WorldProvider(-1)), new WorldServer(new DerivedWorldInfo(info), new WorldProvider(1))};
        g.player = new EntityPlayerMP(g.world, "Player");
        BlockPos spawn = info.getSpawn();
        g.player.func_70012_b(spawn.func_177958_n() + 0.5D, spawn.func_177956_o(), spawn.func_177952_p() + 0.5D, 0.0F, 0.0F);
        if (g.side == Side.CLIENT) {
            FMLCommonHandler.instance().setClientPlayer(g.player);
            g.client = Minecraft.func_71410_x();
            WorldClient clientWorld = new WorldClient(new DerivedWorldInfo(info), new WorldProvider(0));
            g.client.func_71403_a(clientWorld);
            g.world.func_72954_a(new ServerWorldEventHandler(clientWorld));
            g.client.field_71439_g.func_70012_b(g.player.field_70165_t, g.player.field_70163_u, g.player.field_70161_v, 0.0F, 0.0F);
            // The join-game packet: the client player takes the server player's entity id.
            g.client.field_71439_g.func_145769_d(g.player.func_145782_y());
        }
        g.server.func_184103_al().func_72377_c(g.player);
    }

    /** Fills @Mod.Instance fields with the mod object and @SidedProxy fields with the side's proxy. */
    private static void inject(Game g, Class<?> cls) throws Exception {
        for (Field f : cls.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers())) continue;
            f.setAccessible(true);
            Mod.Instance instance = f.getAnnotation(Mod.Instance.class);
            if (instance != null) {
                for (Object mod : g.mods) {
                    String modid = mod.getClass().getAnnotation(Mod.class).modid();
                    if (instance.value().isEmpty() ? mod.getClass() == cls : instance.value().equals(modid)) f.set(null, mod);
                }
            }
            SidedProxy proxy = f.getAnnotation(SidedProxy.class);
            if (proxy != null) f.set(null, Class.forName(g.side == Side.CLIENT ? proxy.clientSide() : proxy.serverSide()).getConstructor().newInstance());
        }
    }

    private static void handle(Object mod, Object event) throws Exception {
        for (Method m : mod.getClass().getDeclaredMethods()) {
            if (m.isAnnotationPresent(Mod.EventHandler.class) && m.getParameterCount() == 1 && m.getParameterTypes()[0] == event.getClass()) {
                m.setAccessible(true);
                m.invoke(mod, event);
            }
        }
    }

    /** Every class stored beside an mcmod.info (a mod jar or folder), the host's own packages left out. */
    private static List<Class<?>> modClasses() throws Exception {
        ClassLoader loader = Loader.class.getClassLoader();
        Set<String> names = new LinkedHashSet<>();
        for (Enumeration<URL> e = loader.getResources("mcmod.info"); e.hasMoreElements(); ) {
            URL url = e.nextElement();
            if ("jar".equals(url.getProtocol())) {
                for (Enumeration<JarEntry> j = ((JarURLConnection) url.openConnection()).getJarFile().entries(); j.hasMoreElements(); )
                    names.add(j.nextElement().getName());
            } else {
                Path root = Paths.get(url.toURI()).getParent();
                try (Stream<Path> files = Files.walk(root)) {
                    files.forEach(p -> names.add(root.relativize(p).toString().replace(File.separatorChar, '/')));
                }
            }
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) {
            if (!name.endsWith(".class") || HOST.stream().anyMatch(name::startsWith)) continue;
            classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, loader));
        }
        Collections.sort(classes, (a, b) -> a.getName().compareTo(b.getName()));
        return classes;
    }
}
