/*
 * Checks two right-click items against spawned mobs in a running game. The animal tester reports
 * an animal's infection state from a stage value in its entity data together with its Call of the
 * Hive effect. The veterinary syringe clears that infection. Each case spawns a fresh mob, clicks
 * it through the click helper and compares the one chat line that comes back. It then checks the
 * item's damage, count and cooldown and the mob's effects and stored stage.
 */
package com.norlato;

import static org.junit.jupiter.api.Assertions.*;

import com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityPCrude;
import com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityPFeral;
import com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityPInfected;
import com.dhanantry.scapeandrunparasites.init.SRPPotions;
import com.norlato.registry.ModContent;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.EnumHand;
import org.junit.jupiter.api.Test;

/** J4 animal tester and J5 veterinary syringe, used on mobs by right-click. */
class AnimalCareTest {
    /**
     * Entity data key the stage is stored under; the tests write it to set up each state and read
     * it to verify treatment.
     */
    private static final String STAGE = "srpcothimmunity";
    /**
     * Shared x coordinate, moved 4 blocks per spawn so every mob stands apart from the others.
     */
    private static int x = 100;

    /** A fresh animal next to the player, with an optional hidden stage and Call of the Hive ticks. */
    private static EntityAnimal animal(int stage, int coth) throws Exception {
        EntityAnimal animal = Play.spawn(new EntityAnimal(Play.world()) {}, x += 4, 65, 100);
        // A negative stage writes no tag at all, which the tester reports differently from stage
        // 0.
        if (stage >= 0) animal.getEntityData().func_74768_a(STAGE, stage);
        if (coth > 0) animal.func_70690_d(new PotionEffect(SRPPotions.COTH_E, coth));
        return animal;
    }

    /** Right-clicks the entity holding the stack; returns the chat line the player got, codes stripped. */
    private static String click(EntityPlayerMP player, ItemStack stack, Entity target) {
        player.func_184611_a(EnumHand.MAIN_HAND, stack);
        int before = player.chatMessages.size();
        player.func_190775_a(target, EnumHand.MAIN_HAND);
        // Fails unless the click produced exactly one chat message, and that message is the one
        // returned.
        assertEquals(before + 1, player.chatMessages.size());
        // The regex drops each section sign together with the character after it, so the
        // formatting codes go and the text compares as plain words.
        return player.chatMessages.get(before).func_150260_c().replaceAll("\u00a7.", "");
    }

    @Test
    void testerReadsHiddenInfection() throws Exception {
        EntityPlayerMP player = Play.player();
        ItemStack tester = new ItemStack(ModContent.ANIMAL_TESTER);
        EntityAnimal animal = animal(2, 0);
        String line = click(player, tester, animal);
        assertEquals("[Animal Tester] " + animal.func_70005_c_() + ": HIDDEN INFECTION - treatable now with a Veterinary Syringe.", line);
        // One read costs one point of durability and starts the tester's cooldown.
        assertEquals(1, tester.func_77952_i());
        assertTrue(player.func_184811_cZ().func_185141_a(ModContent.ANIMAL_TESTER));
    }

    @Test
    void testerTellsEachState() throws Exception {
        EntityPlayerMP player = Play.player();
        ItemStack tester = new ItemStack(ModContent.ANIMAL_TESTER);
        // A raised stage outranks the effect; an immune animal carrying the effect reads exposed; time rounds up.
        assertTrue(click(player, tester, animal(3, 2400)).endsWith("HIDDEN INFECTION - treatable now with a Veterinary Syringe."));
        // 2400 ticks read as 2:00 at 20 ticks a second; the next line's 21 ticks are 1.05 seconds
        // and read as 0:02, so partial seconds round up.
        assertTrue(click(player, tester, animal(0, 2400)).endsWith("EXPOSED - Call of the Hive for 2:00. Treatable with a Veterinary Syringe."));
        assertTrue(click(player, tester, animal(-1, 21)).endsWith("EXPOSED - Call of the Hive for 0:02. Treatable with a Veterinary Syringe."));
        assertTrue(click(player, tester, animal(0, 0)).endsWith("IMMUNE - no treatment needed; a syringe would be wasted."));
        // No stage tag at all is a never-exposed animal, not an immune one.
        assertTrue(click(player, tester, animal(-1, 0)).endsWith("HEALTHY - no treatment needed; a syringe would be wasted."));
        assertTrue(click(player, tester, Play.spawn(new EntityPInfected(Play.world()), x += 4, 65, 100)).endsWith("TOO FAR GONE - revealed or feral. A syringe cannot restore it."));
        assertTrue(click(player, tester, Play.spawn(new EntityPFeral(Play.world()), x += 4, 65, 100)).endsWith("TOO FAR GONE - revealed or feral. A syringe cannot restore it."));
        assertTrue(click(player, tester, Play.spawn(new EntityPCrude(Play.world()), x += 4, 65, 100)).endsWith("PARASITE - not a treatable animal."));
        // Eight reads above give eight points of damage: each read that reaches a verdict costs
        // one, the parasite cases included.
        assertEquals(8, tester.func_77952_i());
        // A mob that is no animal is not read and costs nothing.
        assertEquals("[Animal Tester] This tester only reads animals.", click(player, tester, Play.spawn(new EntityMob(Play.world()) {}, x += 4, 65, 100)));
        assertEquals(8, tester.func_77952_i());
    }

    @Test
    void syringeCuresInfectedAnimal() throws Exception {
        EntityPlayerMP player = Play.player();
        ItemStack syringe = new ItemStack(ModContent.VETERINARY_SYRINGE, 2);
        EntityAnimal animal = animal(3, 600);
        animal.func_70690_d(new PotionEffect(MobEffects.field_76436_u, 600));
        assertEquals("[Veterinary Syringe] Treatment successful. Hidden infection cleared before transformation.", click(player, syringe, animal));
        // Both the Call of the Hive and the MobEffects.field_76436_u effect are gone, and the
        // stored stage dropped from 3 to 1.
        assertTrue(animal.func_70651_bq().isEmpty());
        assertEquals(1, animal.getEntityData().func_74762_e(STAGE));
        // One dose from the stack of two is used, and the syringe goes on cooldown.
        assertEquals(1, syringe.func_190916_E());
        assertTrue(player.func_184811_cZ().func_185141_a(ModContent.VETERINARY_SYRINGE));
    }

    @Test
    void syringeSpendsItsDoseWhateverTheOutcome() throws Exception {
        EntityPlayerMP player = Play.player();
        ItemStack syringe = new ItemStack(ModContent.VETERINARY_SYRINGE, 16);
        // Exposure alone: only afflictions go, the stage tag is not written.
        EntityAnimal exposed = animal(-1, 600);
        exposed.func_70690_d(new PotionEffect(MobEffects.field_76424_c, 600));
        exposed.func_70690_d(new PotionEffect(SRPPotions.RES_E, 600));
        assertTrue(click(player, syringe, exposed).endsWith("Treatment successful. Hidden infection cleared before transformation."));
        assertFalse(exposed.func_70644_a(SRPPotions.COTH_E));
        // Effects outside the treatment, here MobEffects.field_76424_c and RES_E, stay on the
        // animal.
        assertTrue(exposed.func_70644_a(MobEffects.field_76424_c) && exposed.func_70644_a(SRPPotions.RES_E));
        assertFalse(exposed.getEntityData().func_74764_b(STAGE));
        EntityAnimal healthy = animal(1, 0);
        healthy.func_70690_d(new PotionEffect(MobEffects.field_76436_u, 600));
        // Stage 1 without Call of the Hive counts as nothing to treat, and the other effect
        // remains.
        assertTrue(click(player, syringe, healthy).endsWith("No treatable infection found. The single-use dose was still spent."));
        assertTrue(healthy.func_70644_a(MobEffects.field_76436_u));
        assertTrue(click(player, syringe, Play.spawn(new EntityPFeral(Play.world()), x += 4, 65, 100)).endsWith("TOO FAR GONE - revealed or feral animals cannot be restored. Dose spent."));
        EntityLivingBase mob = Play.spawn(new EntityMob(Play.world()) {}, x += 4, 65, 100);
        assertTrue(click(player, syringe, mob).endsWith("No compatible animal infection found. Dose spent."));
        // Four clicks use four doses, so 16 becomes 12 whether the treatment worked, found nothing
        // or hit a mob that is no animal.
        assertEquals(12, syringe.func_190916_E());
    }
}
