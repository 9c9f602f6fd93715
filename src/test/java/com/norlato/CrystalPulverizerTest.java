/*
 * Builds a pulverizer with pulverizer(x) at a separate x per test, then uses crystals and other
 * items on it as the player and checks dust counts and chat. Large crystals always yield 6 dust;
 * small ones yield 1 when the roll out of 100 is below 40, medium ones 3 when it is below 75, and
 * a failed roll still spends the crystal. nextRoll fixes that roll by reseeding the world RNG.
 */
package com.norlato;

import static org.junit.jupiter.api.Assertions.*;

import com.norlato.registry.ModContent;
import java.util.Random;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import org.junit.jupiter.api.Test;

/** J40: right-clicking the pulverizer with a power crystal turns it into resonance dust at the crystal's chance. */
class CrystalPulverizerTest {
    private static BlockPos pulverizer(int x) throws Exception {
        Play.floor(x, 63, 0, 0);
        Play.player().func_70634_a(x + 0.5, 64, 2.5);
        // The item is used on the floor block at y 63, so the machine stands at y 64, the position
        // returned.
        Play.useOn(Play.player(), new ItemStack(ModContent.CRYSTAL_PULVERIZER), new BlockPos(x, 63, 0));
        return new BlockPos(x, 64, 0);
    }

    /** Seeds the world's RNG so that its next roll out of 100 is the given one. */
    private static void nextRoll(int roll) throws Exception {
        long seed = 0;
        while (new Random(seed).nextInt(100) != roll) seed++;
        Play.world().field_73012_v.setSeed(seed);
    }

    private static int dust(EntityPlayerMP player) {
        return player.field_71071_by.func_174925_a(ModContent.RESONANCE_DUST, -1, 0, null);
    }

    private static String lastChatWithoutFormatting() throws Exception {
        // Drops each section sign with the character after it, the formatting codes in chat text,
        // so messages compare as plain strings.
        return Play.lastChat().replaceAll("\u00a7.", "");
    }

    @Test
    void largeCrystalBecomesSixDust() throws Exception {
        EntityPlayerMP player = Play.player();
        BlockPos pos = pulverizer(100);
        ItemStack crystals = new ItemStack(ModContent.POWER_CRYSTAL_LARGE, 2);
        int before = dust(player);
        Play.useOn(player, crystals, pos);
        assertEquals(1, crystals.func_190916_E());
        assertEquals(before + 6, dust(player));
        assertEquals("[Crystal Pulverizer] Recovered 6 Resonance Dust.", lastChatWithoutFormatting());
    }

    @Test
    void smallAndMediumCrystalsSucceedOnlyBelowTheirChance() throws Exception {
        EntityPlayerMP player = Play.player();
        BlockPos pos = pulverizer(200);
        int before = dust(player);
        // 39 succeeds and 40 fails, pinning the small crystal's cutoff at 40 out of 100.
        nextRoll(39);
        Play.useOn(player, new ItemStack(ModContent.POWER_CRYSTAL), pos);
        assertEquals(before + 1, dust(player));
        nextRoll(40);
        ItemStack small = new ItemStack(ModContent.POWER_CRYSTAL);
        Play.useOn(player, small, pos);
        assertTrue(small.func_190926_b(), "a shattered crystal is spent too");
        assertEquals(before + 1, dust(player));
        assertEquals("[Crystal Pulverizer] The crystal shattered; no usable dust was recovered.", lastChatWithoutFormatting());
        nextRoll(74);
        Play.useOn(player, new ItemStack(ModContent.POWER_CRYSTAL_MEDIUM), pos);
        // 74 succeeds with 3 dust (before + 1 to before + 4) and 75 fails, so the medium cutoff is
        // 75.
        assertEquals(before + 4, dust(player));
        nextRoll(75);
        Play.useOn(player, new ItemStack(ModContent.POWER_CRYSTAL_MEDIUM), pos);
        assertEquals(before + 4, dust(player));
    }

    @Test
    void otherItemsAreRefusedCreativeKeepsTheCrystalAndAFullInventoryDropsTheDust() throws Exception {
        WorldServer world = Play.world();
        EntityPlayerMP player = Play.player();
        BlockPos pos = pulverizer(300);
        ItemStack stone = new ItemStack(Blocks.field_150348_b);
        Play.useOn(player, stone, pos);
        assertEquals(1, stone.func_190916_E());
        assertTrue(lastChatWithoutFormatting().startsWith("[Crystal Pulverizer] Insert a Power Crystal"));

        player.field_71075_bZ.field_75098_d = true;
        ItemStack kept = new ItemStack(ModContent.POWER_CRYSTAL_LARGE);
        Play.useOn(player, kept, pos);
        player.field_71075_bZ.field_75098_d = false;
        assertEquals(1, kept.func_190916_E());

        // Every slot full of stone leaves no room, so the 6 dust from a large crystal is dropped
        // in the block above the machine and counted there instead.
        for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++) player.field_71071_by.func_70299_a(i, new ItemStack(Blocks.field_150348_b, 64));
        Play.useOn(player, new ItemStack(ModContent.POWER_CRYSTAL_LARGE, 2), pos);
        assertEquals(0, dust(player));
        int dropped = 0;
        for (EntityItem item : world.func_72872_a(EntityItem.class, new AxisAlignedBB(pos.func_177984_a())))
            if (item.func_92059_d().func_77973_b() == ModContent.RESONANCE_DUST) dropped += item.func_92059_d().func_190916_E();
        assertEquals(6, dropped);
    }
}
