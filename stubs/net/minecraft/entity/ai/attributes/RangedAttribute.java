// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): an attribute clamped to a range.
package net.minecraft.entity.ai.attributes;

public class RangedAttribute implements IAttribute {
    private final String name;
    private final double defaultValue, minimumValue, maximumValue;

    public RangedAttribute(IAttribute parent, String name, double defaultValue, double min, double max) {
        // Drops the parent; Minecraft also throws for min above max or default outside.
        this.name = name;
        this.defaultValue = defaultValue;
        minimumValue = min;
        maximumValue = max;
    }

    public RangedAttribute func_111112_a(boolean shouldWatch) { return this; }

    @Override public String func_111108_a() { return name; }
    @Override public double func_111109_a(double v) { return Math.max(minimumValue, Math.min(maximumValue, v)); }
    @Override public double func_111110_b() { return defaultValue; }
}
