// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the parasite mod's report items.
package com.dhanantry.scapeandrunparasites.init;

import net.minecraft.item.Item;

public class SRPItems {
    public static final Item phase_report = new Item().setRegistryName("srparasites", "phase_report");
    public static final Item VECTOR_MAP = new Item().setRegistryName("srparasites", "vector_map");
}
