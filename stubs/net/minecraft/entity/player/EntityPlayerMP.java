// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the server-side player; as a container listener it hands slot contents and window properties to the in-process client's container with the same window id.
package net.minecraft.entity.player;

import net.minecraft.client.Minecraft;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.item.ItemStack;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.potion.PotionEffect;
import net.minecraft.server.management.PlayerInteractionManager;
import net.minecraft.util.NonNullList;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.FMLCommonHandler;

public class EntityPlayerMP extends EntityPlayer implements IContainerListener {
    public NetHandlerPlayServer field_71135_a;
    public final PlayerInteractionManager field_71134_c;

    public EntityPlayerMP(WorldServer world, String name) {
        super(world, name);
        field_71134_c = new PlayerInteractionManager(world);
        field_71134_c.field_73090_b = this;
        field_71135_a = new NetHandlerPlayServer(this);
        field_71069_bz.func_75132_a(this);
    }

    public WorldServer func_71121_q() { return (WorldServer) field_70170_p; }

    @Override public void func_70071_h_() {
        super.func_70071_h_();
        field_71070_bA.func_75142_b();
    }

    // Respawn copy: keeps the inventory when asked (or under keepInventory) and always the
    // PlayerPersisted tag of the Forge entity data.
    public void func_193104_a(EntityPlayerMP old, boolean keepEverything) {
        // Copies only inventory slots and the selected slot; Minecraft's copy also carries the
        // ender chest, experience and score, plus health and food when keeping everything.
        if (keepEverything || field_70170_p.func_82736_K().func_82766_b("keepInventory")) {
            for (int i = 0; i < field_71071_by.func_70302_i_(); i++) field_71071_by.func_70299_a(i, old.field_71071_by.func_70301_a(i));
            field_71071_by.field_70461_c = old.field_71071_by.field_70461_c;
        }
        if (old.getEntityData().func_74764_b(PERSISTED_NBT_TAG))
            getEntityData().func_74782_a(PERSISTED_NBT_TAG, old.getEntityData().func_74775_l(PERSISTED_NBT_TAG));
        func_180473_a(old.func_180470_cg(), old.func_82245_bX());
    }

    private EntityPlayer clientPlayer() {
        if (this != FMLCommonHandler.instance().getClientPlayer()) return null;
        Minecraft mc = Minecraft.func_71410_x();
        return mc == null ? null : mc.field_71439_g;
    }

    // The effect packets: the in-process client player gets the same effect, or loses it.
    @Override protected void func_70670_a(PotionEffect effect) {
        super.func_70670_a(effect);
        EntityPlayer client = clientPlayer();
        if (client != null) client.func_70690_d(new PotionEffect(effect));
    }
    @Override protected void func_70695_b(PotionEffect effect, boolean reapply) {
        super.func_70695_b(effect, reapply);
        EntityPlayer client = clientPlayer();
        if (client != null) client.func_70690_d(new PotionEffect(effect));
    }
    @Override protected void func_70688_c(PotionEffect effect) {
        super.func_70688_c(effect);
        EntityPlayer client = clientPlayer();
        if (client != null) client.func_184596_c(effect.func_188419_a());
    }

    // The abilities packet: the in-process client player takes these flags.
    @Override public void func_71016_p() {
        // Copies four flags but not fly or walk speed, which Minecraft's abilities packet also
        // carries.
        EntityPlayer client = clientPlayer();
        if (client == null) return;
        PlayerCapabilities c = client.field_71075_bZ;
        c.field_75102_a = field_71075_bZ.field_75102_a;
        c.field_75100_b = field_71075_bZ.field_75100_b;
        c.field_75101_c = field_71075_bZ.field_75101_c;
        c.field_75098_d = field_71075_bZ.field_75098_d;
    }

    private Container clientContainer(Container server) {
        EntityPlayer client = clientPlayer();
        if (client == null) return null;
        if (server == field_71069_bz) return client.field_71069_bz;
        return client.field_71070_bA != null && client.field_71070_bA.field_75152_c == server.field_75152_c ? client.field_71070_bA : null;
    }

    @Override public void func_71110_a(Container container, NonNullList<ItemStack> stacks) {
        for (int i = 0; i < stacks.size(); i++) func_71111_a(container, i, stacks.get(i));
    }
    /**
     * Writes a copy straight into the matching client container where Minecraft sends a set-slot
     * packet; slots past the client's list are skipped.
     */
    @Override public void func_71111_a(Container container, int slot, ItemStack stack) {
        Container client = clientContainer(container);
        if (client != null && slot < client.field_75151_b.size()) client.func_75141_a(slot, stack.func_77946_l());
    }
    @Override public void func_71112_a(Container container, int id, int value) {
        Container client = clientContainer(container);
        if (client != null) client.func_75137_b(id, value);
    }
}
