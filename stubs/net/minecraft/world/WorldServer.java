// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the server side world: scheduled tasks, particles (no-op), the all-players-asleep rule.
package net.minecraft.world;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityTracker;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.world.storage.WorldInfo;

public class WorldServer extends World {
    private boolean field_73068_P;

    private final EntityTracker field_73062_L = new EntityTracker(this);

    public WorldServer(WorldInfo info, WorldProvider provider) { super(info, provider, false); }

    public EntityTracker func_73039_n() { return field_73062_L; }

    @Override public boolean func_72838_d(Entity entity) {
        if (!super.func_72838_d(entity)) return false;
        field_73062_L.func_72786_a(entity);
        return true;
    }

    /** Runs the task now: the stand-in's network delivery already runs on the one game thread. */
    public ListenableFuture<Object> func_152344_a(Runnable task) {
        try {
            task.run();
            return Futures.immediateFuture(null);
        } catch (RuntimeException e) {
            return Futures.immediateFailedFuture(e);
        }
    }

    public void func_175739_a(EnumParticleTypes type, double x, double y, double z, int count, double dx, double dy, double dz, double speed, int... args) { }

    @Override public void func_72854_c() {
        field_73068_P = !field_73010_i.isEmpty();
        for (EntityPlayer p : field_73010_i) {
            if (!p.func_175149_v() && !p.func_70608_bn()) { field_73068_P = false; break; }
        }
    }

    public boolean func_73056_e() {
        if (!field_73068_P) return false;
        for (EntityPlayer p : field_73010_i) if (!p.func_175149_v() && !p.func_71026_bH()) return false;
        return true;
    }

    /** When every player is fully asleep, skips to the next morning and wakes them; then time advances. */
    @Override public void func_72835_b() {
        if (func_73056_e()) {
            if (func_82736_K().func_82766_b("doDaylightCycle")) {
                long t = func_72820_D() + 24000L;
                func_72877_b(t - t % 24000L);
            }
            field_73068_P = false;
            for (EntityPlayer p : new java.util.ArrayList<EntityPlayer>(field_73010_i)) if (p.func_70608_bn()) p.func_70999_a(false, false, true);
        }
        super.func_72835_b();
    }
}
