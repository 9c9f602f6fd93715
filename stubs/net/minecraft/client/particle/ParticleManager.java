// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the particle manager: added particles are kept in a list and ticked until they expire.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.List;

public class ParticleManager {
    public final List<Particle> particles = new ArrayList<Particle>();

    public void func_78873_a(Particle particle) { particles.add(particle); }

    public void func_78868_a() {
        for (Particle p : new ArrayList<Particle>(particles)) {
            p.func_189213_a();
            if (!p.func_187113_k()) particles.remove(p);
        }
    }
}
