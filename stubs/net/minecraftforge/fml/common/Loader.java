// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the mod list; the loader adds each mod it boots.
package net.minecraftforge.fml.common;

import java.util.LinkedHashSet;
import java.util.Set;

public class Loader {
    private static final Set<String> MODS = new LinkedHashSet<>();

    public static void addMod(String modid) { MODS.add(modid); }

    public static boolean isModLoaded(String modid) { return MODS.contains(modid); }
}
