// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a 16x16 column of a world (its blocks live in the world's map); unloading writes its tile entities out, loading reads them back.
package net.minecraft.world.chunk;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.gen.IChunkGenerator;
import net.minecraftforge.fml.common.registry.GameRegistry;

public class Chunk {
    public final int field_76635_g;
    public final int field_76647_h;
    private final World world;
    private boolean field_76646_k;
    private boolean field_76636_d = true;
    /** The tile entities written out when the chunk unloaded, read back when it loads. */
    private final List<NBTTagCompound> saved = new ArrayList<NBTTagCompound>();

    public Chunk(World world, int x, int z) {
        this.world = world;
        this.field_76635_g = x;
        this.field_76647_h = z;
    }

    public boolean func_177410_o() { return field_76636_d; }

    /** Unloads: each tile entity in the chunk is written out and leaves the world (onChunkUnload); the blocks stay saved in the world. */
    public void func_76623_d() {
        field_76636_d = false;
        for (TileEntity te : new ArrayList<TileEntity>(world.field_147482_g)) {
            BlockPos p = te.func_174877_v();
            if (p.func_177958_n() >> 4 != field_76635_g || p.func_177952_p() >> 4 != field_76647_h) continue;
            saved.add(te.func_189515_b(new NBTTagCompound()));
            world.func_147457_a(te);
        }
    }

    /** Loads again: the tile entities come back, created from what was written (then onLoad). */
    public void func_76631_c() {
        field_76636_d = true;
        List<TileEntity> back = new ArrayList<TileEntity>();
        for (NBTTagCompound tag : saved) {
            TileEntity te = TileEntity.func_190200_a(world, tag);
            if (te != null) back.add(te);
        }
        saved.clear();
        world.func_147448_a(back);
    }

    /** Populates each chunk of the 2x2 squares this one completes: a chunk whose +x, +z and +x+z neighbours are loaded. */
    public void func_186030_a(IChunkProvider provider, IChunkGenerator generator) {
        for (int x = field_76635_g - 1; x <= field_76635_g; x++)
            for (int z = field_76647_h - 1; z <= field_76647_h; z++) {
                Chunk c = provider.func_186026_b(x, z);
                if (c != null && provider.func_186026_b(x + 1, z) != null && provider.func_186026_b(x, z + 1) != null
                        && provider.func_186026_b(x + 1, z + 1) != null) c.func_186034_a(provider, generator);
            }
    }

    /** Populates the chunk once: the generator's own decoration, then the registered IWorldGenerators. */
    public void func_186034_a(IChunkProvider provider, IChunkGenerator generator) {
        if (field_76646_k) return;
        field_76646_k = true;
        generator.func_185931_b(field_76635_g, field_76647_h);
        GameRegistry.generateWorld(field_76635_g, field_76647_h, world, generator, provider);
    }
}
