// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): chat colour and style codes (section sign + code character).
package net.minecraft.util.text;

public enum TextFormatting {
    DARK_RED('4'), GOLD('6'), GRAY('7'),
    GREEN('a'), AQUA('b'), RED('c'), YELLOW('e'), WHITE('f');

    private final String code;

    TextFormatting(char c) { code = "\u00a7" + c; }

    @Override public String toString() { return code; }
}
