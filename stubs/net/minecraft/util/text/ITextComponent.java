// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a chat text.
package net.minecraft.util.text;

public interface ITextComponent extends Iterable<ITextComponent> {
    // This component's own text, without siblings.
    String func_150261_e();
    // Own text followed by all siblings' text.
    String func_150260_c();
}
