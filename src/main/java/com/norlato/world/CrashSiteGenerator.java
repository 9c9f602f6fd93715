package com.norlato.world;

import com.norlato.registry.ModContent;

import net.minecraft.block.BlockFurnace;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;

/**
 * Builds a randomly chosen crashed ship at the world spawn.
 *
 * Structure blocks are placed with flags 2, furniture and torches with flags 3.
 * Each chest is bound to the crash site loot table with a random seed.
 */
public final class CrashSiteGenerator {

    private static final ResourceLocation LOOT =
            new ResourceLocation("norlato", "chests/crash_site");

    private CrashSiteGenerator() {
    }

    /** Builds one randomly chosen crash site at the world spawn, returning its base position. */
    public static BlockPos generate(WorldServer world) {
        BlockPos spawn = world.func_175694_M();
        BlockPos surface = world.func_175672_r(spawn);
        // Base sits in the spawn column one above the surface but never below y 64. Example:
        // surface 58 gives 64, surface 70 gives 71.
        BlockPos base = new BlockPos(spawn.func_177958_n(),
                Math.max(64, surface.func_177956_o() + 1), spawn.func_177952_p());

        // Clears first so the ship overwrites terrain. The box must contain every design: ramps
        // reach z ±12, fins x ±7, mast torches y 6, all inside ±11, 0..8, ±13.
        clearVolume(world, base, 11, 8, 13);

        // Each of the four designs is equally likely; default takes roll 3.
        switch (world.field_73012_v.nextInt(4)) {
            case 0: buildLander(world, base); break;
            case 1: buildHauler(world, base); break;
            case 2: buildPod(world, base); break;
            default: buildFrigate(world, base); break;
        }
        return base;
    }

    // ── helpers ──────────────────────────────────────────────────────────────────

    private static IBlockState hull() {
        return ModContent.CRASHED_HULL.func_176223_P();
    }

    private static IBlockState glass() {
        return ModContent.STERILE_GLASS.func_176223_P();
    }

    private static void set(WorldServer w, BlockPos b, int x, int y, int z, IBlockState s) {
        w.func_180501_a(b.func_177982_a(x, y, z), s, 2);
    }

    private static void air(WorldServer w, BlockPos b, int x, int y, int z) {
        w.func_175698_g(b.func_177982_a(x, y, z));
    }

    private static void furniture(WorldServer w, BlockPos b, int x, int y, int z, IBlockState s) {
        w.func_180501_a(b.func_177982_a(x, y, z), s, 3);
    }

    private static void torch(WorldServer w, BlockPos b, int x, int y, int z) {
        w.func_180501_a(b.func_177982_a(x, y, z), Blocks.field_150478_aa.func_176223_P(), 3);
    }

    /** Clears the block above and places a chest bound to the crash site loot table. */
    private static void chest(WorldServer w, BlockPos b, int x, int y, int z) {
        // Clears the block above so nothing solid sits on the lid.
        air(w, b, x, y + 1, z);
        w.func_180501_a(b.func_177982_a(x, y, z), Blocks.field_150486_ae.func_176223_P(), 3);
        TileEntity tile = w.func_175625_s(b.func_177982_a(x, y, z));
        // If the placed block has no chest tile entity, the chest is left without loot and no
        // error is raised.
        if (tile instanceof TileEntityChest) {
            ((TileEntityChest) tile).func_189404_a(LOOT, w.field_73012_v.nextLong());
        }
    }

    private static void workbench(WorldServer w, BlockPos b, int x, int y, int z) {
        furniture(w, b, x, y, z, Blocks.field_150462_ai.func_176223_P());
    }

    private static void furnace(WorldServer w, BlockPos b, int x, int y, int z, EnumFacing facing) {
        furniture(w, b, x, y, z, Blocks.field_150460_al.func_176223_P()
                .func_177226_a(BlockFurnace.field_176447_a, facing));
    }

    private static void clearVolume(WorldServer w, BlockPos b, int rx, int ry, int rz) {
        IBlockState air = Blocks.field_150350_a.func_176223_P();
        for (int x = -rx; x <= rx; x++) {
            for (int y = 0; y <= ry; y++) {
                for (int z = -rz; z <= rz; z++) {
                    w.func_180501_a(b.func_177982_a(x, y, z), air, 2);
                }
            }
        }
    }

    /** Solid floor + roof with hollow walls; leaves entrances to the caller. */
    private static void hollowBox(WorldServer w, BlockPos b, int x0, int x1, int z0, int z1, int wallH) {
        IBlockState hull = hull();
        for (int x = x0; x <= x1; x++) {
            for (int z = z0; z <= z1; z++) {
                set(w, b, x, 0, z, hull);
                set(w, b, x, wallH + 1, z, hull);
                // Only boundary columns get wall blocks; the interior keeps the air from
                // clearVolume. With wallH 3 the walls fill y 1 to 3 and the roof is y 4.
                boolean edge = x == x0 || x == x1 || z == z0 || z == z1;
                if (edge) {
                    for (int y = 1; y <= wallH; y++) {
                        set(w, b, x, y, z, hull);
                    }
                }
            }
        }
    }

    /** Carves a 2-tall doorway in the -Z wall and lays a short exterior ramp outward. */
    private static void doorNegZ(WorldServer w, BlockPos b, int zWall, int half, int ramp) {
        // The doorway is 2 * half + 1 wide (half 1 gives 3). Each ramp step lays floor at y 0 and
        // clears y 1 and 2, so terrain cannot block the exit.
        for (int x = -half; x <= half; x++) {
            air(w, b, x, 1, zWall);
            air(w, b, x, 2, zWall);
            for (int d = 1; d <= ramp; d++) {
                set(w, b, x, 0, zWall - d, hull());
                air(w, b, x, 1, zWall - d);
                air(w, b, x, 2, zWall - d);
            }
        }
    }

    /**
     * Mirror of doorNegZ: the ramp runs toward +Z from the wall.
     */
    private static void doorPosZ(WorldServer w, BlockPos b, int zWall, int half, int ramp) {
        for (int x = -half; x <= half; x++) {
            air(w, b, x, 1, zWall);
            air(w, b, x, 2, zWall);
            for (int d = 1; d <= ramp; d++) {
                set(w, b, x, 0, zWall + d, hull());
                air(w, b, x, 1, zWall + d);
                air(w, b, x, 2, zWall + d);
            }
        }
    }

    /**
     * Same doorway along the +X wall, with z as the width axis.
     */
    private static void doorPosX(WorldServer w, BlockPos b, int xWall, int half, int ramp) {
        for (int z = -half; z <= half; z++) {
            air(w, b, xWall, 1, z);
            air(w, b, xWall, 2, z);
            for (int d = 1; d <= ramp; d++) {
                set(w, b, xWall + d, 0, z, hull());
                air(w, b, xWall + d, 1, z);
                air(w, b, xWall + d, 2, z);
            }
        }
    }

    // ── landers ──────────────────────────────────────────────────────────────────

    /** Small lander pod with a canopy window and a single ramp. */
    private static void buildLander(WorldServer w, BlockPos b) {
        hollowBox(w, b, -3, 3, -4, 4, 3);
        // Doors must be carved after hollowBox, or the walls would fill them in again.
        doorNegZ(w, b, -4, 1, 3);

        set(w, b, -3, 2, 0, glass());
        set(w, b, 3, 2, 0, glass());
        set(w, b, -3, 2, 2, glass());
        set(w, b, 3, 2, 2, glass());
        set(w, b, 0, 3, -4, glass());

        // Corner landing legs and a roof mast with a torch.
        set(w, b, -4, 0, -3, hull());
        set(w, b, 4, 0, -3, hull());
        set(w, b, -4, 0, 3, hull());
        set(w, b, 4, 0, 3, hull());
        set(w, b, 0, 5, 3, hull());
        // The torch sits on the mast block placed just before it.
        torch(w, b, 0, 6, 3);

        workbench(w, b, -2, 1, -3);
        furnace(w, b, -2, 1, -2, EnumFacing.EAST);
        chest(w, b, 2, 1, 3);
        torch(w, b, 2, 1, -3);
        torch(w, b, -2, 1, 1);
    }

    // ── haulers ──────────────────────────────────────────────────────────────────

    /** Broken-in-half hauler: two hollow sections joined by a deck strip, cargo chests. */
    private static void buildHauler(WorldServer w, BlockPos b) {
        // The halves span z -9..-3 and 3..9, leaving the gap z -2..2 for the deck strip.
        hollowBox(w, b, -3, 3, -9, -3, 3);
        hollowBox(w, b, -3, 3, 3, 9, 3);
        // Open the facing walls of both halves.
        for (int x = -2; x <= 2; x++) {
            // Opens x -2..2 in both facing walls, so the corner columns stay standing.
            air(w, b, x, 1, -3);
            air(w, b, x, 2, -3);
            air(w, b, x, 1, 3);
            air(w, b, x, 2, 3);
        }
        // The deck strip bridging the break.
        for (int x = -3; x <= 3; x++) {
            for (int z = -2; z <= 2; z++) {
                set(w, b, x, 0, z, hull());
            }
        }

        // Doors and ramps out of each end.
        doorNegZ(w, b, -9, 1, 3);
        // Ramps reach z -12 and 12, just inside the cleared volume.
        doorPosZ(w, b, 9, 1, 3);

        // Upper-deck frame fragments over the break.
        for (int x = -3; x <= 3; x += 3) {
            set(w, b, x, 4, -2, hull());
            set(w, b, x, 4, 2, hull());
        }
        set(w, b, -3, 2, -6, glass());
        set(w, b, 3, 2, 6, glass());

        chest(w, b, -1, 1, -1);
        chest(w, b, 1, 1, 1);
        chest(w, b, 2, 1, 7);
        workbench(w, b, -2, 1, -6);
        furnace(w, b, -1, 1, -6, EnumFacing.SOUTH);
        torch(w, b, 2, 1, -6);
        torch(w, b, -2, 1, 7);
        torch(w, b, 0, 1, 0); // light spilling across the break
    }

    // ── escape pods ──────────────────────────────────────────────────────────────

    /** Escape pod with its upper corners knocked out. */
    private static void buildPod(WorldServer w, BlockPos b) {
        hollowBox(w, b, -3, 3, -3, 3, 3);
        // Round the corners into a rough hemisphere.
        air(w, b, -3, 3, -3);
        air(w, b, 3, 3, -3);
        air(w, b, -3, 3, 3);
        air(w, b, 3, 3, 3);
        air(w, b, -3, 4, -3);
        air(w, b, 3, 4, -3);
        air(w, b, -3, 4, 3);
        air(w, b, 3, 4, 3);
        set(w, b, 0, 5, 0, hull()); // one dome plate left standing

        // A ramp of 2 reaches z -5, where the debris lies beside it.
        doorNegZ(w, b, -3, 1, 2);
        // Debris scattered outside the hatch.
        set(w, b, 2, 0, -5, hull());
        set(w, b, -2, 0, -4, hull());

        set(w, b, -1, 2, 3, glass());
        set(w, b, 0, 2, 3, glass());
        set(w, b, 1, 2, 3, glass());
        set(w, b, 3, 2, 0, glass());
        set(w, b, -3, 2, 0, glass());

        set(w, b, -4, 0, 0, hull());
        set(w, b, 3, 0, 4, hull());
        set(w, b, -3, 0, -4, hull());

        workbench(w, b, -2, 1, 2);
        furnace(w, b, -2, 1, 1, EnumFacing.EAST);
        chest(w, b, 2, 1, 2);
        torch(w, b, 0, 1, 0);
        torch(w, b, 2, 1, -1);
    }

    // ── frigates ─────────────────────────────────────────────────────────────────

    /** Frigate: a long hull with a roof spine, fins toward +Z and two doors. */
    private static void buildFrigate(WorldServer w, BlockPos b) {
        // The hull spans z -8..8, so the aft ramp of 3 ends at z 11.
        hollowBox(w, b, -3, 3, -8, 8, 3);

        // Roof spine, then fins flaring out toward +Z.
        for (int z = -8; z <= 8; z++) {
            set(w, b, 0, 5, z, hull());
        }
        // Fins step out one block per row: d 0 to 3 gives reach 4 to 7 at z 5 to 8, each two
        // blocks tall.
        for (int d = 0; d <= 3; d++) {
            int reach = 4 + d;
            int z = 5 + d;
            set(w, b, -reach, 0, z, hull());
            set(w, b, -reach, 1, z, hull());
            set(w, b, reach, 0, z, hull());
            set(w, b, reach, 1, z, hull());
        }

        // Bridge windows at the -Z end.
        set(w, b, 0, 2, -8, glass());
        set(w, b, -1, 2, -8, glass());
        set(w, b, 1, 2, -8, glass());
        set(w, b, 0, 3, -7, glass());

        // Roof lights.
        set(w, b, -2, 5, -6, hull());
        torch(w, b, -2, 6, -6);
        set(w, b, 2, 5, 6, hull());
        torch(w, b, 2, 6, 6);

        // Aft airlock and a midship breach.
        doorPosZ(w, b, 8, 1, 3);
        // Breach in the +X wall at z -1..1, ramp ending at x 5.
        doorPosX(w, b, 3, 1, 2);

        workbench(w, b, -2, 1, -6);
        // Faces west, into the hull from the x 2 side.
        furnace(w, b, 2, 1, -6, EnumFacing.WEST);
        chest(w, b, 2, 1, 6);
        chest(w, b, -2, 1, 6);
        torch(w, b, 2, 1, 0);
        torch(w, b, -2, 1, -3);
        torch(w, b, 0, 1, 4);
    }
}
