// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): glass: see-through, drops nothing.
package net.minecraft.block;

import java.util.Random;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.BlockRenderLayer;

public class BlockGlass extends BlockBreakable {
    public BlockGlass(Material material, boolean ignoreSimilarity) {
        super(material, ignoreSimilarity);
        // Unlike the game's constructor, this stub gives every instance the glass sound.
        func_149672_a(SoundType.field_185853_f);
    }

    @Override public int func_149745_a(Random random) { return 0; }
    @Override public boolean func_149686_d(IBlockState state) { return false; }
    @Override public BlockRenderLayer func_180664_k() { return BlockRenderLayer.CUTOUT; }
}
