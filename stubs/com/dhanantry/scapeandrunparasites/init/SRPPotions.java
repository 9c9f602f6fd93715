// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the parasite mod's potion effects.
package com.dhanantry.scapeandrunparasites.init;

import net.minecraft.potion.Potion;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Registers the four effect constants and one harmful, colour-0 effect for each name in OTHERS,
 * all under the srparasites namespace, when the potion registry event arrives.
 */
public class SRPPotions {
    public static final Potion COTH_E = new SRPPotion("coth", true, 0x5E2A6B);
    public static final Potion VIRA_E = new SRPPotion("vira", true, 0x6B8E23);
    public static final Potion CONTA_E = new SRPPotion("conta", true, 0x8B4513);
    public static final Potion RES_E = new SRPPotion("res", false, 0x4682B4);
    // The other effects, reached by their registry names only.
    private static final String[] OTHERS = {"vomit", "novision", "indeaf", "braining", "fear", "bleed", "corrosive",
            "overheating", "needler", "thornshade_thorns", "dod_smoke_trail", "prey", "spotted", "jugg",
            "distorted_enlightenment", "effectpos", "effectneg", "primitive", "adapted", "pure", "crude", "feral", "nexus"};

    @SubscribeEvent
    public static void registerPotions(RegistryEvent.Register<Potion> event) {
        event.getRegistry().registerAll(COTH_E, VIRA_E, CONTA_E, RES_E);
        for (String name : OTHERS) event.getRegistry().register(new SRPPotion(name, true, 0));
    }

    private static final class SRPPotion extends Potion {
        SRPPotion(String name, boolean bad, int color) {
            super(bad, color);
            setRegistryName("srparasites", name);
        }
    }
}
