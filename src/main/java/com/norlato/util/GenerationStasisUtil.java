/*
 * Turns off a parasite's gene flags while a stasis effect is active and puts them back afterwards.
 * The gene booleans are reached by reflection, and their values are saved in the entity's
 * persistent NBT under numbered keys the first time stasis applies. The SAVED marker stops later
 * active calls from overwriting that snapshot with values that are already cleared. When update is
 * later called with active false, the snapshot is written back and removed, and reflection
 * failures are logged once and otherwise ignored.
 */
package com.norlato.util;

import com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityPMalleable;
import com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityParasiteBase;
import com.norlato.ContainmentProtocol;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.NBTTagCompound;

public final class GenerationStasisUtil
{
    private static final String SAVED = "NorlaToGenerationSaved";
    /**
     * The field arrays are resolved once at class load; a field that cannot be found is skipped,
     * so an array can be shorter than its name list, and the NBT keys follow array position, not
     * name position.
     */
    private static final Field[] BASE_FIELDS = fields(EntityParasiteBase.class, "geneLookwall", "geneSprinting", "geneSpecialmove");
    private static final Field[] MALLEABLE_FIELDS = fields(EntityPMalleable.class, "geneAdaptation", "geneBlocksearch", "geneResidue", "geneOrbbox");
    /**
     * A shared one-shot flag, so a broken reflection setup logs a single warning in total rather
     * than one for each failed access.
     */
    private static boolean warned;

    private GenerationStasisUtil()
    {
    }

    public static void update(EntityParasiteBase parasite, boolean active)
    {
        NBTTagCompound data = parasite.getEntityData();

        if (active)
        {
            // The snapshot is taken only if none exists yet, because a repeat would record the
            // already-cleared false values.
            if (!data.func_74767_n(SAVED))
            {
                save(parasite, data);
            }

            set(parasite, BASE_FIELDS, false);

            if (parasite instanceof EntityPMalleable)
            {
                set(parasite, MALLEABLE_FIELDS, false);

                // Malleable parasites also lose resistances, but only when the entity's tick age
                // is a multiple of 40.
                if (parasite.field_70173_aa % 40 == 0)
                {
                    ((EntityPMalleable)parasite).cutResistances(1);
                }
            }

            // Sprinting is cleared on every active call.
            parasite.func_70031_b(false);
            return;
        }

        if (data.func_74767_n(SAVED))
        {
            // Restoring happens only when a snapshot exists, so calling with active false on a
            // parasite that was never in stasis changes nothing.
            restore(parasite, data);
        }
    }

    private static void save(EntityParasiteBase parasite, NBTTagCompound data)
    {
        data.func_74757_a(SAVED, true);
        save(parasite, data, BASE_FIELDS, "BaseGene");

        if (parasite instanceof EntityPMalleable)
        {
            save(parasite, data, MALLEABLE_FIELDS, "MalleableGene");
        }
    }

    private static void save(EntityParasiteBase parasite, NBTTagCompound data, Field[] fields, String prefix)
    {
        for (int i = 0; i < fields.length; i++)
        {
            try
            {
                // Keys are the prefix plus the array index, e.g. BaseGene0 to BaseGene2 when all
                // three base fields were found.
                data.func_74757_a(prefix + i, fields[i].getBoolean(parasite));
            }
            catch (IllegalAccessException ex)
            {
                warn(ex);
            }
        }
    }

    private static void restore(EntityParasiteBase parasite, NBTTagCompound data)
    {
        restore(parasite, data, BASE_FIELDS, "BaseGene");

        if (parasite instanceof EntityPMalleable)
        {
            restore(parasite, data, MALLEABLE_FIELDS, "MalleableGene");
        }

        // The marker is removed last, even if some fields failed to restore, so the next stasis
        // takes a fresh snapshot.
        data.func_82580_o(SAVED);
    }

    private static void restore(EntityParasiteBase parasite, NBTTagCompound data, Field[] fields, String prefix)
    {
        for (int i = 0; i < fields.length; i++)
        {
            try
            {
                // A key missing from NBT reads as false, so a field whose save failed comes back
                // as false.
                fields[i].setBoolean(parasite, data.func_74767_n(prefix + i));
                data.func_82580_o(prefix + i);
            }
            catch (IllegalAccessException ex)
            {
                warn(ex);
            }
        }
    }

    private static void set(EntityParasiteBase parasite, Field[] fields, boolean value)
    {
        for (Field field : fields)
        {
            try
            {
                field.setBoolean(parasite, value);
            }
            catch (IllegalAccessException ex)
            {
                warn(ex);
            }
        }
    }

    private static Field[] fields(Class<?> owner, String... names)
    {
        List<Field> found = new ArrayList<Field>();

        for (String name : names)
        {
            try
            {
                Field field = owner.getDeclaredField(name);
                // Access is enabled once here, and the same Field objects are reused for every
                // later read and write.
                field.setAccessible(true);
                found.add(field);
            }
            catch (ReflectiveOperationException ex)
            {
                warn(ex);
            }
        }

        return found.toArray(new Field[0]);
    }

    private static void warn(Exception ex)
    {
        if (!warned)
        {
            warned = true;
            ContainmentProtocol.LOGGER.warn("Could not update a temporary Generation stasis field.", ex);
        }
    }
}
