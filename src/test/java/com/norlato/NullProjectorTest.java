/*
 * Checks the null projector's single shot and the C-key ammo cycle on the shared server player.
 * ready empties the inventory, puts the given stacks from slot 9 up, clears the cooldowns of the
 * three null weapons and stands the player facing +z; mob spawns a test mob with set health and
 * armour in that line; gun builds a projector carrying named weapon modules. Each test uses its
 * own x column so earlier mobs and blocks stay out of the line of fire. Results are read from mob
 * health, round counts, gun damage, cooldowns, client particles and the last action bar message.
 */
package com.norlato;

import static org.junit.jupiter.api.Assertions.*;

import com.norlato.Play.Mob;
import com.norlato.registry.ModContent;
import com.norlato.util.NullAmmoUtil;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

/** J8 null projector and J17 ammo cycle. */
class NullProjectorTest {
    /**
     * A copy of the projector in the player's starting inventory, taken once before any ready call
     * clears that inventory; if there are several, the last one found wins.
     */
    private static ItemStack starter;

    @BeforeAll
    static void boot() throws Exception {
        for (ItemStack s : Play.player().field_71071_by.field_70462_a) if (s.func_77973_b() == ModContent.NULL_PROJECTOR) starter = s.func_77946_l();
    }

    /** The player with nothing but the given stacks, standing on a floor at x, 65, 100 facing +z (client player too). */
    private static EntityPlayerMP ready(int x, ItemStack... stacks) throws Exception {
        EntityPlayerMP p = Play.standAt(x, 65, 100, 8);
        p.field_71071_by.func_174888_l();
        // Stacks go in from slot 9 up, so the hotbar stays empty.
        for (int i = 0; i < stacks.length; i++) p.field_71071_by.func_70299_a(9 + i, stacks[i]);
        // Clearing these cooldowns keeps an earlier test's shot from getting this test's shot
        // refused.
        for (Item i : new Item[] {ModContent.NULL_PROJECTOR, ModContent.AUTO_NULL_PROJECTOR, ModContent.NULL_SHOTGUN}) p.func_184811_cZ().func_185142_b(i);
        return p;
    }

    private static Mob mob(int x, int z, double health, double armor) throws Exception {
        Mob m = new Mob(Play.world());
        // Max health and armour are set first, then current health to the same value, because
        // raising the maximum alone leaves the current health where it was.
        m.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(health);
        m.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(armor);
        m.func_70606_j((float) health);
        return Play.spawn(m, x + 0.5, 65, z + 0.5);
    }

    private static ItemStack gun(Item item, String... modules) {
        ItemStack gun = new ItemStack(item);
        NBTTagCompound tag = new NBTTagCompound();
        // Each module is an int 1 under its own name in WeaponModules, which sits inside the
        // stack's Containment subtag.
        for (String m : modules) tag.func_74768_a(m, 1);
        gun.func_190925_c("Containment").func_74782_a("WeaponModules", tag);
        return gun;
    }

    @Test
    void shotPiercesTheLineAppliesModulesAndSendsTracers() throws Exception {
        EntityPlayerMP p = ready(100, new ItemStack(ModContent.NULL_ROUND, 3));
        Mob near = mob(100, 104, 20, 0), second = mob(100, 108, 20, 0), third = mob(100, 112, 20, 0);
        ItemStack gun = gun(ModContent.NULL_PROJECTOR, "penetration", "incendiary");
        int particles = Minecraft.func_71410_x().field_71452_i.particles.size();
        assertEquals(EnumActionResult.SUCCESS, Play.use(p, gun));
        // Penetration carries the shot on: the first mob loses 10, the second 9, and the third,
        // only 12 blocks out, loses nothing.
        assertEquals(10F, near.func_110143_aJ(), 1e-4);
        assertEquals(11F, second.func_110143_aJ(), 1e-4);
        assertEquals(20F, third.func_110143_aJ());
        // Incendiary sets fire only to the two mobs actually struck.
        assertTrue(near.func_70027_ad() && second.func_70027_ad() && !third.func_70027_ad());
        assertEquals(2, NullAmmoUtil.count(p, ModContent.NULL_ROUND));
        assertEquals(1, gun.func_77952_i());
        // One round spent, one point of wear and the projector's cooldown started.
        assertTrue(p.func_184811_cZ().func_185141_a(ModContent.NULL_PROJECTOR));
        // On the client: 10 bolts at each of the 2 impacts, 143 along the 47.4 blocks from the muzzle to the range end, 4 at the muzzle.
        assertEquals(20 + 143 + 4, Minecraft.func_71410_x().field_71452_i.particles.size() - particles);
    }

    @Test
    void starterProjectorTooltip() throws Exception {
        // Max damage minus damage: the starter has 15 uses left.
        assertEquals(15, starter.func_77958_k() - starter.func_77952_i());
        assertTrue(starter.func_82840_a(Play.player(), null).contains("§8Note: §7Salvaged from the crash. Make every shot"));
        // A fresh projector lacks the salvaged line, so that line comes from the starter stack's
        // data, not from the item.
        assertFalse(new ItemStack(ModContent.NULL_PROJECTOR).func_82840_a(Play.player(), null).toString().contains("Salvaged"));
    }

    @Test
    void emptyProjectorRefusesAndCreativeNeedsNoRounds() throws Exception {
        EntityPlayerMP p = ready(140);
        Mob m = mob(140, 104, 40, 0);
        ItemStack gun = new ItemStack(ModContent.NULL_PROJECTOR);
        // No rounds: the use fails with a message, and the mob, the cooldown and the gun's damage
        // are all untouched.
        assertEquals(EnumActionResult.FAIL, Play.use(p, gun));
        assertEquals("The Null Projector needs Null Rounds.", Play.lastActionBar());
        assertEquals(40F, m.func_110143_aJ());
        assertFalse(p.func_184811_cZ().func_185141_a(ModContent.NULL_PROJECTOR));
        assertEquals(0, gun.func_77952_i());

        // Creative with VOID preferred fires with no rounds at all; finally puts the shared player
        // back in survival even if the use throws.
        p.field_71075_bZ.field_75098_d = true;
        gun.func_190925_c("Containment").func_74768_a("PreferredAmmoType", NullAmmoUtil.VOID);
        try {
            assertEquals(EnumActionResult.SUCCESS, Play.use(p, gun));
        } finally {
            p.field_71075_bZ.field_75098_d = false;
        }
        // The shot takes 16 from the unarmoured mob, and creative leaves the gun unworn.
        assertEquals(40F - 16F, m.func_110143_aJ(), 1e-4);
        assertEquals(0, gun.func_77952_i());
    }

    @Test
    void preferredRoundFirstThenFallbackAndArmor() throws Exception {
        EntityPlayerMP p = ready(180, new ItemStack(ModContent.NULL_ROUND), new ItemStack(ModContent.ADVANCED_NULL_ROUND));
        Mob m = mob(180, 104, 100, 20);
        ItemStack gun = new ItemStack(ModContent.NULL_PROJECTOR);
        gun.func_190925_c("Containment").func_74768_a("PreferredAmmoType", NullAmmoUtil.ADVANCED);
        Play.use(p, gun);
        // Advanced: 12.5, through the armor.
        assertEquals(100F - 12.5F, m.func_110143_aJ(), 1e-4);
        assertEquals(0, NullAmmoUtil.count(p, ModContent.ADVANCED_NULL_ROUND));
        // Cleared by hand so the second use is not refused by the first one's cooldown.
        p.func_184811_cZ().func_185142_b(ModContent.NULL_PROJECTOR);
        Play.use(p, gun);
        // Standard fallback: 10 cut to 4 by 20 armor.
        assertEquals(100F - 12.5F - 4F, m.func_110143_aJ(), 1e-4);
        assertEquals(0, NullAmmoUtil.count(p, ModContent.NULL_ROUND));
    }

    @Test
    void wallStopsTheShot() throws Exception {
        EntityPlayerMP p = ready(220, new ItemStack(ModContent.NULL_ROUND, 2));
        // Stone at y 66, between the player at z 100 and the mob at z 106, in the line the shot
        // takes.
        Play.world().func_175656_a(new BlockPos(220, 66, 103), Blocks.field_150348_b.func_176223_P());
        Mob m = mob(220, 106, 20, 0);
        Play.use(p, gun(ModContent.NULL_PROJECTOR));
        assertEquals(20F, m.func_110143_aJ());
        // The round is spent even though the wall took the hit.
        assertEquals(1, NullAmmoUtil.count(p, ModContent.NULL_ROUND));
    }

    @Test
    void cKeyCyclesTheAmmoTheNextShotUses() throws Exception {
        EntityPlayerMP p = ready(260, new ItemStack(ModContent.NULL_ROUND), new ItemStack(ModContent.ADVANCED_NULL_ROUND));
        ItemStack gun = new ItemStack(ModContent.NULL_PROJECTOR);
        p.func_184611_a(EnumHand.MAIN_HAND, gun);
        // One tick after equipping, as ready's comment says, so the client player holds the gun
        // before the key press.
        Play.ticks(1);
        // One press moves a fresh gun's preference to ADVANCED, on the server stack and on the
        // client's held stack alike.
        Play.pressKey(Keyboard.KEY_C, 'c');
        assertEquals(NullAmmoUtil.ADVANCED, NullAmmoUtil.preferred(p.func_184614_ca()));
        assertEquals(NullAmmoUtil.ADVANCED, NullAmmoUtil.preferred(Minecraft.func_71410_x().field_71439_g.func_184614_ca()));
        assertEquals("Preferred ammo: Advanced Null Rounds.", Play.lastActionBar());
        // The next shot then takes the advanced round and leaves the standard one.
        Play.use(p, p.func_184614_ca());
        assertEquals(0, NullAmmoUtil.count(p, ModContent.ADVANCED_NULL_ROUND));
        assertEquals(1, NullAmmoUtil.count(p, ModContent.NULL_ROUND));
    }

    @Test
    void cKeyTakesTheOffHandGunAndIgnoresEmptyHands() throws Exception {
        EntityPlayerMP p = ready(300);
        ItemStack gun = new ItemStack(ModContent.NULL_SHOTGUN);
        // Starting on VOID, one press moves the preference to STANDARD.
        gun.func_190925_c("Containment").func_74768_a("PreferredAmmoType", NullAmmoUtil.VOID);
        p.func_184611_a(EnumHand.OFF_HAND, gun);
        Play.ticks(1);
        // Taken before the first press; after both presses exactly one new message must exist.
        int messages = p.actionBarMessages.size();
        Play.pressKey(Keyboard.KEY_C, 'c');
        assertEquals(NullAmmoUtil.STANDARD, NullAmmoUtil.preferred(p.func_184592_cb()));
        assertEquals("Preferred ammo: Null Rounds.", Play.lastActionBar());

        p.func_184611_a(EnumHand.OFF_HAND, new ItemStack(ModContent.NULL_ROUND));
        Play.ticks(1);
        // With only a round in the off hand the press adds no message and writes no tag to that
        // stack.
        Play.pressKey(Keyboard.KEY_C, 'c');
        assertEquals(messages + 1, p.actionBarMessages.size());
        assertFalse(p.func_184592_cb().func_77942_o());
    }
}
