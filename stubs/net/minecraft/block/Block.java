// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a block type: properties, states, drops, harvest rules and default behaviour.
package net.minecraft.block;

import java.util.List;
import java.util.Random;
import javax.annotation.Nullable;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Enchantments;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

/**
 * Holds a block's material, hardness, resistance, opacity, default state and harvest tool and
 * level per metadata, and supplies default shape, drop and harvest behaviour; drops spawn only on
 * the server.
 */
public class Block extends IForgeRegistryEntry.Impl<Block> {
    public static final AxisAlignedBB field_185505_j = new AxisAlignedBB(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D);
    private static final Random RANDOM = new Random();

    protected final Material field_149764_J;
    protected float field_149782_v;
    protected float field_149781_w;
    protected int field_149786_r;
    protected boolean field_149787_q;
    protected final BlockStateContainer field_176227_L;
    private IBlockState field_176228_M;
    private String field_149770_b = "";
    private final String[] harvestTool = new String[16];
    private final int[] harvestLevel = {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1};

    public Block(Material material) {
        this.field_149764_J = material;
        this.field_176227_L = func_180661_e();
        func_180632_j(field_176227_L.func_177621_b());
        this.field_149787_q = func_149662_c(func_176223_P());
        this.field_149786_r = field_149787_q ? 255 : 0;
    }

    // ---- construction-time setters
    public Block func_149711_c(float hardness) {
        field_149782_v = hardness;
        if (field_149781_w < hardness * 5.0F) field_149781_w = hardness * 5.0F;
        return this;
    }
    public Block func_149752_b(float resistance) { field_149781_w = resistance * 3.0F; return this; }
    public Block func_149713_g(int opacity) { field_149786_r = opacity; return this; }
    /**
     * The sound is ignored here, unlike vanilla, which stores it as the block's sound type.
     */
    public Block func_149672_a(SoundType sound) { return this; }
    /**
     * The tab is ignored here, whereas vanilla records it as the block's creative tab.
     */
    public Block func_149647_a(CreativeTabs tab) { return this; }
    public Block func_149663_c(String name) { field_149770_b = name; return this; }
    public String func_149739_a() { return "tile." + field_149770_b; }
    public int func_149717_k(IBlockState state) { return field_149786_r; }

    // ---- Forge harvest rules
    public void setHarvestLevel(String toolClass, int level) {
        for (IBlockState s : field_176227_L.func_177619_a()) setHarvestLevel(toolClass, level, s);
    }
    public void setHarvestLevel(String toolClass, int level, IBlockState state) {
        int i = func_176201_c(state) & 15;
        harvestTool[i] = toolClass;
        harvestLevel[i] = level;
    }
    @Nullable public String getHarvestTool(IBlockState state) { return harvestTool[func_176201_c(state) & 15]; }
    public int getHarvestLevel(IBlockState state) { return harvestLevel[func_176201_c(state) & 15]; }
    public boolean isToolEffective(String type, IBlockState state) { return type != null && type.equals(getHarvestTool(state)); }

    /** Forge rule: no tool needed, or the held item's level for the block's tool reaches the block's level. */
    public boolean canHarvestBlock(IBlockAccess world, BlockPos pos, EntityPlayer player) {
        IBlockState state = world.func_180495_p(pos);
        if (state.func_185904_a().func_76229_l()) return true;
        ItemStack stack = player.func_184614_ca();
        String tool = getHarvestTool(state);
        if (stack.func_190926_b() || tool == null) return stack.func_150998_b(state);
        int level = stack.func_77973_b().getHarvestLevel(stack, tool, player, state);
        return level < 0 ? stack.func_150998_b(state) : level >= getHarvestLevel(state);
    }

    public float func_176195_g(IBlockState state, World world, BlockPos pos) { return field_149782_v; }

    /** Share of the block broken per tick: tool speed / hardness / 30, or / 100 without the right tool. */
    public float func_180647_a(IBlockState state, EntityPlayer player, World world, BlockPos pos) {
        float hardness = state.func_185887_b(world, pos);
        if (hardness < 0.0F) return 0.0F;
        // Uses the held stack's speed alone, unlike Forge, which takes the player's dig speed with
        // efficiency, haste, fatigue, water and airborne penalties.
        float speed = player.func_184614_ca().func_150997_a(state);
        if (hardness == 0.0F) return 1.0F;
        return canHarvestBlock(world, pos, player) ? speed / hardness / 30.0F : speed / hardness / 100.0F;
    }

    // ---- states
    protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this); }
    public final IBlockState func_176223_P() { return field_176228_M; }
    protected final void func_180632_j(IBlockState state) { field_176228_M = state; }
    public IBlockState func_176203_a(int meta) { return func_176223_P(); }
    /**
     * Every state gives 0 here, where vanilla throws for a state with properties, so all states
     * share slot 0 of the harvest arrays and the last setHarvestLevel call wins.
     */
    public int func_176201_c(IBlockState state) { return 0; }
    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer) {
        return func_176203_a(meta);
    }
    public Material func_149688_o(IBlockState state) { return field_149764_J; }

    // ---- shape
    public boolean func_149662_c(IBlockState state) { return true; }
    public boolean func_149686_d(IBlockState state) { return true; }
    public EnumBlockRenderType func_149645_b(IBlockState state) { return EnumBlockRenderType.MODEL; }
    public BlockRenderLayer func_180664_k() { return BlockRenderLayer.SOLID; }
    public boolean doesSideBlockRendering(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing face) { return state.func_185914_p(); }
    public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing face) { return BlockFaceShape.SOLID; }
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) { return field_185505_j; }
    public AxisAlignedBB func_180646_a(IBlockState state, World world, BlockPos pos) { return state.func_185900_c(world, pos).func_186670_a(pos); }
    public boolean isSideSolid(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) {
        return func_193383_a(world, state, pos, side) == BlockFaceShape.SOLID;
    }
    public boolean isAir(IBlockState state, IBlockAccess world, BlockPos pos) { return state.func_185904_a() == Material.field_151579_a; }
    public boolean func_176200_f(IBlockAccess world, BlockPos pos) { return world.func_180495_p(pos).func_185904_a().func_76222_j(); }

    // ---- tile entities (Forge)
    public boolean hasTileEntity(IBlockState state) { return this instanceof ITileEntityProvider; }
    @Nullable public TileEntity createTileEntity(World world, IBlockState state) {
        return this instanceof ITileEntityProvider ? ((ITileEntityProvider) this).func_149915_a(world, func_176201_c(state)) : null;
    }

    // ---- behaviour defaults
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        return false;
    }
    public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) { }
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        if (hasTileEntity(state) && !(this instanceof BlockContainer)) world.func_175713_t(pos);
    }

    // ---- Forge bed hooks (not a bed by default)
    public boolean isBed(IBlockState state, IBlockAccess world, BlockPos pos, @Nullable Entity player) { return false; }
    @Nullable public EnumFacing getBedDirection(IBlockState state, IBlockAccess world, BlockPos pos) { return null; }
    public boolean isBedFoot(IBlockAccess world, BlockPos pos) { return false; }
    public void setBedOccupied(IBlockAccess world, BlockPos pos, EntityPlayer player, boolean occupied) { }
    @Nullable public BlockPos getBedSpawnPosition(IBlockState state, IBlockAccess world, BlockPos pos, @Nullable EntityPlayer player) { return null; }

    // ---- drops
    public Item func_180660_a(IBlockState state, Random rand, int fortune) { return Item.func_150898_a(this); }
    public int func_149745_a(Random random) { return 1; }
    public int func_149679_a(int fortune, Random random) { return func_149745_a(random); }
    public int quantityDropped(IBlockState state, int fortune, Random random) { return func_149679_a(fortune, random); }
    public int func_180651_a(IBlockState state) { return 0; }
    public int getExpDrop(IBlockState state, IBlockAccess world, BlockPos pos, int fortune) { return 0; }

    public void getDrops(NonNullList<ItemStack> drops, IBlockAccess world, BlockPos pos, IBlockState state, int fortune) {
        Random rand = world instanceof World ? ((World) world).field_73012_v : RANDOM;
        int count = quantityDropped(state, fortune, rand);
        for (int i = 0; i < count; i++) {
            Item item = func_180660_a(state, rand, fortune);
            if (item != null && item != Items.field_190931_a) drops.add(new ItemStack(item, 1, func_180651_a(state)));
        }
    }

    public List<ItemStack> getDrops(IBlockAccess world, BlockPos pos, IBlockState state, int fortune) {
        NonNullList<ItemStack> drops = NonNullList.func_191196_a();
        getDrops(drops, world, pos, state, fortune);
        return drops;
    }

    public final void func_176226_b(World world, BlockPos pos, IBlockState state, int fortune) { func_180653_a(world, pos, state, 1.0F, fortune); }

    /**
     * Forge fires the harvest drops event here, which may change the list and the chance; this
     * stub rolls the chance against getDrops as it stands.
     */
    public void func_180653_a(World world, BlockPos pos, IBlockState state, float chance, int fortune) {
        if (world.field_72995_K) return;
        for (ItemStack stack : getDrops(world, pos, state, fortune)) {
            if (world.field_73012_v.nextFloat() <= chance) func_180635_a(world, pos, stack);
        }
    }

    public static void func_180635_a(World world, BlockPos pos, ItemStack stack) {
        if (world.field_72995_K || stack.func_190926_b() || !world.func_82736_K().func_82766_b("doTileDrops")) return;
        double x = world.field_73012_v.nextFloat() * 0.5F + 0.25D;
        double y = world.field_73012_v.nextFloat() * 0.5F + 0.25D;
        double z = world.field_73012_v.nextFloat() * 0.5F + 0.25D;
        EntityItem item = new EntityItem(world, pos.func_177958_n() + x, pos.func_177956_o() + y, pos.func_177952_p() + z, stack);
        item.func_174869_p();
        world.func_72838_d(item);
    }

    /** Forge's dropXpOnBlockBreak: the experience as one orb at the block's centre. */
    public void func_180637_b(World world, BlockPos pos, int amount) {
        // Vanilla splits the amount into several orbs by EntityXPOrb's split sizes; here a single
        // orb carries all of it.
        if (world.field_72995_K || amount <= 0 || !world.func_82736_K().func_82766_b("doTileDrops")) return;
        world.func_72838_d(new EntityXPOrb(world, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D, amount));
    }

    /** Called when a player breaks the block: drops its items with the tool's fortune level. */
    public void func_180657_a(World world, EntityPlayer player, BlockPos pos, IBlockState state, @Nullable TileEntity te, ItemStack stack) {
        // Vanilla also adds the block statistic and exhaustion to the player and drops the
        // silk-touch item when that applies; this stub only drops with fortune.
        func_176226_b(world, pos, state, EnchantmentHelper.func_77506_a(Enchantments.field_185308_t, stack));
    }

    /** Forge: a player takes the block away (harvesting happens afterwards in the caller). */
    public boolean removedByPlayer(IBlockState state, World world, BlockPos pos, EntityPlayer player, boolean willHarvest) {
        // Forge calls onBlockHarvested before clearing the block; this stub sets air at once.
        return world.func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), world.field_72995_K ? 11 : 3);
    }

    @Override public String toString() { return "Block{" + getRegistryName() + "}"; }
}
