/*
 * Stores a flame fuel count from 0 to 40 in the stack's "Containment" sub-compound. A right-click
 * only flags a fire request with AutoFireController on the server. The static fireBurst, refuel
 * and spendFuel are the entry points outside code uses to scorch targets in a cone, reload from an
 * incendiary flask and drain fuel. The durability bar and tooltip read the same fuel count.
 */
package com.norlato.item;

import com.norlato.registry.ModContent;
import com.norlato.util.AutoFireController;
import com.norlato.util.CombatUtil;
import com.norlato.util.TooltipUtil;

import java.util.List;

import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

public final class ItemFlamethrower extends Item
{
    /**
     * Fuel sits under key FUEL inside this sub-compound, so getFuel and setFuel must use the same
     * pair of names.
     */
    private static final String TAG = "Containment";
    private static final String FUEL = "FlameFuel";
    /**
     * Full tank. setFuel enforces it as the upper bound, and the durability bar uses it as the
     * denominator.
     */
    private static final int CAPACITY = 40;
    public static final int FIRE_INTERVAL = 4;
    public static final int REFUEL_TICKS = 22;
    private static final double RANGE = 7.0D;
    /**
     * Minimum cosine between the look vector and the direction to a target. cos 20° is about 0.94,
     * so the cone has a half-angle of roughly 20 degrees.
     */
    private static final double CONE_DOT = 0.94D;
    /**
     * Damage dealt to each target that a single burst reaches.
     */
    private static final float DAMAGE = 0.75F;

    public ItemFlamethrower()
    {
        // Stack size 1, so each stack's fuel tag belongs to exactly one flamethrower.
        this.func_77625_d(1);
    }

    /**
     * Returns 0 when the sub-compound is absent, and reading never creates the tag.
     */
    public static int getFuel(ItemStack stack)
    {
        NBTTagCompound tag = stack.func_179543_a(TAG);
        return tag == null ? 0 : tag.func_74762_e(FUEL);
    }

    private static void setFuel(ItemStack stack, int fuel)
    {
        // Creates the sub-compound if needed and clamps the value to 0..CAPACITY. For example, -3
        // is stored as 0 and 55 is stored as 40.
        stack.func_190925_c(TAG).func_74768_a(FUEL, Math.max(0, Math.min(CAPACITY, fuel)));
    }

    /**
     * Firing does not happen here. On the server it only records the request and the hand, and
     * both sides report SUCCESS.
     */
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand)
    {
        ItemStack stack = player.func_184586_b(hand);
        if(!world.field_72995_K)
        {
            AutoFireController.setRequested(player, true, hand);
        }
        return new ActionResult(EnumActionResult.SUCCESS, stack);
    }

    /**
     * Goes through setFuel's clamp, so spending 5 from 3 leaves 0 rather than a negative count.
     */
    public static void spendFuel(ItemStack stack, int amount)
    {
        setFuel(stack, getFuel(stack) - amount);
    }

    /**
     * Returns true when the tank was filled. Creative players get a full tank without using a
     * flask.
     */
    public static boolean refuel(EntityPlayer player, ItemStack stack)
    {
        if(player.field_71075_bZ.field_75098_d)
        {
            setFuel(stack, CAPACITY);
            return true;
        }
        // Removes at most one incendiary flask of any metadata. The return value is the number
        // removed, so 0 means none was found.
        if(player.field_71071_by.func_174925_a(ModContent.INCENDIARY_FLASK, -1, 1, null) <= 0)
        {
            return false;
        }
        setFuel(stack, CAPACITY);
        // Hands back an empty bottle for the used flask, and drops it at the player's feet when
        // the inventory has no room.
        ItemStack bottle = new ItemStack(Items.field_151069_bo);
        if(!player.field_71071_by.func_70441_a(bottle))
        {
            player.func_71019_a(bottle, false);
        }
        return true;
    }

    /**
     * Damages living entities in a cone in front of the eyes and draws the flame. It must run on
     * the server because of the WorldServer cast below.
     */
    public static void fireBurst(EntityPlayer player)
    {
        World world = player.field_70170_p;
        Vec3d start = player.func_174824_e(1.0F);
        Vec3d look = player.func_70676_i(1.0F).func_72432_b();
        Vec3d end = start.func_178787_e(look.func_186678_a(RANGE));
        // This block ray trace only shortens the particle line at a wall. Damage uses its own
        // distance, angle and line-of-sight checks.
        RayTraceResult wall = world.func_147447_a(start, end, false, true, false);
        if(wall != null && wall.field_72307_f != null)
        {
            end = wall.field_72307_f;
        }
        // Broad prefilter: the player's box is stretched RANGE blocks along the look direction and
        // then grown 2.5 blocks on every side. The precise range and cone tests follow per target.
        AxisAlignedBB search = player.func_174813_aQ().func_72321_a(look.field_72450_a * RANGE, look.field_72448_b * RANGE, look.field_72449_c * RANGE).func_186662_g(2.5D);
        EntityDamageSource fire = new EntityDamageSource("inFire", player);
        // Marks the source as fire damage, so fire-immune entities are not hurt.
        fire.func_76361_j();
        for(EntityLivingBase target : world.func_72872_a(EntityLivingBase.class, search))
        {
            // Skips the shooter, dead entities and anything already at zero health.
            if(target == player || target.field_70128_L || target.func_110143_aJ() <= 0.0F) continue;
            Vec3d center = new Vec3d(target.field_70165_t, target.field_70163_u + target.field_70131_O * 0.5D, target.field_70161_v);
            Vec3d offset = center.func_178788_d(start);
            double distance = offset.func_72433_c();
            // Distance runs from the eyes to the target's mid-height. The near-zero skip avoids
            // normalising a vector of almost no length on the next line.
            if(distance <= 0.001D || distance > RANGE) continue;
            // A target straight ahead gives a dot product of 1 and passes. One 30 degrees off
            // gives about 0.87, which is below CONE_DOT, so it is skipped.
            if(look.func_72430_b(offset.func_186678_a(1.0D / distance)) < CONE_DOT) continue;
            if(CombatUtil.hasLineOfSight(world, start, target))
            {
                // Clearing the hurt-resistance timer means a burst is not absorbed by the
                // invulnerability window left by the previous hit.
                target.field_70172_ad = 0;
                target.func_70097_a(fire, DAMAGE);
                // Sets the target burning for 3 seconds on top of the direct damage.
                target.func_70015_d(3);
            }
        }
        WorldServer server = (WorldServer)world;
        Vec3d travel = end.func_178788_d(start);
        // Seven flame puffs are placed at 1/7 through 7/7 of the clipped path, and their spread
        // widens with distance. At i=1 the horizontal spread is 0.145 and the vertical 0.138; at
        // i=7 they are 0.295 and 0.246.
        for(int i = 1; i <= 7; ++i)
        {
            Vec3d point = start.func_178787_e(travel.func_186678_a(i / 7.0D));
            server.func_175739_a(EnumParticleTypes.FLAME, point.field_72450_a, point.field_72448_b, point.field_72449_c, 3, 0.12D + i * 0.025D, 0.12D + i * 0.018D, 0.12D + i * 0.025D, 0.01D, new int[0]);
        }
        // Throttles the sound: only bursts on a world tick divisible by 12 play it.
        if(world.func_82737_E() % 12L == 0L)
        {
            world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, SoundEvents.field_187616_bj, SoundCategory.PLAYERS, 0.4F, 0.75F);
        }
    }

    public boolean showDurabilityBar(ItemStack stack)
    {
        // The bar is hidden only while the tank is exactly full.
        return getFuel(stack) < CAPACITY;
    }

    public double getDurabilityForDisplay(ItemStack stack)
    {
        // Shows fuel used. For example, 10 of 40 fuel gives 1 - 0.25 = 0.75.
        return 1.0D - (double)getFuel(stack) / CAPACITY;
    }

    public int getRGBDurabilityForDisplay(ItemStack stack)
    {
        return 0xFF7A1A;
    }

    public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag)
    {
        TooltipUtil.add(tooltip, I18n.func_135052_a("tooltip.norlato.flamethrower", getFuel(stack), CAPACITY));
    }
}
