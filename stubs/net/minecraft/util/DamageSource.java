// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a kind of damage with its flags.
package net.minecraft.util;

import javax.annotation.Nullable;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;

public class DamageSource {
    public static final DamageSource field_76372_a = new DamageSource("inFire").func_76361_j();
    public static final DamageSource field_76370_b = new DamageSource("onFire").func_76348_h().func_76361_j();
    public static final DamageSource field_76379_h = new DamageSource("fall").func_76348_h();
    public static final DamageSource field_76380_i = new DamageSource("outOfWorld").func_76348_h().func_76359_i();
    public static final DamageSource field_76377_j = new DamageSource("generic").func_76348_h();
    public static final DamageSource field_76376_m = new DamageSource("magic").func_76348_h().func_82726_p();
    public static final DamageSource field_82727_n = new DamageSource("wither").func_76348_h();

    public String field_76373_n;
    /**
     * Nothing here sets absolute or projectile, so both stay false; the game has setters for them.
     */
    private boolean unblockable, creative, absolute, fire, projectile;

    public DamageSource(String type) { field_76373_n = type; }

    public static DamageSource func_76358_a(EntityLivingBase mob) { return new EntityDamageSource("mob", mob); }
    public static DamageSource func_76365_a(EntityPlayer player) { return new EntityDamageSource("player", player); }

    public DamageSource func_76348_h() { unblockable = true; return this; }
    public DamageSource func_76359_i() { creative = true; return this; }
    public DamageSource func_76361_j() { fire = true; return this; }
    /**
     * This returns the source unchanged, while the game's version marks it as magic damage.
     */
    public DamageSource func_82726_p() { return this; }

    public boolean func_76363_c() { return unblockable; }
    public boolean func_76357_e() { return creative; }
    public boolean func_151517_h() { return absolute; }
    public boolean func_76347_k() { return fire; }
    public boolean func_76352_a() { return projectile; }
    public String func_76355_l() { return field_76373_n; }

    @Nullable public Entity func_76364_f() { return func_76346_g(); }
    @Nullable public Entity func_76346_g() { return null; }
}
