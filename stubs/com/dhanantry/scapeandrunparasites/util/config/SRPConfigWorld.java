// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the parasite mod's world config values.
package com.dhanantry.scapeandrunparasites.util.config;

public class SRPConfigWorld {
    public static boolean originActivated = true;
}
