// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a player's hunger and saturation.
package net.minecraft.util;

public class FoodStats {
    private int field_75127_a = 20;
    private float field_75125_b = 5.0F;

    // Food is capped at 20; saturation gains food * modifier * 2 and never exceeds the food level.
    public void func_75122_a(int food, float saturationModifier) {
        field_75127_a = Math.min(food + field_75127_a, 20);
        field_75125_b = Math.min(field_75125_b + food * saturationModifier * 2.0F, field_75127_a);
    }
    public int func_75116_a() { return field_75127_a; }
    public float func_75115_e() { return field_75125_b; }
    public boolean func_75121_c() { return field_75127_a < 20; }
    public void func_75114_a(int food) { field_75127_a = food; }
}
