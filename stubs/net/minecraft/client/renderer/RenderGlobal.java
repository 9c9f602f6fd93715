// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the world renderer, listening to the client world: keeps block-break overlays by breaker id and records the outline boxes drawn.
package net.minecraft.client.renderer;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorldEventListener;
import net.minecraft.world.World;

public class RenderGlobal implements IWorldEventListener {
    /** Breaker id -> (position, stage 0..9). */
    public final Map<Integer, Map.Entry<BlockPos, Integer>> field_72738_E = new HashMap<Integer, Map.Entry<BlockPos, Integer>>();
    /** Outlines drawn since the current frame began, in camera-relative coordinates. */
    public static final List<AxisAlignedBB> OUTLINES = new ArrayList<AxisAlignedBB>();

    @Override public void func_184376_a(World world, BlockPos pos, IBlockState oldState, IBlockState newState, int flags) { }

    /** A stage outside 0..9 removes the breaker's overlay. */
    @Override public void func_180441_b(int breakerId, BlockPos pos, int progress) {
        if (progress >= 0 && progress < 10)
            field_72738_E.put(breakerId, new AbstractMap.SimpleImmutableEntry<BlockPos, Integer>(pos, progress));
        else
            field_72738_E.remove(breakerId);
    }

    public static void func_189697_a(AxisAlignedBB box, float r, float g, float b, float a) { OUTLINES.add(box); }
}
