// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the parasite mod's main config values.
package com.dhanantry.scapeandrunparasites.util.config;

public class SRPConfig {
    // Item ids and damage types parasites cannot adapt to (only these, when the list is a whitelist).
    public static String[] damageTypeBlackListItem = new String[0];
    public static String[] damageTypeBlackListElse = new String[0];
    public static boolean damageTypeBlackListWhite = false;
    public static int worldMobCap = 100;
    public static int worldMobCapPlusPlayer = 20;
    // Evolution points the outbreak gains each time a player wakes.
    public static int wakeUpPoints = 10;
}
