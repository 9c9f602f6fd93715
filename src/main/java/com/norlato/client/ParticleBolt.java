package com.norlato.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Full-bright spark that shrinks away over its lifetime.
 */
@SideOnly(Side.CLIENT)
public class ParticleBolt extends Particle {

    public static final String SPRITE = "norlato:particles/bolt";

    /** Darkest RGB followed by brightest RGB for six palettes; each particle picks a random shade between them. */
    private static final float[][] COLORS = {
            {0.17f, 0.80f, 0.85f, 0.67f, 0.97f, 1.00f}, // electric cyan
            {0.62f, 0.38f, 1.00f, 0.87f, 0.78f, 1.00f}, // arc purple
            {0.26f, 0.88f, 0.54f, 0.77f, 1.00f, 0.87f}, // ozone green
            {1.00f, 0.32f, 0.32f, 1.00f, 0.78f, 0.78f}, // hot red
            {1.00f, 0.70f, 0.22f, 1.00f, 0.91f, 0.67f}, // amber flare
            {0.35f, 0.20f, 0.61f, 0.67f, 0.47f, 1.00f}, // violet plasma
    };

    private final float startSize;

    public ParticleBolt(World world, double x, double y, double z, int color, float size, int life,
                        double vx, double vy, double vz) {
        super(world, x, y, z, 0, 0, 0);
        this.field_187129_i = vx;
        this.field_187130_j = vy;
        this.field_187131_k = vz;

        // floorMod maps any color, including a negative one, to 0..5. For example, -1 gives 5 and 7
        // gives 1.
        float[] p = COLORS[Math.floorMod(color, COLORS.length)];
        // One t for all three channels keeps the shade on the line from darkest to brightest. With
        // cyan and t = 0.5, red is 0.17 + 0.5 * 0.5 = 0.42.
        float t = this.field_187136_p.nextFloat();
        this.field_70552_h = p[0] + (p[3] - p[0]) * t;
        this.field_70553_i = p[1] + (p[4] - p[1]) * t;
        this.field_70551_j = p[2] + (p[5] - p[2]) * t;

        this.field_70547_e = life;
        this.field_70544_f = size;
        this.startSize = size;
        this.field_70545_g = 0f;
        this.field_190017_n = false;

        func_187117_a(Minecraft.func_71410_x().func_147117_R().func_110572_b(SPRITE));
    }

    @Override
    public void func_189213_a() {
        super.func_189213_a();
        // Shrink linearly to nothing over the lifetime.
        this.field_70544_f = startSize * (1f - (float) this.field_70546_d / this.field_70547_e);
    }

    @Override
    public int func_70537_b() { return 1; } // texture-atlas sprite layer

    @Override
    public int func_189214_a(float partialTicks) { return 0xF000F0; } // always full-bright
}
