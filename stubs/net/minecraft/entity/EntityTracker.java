// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a server world's entity tracker: each living non-player entity that joins while the in-process client's player is in that world gets a client copy with the same id, kept at the entity's position, look and health each server tick and removed with it.
package net.minecraft.entity;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.FMLCommonHandler;

public class EntityTracker {
    private final WorldServer field_72795_a;
    private final Map<Entity, EntityLivingBase> copies = new LinkedHashMap<>();

    public EntityTracker(WorldServer world) { field_72795_a = world; }

    /** Spawns the client copy (through the entity class's public (World) constructor; other classes stay server-only). */
    public void func_72786_a(Entity entity) {
        EntityPlayerMP viewer = FMLCommonHandler.instance().getClientPlayer();
        World client = Minecraft.func_71410_x().field_71441_e;
        if (viewer == null || viewer.field_70170_p != field_72795_a || client == null || !(entity instanceof EntityLivingBase) || entity instanceof EntityPlayer) return;
        EntityLivingBase copy;
        try {
            copy = (EntityLivingBase) entity.getClass().getConstructor(World.class).newInstance(client);
        } catch (ReflectiveOperationException e) {
            return;
        }
        copy.func_145769_d(entity.func_145782_y());
        copies.put(entity, copy);
        sync(entity, copy);
        client.func_72838_d(copy);
    }

    /** The update packets of one tick; a dead or departed entity's copy leaves the client world. */
    public void func_72788_a() {
        for (Iterator<Map.Entry<Entity, EntityLivingBase>> it = copies.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Entity, EntityLivingBase> e = it.next();
            if (e.getKey().field_70128_L || e.getKey().field_70170_p != field_72795_a) {
                e.getValue().field_70170_p.func_72900_e(e.getValue());
                it.remove();
            } else sync(e.getKey(), e.getValue());
        }
    }

    private static void sync(Entity from, EntityLivingBase to) {
        to.func_70012_b(from.field_70165_t, from.field_70163_u, from.field_70161_v, from.field_70177_z, from.field_70125_A);
        to.func_70606_j(((EntityLivingBase) from).func_110143_aJ());
    }
}
