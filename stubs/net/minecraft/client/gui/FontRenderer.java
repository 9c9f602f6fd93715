// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the font renderer: every string drawn is recorded with its position; each visible character is 6 pixels wide ("§x" codes take none).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class FontRenderer {
    public static final class Drawn {
        public final String text;
        public final float x, y;

        Drawn(String text, float x, float y, int color) {
            this.text = text;
            this.x = x;
            this.y = y;
        }

        @Override
        public String toString() { return text + " @" + x + "," + y; }
    }

    public final int field_78288_b = 9;
    /** Strings drawn since the current frame began. */
    public final List<Drawn> drawn = new ArrayList<Drawn>();

    /** Returns the x just past the text, as the game does. */
    public int func_78276_b(String text, int x, int y, int color) {
        drawn.add(new Drawn(text, x, y, color));
        return x + func_78256_a(text);
    }

    public int func_175063_a(String text, float x, float y, int color) {
        drawn.add(new Drawn(text, x, y, color));
        return (int) x + func_78256_a(text) + 1;
    }

    public int func_78256_a(String text) {
        if (text == null) return 0;
        int w = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\u00a7' && i + 1 < text.length()) i++;
            else w += 6;
        }
        return w;
    }

    /** Word-wraps at width; "\n" always breaks; a word wider than a line is cut. */
    public List<String> func_78271_c(String text, int width) {
        List<String> lines = new ArrayList<String>();
        for (String para : text.split("\n", -1)) {
            String line = "";
            for (String word : para.split(" ", -1)) {
                String next = line.isEmpty() ? word : line + " " + word;
                if (!line.isEmpty() && func_78256_a(next) > width) {
                    lines.add(line);
                    next = word;
                }
                while (next.length() > 1 && func_78256_a(next) > width) {
                    int n = 1;
                    while (n < next.length() && func_78256_a(next.substring(0, n + 1)) <= width) n++;
                    lines.add(next.substring(0, n));
                    next = next.substring(n);
                }
                line = next;
            }
            lines.add(line);
        }
        return lines;
    }

    public void func_78279_b(String text, int x, int y, int width, int color) {
        for (String line : func_78271_c(text, width)) {
            func_78276_b(line, x, y, color);
            y += field_78288_b;
        }
    }
}
