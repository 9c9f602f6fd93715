// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the parasite mod's potion effects.
package com.dhanantry.scapeandrunparasites.init;

import net.minecraft.potion.Potion;

public class SRPPotions {
    public static final Potion COTH_E = new SRPPotion("coth", true, 0x5E2A6B);
    public static final Potion VIRA_E = new SRPPotion("vira", true, 0x6B8E23);
    public static final Potion CONTA_E = new SRPPotion("conta", true, 0x8B4513);
    public static final Potion RES_E = new SRPPotion("res", false, 0x4682B4);

    private static final class SRPPotion extends Potion {
        SRPPotion(String name, boolean bad, int color) {
            super(bad, color);
            setRegistryName("srparasites", name);
        }
    }
}
