/*
 * Declares three client key bindings, defaulting to X, Z and C in one shared category, and
 * registers each with Forge's client registry.
 */
package com.norlato.client;

import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.fml.client.registry.ClientRegistry;

import org.lwjgl.input.Keyboard;

public final class ClientKeyBindings {
    public static final KeyBinding ORE_SCOUTER=new KeyBinding("key.norlato.ore_scouter",Keyboard.KEY_X,"key.categories.norlato");
    public static final KeyBinding BARRIER_TOGGLE=new KeyBinding("key.norlato.barrier_toggle",Keyboard.KEY_Z,"key.categories.norlato");
    public static final KeyBinding AMMO_CYCLE=new KeyBinding("key.norlato.ammo_cycle",Keyboard.KEY_C,"key.categories.norlato");
    private ClientKeyBindings(){}
    /**
     * Until this runs the bindings exist as objects but are not added to the game's key settings.
     */
    public static void register(){ClientRegistry.registerKeyBinding(ORE_SCOUTER);ClientRegistry.registerKeyBinding(BARRIER_TOGGLE);ClientRegistry.registerKeyBinding(AMMO_CYCLE);}
}
