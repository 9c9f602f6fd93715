// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a particle: position, motion, colour, size, age; it moves by its motion each tick (no collision) and expires at its max age.
package net.minecraft.client.particle;

import java.util.Random;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.world.World;

public class Particle {
    protected double field_187123_c, field_187124_d, field_187125_e;
    protected double field_187129_i, field_187130_j, field_187131_k;
    protected boolean field_190017_n = true;
    protected boolean field_187133_m;
    protected int field_70546_d, field_70547_e;
    protected float field_70544_f, field_70545_g;
    protected float field_70552_h = 1F, field_70553_i = 1F, field_70551_j = 1F;
    protected TextureAtlasSprite field_187119_C;
    protected Random field_187136_p = new Random();

    protected Particle(World world, double x, double y, double z) {
        field_187123_c = x;
        field_187124_d = y;
        field_187125_e = z;
        field_70544_f = (field_187136_p.nextFloat() * 0.5F + 0.5F) * 2F;
        field_70547_e = (int) (4F / (field_187136_p.nextFloat() * 0.9F + 0.1F));
    }

    public Particle(World world, double x, double y, double z, double vx, double vy, double vz) {
        this(world, x, y, z);
        field_187129_i = vx;
        field_187130_j = vy;
        field_187131_k = vz;
    }

    public void func_189213_a() {
        if (field_70546_d++ >= field_70547_e) func_187112_i();
        field_187130_j -= 0.04D * field_70545_g;
        func_187110_a(field_187129_i, field_187130_j, field_187131_k);
        field_187129_i *= 0.98D;
        field_187130_j *= 0.98D;
        field_187131_k *= 0.98D;
    }

    public void func_187110_a(double dx, double dy, double dz) {
        field_187123_c += dx;
        field_187124_d += dy;
        field_187125_e += dz;
    }

    public int func_70537_b() { return 0; }

    /** No lighting exists here, so particles are full-bright unless they say otherwise. */
    public int func_189214_a(float partialTicks) { return 0xF000F0; }

    public void func_187117_a(TextureAtlasSprite sprite) { field_187119_C = sprite; }

    public void func_187112_i() { field_187133_m = true; }

    public boolean func_187113_k() { return !field_187133_m; }
}
