/*
 * Spawns hostile parasites and one passive animal through mob(), each 10 blocks further along x
 * than the last and at 0.1 health, kills them with the player from playerHolding(), and counts
 * small, medium and large crystals lying within 2 blocks. Because nextX is static, every mob in
 * every test gets its own spot, so drops from earlier kills never fall inside a later count. Tests
 * that change bonusCrystalChancePerLooting restore it in finally, since it is a shared static
 * setting.
 */
package com.norlato;

import static org.junit.jupiter.api.Assertions.*;

import com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityPInfected;
import com.norlato.config.ContainmentConfig;
import com.norlato.registry.ModContent;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Enchantments;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import org.junit.jupiter.api.Test;

/** J47: hostile mobs a player kills drop a power crystal of their tier, more with looting. */
class CrystalDropTest {
    private static double nextX = 1200.5D;

    /** A mob at a fresh spot with the given max health and armor, one hit from death. */
    private static <T extends EntityLivingBase> T mob(T mob, double maxHealth, double armor) throws Exception {
        mob.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(maxHealth);
        mob.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(armor);
        // At 0.1 health a single player attack kills, so the kill is credited to the player; the
        // burnt case raises health again before striking.
        mob.func_70606_j(0.1F);
        nextX += 10.0D;
        return Play.spawn(mob, nextX, 64.0D, 0.5D);
    }

    /** Crystals of each kind lying around the mob: small, medium, large. */
    private static int[] crystals(EntityLivingBase mob) throws Exception {
        Item[] kinds = {ModContent.POWER_CRYSTAL, ModContent.POWER_CRYSTAL_MEDIUM, ModContent.POWER_CRYSTAL_LARGE};
        int[] n = new int[3];
        // The box is the mob's block grown by 2 each way; stacks are summed by kind, so one stack
        // holding several crystals counts in full.
        for (EntityItem item : Play.world().func_72872_a(EntityItem.class, new AxisAlignedBB(mob.func_180425_c()).func_186662_g(2.0D)))
            for (int i = 0; i < 3; i++) if (item.func_92059_d().func_77973_b() == kinds[i]) n[i] += item.func_92059_d().func_190916_E();
        return n;
    }

    private static EntityPlayerMP playerHolding(int looting) throws Exception {
        EntityPlayerMP player = Play.player();
        ItemStack stack = new ItemStack(Items.field_151111_aL);
        if (looting > 0) stack.func_77966_a(Enchantments.field_185304_p, looting);
        player.func_184611_a(EnumHand.MAIN_HAND, stack);
        return player;
    }

    @Test
    void playerKillDropsTheMobsCrystalWithLootingBonus() throws Exception {
        double chance = ContainmentConfig.bonusCrystalChancePerLooting;
        // At chance 1 every looting level rolls a bonus, so looting 3 turns the one base crystal
        // into four.
        ContainmentConfig.bonusCrystalChancePerLooting = 1.0D;
        try {
            EntityPInfected parasite = mob(new EntityPInfected(Play.world()), 60.0D, 0.0D);
            playerHolding(3).func_71059_n(parasite);
            assertFalse(parasite.func_70089_S());
            // Score 60 + 4 * 2 attack: medium; every looting level adds one at chance 1.
            assertArrayEquals(new int[] {0, 4, 0}, crystals(parasite));
        } finally {
            ContainmentConfig.bonusCrystalChancePerLooting = chance;
        }
    }

    @Test
    void tiersFollowTheCombatScore() throws Exception {
        // With the attack term from the comment above, 51 health scores 59 and stays small while
        // the 60-health mob scored 68 and was medium; 20 health with 16 armor reaches medium only
        // through its armor, and 152 health reaches large.
        EntityPInfected small = mob(new EntityPInfected(Play.world()), 51.0D, 0.0D);
        EntityPInfected armored = mob(new EntityPInfected(Play.world()), 20.0D, 16.0D);
        EntityPInfected large = mob(new EntityPInfected(Play.world()), 152.0D, 0.0D);
        for (EntityPInfected m : new EntityPInfected[] {small, armored, large}) playerHolding(0).func_71059_n(m);
        assertArrayEquals(new int[] {1, 0, 0}, crystals(small));
        assertArrayEquals(new int[] {0, 1, 0}, crystals(armored));
        assertArrayEquals(new int[] {0, 0, 1}, crystals(large));
    }

    @Test
    void onlyHostilesKilledByAPlayerOrItsFireDrop() throws Exception {
        EntityAnimal animal = mob(new EntityAnimal(Play.world()) { }, 20.0D, 0.0D);
        playerHolding(0).func_71059_n(animal);
        assertFalse(animal.func_70089_S());
        // A passive animal killed by the player drops nothing: only hostile mobs count.
        assertArrayEquals(new int[3], crystals(animal));

        EntityPInfected fallen = mob(new EntityPInfected(Play.world()), 20.0D, 0.0D);
        // Damage that does not come from a player kills this one, so nothing drops.
        fallen.func_70097_a(DamageSource.field_76379_h, 5.0F);
        assertFalse(fallen.func_70089_S());
        assertArrayEquals(new int[3], crystals(fallen));

        // Struck by the player first, then burnt: still the player's kill.
        EntityPInfected burnt = mob(new EntityPInfected(Play.world()), 20.0D, 0.0D);
        // Health raised to 5 so the player's hit is not the killing blow; the later damage of 10
        // finishes it, and the base small crystal still drops.
        burnt.func_70606_j(5.0F);
        playerHolding(0).func_71059_n(burnt);
        burnt.func_70097_a(DamageSource.field_76372_a, 10.0F);
        assertFalse(burnt.func_70089_S());
        assertArrayEquals(new int[] {1, 0, 0}, crystals(burnt));

        // Looting rolls at the configured chance: at 0 it adds nothing.
        double chance = ContainmentConfig.bonusCrystalChancePerLooting;
        ContainmentConfig.bonusCrystalChancePerLooting = 0.0D;
        try {
            EntityPInfected looted = mob(new EntityPInfected(Play.world()), 20.0D, 0.0D);
            playerHolding(3).func_71059_n(looted);
            assertArrayEquals(new int[] {1, 0, 0}, crystals(looted));
        } finally {
            ContainmentConfig.bonusCrystalChancePerLooting = chance;
        }
    }
}
