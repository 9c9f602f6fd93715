// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a world: blocks as a map from position to state (air elsewhere), tile entities, entities, time, saved data.
package net.minecraft.world;

import com.google.common.base.Predicate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.IChunkGenerator;
import net.minecraft.world.storage.MapStorage;
import net.minecraft.world.storage.WorldInfo;
import net.minecraft.world.storage.loot.LootTableManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

/**
 * Keeps blocks, tile entities and entities in plain maps and lists rather than in chunk sections,
 * and runs no lighting checks on block changes and no weather on ticks, both of which the game's
 * world does.
 */
public class World implements IBlockAccess {
    /** A sound played in this world, kept so a run can read it back. */
    public static class PlayedSound {
        public final SoundEvent sound;

        PlayedSound(SoundEvent sound) { this.sound = sound; }
    }

    public final boolean field_72995_K;
    public Random field_73012_v = new Random();
    public final WorldProvider field_73011_w;
    public final List<Entity> field_72996_f = new ArrayList<Entity>();
    public final List<EntityPlayer> field_73010_i = new ArrayList<EntityPlayer>();
    public final List<TileEntity> field_147482_g = new ArrayList<TileEntity>();
    public final List<TileEntity> field_175730_i = new ArrayList<TileEntity>();
    protected final List<IWorldEventListener> field_73021_x = new ArrayList<IWorldEventListener>();
    protected WorldInfo field_72986_A;
    protected MapStorage perWorldStorage = new MapStorage();
    protected final LootTableManager field_184151_B = new LootTableManager();
    public final List<PlayedSound> playedSounds = new ArrayList<PlayedSound>();

    private final Map<BlockPos, IBlockState> blocks = new HashMap<BlockPos, IBlockState>();
    private final Map<BlockPos, TileEntity> tiles = new HashMap<BlockPos, TileEntity>();
    private final Map<Long, Chunk> chunks = new HashMap<Long, Chunk>();
    // The empty world's generator: no terrain and no decoration of its own.
    private final IChunkGenerator chunkGenerator = (x, z) -> { };
    private final IChunkProvider chunkProvider = new IChunkProvider() {
        @Override public Chunk func_186026_b(int x, int z) {
            Chunk c = chunks.get(ChunkPos.func_77272_a(x, z));
            return c != null && c.func_177410_o() ? c : null;
        }
        // A chunk loaded for the first time may complete the populated square (server only).
        @Override public Chunk func_186025_d(int x, int z) {
            Chunk c = chunks.get(ChunkPos.func_77272_a(x, z));
            if (c == null) {
                chunks.put(ChunkPos.func_77272_a(x, z), c = new Chunk(World.this, x, z));
                if (!field_72995_K) c.func_186030_a(this, chunkGenerator);
            } else if (!c.func_177410_o()) c.func_76631_c();
            return c;
        }
    };

    public World(WorldInfo info, WorldProvider provider, boolean client) {
        this.field_72986_A = info;
        this.field_73011_w = provider;
        this.field_72995_K = client;
        provider.func_76558_a(this);
    }

    // ---- info, time, rules, storage
    public GameRules func_82736_K() { return field_72986_A.func_82574_x(); }
    public long func_72905_C() { return field_72986_A.func_76063_b(); }
    public long func_82737_E() { return field_72986_A.func_82573_f(); }
    public long func_72820_D() { return field_72986_A.func_76073_f(); }
    public void func_72877_b(long time) { field_72986_A.func_76068_b(time); }
    public BlockPos func_175694_M() { return field_72986_A.getSpawn(); }
    public MapStorage getPerWorldStorage() { return perWorldStorage; }
    public int func_72800_K() { return 256; }
    public LootTableManager func_184146_ak() { return field_184151_B; }
    public IChunkProvider func_72863_F() { return chunkProvider; }
    public Chunk func_175726_f(BlockPos pos) { return chunkProvider.func_186025_d(pos.func_177958_n() >> 4, pos.func_177952_p() >> 4); }
    public void func_72954_a(IWorldEventListener listener) { field_73021_x.add(listener); }

    /** Sky darkness 0..11 from the time of day; below 4 is day. */
    public int func_175657_ab() {
        // Rain and thunder do not darken the sky here, whereas the game scales the value by both
        // before turning it into 0..11.
        float angle = field_73011_w.func_76563_a(func_72820_D(), 1.0F);
        float f = 1.0F - (MathHelper.func_76134_b(angle * ((float) Math.PI * 2F)) * 2.0F + 0.5F);
        f = MathHelper.func_76131_a(f, 0.0F, 1.0F);
        return (int) (f * 11.0F);
    }
    public boolean func_72935_r() { return field_73011_w.isDaytime(); }

    // ---- blocks
    public static boolean func_189509_E(BlockPos pos) { return pos.func_177956_o() < 0 || pos.func_177956_o() >= 256; }
    /** Inside the height limits and not in a chunk that was unloaded (a chunk never touched counts as loaded). */
    public boolean func_175667_e(BlockPos pos) {
        // A chunk never loaded counts as loaded here and x and z have no bound, whereas the game
        // answers false for a chunk its provider has not loaded and for positions past the outer
        // world limit.
        Chunk c = chunks.get(ChunkPos.func_77272_a(pos.func_177958_n() >> 4, pos.func_177952_p() >> 4));
        return !func_189509_E(pos) && (c == null || c.func_177410_o());
    }

    @Override public IBlockState func_180495_p(BlockPos pos) {
        IBlockState s = blocks.get(pos);
        return s == null ? Blocks.field_150350_a.func_176223_P() : s;
    }

    @Override public boolean func_175623_d(BlockPos pos) {
        IBlockState s = func_180495_p(pos);
        return s.func_177230_c().isAir(s, this, pos);
    }

    public boolean func_175656_a(BlockPos pos, IBlockState state) { return func_180501_a(pos, state, 3); }

    /**
     * Sets the state, then on the server the old block's breakBlock runs (its tile entity still there), the old
     * tile entity goes when the block changes, and the new block's tile entity is made. Flag 2 tells the listeners.
     */
    public boolean func_180501_a(BlockPos pos, IBlockState state, int flags) {
        if (func_189509_E(pos)) return false;
        pos = pos.func_185334_h();
        IBlockState old = func_180495_p(pos);
        if (old == state) return false;
        Block oldBlock = old.func_177230_c();
        Block block = state.func_177230_c();
        if (state.func_185904_a() == Material.field_151579_a && block == Blocks.field_150350_a) blocks.remove(pos);
        else blocks.put(pos, state);
        // Only the old block's breakBlock runs here; the game's chunk also calls the new block's
        // onBlockAdded on the server when the block changes.
        if (!field_72995_K && oldBlock != block) oldBlock.func_180663_b(this, pos, old);
        TileEntity te = tiles.get(pos);
        if (te != null && te.shouldRefresh(this, pos, old, state)) func_175713_t(pos);
        if (block.hasTileEntity(state) && tiles.get(pos) == null) {
            TileEntity created = block.createTileEntity(this, state);
            if (created != null) func_175690_a(pos, created);
        }
        // Flags 1 and 4 are not read, so no neighbour or comparator updates happen and listeners
        // hear of the change even on a client world, unlike the game, which does both updates for
        // flag 1 and skips the listeners on a client when flag 4 is set.
        if ((flags & 2) != 0) func_184138_a(pos, old, state, flags);
        return true;
    }

    public boolean func_175698_g(BlockPos pos) { return func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 3); }

    public boolean func_175655_b(BlockPos pos, boolean dropBlock) {
        IBlockState state = func_180495_p(pos);
        if (state.func_177230_c().isAir(state, this, pos)) return false;
        // No break effect goes out to the listeners first, unlike the game, which plays the
        // block's break effect before dropping it.
        if (dropBlock) state.func_177230_c().func_176226_b(this, pos, state, 0);
        return func_175698_g(pos);
    }

    public void func_184138_a(BlockPos pos, IBlockState oldState, IBlockState newState, int flags) {
        for (IWorldEventListener l : new ArrayList<IWorldEventListener>(field_73021_x)) l.func_184376_a(this, pos, oldState, newState, flags);
    }

    public void func_175715_c(int breakerId, BlockPos pos, int progress) {
        for (IWorldEventListener l : new ArrayList<IWorldEventListener>(field_73021_x)) l.func_180441_b(breakerId, pos, progress);
    }

    /** The position above the highest block that blocks movement (leaves excepted) in the column. */
    public BlockPos func_175672_r(BlockPos pos) {
        for (int y = 255; y >= 0; y--) {
            Material m = func_180495_p(new BlockPos(pos.func_177958_n(), y, pos.func_177952_p())).func_185904_a();
            if (m.func_76230_c() && m != Material.field_151584_j) return new BlockPos(pos.func_177958_n(), y + 1, pos.func_177952_p());
        }
        return new BlockPos(pos.func_177958_n(), 0, pos.func_177952_p());
    }

    /** The position above the highest block in the column that stops light. */
    public BlockPos func_175645_m(BlockPos pos) {
        for (int y = 255; y >= 0; y--) {
            BlockPos p = new BlockPos(pos.func_177958_n(), y, pos.func_177952_p());
            IBlockState s = func_180495_p(p);
            if (s.func_177230_c().func_149717_k(s) > 0) return p.func_177984_a();
        }
        return new BlockPos(pos.func_177958_n(), 0, pos.func_177952_p());
    }

    public boolean func_175678_i(BlockPos pos) { return pos.func_177956_o() >= func_175645_m(pos).func_177956_o(); }

    @Nullable public RayTraceResult func_72933_a(Vec3d start, Vec3d end) { return func_147447_a(start, end, false, false, false); }

    /** Steps the ray through each block it crosses; the first non-air block's box it hits (those without collision skipped if asked). */
    @Nullable
    public RayTraceResult func_147447_a(Vec3d start, Vec3d end, boolean stopOnLiquid, boolean ignoreBlockWithoutBoundingBox, boolean returnLastUncollidableBlock) {
        double dx = end.field_72450_a - start.field_72450_a, dy = end.field_72448_b - start.field_72448_b, dz = end.field_72449_c - start.field_72449_c;
        int x = MathHelper.func_76128_c(start.field_72450_a), y = MathHelper.func_76128_c(start.field_72448_b), z = MathHelper.func_76128_c(start.field_72449_c);
        int sx = (int) Math.signum(dx), sy = (int) Math.signum(dy), sz = (int) Math.signum(dz);
        double tx = next(start.field_72450_a, x, dx), ty = next(start.field_72448_b, y, dy), tz = next(start.field_72449_c, z, dz);
        double ddx = dx == 0 ? Double.MAX_VALUE : Math.abs(1.0D / dx), ddy = dy == 0 ? Double.MAX_VALUE : Math.abs(1.0D / dy), ddz = dz == 0 ? Double.MAX_VALUE : Math.abs(1.0D / dz);
        BlockPos last = null;
        // The game gives up after 200 steps, not 2000.
        for (int i = 0; i < 2000; i++) {
            BlockPos p = new BlockPos(x, y, z);
            IBlockState s = func_180495_p(p);
            // stopOnLiquid is never read, so a liquid is hit whenever its box is, while the game
            // hits liquids only when asked, through canCollideCheck.
            if (!s.func_177230_c().isAir(s, this, p) && (!ignoreBlockWithoutBoundingBox || s.func_185904_a().func_76230_c())) {
                RayTraceResult hit = s.func_185900_c(this, p).func_186670_a(p).func_72327_a(start, end);
                if (hit != null) return new RayTraceResult(hit.field_72307_f, hit.field_178784_b, p);
            }
            last = p;
            double t = Math.min(tx, Math.min(ty, tz));
            if (t > 1.0D) break;
            if (t == tx) { x += sx; tx += ddx; } else if (t == ty) { y += sy; ty += ddy; } else { z += sz; tz += ddz; }
        }
        return returnLastUncollidableBlock && last != null ? new RayTraceResult(RayTraceResult.Type.MISS, end, EnumFacing.UP, last) : null;
    }

    private static double next(double from, int cell, double d) {
        if (d > 0) return (cell + 1 - from) / d;
        if (d < 0) return (from - cell) / -d;
        return Double.MAX_VALUE;
    }

    // ---- tile entities
    @Override @Nullable public TileEntity func_175625_s(BlockPos pos) { return tiles.get(pos); }

    public void func_175690_a(BlockPos pos, @Nullable TileEntity te) {
        // Nothing checks that the block here has a tile entity, whereas the game's chunk stores
        // one only if that block's hasTileEntity is true.
        if (te == null || te.func_145837_r()) return;
        pos = pos.func_185334_h();
        TileEntity old = tiles.remove(pos);
        if (old != null && old != te) {
            old.func_145843_s();
            field_147482_g.remove(old);
            field_175730_i.remove(old);
        }
        te.func_145834_a(this);
        te.func_174878_a(pos);
        te.func_145829_t();
        tiles.put(pos, te);
        if (!field_147482_g.contains(te)) {
            field_147482_g.add(te);
            if (te instanceof ITickable) field_175730_i.add(te);
            te.onLoad();
        }
    }

    /** Its chunk unloads: the tile entity leaves the world and gets onChunkUnload (it is not invalidated). */
    public void func_147457_a(TileEntity te) {
        // Acts at once, whereas the game queues the tile entity and removes it, calling
        // onChunkUnload, during the next entity update.
        if (tiles.get(te.func_174877_v()) == te) tiles.remove(te.func_174877_v());
        field_147482_g.remove(te);
        field_175730_i.remove(te);
        te.onChunkUnload();
    }

    public void func_147448_a(Collection<TileEntity> list) { for (TileEntity te : list) func_175690_a(te.func_174877_v(), te); }

    public void func_175713_t(BlockPos pos) {
        TileEntity te = tiles.remove(pos);
        if (te != null) {
            te.func_145843_s();
            field_147482_g.remove(te);
            field_175730_i.remove(te);
        }
    }

    // ---- entities
    /** Adds the entity unless an EntityJoinWorldEvent handler cancels it (players always join). */
    public boolean func_72838_d(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity, this)) && !(entity instanceof EntityPlayer)) return false;
        entity.field_70170_p = this;
        if (entity instanceof EntityPlayer && !field_73010_i.contains(entity)) {
            field_73010_i.add((EntityPlayer) entity);
            func_72854_c();
        }
        if (!field_72996_f.contains(entity)) field_72996_f.add(entity);
        return true;
    }

    public void func_72900_e(Entity entity) {
        entity.func_70106_y();
        if (entity instanceof EntityPlayer) {
            field_73010_i.remove(entity);
            func_72854_c();
        }
    }

    public void func_72854_c() { }

    @Nullable public Entity func_73045_a(int id) {
        for (Entity e : field_72996_f) if (e.func_145782_y() == id) return e;
        return null;
    }

    @Nullable public EntityPlayer func_152378_a(UUID id) {
        for (EntityPlayer p : field_73010_i) if (p.func_110124_au().equals(id)) return p;
        return null;
    }

    public <T extends Entity> List<T> func_72872_a(Class<? extends T> cls, AxisAlignedBB box) { return func_175647_a(cls, box, null); }

    public <T extends Entity> List<T> func_175647_a(Class<? extends T> cls, AxisAlignedBB box, @Nullable Predicate<? super T> filter) {
        List<T> out = new ArrayList<T>();
        for (Entity e : field_72996_f) {
            if (!cls.isInstance(e) || !e.func_174813_aQ().func_72326_a(box)) continue;
            T t = cls.cast(e);
            if (filter == null || filter.apply(t)) out.add(t);
        }
        return out;
    }

    public List<Entity> func_72839_b(@Nullable Entity except, AxisAlignedBB box) { return func_175674_a(except, box, null); }

    /** Entities (and their parts) touching the box, except the given one. */
    public List<Entity> func_175674_a(@Nullable Entity except, AxisAlignedBB box, @Nullable Predicate<? super Entity> filter) {
        List<Entity> out = new ArrayList<Entity>();
        for (Entity e : field_72996_f) {
            if (e != except && e.func_174813_aQ().func_72326_a(box) && (filter == null || filter.apply(e))) out.add(e);
            Entity[] parts = e.func_70021_al();
            if (parts == null) continue;
            for (Entity part : parts) {
                if (part != except && part.func_174813_aQ().func_72326_a(box) && (filter == null || filter.apply(part))) out.add(part);
            }
        }
        return out;
    }

    // ---- sounds and particles
    public void func_184133_a(@Nullable EntityPlayer player, BlockPos pos, SoundEvent sound, SoundCategory category, float volume, float pitch) {
        func_184148_a(player, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D, sound, category, volume, pitch);
    }

    public void func_184148_a(@Nullable EntityPlayer player, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch) {
        // Only records the sound, whereas the game hands it, with its position, category, volume,
        // pitch and the player to leave out, to each world listener.
        playedSounds.add(new PlayedSound(sound));
    }

    // ---- ticking
    /** Advances total time and (with doDaylightCycle) the time of day by one tick. */
    public void func_72835_b() {
        field_72986_A.func_82572_b(field_72986_A.func_82573_f() + 1L);
        if (func_82736_K().func_82766_b("doDaylightCycle")) field_72986_A.func_76068_b(field_72986_A.func_76073_f() + 1L);
    }

    /** Updates every live entity (onUpdate), drops the dead ones, then ticks the ITickable tile entities. */
    public void func_72939_s() {
        for (Entity e : new ArrayList<Entity>(field_72996_f)) {
            if (e.field_70128_L) continue;
            e.field_70142_S = e.field_70165_t;
            e.field_70137_T = e.field_70163_u;
            e.field_70136_U = e.field_70161_v;
            e.field_70173_aa++;
            e.func_70071_h_();
        }
        for (Iterator<Entity> it = field_72996_f.iterator(); it.hasNext();) {
            Entity e = it.next();
            if (!e.field_70128_L) continue;
            it.remove();
            if (e instanceof EntityPlayer) {
                field_73010_i.remove(e);
                func_72854_c();
            }
        }
        for (TileEntity te : new ArrayList<TileEntity>(field_175730_i)) {
            if (!te.func_145837_r() && te.func_145830_o()) ((ITickable) te).func_73660_a();
        }
        for (Iterator<TileEntity> it = field_147482_g.iterator(); it.hasNext();) {
            TileEntity te = it.next();
            if (!te.func_145837_r()) continue;
            it.remove();
            field_175730_i.remove(te);
            if (tiles.get(te.func_174877_v()) == te) tiles.remove(te.func_174877_v());
        }
    }
}
