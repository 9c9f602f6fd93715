// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a text component translated through the lang files, with %s / %n$s arguments.
package net.minecraft.util.text;

import net.minecraft.util.text.translation.I18n;

public class TextComponentTranslation extends TextComponentBase {
    private final String field_150276_d;
    private final Object[] field_150277_e;

    public TextComponentTranslation(String key, Object... args) { field_150276_d = key; field_150277_e = args; }

    // The translated pattern with its arguments filled in (components give their full text); a malformed pattern is kept as is.
    @Override public String func_150261_e() {
        String p = I18n.func_74838_a(field_150276_d);
        StringBuilder b = new StringBuilder();
        int next = 0;
        for (int i = 0; i < p.length(); i++) {
            char c = p.charAt(i);
            if (c != '%' || i + 1 >= p.length()) { b.append(c); continue; }
            if (p.charAt(i + 1) == '%') { b.append('%'); i++; continue; }
            int j = i + 1, index = -1;
            while (j < p.length() && Character.isDigit(p.charAt(j))) j++;
            if (j > i + 1 && j < p.length() && p.charAt(j) == '$') { index = Integer.parseInt(p.substring(i + 1, j)) - 1; j++; }
            else j = i + 1;
            if (j >= p.length() || p.charAt(j) != 's') return p;
            int a = index >= 0 ? index : next++;
            if (a >= field_150277_e.length) return p;
            Object arg = field_150277_e[a];
            b.append(arg instanceof ITextComponent ? ((ITextComponent) arg).func_150260_c() : String.valueOf(arg));
            i = j;
        }
        return b.toString();
    }
}
