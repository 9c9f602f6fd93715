// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the states of one block: every combination of its property values, built once.
package net.minecraft.block.state;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockStateContainer {
    private final Block block;
    private final Map<Map<IProperty<?>, Comparable<?>>, StateImplementation> table = new HashMap<Map<IProperty<?>, Comparable<?>>, StateImplementation>();
    private final ImmutableList<IBlockState> validStates;

    /**
     * Minecraft's BlockStateContainer checks each property and throws if its name is not lowercase
     * letters, digits and underscores or if it has only one value, and it orders the properties by
     * name; this stub checks nothing and keeps the order it is given.
     */
    public BlockStateContainer(Block block, IProperty<?>... properties) {
        this.block = block;
        List<Map<IProperty<?>, Comparable<?>>> combos = new ArrayList<Map<IProperty<?>, Comparable<?>>>();
        combos.add(new LinkedHashMap<IProperty<?>, Comparable<?>>());
        for (IProperty<?> p : properties) {
            List<Map<IProperty<?>, Comparable<?>>> next = new ArrayList<Map<IProperty<?>, Comparable<?>>>();
            for (Map<IProperty<?>, Comparable<?>> c : combos) {
                for (Comparable<?> v : p.func_177700_c()) {
                    Map<IProperty<?>, Comparable<?>> m = new LinkedHashMap<IProperty<?>, Comparable<?>>(c);
                    m.put(p, v);
                    next.add(m);
                }
            }
            combos = next;
        }
        List<IBlockState> states = new ArrayList<IBlockState>();
        for (Map<IProperty<?>, Comparable<?>> c : combos) {
            StateImplementation s = new StateImplementation(ImmutableMap.copyOf(c));
            table.put(s.values, s);
            states.add(s);
        }
        validStates = ImmutableList.copyOf(states);
    }

    public IBlockState func_177621_b() { return validStates.get(0); }

    public ImmutableList<IBlockState> func_177619_a() { return validStates; }

    public class StateImplementation implements IBlockState {
        private final ImmutableMap<IProperty<?>, Comparable<?>> values;

        StateImplementation(ImmutableMap<IProperty<?>, Comparable<?>> values) { this.values = values; }

        @Override public Collection<IProperty<?>> func_177227_a() { return values.keySet(); }

        @Override public <T extends Comparable<T>> T func_177229_b(IProperty<T> property) {
            Comparable<?> v = values.get(property);
            if (v == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block.getRegistryName());
            return property.func_177699_b().cast(v);
        }

        @Override public <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value) {
            if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block.getRegistryName());
            Map<IProperty<?>, Comparable<?>> m = new HashMap<IProperty<?>, Comparable<?>>(values);
            m.put(property, value);
            StateImplementation s = table.get(m);
            if (s == null) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + block.getRegistryName());
            return s;
        }

        @Override public Block func_177230_c() { return block; }
        @Override public Material func_185904_a() { return block.func_149688_o(this); }
        @Override public float func_185887_b(World world, BlockPos pos) { return block.func_176195_g(this, world, pos); }
        @Override public float func_185903_a(EntityPlayer player, World world, BlockPos pos) { return block.func_180647_a(this, player, world, pos); }
        @Override public AxisAlignedBB func_185900_c(IBlockAccess world, BlockPos pos) { return block.func_185496_a(this, world, pos); }
        @Override public AxisAlignedBB func_185918_c(World world, BlockPos pos) { return block.func_180646_a(this, world, pos); }
        @Override public boolean func_185914_p() { return block.func_149662_c(this); }
        @Override public boolean isSideSolid(IBlockAccess world, BlockPos pos, EnumFacing side) { return block.isSideSolid(this, world, pos, side); }

        /**
         * This stub prints the property values in braces, using the map's own text, while
         * Minecraft prints them in square brackets after the block's name.
         */
        @Override public String toString() { return block.getRegistryName() + (values.isEmpty() ? "" : values.toString()); }
    }
}
