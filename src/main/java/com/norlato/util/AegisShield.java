/*
 * A per-player damage shield for players wearing the full aegis armor set. Its state lives in the
 * player's entity data under the keys below. tick() runs each tick: it spots any health lost since
 * the last tick and refunds it from the shield, then recharges the shield once the recharge delay
 * has passed. absorb(), absorbCompletely() and preventDirectDeath() draw from the shield on the
 * server. Each of them goes through consume(), which restarts the recharge delay and forces a
 * sync. sync() sends the shield and maximum to the client at most once every 4 ticks unless
 * forced, and receiveClient() stores them on the client side.
 */
package com.norlato.util;

import com.norlato.ContainmentProtocol;
import com.norlato.config.ContainmentConfig;
import com.norlato.item.ItemAegisArmor;
import com.norlato.network.MessageAegisShield;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;

public final class AegisShield {
    public static final String SHIELD = "NorlaToAegisShield";
    public static final String MAX_SHIELD = "NorlaToAegisShieldMax";
    private static final String INITIALIZED = "NorlaToAegisInitialized";
    private static final String ACTIVE = "NorlaToAegisActive";
    /**
     * World time of the last shield use or health refund; the recharge delay is counted from it.
     */
    private static final String LAST_HIT = "NorlaToAegisLastHit";
    /**
     * The player's health at the end of the previous tick, used to detect damage that reached
     * health directly.
     */
    private static final String KNOWN_HEALTH = "NorlaToAegisKnownHealth";
    private static final String LAST_SYNC = "NorlaToAegisLastSync";
    private static final String LAST_SENT = "NorlaToAegisLastSent";
    private static final String LAST_SENT_MAX = "NorlaToAegisLastSentMax";

    private AegisShield() {}

    /**
     * Without the full set the shield is only marked inactive and current health is recorded. That
     * way, putting the set back on does not treat earlier damage as fresh loss.
     */
    public static void tick(EntityPlayer player, boolean fullSet) {
        NBTTagCompound data = player.getEntityData();
        boolean wasActive = data.func_74767_n(ACTIVE);
        if (!fullSet) {
            data.func_74757_a(ACTIVE, false);
            data.func_74776_a(KNOWN_HEALTH, player.func_110143_aJ());
            return;
        }

        long now = player.field_70170_p.func_82737_E();
        initialize(data, now);
        data.func_74757_a(ACTIVE, true);

        float maximum = maximum();
        float shield = clamp(data.func_74760_g(SHIELD), 0.0f, maximum);
        float knownHealth = data.func_74764_b(KNOWN_HEALTH)
                ? data.func_74760_g(KNOWN_HEALTH) : player.func_110143_aJ();

        boolean changed = false;
        // A refund needs the shield to have been active on the previous tick as well, the player
        // to be alive, and a health drop above 0.001. For example, with known health 20, current
        // health 14 and shield 4, the refund is 4: health goes back to 18 and the shield drops to
        // 0.
        if (wasActive && player.func_110143_aJ() > 0.0f
                && player.func_110143_aJ() + 0.001f < knownHealth && shield > 0.0f) {
            float directLoss = knownHealth - player.func_110143_aJ();
            float absorbed = Math.min(directLoss, shield);
            shield -= absorbed;
            player.func_70606_j(Math.min(player.func_110138_aP(), player.func_110143_aJ() + absorbed));
            data.func_74772_a(LAST_HIT, now);
            changed = absorbed > 0.0f;
        }

        // The delay is converted from seconds to ticks, and the per-second rate is split over 20
        // ticks. For example, a rate of 2 per second adds 0.1 per tick.
        long delay = ContainmentConfig.aegisShieldRechargeDelaySeconds * 20L;
        if (shield < maximum && now - data.func_74763_f(LAST_HIT) >= delay && player.func_110143_aJ() > 0.0f) {
            shield = Math.min(maximum, shield + (float) ContainmentConfig.aegisShieldRechargePerSecond / 20.0f);
            changed = true;
        }

        data.func_74776_a(SHIELD, shield);
        data.func_74776_a(MAX_SHIELD, maximum);
        data.func_74776_a(KNOWN_HEALTH, player.func_110143_aJ());
        // A sync is forced on the first tick the set is active. Otherwise it is forced only when
        // the shield changed and at least 4 ticks have passed since the last send; in all other
        // cases sync() decides for itself.
        sync(player, !wasActive || changed && now - data.func_74763_f(LAST_SYNC) >= 4L);
    }

    /**
     * All or nothing: returns true only when the shield covers the whole damage, within a 0.0001
     * tolerance, and then spends exactly that amount. It returns false on the client, for damage
     * of zero or less, or without the full set.
     */
    public static boolean absorbCompletely(EntityPlayer player, float damage) {
        if (damage <= 0.0f || player.field_70170_p.field_72995_K || !ItemAegisArmor.isFullSet(player)) return false;
        NBTTagCompound data = player.getEntityData();
        initialize(data, player.field_70170_p.func_82737_E());
        float shield = clamp(data.func_74760_g(SHIELD), 0.0f, maximum());
        if (shield + 0.0001f < damage) return false;
        consume(player, data, damage);
        return true;
    }

    /**
     * Partial absorption that returns the damage still left over. For example, a shield of 3
     * against 5 damage returns 2 and empties the shield.
     */
    public static float absorb(EntityPlayer player, float damage) {
        if (damage <= 0.0f || player.field_70170_p.field_72995_K || !ItemAegisArmor.isFullSet(player)) {
            return damage;
        }
        NBTTagCompound data = player.getEntityData();
        initialize(data, player.field_70170_p.func_82737_E());
        float shield = clamp(data.func_74760_g(SHIELD), 0.0f, maximum());
        float absorbed = Math.min(shield, damage);
        consume(player, data, absorbed);
        return Math.max(0.0f, damage - absorbed);
    }

    /**
     * If the shield can cover the health recorded on the last tick, it spends that amount and puts
     * health back to that value, between 0.5 and max health. For example, with known health 6 and
     * shield 10, the shield falls to 4 and health is set to 6. It fails when no positive health
     * was recorded.
     */
    public static boolean preventDirectDeath(EntityPlayer player) {
        if (player.field_70170_p.field_72995_K || !ItemAegisArmor.isFullSet(player)) return false;
        NBTTagCompound data = player.getEntityData();
        initialize(data, player.field_70170_p.func_82737_E());
        float known = data.func_74760_g(KNOWN_HEALTH);
        float shield = clamp(data.func_74760_g(SHIELD), 0.0f, maximum());
        if (known <= 0.0f || shield + 0.0001f < known) return false;
        consume(player, data, known);
        player.func_70606_j(Math.min(player.func_110138_aP(), Math.max(0.5f, known)));
        data.func_74776_a(KNOWN_HEALTH, player.func_110143_aJ());
        return true;
    }

    /**
     * Resets health to the last recorded value, or to max health if none has been stored, keeping
     * the result between 0.5 and max health.
     */
    public static void restoreKnownHealth(EntityPlayer player) {
        NBTTagCompound data = player.getEntityData();
        float known = data.func_74764_b(KNOWN_HEALTH)
                ? data.func_74760_g(KNOWN_HEALTH)
                : player.func_110138_aP();
        player.func_70606_j(Math.min(player.func_110138_aP(), Math.max(0.5f, known)));
        data.func_74776_a(KNOWN_HEALTH, player.func_110143_aJ());
    }

    /**
     * Amounts of zero or less change nothing. Otherwise the shield never goes below 0, the
     * recharge delay restarts from now, and the client is always updated.
     */
    private static void consume(EntityPlayer player, NBTTagCompound data, float amount) {
        if (amount <= 0.0f) return;
        float maximum = maximum();
        float shield = clamp(data.func_74760_g(SHIELD), 0.0f, maximum);
        data.func_74776_a(SHIELD, Math.max(0.0f, shield - amount));
        data.func_74776_a(MAX_SHIELD, maximum);
        data.func_74772_a(LAST_HIT, player.field_70170_p.func_82737_E());
        sync(player, true);
    }

    public static float getShield(EntityPlayer player) {
        return Math.max(0.0f, player.getEntityData().func_74760_g(SHIELD));
    }

    /**
     * Falls back to the configured capacity when no positive maximum has been stored yet, for
     * example on the client before the first sync.
     */
    public static float getMaximum(EntityPlayer player) {
        float stored = player.getEntityData().func_74760_g(MAX_SHIELD);
        return stored > 0.0f ? stored : maximum();
    }

    /**
     * Client side: a negative shield is stored as 0 and the maximum as at least 1.
     */
    public static void receiveClient(EntityPlayer player, float shield, float maximum) {
        player.getEntityData().func_74776_a(SHIELD, Math.max(0.0f, shield));
        player.getEntityData().func_74776_a(MAX_SHIELD, Math.max(1.0f, maximum));
    }

    /**
     * The first call fills the shield and backdates LAST_HIT by a full delay, so recharging is
     * allowed at once. Every call re-clamps the stored shield to the current capacity, so a
     * lowered capacity trims it.
     */
    private static void initialize(NBTTagCompound data, long now) {
        float maximum = maximum();
        if (!data.func_74767_n(INITIALIZED)) {
            data.func_74757_a(INITIALIZED, true);
            data.func_74776_a(SHIELD, maximum);
            data.func_74772_a(LAST_HIT, now - ContainmentConfig.aegisShieldRechargeDelaySeconds * 20L);
        }
        data.func_74776_a(SHIELD, clamp(data.func_74760_g(SHIELD), 0.0f, maximum));
        data.func_74776_a(MAX_SHIELD, maximum);
    }

    private static void sync(EntityPlayer player, boolean force) {
        if (!(player instanceof EntityPlayerMP)) return;
        NBTTagCompound data = player.getEntityData();
        float shield = data.func_74760_g(SHIELD);
        float maximum = data.func_74760_g(MAX_SHIELD);
        boolean changed = Math.abs(shield - data.func_74760_g(LAST_SENT)) > 0.01f
                || Math.abs(maximum - data.func_74760_g(LAST_SENT_MAX)) > 0.01f;
        // Without force, a send needs a change of more than 0.01 in either value and at least 4
        // ticks since the last send.
        if (!force && (!changed || player.field_70170_p.func_82737_E() - data.func_74763_f(LAST_SYNC) < 4L)) return;
        ContainmentProtocol.NETWORK.sendTo(new MessageAegisShield(shield, maximum), (EntityPlayerMP) player);
        data.func_74776_a(LAST_SENT, shield);
        data.func_74776_a(LAST_SENT_MAX, maximum);
        data.func_74772_a(LAST_SYNC, player.field_70170_p.func_82737_E());
    }

    /**
     * The configured capacity, never less than 1.
     */
    private static float maximum() {
        return (float) Math.max(1.0, ContainmentConfig.aegisShieldCapacity);
    }

    private static float clamp(float value, float minimum, float maximum) {
        return Math.max(minimum, Math.min(maximum, value));
    }
}
