// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): whether item tooltips show advanced details (F3+H).
package net.minecraft.client.util;

public interface ITooltipFlag {
    enum TooltipFlags implements ITooltipFlag {
        NORMAL(false), ADVANCED(true);

        TooltipFlags(boolean advanced) { }
    }
}
