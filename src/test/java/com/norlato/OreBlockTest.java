/*
 * Breaks single blocks with the player's server-side interaction manager and reports what fell.
 * mine places the block high in the air at a fresh x, puts the tool in the main hand, breaks the
 * block, then adds up item entities by registry path and experience orb values in the 3x3x3 box
 * around it into one string. That string lets each expectation be one equality or regex. The world
 * random is seeded before the chance-based loops so hull scrap and fortune results repeat.
 */
package com.norlato;

import static org.junit.jupiter.api.Assertions.*;

import com.norlato.registry.ModContent;
import java.util.Map;
import java.util.TreeMap;
import net.minecraft.block.Block;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Enchantments;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** J41: what the ores, the crashed hull and the storage blocks drop when a player mines them. */
class OreBlockTest {
    /**
     * Raised by 10 before every mine call in any test, so each block sits at a new x away from
     * earlier drops and orbs; the first block goes to x 110.
     */
    private static int nextX = 100;

    @BeforeAll
    static void boot() throws Exception {
        Play.game();
    }

    /** A player holding the tool mines the block, alone in the air; returns its drops as "count item, ..., xp=N". */
    private static String mine(Block block, ItemStack tool) throws Exception {
        WorldServer world = Play.world();
        EntityPlayerMP player = Play.player();
        // At y 80 with nothing nearby, only this block's drops and orbs land in the box.
        BlockPos pos = new BlockPos(nextX += 10, 80, 0);
        world.func_175656_a(pos, block.func_176223_P());
        player.func_70634_a(pos.func_177958_n() + 0.5, 81, 0.5);
        player.func_184611_a(EnumHand.MAIN_HAND, tool);
        // The block is broken at once through the player's interaction manager, so the held tool
        // decides the drops as it would for a player.
        player.field_71134_c.func_180237_b(pos);
        assertTrue(world.func_175623_d(pos));
        // A TreeMap keeps names sorted, so the text order is stable, e.g. "1 a, 2 b, xp=3".
        Map<String, Integer> items = new TreeMap<>();
        // The block's box grown by 1 on each side: 3x3x3 blocks.
        AxisAlignedBB box = new AxisAlignedBB(pos).func_186662_g(1);
        for (EntityItem item : world.func_72872_a(EntityItem.class, box))
            items.merge(item.func_92059_d().func_77973_b().getRegistryName().func_110623_a(), item.func_92059_d().func_190916_E(), Integer::sum);
        StringBuilder out = new StringBuilder();
        items.forEach((name, n) -> out.append(n).append(' ').append(name).append(", "));
        int xp = 0;
        for (EntityXPOrb orb : world.func_72872_a(EntityXPOrb.class, box)) xp += orb.field_70530_e;
        return out.append("xp=").append(xp).toString();
    }

    private static ItemStack pickaxe(int fortune) {
        ItemStack stack = new ItemStack(ModContent.PURGE_PICKAXE);
        if (fortune > 0) stack.func_77966_a(Enchantments.field_185308_t, fortune);
        return stack;
    }

    @Test
    void oresHullAndStorageBlocksDropTheirItemsAndExperience() throws Exception {
        assertEquals("1 titanium_ore, xp=0", mine(ModContent.TITANIUM_ORE, pickaxe(0)));
        assertEquals("1 lumenite_shard, xp=2", mine(ModContent.LUMENITE_ORE, pickaxe(0)));
        assertEquals("1 void_resonance_shard, xp=4", mine(ModContent.VOID_RESONANCE_ORE, pickaxe(0)));
        assertEquals("1 refined_steel_block, xp=0", mine(ModContent.REFINED_STEEL_BLOCK, pickaxe(0)));
        assertEquals("1 titanium_block, xp=0", mine(ModContent.TITANIUM_BLOCK, pickaxe(0)));
        Play.world().field_73012_v.setSeed(41L);
        int scrap = 0;
        for (int i = 0; i < 25; i++) {
            String drops = mine(ModContent.CRASHED_HULL, pickaxe(3));
            // A hull that drops nothing yields just "xp=0" and is skipped; any other result must
            // be exactly one tech scrap.
            if (drops.equals("xp=0")) continue;
            assertEquals("1 tech_scrap, xp=0", drops);
            scrap++;
        }
        // Of 25 hulls under fortune III, at least one and at most 14 may give scrap.
        assertTrue(scrap > 0 && scrap < 15, "about one hull in five gives tech scrap, fortune or not: " + scrap);
    }

    @Test
    void fortuneGivesShardOresASecondShardButNoMoreExperience() throws Exception {
        Play.world().field_73012_v.setSeed(42L);
        int doubles = 0;
        for (int i = 0; i < 40; i++) {
            String drops = mine(i < 20 ? ModContent.LUMENITE_ORE : ModContent.VOID_RESONANCE_ORE, pickaxe(3));
            // One or two shards each time, while experience stays at 2 or 4 whatever the count.
            assertTrue(drops.matches(i < 20 ? "[12] lumenite_shard, xp=2" : "[12] void_resonance_shard, xp=4"), drops);
            if (drops.startsWith("2")) doubles++;
        }
        // At least one double and at least one single across the 40 ores.
        assertTrue(doubles > 0 && doubles < 40, "doubles: " + doubles);
        assertEquals("1 titanium_ore, xp=0", mine(ModContent.TITANIUM_ORE, pickaxe(3)), "titanium ore ignores fortune");
    }

    @Test
    void tooWeakToolsGetNothing() throws Exception {
        // An empty hand breaks these blocks but gets neither items nor experience.
        assertEquals("xp=0", mine(ModContent.LUMENITE_ORE, ItemStack.field_190927_a));
        assertEquals("xp=0", mine(ModContent.TITANIUM_BLOCK, ItemStack.field_190927_a));
        assertEquals("xp=0", mine(ModContent.CRASHED_HULL, ItemStack.field_190927_a));
        assertEquals("xp=0", mine(ModContent.VOID_RESONANCE_ORE, new ItemStack(ModContent.STEEL_BREAKER)), "void ore needs diamond level");
        // The breaker is enough for titanium ore though not for void ore.
        assertEquals("1 titanium_ore, xp=0", mine(ModContent.TITANIUM_ORE, new ItemStack(ModContent.STEEL_BREAKER)));
    }
}
