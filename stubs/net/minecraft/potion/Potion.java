// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a potion effect type (Forge registry entry).
package net.minecraft.potion;

import net.minecraft.client.Minecraft;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.attributes.AbstractAttributeMap;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.init.MobEffects;
import net.minecraft.util.DamageSource;

public class Potion extends net.minecraftforge.registries.IForgeRegistryEntry.Impl<Potion> {
    private final boolean field_76418_K;
    private String field_76416_I = "";
    private int field_76417_J = -1;
    private final Map<IAttribute, AttributeModifier> field_111188_I = new LinkedHashMap<>();

    /**
     * The liquid color is dropped here; Minecraft keeps it as the effect's color.
     */
    public Potion(boolean isBadEffect, int liquidColor) {
        field_76418_K = isBadEffect;
    }

    public Potion func_76390_b(String name) { field_76416_I = name; return this; }
    public String func_76393_a() { return field_76416_I; }
    protected Potion func_76399_b(int x, int y) { field_76417_J = x + y * 8; return this; }
    public boolean func_76400_d() { return field_76417_J >= 0; }
    public int func_76392_e() { return field_76417_J; }
    public boolean func_76398_f() { return field_76418_K; }

    // While active, each registered modifier applies with its amount times (amplifier + 1).
    public Potion func_111184_a(IAttribute attribute, String uuid, double amount, int operation) {
        field_111188_I.put(attribute, new AttributeModifier(UUID.fromString(uuid), func_76393_a(), amount, operation));
        return this;
    }
    public void func_111187_a(EntityLivingBase entity, AbstractAttributeMap map, int amplifier) {
        for (Map.Entry<IAttribute, AttributeModifier> e : field_111188_I.entrySet()) {
            IAttributeInstance instance = map.func_111151_a(e.getKey());
            if (instance != null) instance.func_111124_b(e.getValue());
        }
    }
    public void func_111185_a(EntityLivingBase entity, AbstractAttributeMap map, int amplifier) {
        for (Map.Entry<IAttribute, AttributeModifier> e : field_111188_I.entrySet()) {
            IAttributeInstance instance = map.func_111151_a(e.getKey());
            if (instance == null) continue;
            AttributeModifier m = e.getValue();
            instance.func_111124_b(m);
            instance.func_111121_a(new AttributeModifier(m.func_111167_a(), func_76393_a() + " " + amplifier, m.func_111164_d() * (amplifier + 1), m.func_111169_c()));
        }
    }

    // Regeneration heals, poison (down to 1 health) and wither hurt, each every 50/25/40 ticks halved per amplifier.
    public void func_76394_a(EntityLivingBase entity, int amplifier) {
        // Only these three effects act here; Minecraft's performEffect also handles hunger,
        // saturation and instant health and damage.
        if (this == MobEffects.field_76428_l) {
            if (entity.func_110143_aJ() < entity.func_110138_aP()) entity.func_70691_i(1.0F);
        } else if (this == MobEffects.field_76436_u) {
            if (entity.func_110143_aJ() > 1.0F) entity.func_70097_a(DamageSource.field_76376_m, 1.0F);
        } else if (this == MobEffects.field_82731_v) {
            entity.func_70097_a(DamageSource.field_82727_n, 1.0F);
        }
    }
    public boolean func_76397_a(int duration, int amplifier) {
        // Hunger is never ready here, unlike Minecraft, where it acts every tick.
        int interval = this == MobEffects.field_76428_l ? 50 : this == MobEffects.field_76436_u ? 25 : this == MobEffects.field_82731_v ? 40 : -1;
        if (interval < 0) return false;
        interval >>= amplifier;
        return interval <= 0 || duration % interval == 0;
    }

    // Forge: whether the inventory screen lists the effect, with its name and time.
    public boolean shouldRender(PotionEffect effect) { return true; }
    public boolean shouldRenderInvText(PotionEffect effect) { return true; }

    /** The time left as m:ss. */
    public static String func_188410_a(PotionEffect effect, float factor) {
        // No "**:**" here for an effect marked as maximum duration, unlike Minecraft.
        int seconds = (int) (effect.func_76459_b() * factor) / 20;
        return seconds / 60 + (seconds % 60 < 10 ? ":0" : ":") + seconds % 60;
    }

    // Forge client hooks for a potion's own drawing.
    public void renderInventoryEffect(int x, int y, PotionEffect effect, Minecraft mc) {}
    public void renderHUDEffect(int x, int y, PotionEffect effect, Minecraft mc, float alpha) {}
}
