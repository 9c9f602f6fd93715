// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the vanilla potion types.
package net.minecraft.init;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.potion.Potion;

public class MobEffects {
    public static final Potion field_76424_c = make("speed", "effect.moveSpeed", false, 8171462)
            .func_111184_a(SharedMonsterAttributes.field_111263_d, id("speed"), 0.2D, 2);
    public static final Potion field_76421_d = make("slowness", "effect.moveSlowdown", true, 5926017)
            .func_111184_a(SharedMonsterAttributes.field_111263_d, id("slowness"), -0.15D, 2);
    public static final Potion field_76419_f = make("mining_fatigue", "effect.digSlowDown", true, 4866583);
    public static final Potion field_76428_l = make("regeneration", "effect.regeneration", false, 13458603);
    public static final Potion field_76429_m = make("resistance", "effect.resistance", false, 10044730);
    public static final Potion field_76426_n = make("fire_resistance", "effect.fireResistance", false, 14981690);
    public static final Potion field_76439_r = make("night_vision", "effect.nightVision", false, 2039713);
    public static final Potion field_76437_t = make("weakness", "effect.weakness", true, 4738376)
            .func_111184_a(SharedMonsterAttributes.field_111264_e, id("weakness"), -4.0D, 0);
    public static final Potion field_76436_u = make("poison", "effect.poison", true, 5149489);
    public static final Potion field_82731_v = make("wither", "effect.wither", true, 3484199);
    public static final Potion field_188423_x = make("glowing", "effect.glowing", false, 9740385);

    /**
     * Modifier UUIDs are derived from the effect name here, so they differ from the fixed UUIDs
     * Minecraft gives these modifiers.
     */
    private static String id(String potion) { return java.util.UUID.nameUUIDFromBytes(("minecraft:" + potion).getBytes()).toString(); }

    private static Potion make(String id, String name, boolean bad, int color) {
        return new Potion(bad, color).func_76390_b(name).setRegistryName("minecraft", id);
    }
}
