// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a list that refuses null: fixed-size (withSize/from) or growable (create).
package net.minecraft.util;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.annotation.Nullable;

public class NonNullList<E> extends AbstractList<E> {
    private final List<E> delegate;
    @Nullable private final E fill;

    protected NonNullList(List<E> delegate, @Nullable E fill) { this.delegate = delegate; this.fill = fill; }

    public static <E> NonNullList<E> func_191196_a() { return new NonNullList<E>(new ArrayList<E>(), null); }
    @SuppressWarnings("unchecked")
    public static <E> NonNullList<E> func_191197_a(int size, E fill) {
        if (fill == null) throw new NullPointerException();
        Object[] a = new Object[size];
        Arrays.fill(a, fill);
        return new NonNullList<E>(Arrays.asList((E[]) a), fill);
    }
    @SafeVarargs
    public static <E> NonNullList<E> func_193580_a(E fill, E... elements) {
        for (E e : elements) if (e == null) throw new NullPointerException();
        return new NonNullList<E>(Arrays.asList(elements), fill);
    }

    @Override public E get(int i) { return delegate.get(i); }
    @Override public E set(int i, E e) { if (e == null) throw new NullPointerException(); return delegate.set(i, e); }
    @Override public void add(int i, E e) { if (e == null) throw new NullPointerException(); delegate.add(i, e); }
    @Override public E remove(int i) { return delegate.remove(i); }
    @Override public int size() { return delegate.size(); }
    // A fixed-size list is reset to its fill value instead of emptied.
    @Override public void clear() {
        if (fill == null) delegate.clear();
        else for (int i = 0; i < size(); i++) set(i, fill);
    }
}
