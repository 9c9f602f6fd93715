// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the keyboard, fed by addEvent instead of a device.
package org.lwjgl.input;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;

public final class Keyboard {
    public static final int KEY_ESCAPE = 1, KEY_E = 18, KEY_LSHIFT = 42, KEY_Z = 44, KEY_X = 45,
            KEY_C = 46, KEY_RSHIFT = 54, KEY_SPACE = 57;

    private static final Set<Integer> DOWN = new HashSet<Integer>();
    private static final ArrayDeque<int[]> QUEUE = new ArrayDeque<int[]>();
    private static int[] event = {0, 0, 0};

    /** Queues a key event; the key counts as held from now until a release event is added. */
    public static void addEvent(int key, char character, boolean down) {
        if (down) DOWN.add(key); else DOWN.remove(key);
        QUEUE.add(new int[]{key, character, down ? 1 : 0});
    }

    public static boolean isKeyDown(int key) { return DOWN.contains(key); }

    public static boolean next() {
        if (QUEUE.isEmpty()) return false;
        event = QUEUE.poll();
        return true;
    }

    public static int getEventKey() { return event[0]; }

    public static char getEventCharacter() { return (char) event[1]; }

    public static boolean getEventKeyState() { return event[2] != 0; }
}
