// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): common part of text components.
package net.minecraft.util.text;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class TextComponentBase implements ITextComponent {
    // This component alone: nothing here appends siblings.
    @Override public Iterator<ITextComponent> iterator() {
        List<ITextComponent> all = new ArrayList<ITextComponent>();
        all.add(this);
        return all.iterator();
    }
    @Override public final String func_150260_c() {
        StringBuilder b = new StringBuilder();
        for (ITextComponent c : this) b.append(c.func_150261_e());
        return b.toString();
    }
    @Override public String toString() { return getClass().getSimpleName() + "{text='" + func_150260_c() + "'}"; }
}
