// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the client's player controller: block-breaking progress, and what it sends to the in-process server player.
package net.minecraft.client.multiplayer;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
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

    /** A click in a window: the client container plays it, then the server player's open container if the window id matches. */
    public ItemStack func_187098_a(int windowId, int slotId, int mouseButton, ClickType type, EntityPlayer player) {
        ItemStack result = player.field_71070_bA.func_184996_a(slotId, mouseButton, type, player);
        EntityPlayerMP server = FMLCommonHandler.instance().getClientPlayer();
        if (server != null && server.field_71070_bA.field_75152_c == windowId && !server.func_175149_v()) {
            server.field_71070_bA.func_184996_a(slotId, mouseButton, type, server);
            server.field_71070_bA.func_75142_b();
        }
        return result;
    }

    /** A right-click on a block: RightClickBlock is posted on the client (cancel stops it), then the server player's interaction manager handles it with its held stack. */
    public EnumActionResult func_187099_a(EntityPlayerSP player, WorldClient world, BlockPos pos, EnumFacing facing, Vec3d vec, EnumHand hand) {
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, hand, pos, facing, vec))) return EnumActionResult.PASS;
        EntityPlayerMP server = FMLCommonHandler.instance().getClientPlayer();
        if (server == null) return EnumActionResult.PASS;
        float x = (float) (vec.field_72450_a - pos.func_177958_n()), y = (float) (vec.field_72448_b - pos.func_177956_o()), z = (float) (vec.field_72449_c - pos.func_177952_p());
        return server.field_71134_c.func_187251_a(server, server.field_70170_p, server.func_184586_b(hand), hand, pos, facing, x, y, z);
    }

    /** A right-click in the air: the server player uses its held stack, then the client uses its own (not while on cooldown). */
    public EnumActionResult func_187101_a(EntityPlayer player, net.minecraft.world.World world, EnumHand hand) {
        EntityPlayerMP server = FMLCommonHandler.instance().getClientPlayer();
        if (server != null) server.field_71134_c.func_187250_a(server, server.field_70170_p, server.func_184586_b(hand), hand);
        ItemStack stack = player.func_184586_b(hand);
        if (player.func_184811_cZ().func_185141_a(stack.func_77973_b())) return EnumActionResult.PASS;
        int count = stack.func_190916_E();
        net.minecraft.util.ActionResult<ItemStack> result = stack.func_77973_b().func_77659_a(world, player, hand);
        if (result.func_188398_b() != stack || result.func_188398_b().func_190916_E() != count) player.func_184611_a(hand, result.func_188398_b());
        return result.func_188397_a();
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
