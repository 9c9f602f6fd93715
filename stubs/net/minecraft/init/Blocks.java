// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the vanilla blocks the mod touches, named minecraft:<name>, each with its ItemBlock.
package net.minecraft.init;

import java.util.Random;
import net.minecraft.block.Block;
import net.minecraft.block.BlockChest;
import net.minecraft.block.BlockFurnace;
import net.minecraft.block.BlockGlass;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;

public class Blocks {
    public static final Block field_150350_a = reg("air", new Block(Material.field_151579_a) {
        @Override public boolean func_149662_c(IBlockState s) { return false; }
        @Override public boolean func_149686_d(IBlockState s) { return false; }
        @Override public int func_149745_a(Random r) { return 0; }
    }, 0.0F, 0.0F, null);
    public static final Block field_150348_b = reg("stone", new Drops(Material.field_151576_e, true), 1.5F, 10.0F, "pickaxe");
    public static final Block field_150349_c = reg("grass", new Drops(Material.field_151577_b, false), 0.6F, 0.0F, "shovel");
    public static final Block field_150346_d = reg("dirt", new Block(Material.field_151578_c), 0.5F, 0.0F, "shovel");
    public static final Block field_150347_e = reg("cobblestone", new Block(Material.field_151576_e), 2.0F, 10.0F, "pickaxe");
    public static final Block field_150344_f = reg("planks", new Block(Material.field_151575_d), 2.0F, 5.0F, "axe");
    public static final Block field_150345_g = reg("sapling", new Thin(Material.field_151585_k), 0.0F, 0.0F, null);
    public static final Block field_150354_m = reg("sand", new Block(Material.field_151595_p), 0.5F, 0.0F, "shovel");
    public static final Block field_150360_v = reg("sponge", new Block(Material.field_151583_m), 0.6F, 0.0F, null);
    public static final Block field_150359_w = reg("glass", new BlockGlass(Material.field_151592_s, false), 0.3F, 0.0F, null);
    public static final Block field_150364_r = reg("log", new Block(Material.field_151575_d), 2.0F, 0.0F, "axe");
    public static final Block field_150362_t = reg("leaves", new Thin(Material.field_151584_j) {
        // Leaves never drop anything here; Minecraft's drop a sapling with a chance of one in
        // twenty.
        @Override public int func_149745_a(Random r) { return 0; }
    }, 0.2F, 0.0F, null);
    public static final Block field_150322_A = reg("sandstone", new Block(Material.field_151576_e), 0.8F, 0.0F, "pickaxe");
    public static final Block field_150329_H = reg("tallgrass", new Thin(Material.field_151582_l) {
        // Tall grass never drops anything here; Minecraft's sometimes drops wheat seeds (one in
        // eight), with more under fortune.
        @Override public int func_149745_a(Random r) { return 0; }
    }, 0.0F, 0.0F, null);
    public static final Block field_150328_O = reg("red_flower", new Thin(Material.field_151585_k), 0.0F, 0.0F, null);
    public static final Block field_150334_T = reg("double_stone_slab", new Block(Material.field_151576_e), 2.0F, 10.0F, "pickaxe");
    public static final Block field_150333_U = reg("stone_slab", new Thin(Material.field_151576_e), 2.0F, 10.0F, "pickaxe");
    public static final Block field_150478_aa = reg("torch", new Thin(Material.field_151594_q), 0.0F, 0.0F, null);
    public static final Block field_150476_ad = reg("oak_stairs", new Thin(Material.field_151575_d), 2.0F, 5.0F, "axe");
    public static final Block field_150486_ae = reg("chest", new BlockChest(), 2.5F, 0.0F, "axe");
    public static final Block field_150462_ai = reg("crafting_table", new Block(Material.field_151575_d), 2.5F, 0.0F, "axe");
    public static final Block field_150460_al = reg("furnace", new BlockFurnace(false), 3.5F, 0.0F, "pickaxe");
    public static final Block field_150446_ar = reg("stone_stairs", new Thin(Material.field_151576_e), 2.0F, 10.0F, "pickaxe");
    public static final Block field_150432_aD = reg("ice", new BlockGlass(Material.field_151588_w, false), 0.5F, 0.0F, "pickaxe");
    public static final Block field_150434_aF = reg("cactus", new Thin(Material.field_151570_A), 0.4F, 0.0F, null);
    public static final Block field_150436_aH = reg("reeds", new Thin(Material.field_151585_k), 0.0F, 0.0F, null);
    public static final Block field_150423_aK = reg("pumpkin", new Block(Material.field_151572_C), 1.0F, 0.0F, "axe");
    public static final Block field_150428_aP = reg("lit_pumpkin", new Block(Material.field_151572_C), 1.0F, 0.0F, "axe");
    public static final Block field_150415_aT = reg("trapdoor", new Thin(Material.field_151575_d), 3.0F, 0.0F, "axe");
    public static final Block field_150417_aV = reg("stonebrick", new Block(Material.field_151576_e), 1.5F, 10.0F, "pickaxe");
    public static final Block field_150410_aZ = reg("glass_pane", new Thin(Material.field_151592_s) {
        @Override public int func_149745_a(Random r) { return 0; }
    }, 0.3F, 0.0F, null);
    public static final Block field_150377_bs = reg("end_stone", new Block(Material.field_151576_e), 3.0F, 15.0F, "pickaxe");
    public static final Block field_150379_bu = reg("redstone_lamp", new Block(Material.field_151591_t), 0.3F, 0.0F, null);
    public static final Block field_150373_bw = reg("double_wooden_slab", new Block(Material.field_151575_d), 2.0F, 5.0F, "axe");
    public static final Block field_150376_bx = reg("wooden_slab", new Thin(Material.field_151575_d), 2.0F, 5.0F, "axe");
    public static final Block field_150457_bL = reg("flower_pot", new Thin(Material.field_151594_q), 0.0F, 0.0F, null);
    public static final Block field_150463_bK = reg("cobblestone_wall", new Thin(Material.field_151576_e), 2.0F, 10.0F, "pickaxe");
    public static final Block field_150405_ch = reg("hardened_clay", new Block(Material.field_151576_e), 1.25F, 7.0F, "pickaxe");
    public static final Block field_180407_aO = reg("fence", new Thin(Material.field_151575_d), 2.0F, 5.0F, "axe");
    public static final Block field_180413_ao = reg("wooden_door", new Thin(Material.field_151575_d), 3.0F, 0.0F, "axe");

    private static Block reg(String name, Block block, float hardness, float resistance, String tool) {
        block.setRegistryName("minecraft", name);
        block.func_149663_c(name);
        block.func_149711_c(hardness);
        if (resistance > 0.0F) block.func_149752_b(resistance);
        if (tool != null) block.setHarvestLevel(tool, 0);
        // Every non-air block gets a plain ItemBlock here; in Minecraft, slabs, doors, reeds and
        // the flower pot use their own item classes, and the double slabs have no item at all.
        if (block.func_149688_o(block.func_176223_P()) != Material.field_151579_a) new ItemBlock(block).setRegistryName(block.getRegistryName());
        if (block.func_149688_o(block.func_176223_P()) == Material.field_151576_e) block.func_149672_a(SoundType.field_185851_d);
        else if (block.func_149688_o(block.func_176223_P()) == Material.field_151575_d) block.func_149672_a(SoundType.field_185848_a);
        return block;
    }

    /** A block that drops another block's item (stone gives cobblestone, grass gives dirt). */
    private static class Drops extends Block {
        private final boolean cobblestone;

        Drops(Material material, boolean cobblestone) {
            super(material);
            this.cobblestone = cobblestone;
        }

        @Override public Item func_180660_a(IBlockState state, Random rand, int fortune) {
            return Item.func_150898_a(cobblestone ? field_150347_e : field_150346_d);
        }
    }

    /** A block smaller than a full cube (plants, torches, stairs...): light and neighbours pass. */
    private static class Thin extends Block {
        Thin(Material material) { super(material); }

        @Override public boolean func_149662_c(IBlockState state) { return false; }
        @Override public boolean func_149686_d(IBlockState state) { return false; }
    }
}
