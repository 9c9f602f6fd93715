// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a chat text with appended siblings.
package net.minecraft.util.text;

import java.util.List;

public interface ITextComponent extends Iterable<ITextComponent> {
    ITextComponent func_150257_a(ITextComponent sibling);
    ITextComponent func_150258_a(String text);
    // This component's own text, without siblings.
    String func_150261_e();
    // Own text followed by all siblings' text.
    String func_150260_c();
    // As func_150260_c, each non-empty part followed by the reset code.
    String func_150254_d();
    List<ITextComponent> func_150253_a();
}
