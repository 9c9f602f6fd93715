// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): potion events; PotionApplicableEvent DENY keeps an effect off.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.potion.PotionEffect;

public class PotionEvent extends LivingEvent {
    private final PotionEffect effect;

    public PotionEvent(EntityLivingBase living, PotionEffect effect) {
        super(living);
        this.effect = effect;
    }

    public PotionEffect getPotionEffect() { return effect; }

    public static class PotionApplicableEvent extends PotionEvent {
        public PotionApplicableEvent(EntityLivingBase living, PotionEffect effect) { super(living, effect); }
    }
}
