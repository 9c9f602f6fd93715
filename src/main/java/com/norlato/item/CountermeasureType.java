/*
 * Catalogues countermeasure items, each tied to one or more effect paths it can clear. Each
 * constant carries a registry name, a use count where 0 marks a single-use item, whether a used
 * cloth is left behind, and its effect paths. matches decides whether a given Potion is one of
 * those effects by checking its registry namespace and then its path.
 */
package com.norlato.item;

import net.minecraft.potion.Potion;
import net.minecraft.util.ResourceLocation;

public enum CountermeasureType {
    CLEANUP_CLOTH("cleanup_cloth", 0, true, "vomit"),
    OCULAR_RINSE("ocular_rinse", 0, false, "novision"),
    NEURAL_STIMULATOR("neural_stimulator", 24, false, "indeaf"),
    PERCEPTION_REBOOTER("perception_rebooter", 24, false, "braining"),
    PANIC_INHALER("panic_inhaler", 8, false, "fear"),
    COAGULANT_FOAM("coagulant_foam", 0, false, "bleed"),
    NEUTRALIZING_GEL("neutralizing_gel", 0, false, "corrosive"),
    CRYO_PATCH("cryo_patch", 0, false, "overheating"),
    NEEDLER_EXTRACTOR("needler_extractor", 16, false, "needler"),
    THORN_EXTRACTOR("thorn_extractor", 16, false, "thornshade_thorns"),
    SMOKE_PURGE_CANISTER("smoke_purge_canister", 8, false, "dod_smoke_trail"),
    PREY_DECOY("prey_decoy", 8, false, "prey"),
    TRACKING_SCRUBBER("tracking_scrubber", 16, false, "spotted"),
    DISLODGEMENT_BRACE("dislodgement_brace", 16, false, "jugg"),
    COGNITIVE_ANCHOR("cognitive_anchor", 16, false, "distorted_enlightenment"),
    POLARITY_STABILIZER("polarity_stabilizer", 16, false, "effectpos", "effectneg"),
    COMBAT_RECALIBRATOR("combat_recalibrator", 16, false, "primitive", "adapted", "pure", "crude", "feral", "nexus");

    /**
     * Cached once so callers share one array instead of the fresh copy each values() call returns.
     */
    public static final CountermeasureType[] VALUES = values();

    private final String registryName;
    private final int uses;
    private final boolean leavesUsedCloth;
    /**
     * Plain path names with no namespace; matches checks the namespace separately.
     */
    private final String[] effectPaths;

    CountermeasureType(String registryName, int uses, boolean leavesUsedCloth, String... effectPaths) {
        this.registryName = registryName;
        this.uses = uses;
        this.leavesUsedCloth = leavesUsedCloth;
        this.effectPaths = effectPaths;
    }

    public String registryName() {
        return registryName;
    }

    public int uses() {
        return uses;
    }

    public boolean isConsumable() {
        // E.g. CLEANUP_CLOTH with 0 uses is consumable, while NEURAL_STIMULATOR with 24 is not.
        return uses == 0;
    }

    public boolean leavesUsedCloth() {
        // Only CLEANUP_CLOTH sets this to true.
        return leavesUsedCloth;
    }

    public String targetKey() {
        // E.g. PREY_DECOY gives "countermeasure.target.prey_decoy".
        return "countermeasure.target." + registryName;
    }

    public boolean matches(Potion potion) {
        ResourceLocation id = potion == null ? null : potion.getRegistryName();
        // A null potion, a missing id or any namespace other than the fixed one all return false
        // before paths are compared.
        if (id == null || !"srparasites".equals(id.func_110624_b())) {
            return false;
        }

        String path = id.func_110623_a();
        // E.g. POLARITY_STABILIZER matches an id whose path is "effectpos" or "effectneg"; a type
        // with one path matches only that path.
        for (String effectPath : effectPaths) {
            if (effectPath.equals(path)) {
                return true;
            }
        }
        return false;
    }
}
