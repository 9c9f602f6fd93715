// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): an active potion effect.
package net.minecraft.potion;

import net.minecraft.entity.EntityLivingBase;

public class PotionEffect {
    private final Potion field_188420_b;
    private int field_76460_b, field_76461_c;
    private boolean field_82723_d;

    public PotionEffect(Potion potion, int duration) { this(potion, duration, 0); }
    public PotionEffect(Potion potion, int duration, int amplifier) { this(potion, duration, amplifier, false, true); }
    /**
     * showParticles is not kept here, unlike Minecraft, and the copy constructor passes true
     * instead of the other's setting.
     */
    public PotionEffect(Potion potion, int duration, int amplifier, boolean ambient, boolean showParticles) {
        field_188420_b = potion;
        field_76460_b = duration;
        field_76461_c = amplifier;
        field_82723_d = ambient;
    }
    public PotionEffect(PotionEffect other) {
        this(other.field_188420_b, other.field_76460_b, other.field_76461_c, other.field_82723_d, true);
    }

    public Potion func_188419_a() { return field_188420_b; }
    public int func_76459_b() { return field_76460_b; }
    public int func_76458_c() { return field_76461_c; }
    public String func_76453_d() { return field_188420_b.func_76393_a(); }

    // A stronger amplifier replaces; an equal one keeps the longer duration.
    public void func_76452_a(PotionEffect other) {
        if (other.field_76461_c > field_76461_c) {
            field_76461_c = other.field_76461_c;
            field_76460_b = other.field_76460_b;
        } else if (other.field_76461_c == field_76461_c && field_76460_b < other.field_76460_b) {
            field_76460_b = other.field_76460_b;
        } else if (!other.field_82723_d && field_82723_d) {
            field_82723_d = false;
        }
    }

    // Counts down one tick, applying the effect when due; false once it has run out.
    public boolean func_76455_a(EntityLivingBase entity) {
        if (field_76460_b > 0) {
            if (field_188420_b.func_76397_a(field_76460_b, field_76461_c)) field_188420_b.func_76394_a(entity, field_76461_c);
            --field_76460_b;
        }
        return field_76460_b > 0;
    }

    /**
     * Always includes the "x" count here; Minecraft omits it at amplifier 0.
     */
    @Override public String toString() { return func_76453_d() + " x " + (field_76461_c + 1) + ", Duration: " + field_76460_b; }
}
