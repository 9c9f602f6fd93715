/*
 * Turns translated tooltip text into colored, word-wrapped lines added to a caller's list. add
 * splits the text into lines and sends each one, by its leading bracket marker, to a labeled
 * section method. Every path ends in wrap, which breaks words greedily so that no line passes
 * MAX_VISIBLE_LENGTH visible characters unless a single word is longer. visibleLength lets that
 * limit ignore § formatting codes.
 */
package com.norlato.util;

import java.util.List;

/** Uniform tooltip formatter.
 *  Use [SECTION] markers to convert the line into a word-wrapped section. */
public final class TooltipUtil {
    /**
     * The limit counts visible characters only, prefixes included, so a first line opened by
     * "§bUse: §7" has already used 5 of the 52.
     */
    private static final int MAX_VISIBLE_LENGTH = 52;

    private TooltipUtil() {}

    public static void add(List<String> tooltip, String translated) {
        if (translated == null || translated.isEmpty()) return;
        // The regex matches a literal backslash followed by n, not a newline character, so lines
        // must be separated by that two-character sequence.
        for (String raw : translated.split("\\\\n")) {
            String line = raw.trim();
            if (line.isEmpty()) continue;
            // Each substring length equals the length of its marker, so only the marker is cut off
            // and section trims the rest. Checks run in order and the first match wins. A line
            // with no known marker is wrapped as plain gray text.
            if (line.startsWith("[USE]")) use(tooltip, line.substring(5));
            else if (line.startsWith("[EFFECT]")) effect(tooltip, line.substring(8));
            else if (line.startsWith("[STATS]")) stats(tooltip, line.substring(7));
            else if (line.startsWith("[REQUIRES]")) requires(tooltip, line.substring(10));
            else if (line.startsWith("[BLOCKS]")) blocks(tooltip, line.substring(8));
            else if (line.startsWith("[DOES NOT]")) doesNot(tooltip, line.substring(10));
            else if (line.startsWith("[LIMIT]")) limit(tooltip, line.substring(7));
            else if (line.startsWith("[INSTALL]")) install(tooltip, line.substring(9));
            else if (line.startsWith("[UPGRADE]")) upgrade(tooltip, line.substring(9));
            else if (line.startsWith("[WARNING]")) warning(tooltip, line.substring(9));
            else if (line.startsWith("[NOTE]")) note(tooltip, line.substring(6));
            else wrap(tooltip, "§7", "  §7", line);
        }
    }

    public static void use(List<String> tooltip, String text) { section(tooltip, "§b", "Use", text); }
    public static void effect(List<String> tooltip, String text) { section(tooltip, "§a", "Effect", text); }
    public static void stats(List<String> tooltip, String text) { section(tooltip, "§9", "Stats", text); }
    public static void requires(List<String> tooltip, String text) { section(tooltip, "§e", "Requires", text); }
    public static void blocks(List<String> tooltip, String text) { section(tooltip, "§2", "Blocks", text); }
    public static void doesNot(List<String> tooltip, String text) { section(tooltip, "§c", "Does not block", text); }
    public static void limit(List<String> tooltip, String text) { section(tooltip, "§c", "Limit", text); }
    public static void install(List<String> tooltip, String text) { section(tooltip, "§6", "Install", text); }
    public static void upgrade(List<String> tooltip, String text) { section(tooltip, "§d", "Upgrade", text); }
    public static void warning(List<String> tooltip, String text) { section(tooltip, "§c", "Warning", text); }
    public static void note(List<String> tooltip, String text) { section(tooltip, "§8", "Note", text); }

    private static void section(List<String> tooltip, String color, String label, String text) {
        String prefix = color + label + ": §7";
        // A null text becomes empty, which wrap treats as nothing to add.
        wrap(tooltip, prefix, "  §7", text == null ? "" : text.trim());
    }

    private static void wrap(List<String> tooltip, String firstPrefix, String continuationPrefix, String text) {
        if (text.isEmpty()) return;
        String[] words = text.trim().split("\\s+");
        StringBuilder line = new StringBuilder(firstPrefix);
        int visible = visibleLength(firstPrefix);
        boolean hasWord = false;
        for (String word : words) {
            int wordLength = visibleLength(word);
            // This check is skipped for the first word, so a word that alone exceeds the limit
            // still gets a line of its own instead of being dropped. The 1 counts the joining
            // space.
            if (hasWord && visible + 1 + wordLength > MAX_VISIBLE_LENGTH) {
                tooltip.add(line.toString());
                line = new StringBuilder(continuationPrefix).append(word);
                // Continuation lines restart the count at the visible length of their prefix,
                // which is 2 for "  §7".
                visible = visibleLength(continuationPrefix) + wordLength;
            } else {
                if (hasWord) {
                    line.append(' ');
                    visible++;
                }
                line.append(word);
                visible += wordLength;
            }
            hasWord = true;
        }
        if (hasWord) tooltip.add(line.toString());
    }

    private static int visibleLength(String text) {
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            // § and the character after it are skipped as a formatting code, so "§bUse: §7" counts
            // 5. A § at the very end has no code after it and counts as 1.
            if (text.charAt(i) == '§' && i + 1 < text.length()) i++;
            else length++;
        }
        return length;
    }
}
