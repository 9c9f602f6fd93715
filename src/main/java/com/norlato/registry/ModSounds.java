/*
 * Builds every sound event once as a static field and hands the whole set to Forge when the sound
 * registry event fires. Each field initializer calls sound(), which records the new event in ALL,
 * so register() only needs to pass that list on. Static initializers run in source order, and the
 * class is initialized before its static register() method runs. So by the time registration
 * happens, every field declared here is already in ALL.
 */
package com.norlato.registry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/** Programmatic registry for the mod's sound events. */
@Mod.EventBusSubscriber (modid = "norlato")
public final class ModSounds {

    // Must stay declared above the sound fields. Static initializers run top to bottom, so if it
    // moved below them, sound() would add to a null list and class loading would fail.
    private static final List<SoundEvent> ALL = new ArrayList<> ();

    // Each name becomes a path in the norlato domain, so this field's id is
    // norlato:machine.crystal_pulverizer. The machine. and item. prefixes are just part of that
    // path string.
    public static final SoundEvent CRYSTAL_PULVERIZER = sound ("machine.crystal_pulverizer");
    public static final SoundEvent SCENT_SCRAMBLER = sound ("machine.scent_scrambler");
    public static final SoundEvent PHASE_ANCHOR = sound ("machine.phase_anchor");
    public static final SoundEvent PHASE_RECLAIMER = sound ("machine.phase_reclaimer");
    public static final SoundEvent PURIFICATION_PYLON = sound ("machine.purification_pylon");
    public static final SoundEvent SENTRY_FIRE = sound ("machine.sentry_fire");
    public static final SoundEvent ADVANCED_SENTRY_FIRE = sound ("machine.advanced_sentry_fire");
    public static final SoundEvent HYPER_SENTRY_FIRE = sound ("machine.hyper_sentry_fire");
    public static final SoundEvent SHIELD_DEPLOY = sound ("machine.shield_deploy");
    public static final SoundEvent SHIELD_SHUTDOWN = sound ("machine.shield_shutdown");
    public static final SoundEvent SHIELD_HIT = sound ("machine.shield_hit");
    public static final SoundEvent SHIELD_REPAIR = sound ("machine.shield_repair");
    public static final SoundEvent FINALITY = sound ("machine.finality");

    public static final SoundEvent CORPSE_STERILIZER = sound ("machine.corpse_sterilizer");
    public static final SoundEvent VECTOR_DISRUPTOR = sound ("machine.vector_disruptor");
    public static final SoundEvent HIVE_SILENCE = sound ("machine.hive_silence");

    public static final SoundEvent STASIS_LATTICE = sound ("machine.stasis_lattice");
    public static final SoundEvent FALSE_SCENT = sound ("machine.false_scent");
    public static final SoundEvent HYDROPONICS_READY = sound ("machine.hydroponics_ready");

    public static final SoundEvent NULL_PROJECTOR_FIRE = sound ("item.null_projector_fire");
    public static final SoundEvent AUTO_NULL_PROJECTOR_FIRE = sound ("item.auto_null_projector_fire");
    public static final SoundEvent AUTO_NULL_PROJECTOR_RELOAD = sound ("item.auto_null_projector_reload");
    public static final SoundEvent NULL_SHOTGUN_FIRE = sound ("item.null_shotgun_fire");
    public static final SoundEvent HARDLIGHT_DEPLOY = sound ("item.hardlight_deploy");
    public static final SoundEvent HARDLIGHT_HIT = sound ("item.hardlight_hit");
    public static final SoundEvent SCANNER_SUCCESS = sound ("item.scanner_success");
    public static final SoundEvent SCANNER_DANGER = sound ("item.scanner_danger");
    public static final SoundEvent SCANNER_TOGGLE = sound ("item.scanner_toggle");
    public static final SoundEvent JETPACK_THRUST = sound ("item.jetpack_thrust");
    public static final SoundEvent INJECTION = sound ("item.injection");
    public static final SoundEvent STERILIZER = sound ("item.sterilizer");

    // Holds only static state and is never instantiated.
    private ModSounds () {
    }

    private static SoundEvent sound (String name) {
        // The id doubles as the registry name and as the sounds.json key under the norlato
        // domain. Each name must therefore be unique and match an entry there.
        ResourceLocation id = new ResourceLocation ("norlato", name);
        SoundEvent sound = new SoundEvent (id);
        // registerAll needs every entry to carry a registry name, and here it is the same id the
        // event plays.
        sound.setRegistryName (id);
        // Only events created through this method are registered. A SoundEvent built any other way
        // in this class would be left out of the registry.
        ALL.add (sound);
        return sound;
    }

    @SubscribeEvent
    public static void register (RegistryEvent.Register<SoundEvent> event) {
        // Registers all entries in one batch, in the order the fields are declared.
        event.getRegistry ().registerAll (ALL.toArray (new SoundEvent[0]));
    }
}
