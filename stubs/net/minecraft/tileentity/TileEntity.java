// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): block-bound data with a world and a position; saved as NBT with its registered id.
package net.minecraft.tileentity;

import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

public abstract class TileEntity implements ICapabilityProvider {
    private static final Map<Class<? extends TileEntity>, ResourceLocation> KEYS = new HashMap<Class<? extends TileEntity>, ResourceLocation>();

    static {
        // Only the chest is registered here; Minecraft registers all of its tile entities.
        func_190560_a("minecraft:chest", TileEntityChest.class);
    }

    protected World field_145850_b;
    protected BlockPos field_174879_c = BlockPos.field_177992_a;
    protected boolean field_145846_f;

    public static void func_190560_a(String id, Class<? extends TileEntity> cls) {
        KEYS.put(cls, new ResourceLocation(id));
    }

    /** A tile entity made from its saved tag: the class registered under its id, read from the tag; null for an unknown id. */
    @Nullable
    public static TileEntity func_190200_a(World world, NBTTagCompound compound) {
        for (Map.Entry<Class<? extends TileEntity>, ResourceLocation> e : KEYS.entrySet()) {
            if (!e.getValue().toString().equals(compound.func_74779_i("id"))) continue;
            try {
                TileEntity te = e.getKey().getConstructor().newInstance();
                te.func_145834_a(world);
                te.func_145839_a(compound);
                return te;
            } catch (ReflectiveOperationException ex) {
                return null;
            }
        }
        return null;
    }

    public void func_145834_a(World world) { field_145850_b = world; }
    public boolean func_145830_o() { return field_145850_b != null; }
    public BlockPos func_174877_v() { return field_174879_c; }
    public void func_174878_a(BlockPos pos) { field_174879_c = pos.func_185334_h(); }

    /**
     * Forge's ForgeData and ForgeCaps entries are neither read here nor written by the save method
     * below, unlike Forge.
     */
    public void func_145839_a(NBTTagCompound compound) {
        field_174879_c = new BlockPos(compound.func_74762_e("x"), compound.func_74762_e("y"), compound.func_74762_e("z"));
    }

    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        ResourceLocation id = KEYS.get(getClass());
        if (id == null) throw new RuntimeException(getClass() + " is missing a mapping! This is a bug!");
        compound.func_74778_a("id", id.toString());
        compound.func_74768_a("x", field_174879_c.func_177958_n());
        compound.func_74768_a("y", field_174879_c.func_177956_o());
        compound.func_74768_a("z", field_174879_c.func_177952_p());
        return compound;
    }

    public NBTTagCompound func_189517_E_() { return func_189515_b(new NBTTagCompound()); }
    @Nullable public SPacketUpdateTileEntity func_189518_D_() { return null; }
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) { }

    /**
     * Does nothing here; Minecraft, once a world is set, marks the chunk dirty for saving and
     * updates comparators.
     */
    public void func_70296_d() { }

    public boolean func_145837_r() { return field_145846_f; }
    public void func_145843_s() { field_145846_f = true; }
    public void func_145829_t() { field_145846_f = false; }
    public void onLoad() { }
    public void onChunkUnload() { }
    public boolean shouldRefresh(World world, BlockPos pos, IBlockState oldState, IBlockState newState) {
        return oldState.func_177230_c() != newState.func_177230_c();
    }

    /**
     * Always false and null here; with Forge these answer from capabilities attached through
     * AttachCapabilitiesEvent.
     */
    @Override public boolean hasCapability(Capability<?> capability, @Nullable EnumFacing facing) { return false; }
    @Override @Nullable public <T> T getCapability(Capability<T> capability, @Nullable EnumFacing facing) { return null; }
}
