/*
 * Fires a single hitscan shot on the server, taking one Null Round chosen by NullAmmoUtil per
 * shot. Void and advanced rounds raise damage and change the tracer colour and pitch. A
 * penetration module tier lets the shot pass through extra targets, each later hit losing 10% of
 * the damage. Modules apply only to targets actually struck. A shot also advances a per-stack Mode
 * counter, costs one point of the item's 1800 durability outside creative mode, and starts a
 * 24-tick cooldown.
 */
package com.norlato.item;

import com.norlato.config.ContainmentConfig;
import com.norlato.registry.ModSounds;
import com.norlato.util.CombatUtil;
import com.norlato.util.EffectUtil;
import com.norlato.util.NullAmmoUtil;
import com.norlato.util.TooltipUtil;
import com.norlato.util.WeaponModuleUtil;

import java.util.List;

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

public class ItemNullProjector extends Item
{
    /**
     * Range in blocks used for both aiming and hit tracing.
     */
    private static final double RANGE = 48.0D;

    public ItemNullProjector()
    {
        this.func_77625_d(1);
        // Gives 1800 uses, with one point taken per shot outside creative mode.
        this.func_77656_e(1800);
    }

    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand)
    {
        ItemStack stack = player.func_184586_b(hand);
        if(world.field_72995_K) return new ActionResult(EnumActionResult.SUCCESS, stack);
        // Returns PASS while on cooldown, so nothing is spent.
        if(player.func_184811_cZ().func_185141_a(this)) return new ActionResult(EnumActionResult.PASS, stack);

        // A null result means no usable round is carried, and the shot is refused with a message.
        Item ammo = NullAmmoUtil.select(player, stack);
        if(ammo == null)
        {
            player.func_146105_b(new TextComponentString("The Null Projector needs Null Rounds."), true);
            return new ActionResult(EnumActionResult.FAIL, stack);
        }

        boolean advanced = NullAmmoUtil.isAdvanced(ammo);
        boolean voidRounds = NullAmmoUtil.isVoid(ammo);
        int tracerColor = voidRounds ? EffectUtil.VOID : EffectUtil.CYAN;
        // Reads the Mode counter from the sub-compound, creating it if absent. It is passed to
        // strikeAmmo and incremented after each shot.
        int mode = stack.func_190925_c("Containment").func_74762_e("Mode");
        Vec3d direction = CombatUtil.aimDirection(world, player, RANGE, player.func_70040_Z());
        int penetration = WeaponModuleUtil.getTier(stack, WeaponModuleType.PENETRATION);
        // 1 + penetration tier is the most targets one shot may pass through.
        CombatUtil.ShotPath path = CombatUtil.traceShots(world, player, RANGE, direction, 1 + penetration);
        // Void rounds multiply config damage by 1.6 and advanced rounds by 1.25; void takes
        // precedence when both flags are true.
        float baseDamage = (float)ContainmentConfig.projectorDamage * (voidRounds ? 1.6F : advanced ? 1.25F : 1.0F);
        for(int i = 0; i < path.hits.size(); ++i)
        {
            CombatUtil.ShotTrace hit = path.hits.get(i);
            // Damage falls by 10% per earlier hit. With base 10, the hits take 10, 9 and 8.1.
            float damage = baseDamage * (float)Math.pow(0.9D, i);
            boolean struck = voidRounds
                    ? CombatUtil.strikeVoid(hit, player, damage)
                    : CombatUtil.strikeAmmo(hit, player, damage, mode, advanced, advanced);
            // Weapon modules trigger only when the strike reports that it landed, though the
            // impact effect below is shown for every hit.
            if(struck) WeaponModuleUtil.apply(stack, hit.target, player);
            EffectUtil.impact(world, hit.impact.field_72450_a, hit.impact.field_72448_b, hit.impact.field_72449_c, tracerColor);
        }
        Vec3d muzzle = CombatUtil.muzzle(player, direction);
        // The tracer runs from the muzzle to the path's final impact point rather than to each
        // hit.
        EffectUtil.tracer(world, player.func_145782_y(), muzzle.field_72450_a, muzzle.field_72448_b, muzzle.field_72449_c, path.impact.field_72450_a, path.impact.field_72448_b, path.impact.field_72449_c, tracerColor);

        stack.func_190925_c("Containment").func_74768_a("Mode", mode + 1);
        NullAmmoUtil.consume(player, ammo, 1);
        if(!player.field_71075_bZ.field_75098_d) stack.func_77972_a(1, player);
        player.func_184811_cZ().func_185145_a(this, 24);
        // Advanced rounds raise the firing pitch from 1.55 to 1.75.
        world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, ModSounds.NULL_PROJECTOR_FIRE, SoundCategory.PLAYERS, 0.55F, advanced ? 1.75F : 1.55F);
        return new ActionResult(EnumActionResult.SUCCESS, stack);
    }

    @Override
    public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag)
    {
        TooltipUtil.add(tooltip, I18n.func_135052_a("tooltip.norlato.null_projector"));
        TooltipUtil.add(tooltip, I18n.func_135052_a("tooltip.norlato.requires_null_rounds"));
        NullAmmoUtil.addDamageTooltip(tooltip, ContainmentConfig.projectorDamage, "Damage");
        NullAmmoUtil.addGunTooltip(stack, tooltip);
        WeaponModuleUtil.addGunTooltip(stack, tooltip);
        // Checks each level of the tag before reading, so the starter line appears only on stacks
        // flagged StarterIssue.
        if(stack.func_77942_o() && stack.func_179543_a("Containment") != null && stack.func_179543_a("Containment").func_74767_n("StarterIssue"))
        {
            TooltipUtil.add(tooltip, I18n.func_135052_a("tooltip.norlato.starter_projector"));
        }
    }
}
