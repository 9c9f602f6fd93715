// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the client's player controller: block-breaking progress, and what it sends to the in-process server player.
package net.minecraft.client.multiplayer;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.Container;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.FMLCommonHandler;

public class PlayerControllerMP {
    private final Minecraft field_78776_a;
    private BlockPos field_178895_c = new BlockPos(-1, -1, -1);
    private float field_78770_f;
    private boolean field_78778_j;

    public PlayerControllerMP(Minecraft mc) { field_78776_a = mc; }

    public boolean func_181040_m() { return field_78778_j; }

    /** Starts breaking the block. */
    public boolean func_180511_b(BlockPos pos, EnumFacing face) {
        if (field_78776_a.field_71441_e.func_175623_d(pos)) return false;
        field_78778_j = true;
        field_178895_c = pos;
        field_78770_f = 0F;
        return true;
    }

    /** One tick of breaking: progress grows by the block's hardness relative to the player; at 1 the block breaks. */
    public boolean func_180512_c(BlockPos pos, EnumFacing face) {
        if (!field_78778_j || !pos.equals(field_178895_c)) return func_180511_b(pos, face);
        IBlockState state = field_78776_a.field_71441_e.func_180495_p(pos);
        if (field_78776_a.field_71441_e.func_175623_d(pos)) {
            field_78778_j = false;
            return false;
        }
        field_78770_f += state.func_185903_a(field_78776_a.field_71439_g, field_78776_a.field_71441_e, pos);
        if (field_78770_f >= 1F) {
            field_78778_j = false;
            field_78770_f = 0F;
            func_187103_a(pos);
        }
        return true;
    }

    public void func_78767_c() {
        field_78778_j = false;
        field_78770_f = 0F;
    }

    /** The client removes the block at once; the server player harvests it (drops, events, tool wear). */
    public boolean func_187103_a(BlockPos pos) {
        EntityPlayerMP server = FMLCommonHandler.instance().getClientPlayer();
        if (server != null) server.field_71134_c.func_180237_b(pos);
        return field_78776_a.field_71441_e.func_175698_g(pos);
    }

    /** A screen button: the server player's open container handles it if the window id matches. */
    public void func_78756_a(int windowId, int button) {
        EntityPlayerMP server = FMLCommonHandler.instance().getClientPlayer();
        if (server == null) return;
        Container open = server.field_71070_bA;
        if (open.field_75152_c == windowId && !server.func_175149_v()) {
            open.func_75140_a(server, button);
            open.func_75142_b();
        }
    }
}
