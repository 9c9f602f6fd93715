/*
 * Fires a multi-pellet hitscan shot on use and spends one Null Round per trigger pull, however
 * many pellets there are. The handler stops early on the field_72995_K side, on the func_185141_a
 * check, or when no round is selected. Otherwise it scales pellet damage by round type, traces
 * each pellet with spread, strikes every pierced target and draws the effects. A "Mode" counter
 * under the stack's "Containment" tag is read before the pellets and advanced afterwards, so
 * consecutive shots continue one numbering.
 */
package com.norlato.item;

import com.norlato.config.ContainmentConfig;
import com.norlato.registry.ModSounds;
import com.norlato.util.CombatUtil;
import com.norlato.util.EffectUtil;
import com.norlato.util.NullAmmoUtil;
import com.norlato.util.TooltipUtil;
import com.norlato.util.WeaponModuleUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;

public class ItemNullShotgun extends Item {
    /**
     * RANGE bounds both the aim trace and every pellet trace. SPREAD scales each axis's Gaussian
     * offset, so about two thirds of the offsets on each axis fall within ±0.085.
     */
    private static final double RANGE = 22.0D, SPREAD = 0.085D;
    public ItemNullShotgun() { func_77625_d(1); func_77656_e(1400); }
    @Override public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);
        if (world.field_72995_K) return new ActionResult<>(EnumActionResult.SUCCESS, stack);
        if (player.func_184811_cZ().func_185141_a(this)) return new ActionResult<>(EnumActionResult.PASS, stack);
        Item selected = NullAmmoUtil.select(player, stack);
        if (selected == null) {
            player.func_146105_b(new TextComponentString("The Null Shotgun needs Null Rounds."), true);
            return new ActionResult<>(EnumActionResult.FAIL, stack);
        }
        boolean advanced = NullAmmoUtil.isAdvanced(selected); boolean voidRounds = NullAmmoUtil.isVoid(selected);
        int tracerColor = voidRounds ? EffectUtil.VOID : EffectUtil.GREEN; int stored = stack.func_190925_c("Containment").func_74762_e("Mode"); Vec3d look = CombatUtil.aimDirection(world, player, RANGE, player.func_70040_Z());
        Vec3d origin = CombatUtil.muzzle(player, look); int pellets = ContainmentConfig.shotgunPellets;
        // Void takes precedence over advanced: with shotgunPelletDamage 4, void gives 6.4 per
        // pellet, advanced 5.0 and standard 4.0. With no penetration tier, maxTargets is 1 and a
        // pellet stops at its first hit.
        int maxTargets = 1 + WeaponModuleUtil.getTier(stack, WeaponModuleType.PENETRATION); float pelletDamage = (float) ContainmentConfig.shotgunPelletDamage * (voidRounds ? 1.6F : advanced ? 1.25F : 1.0F);
        // Holds the ids of entities already given module effects in this shot. A target hit by
        // several pellets gets WeaponModuleUtil.apply once, and only after a strike that returned
        // true.
        Set<Integer> moduleTargets = new HashSet<>();
        for (int i = 0; i < pellets; i++) {
            Vec3d direction = look.func_72441_c(world.field_73012_v.nextGaussian() * SPREAD, world.field_73012_v.nextGaussian() * SPREAD, world.field_73012_v.nextGaussian() * SPREAD).func_72432_b();
            CombatUtil.ShotPath path = CombatUtil.traceShots(world, player, RANGE, direction, maxTargets);
            for (int j = 0; j < path.hits.size(); j++) {
                // each further pierced target takes 10% less damage
                CombatUtil.ShotTrace hit = path.hits.get(j); float damage = pelletDamage * (float) Math.pow(0.9D, j);
                // With pelletDamage 5, three pierced targets take 5, 4.5 and 4.05. Each pellet
                // passes stored + i, so with stored 7 and 8 pellets the values 7 to 14 are used;
                // void strikes don't take this value.
                boolean hitEntity = voidRounds ? CombatUtil.strikeVoid(hit, player, damage)
                        : CombatUtil.strikeAmmo(hit, player, damage, stored + i, advanced, advanced);
                if (hitEntity && moduleTargets.add(hit.target.func_145782_y())) WeaponModuleUtil.apply(stack, hit.target, player);
                EffectUtil.impact(world, hit.impact.field_72450_a, hit.impact.field_72448_b, hit.impact.field_72449_c, tracerColor);
            }
            // The tracer runs from the muzzle to path.impact for every pellet, hit or not, while
            // impact effects appear once per pierced target.
            EffectUtil.tracer(world, player.func_145782_y(), origin.field_72450_a, origin.field_72448_b, origin.field_72449_c,
                    path.impact.field_72450_a, path.impact.field_72448_b, path.impact.field_72449_c, tracerColor);
        }
        // Continuing the example, 15 is saved, so the next shot starts there; the counter advances
        // for void rounds too.
        stack.func_190925_c("Containment").func_74768_a("Mode", stored + pellets);
        NullAmmoUtil.consume(player, selected, 1);
        if (!player.field_71075_bZ.field_75098_d) stack.func_77972_a(1, player);
        player.func_184811_cZ().func_185145_a(this, 30);
        world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, ModSounds.NULL_SHOTGUN_FIRE, SoundCategory.PLAYERS, 0.8F, advanced ? 1.05F : 0.9F);
        return new ActionResult<>(EnumActionResult.SUCCESS, stack);
    }
    @Override public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag) {
        TooltipUtil.add(tooltip, I18n.func_135052_a("tooltip.norlato.null_shotgun")); TooltipUtil.add(tooltip, I18n.func_135052_a("tooltip.norlato.requires_null_rounds"));
        // The damage line shows the unscaled config value, without the round-type multiplier
        // applied when firing.
        NullAmmoUtil.addDamageTooltip(tooltip, ContainmentConfig.shotgunPelletDamage, "Damage per pellet"); TooltipUtil.stats(tooltip, "Pellets per shot: " + ContainmentConfig.shotgunPellets + "."); NullAmmoUtil.addGunTooltip(stack, tooltip); WeaponModuleUtil.addGunTooltip(stack, tooltip);
    }
}
