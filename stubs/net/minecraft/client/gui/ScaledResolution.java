// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the GUI coordinate space: the window divided by the GUI scale (the largest that keeps at least 320x240, capped by the option).
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class ScaledResolution {
    private final int field_78333_a, field_78331_b;

    public ScaledResolution(Minecraft mc) {
        int w = mc.field_71443_c, h = mc.field_71440_d, limit = mc.field_71474_y.field_74335_Z, scale = 1;
        if (limit == 0) limit = 1000;
        while (scale < limit && w / (scale + 1) >= 320 && h / (scale + 1) >= 240) scale++;
        field_78333_a = (int) Math.ceil((double) w / scale);
        field_78331_b = (int) Math.ceil((double) h / scale);
    }

    public int func_78326_a() { return field_78333_a; }

    public int func_78328_b() { return field_78331_b; }
}
