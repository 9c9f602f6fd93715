// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): common part of text components (siblings).
package net.minecraft.util.text;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class TextComponentBase implements ITextComponent {
    protected List<ITextComponent> field_150264_a = new ArrayList<ITextComponent>();

    @Override public ITextComponent func_150257_a(ITextComponent sibling) { field_150264_a.add(sibling); return this; }
    @Override public ITextComponent func_150258_a(String text) { return func_150257_a(new TextComponentString(text)); }
    @Override public List<ITextComponent> func_150253_a() { return field_150264_a; }

    // This component, then each sibling's components in order.
    @Override public Iterator<ITextComponent> iterator() {
        List<ITextComponent> all = new ArrayList<ITextComponent>();
        all.add(this);
        for (ITextComponent s : field_150264_a) for (ITextComponent c : s) all.add(c);
        return all.iterator();
    }
    @Override public final String func_150260_c() {
        StringBuilder b = new StringBuilder();
        for (ITextComponent c : this) b.append(c.func_150261_e());
        return b.toString();
    }
    @Override public final String func_150254_d() {
        StringBuilder b = new StringBuilder();
        for (ITextComponent c : this) {
            String t = c.func_150261_e();
            if (!t.isEmpty()) b.append(t).append(TextFormatting.RESET);
        }
        return b.toString();
    }
    @Override public String toString() { return getClass().getSimpleName() + "{text='" + func_150260_c() + "'}"; }
}
