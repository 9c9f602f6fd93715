// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a literal text component.
package net.minecraft.util.text;

public class TextComponentString extends TextComponentBase {
    private final String field_150267_b;

    public TextComponentString(String text) { field_150267_b = text; }

    @Override public String func_150261_e() { return field_150267_b; }
}
