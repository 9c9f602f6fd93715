/*
 * Checks the null shotgun's spread of pellets and its void rounds. ready empties the inventory,
 * adds rounds from slot 9, clears the shotgun's cooldown, lays a floor and stands the player at (x
 * + 0.5, 65, 100.5) facing +z; mob gives any living entity 40 health and the given armour and
 * spawns it. The world random is seeded before each shot so the pellet spread, and so which mobs
 * are struck, is the same on every run.
 */
package com.norlato;

import static org.junit.jupiter.api.Assertions.*;

import com.norlato.Play.Mob;
import com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityPCrude;
import com.norlato.registry.ModContent;
import com.norlato.util.NullAmmoUtil;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumActionResult;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** J10 null shotgun. */
class NullShotgunTest {
    @BeforeAll
    static void boot() throws Exception {
        Play.game();
    }

    private static EntityPlayerMP ready(int x, ItemStack... stacks) throws Exception {
        EntityPlayerMP p = Play.player();
        p.field_71071_by.func_174888_l();
        for (int i = 0; i < stacks.length; i++) p.field_71071_by.func_70299_a(9 + i, stacks[i]);
        p.func_184811_cZ().func_185142_b(ModContent.NULL_SHOTGUN);
        Play.floor(x, 64, 100, 8);
        // Yaw 0 faces +z, toward mobs placed at larger z.
        p.func_70012_b(x + 0.5, 65, 100.5, 0, 0);
        return p;
    }

    private static <T extends EntityLivingBase> T mob(T m, double x, double z, double armor) throws Exception {
        // Max health and armour are set, then current health to 40 to match the new maximum.
        m.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(40);
        m.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(armor);
        m.func_70606_j(40);
        return Play.spawn(m, x, 65, z);
    }

    @Test
    void pelletsHitTheMobsInFrontAndModulesOncePerTarget() throws Exception {
        EntityPlayerMP p = ready(100, new ItemStack(ModContent.NULL_ROUND, 2));
        // Two mobs 0.8 apart, 4 blocks ahead, and one 4 blocks behind the player that no pellet
        // may reach.
        Mob left = mob(new Mob(Play.world()), 100.5, 104.5, 0), right = mob(new Mob(Play.world()), 101.3, 104.5, 0);
        Mob behind = mob(new Mob(Play.world()), 100.5, 96.5, 0);
        ItemStack gun = new ItemStack(ModContent.NULL_SHOTGUN);
        NBTTagCompound modules = new NBTTagCompound();
        modules.func_74768_a("concussive", 1);
        gun.func_190925_c("Containment").func_74782_a("WeaponModules", modules);
        // With this seed the expected counts of 3 and 2 pellets below hold; another seed would
        // change them.
        Play.world().field_73012_v.setSeed(6L);
        assertEquals(EnumActionResult.SUCCESS, Play.use(p, gun));
        // 7 pellets of 4: with this seed 3 strike the left mob and 2 the right one.
        assertEquals(40F - 3 * 4F, left.func_110143_aJ(), 1e-4);
        assertEquals(40F - 2 * 4F, right.func_110143_aJ(), 1e-4);
        assertEquals(40F, behind.func_110143_aJ());
        // One concussive push each, however many pellets struck.
        assertEquals(0.32D, left.field_70179_y, 1e-6);
        assertEquals(0.082D, left.field_70181_x, 1e-6);
        assertEquals(1, NullAmmoUtil.count(p, ModContent.NULL_ROUND));
        // The shot leaves 7 under Mode in the Containment tag.
        assertEquals(7, gun.func_77978_p().func_74775_l("Containment").func_74762_e("Mode"));
        // One round spent and one point of wear for the whole spread, not one per pellet.
        assertEquals(1, gun.func_77952_i());
        assertTrue(p.func_184811_cZ().func_185141_a(ModContent.NULL_SHOTGUN));
    }

    @Test
    void voidPelletsPierceArmorAndWeakenParasites() throws Exception {
        EntityPlayerMP p = ready(140, new ItemStack(ModContent.VOID_ROUND));
        EntityPCrude parasite = mob(new EntityPCrude(Play.world()), 140.5, 103.5, 20);
        Play.world().field_73012_v.setSeed(3L);
        Play.use(p, new ItemStack(ModContent.NULL_SHOTGUN));
        float lost = 40F - parasite.func_110143_aJ();
        assertTrue(lost > 0F);
        // Whatever number of pellets struck, the loss is a whole multiple of 6.4, so each void
        // pellet deals 6.4 in spite of the 20 armour.
        assertEquals(0F, lost % 6.4F, 1e-3);
        // The weakening effect is applied at amplifier 1.
        assertEquals(1, parasite.func_70660_b(MobEffects.field_76437_t).func_76458_c());
        assertEquals(0, NullAmmoUtil.count(p, ModContent.VOID_ROUND));

        p.func_184811_cZ().func_185142_b(ModContent.NULL_SHOTGUN);
        ItemStack gun = new ItemStack(ModContent.NULL_SHOTGUN);
        // With the cooldown cleared and no rounds left, the use fails with the shotgun's message
        // and no wear.
        assertEquals(EnumActionResult.FAIL, Play.use(p, gun));
        assertEquals("The Null Shotgun needs Null Rounds.", p.actionBarMessages.get(p.actionBarMessages.size() - 1).func_150260_c());
        assertEquals(0, gun.func_77952_i());
    }
}
