// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the mouse, fed by addEvent instead of a device.
package org.lwjgl.input;

import java.util.ArrayDeque;

public final class Mouse {
    private static final ArrayDeque<int[]> QUEUE = new ArrayDeque<int[]>();
    // button, state, x, y, dx, dy, wheel; y counts up from the bottom of the window as in LWJGL.
    private static int[] event = {-1, 0, 0, 0, 0, 0, 0};
    private static int x, y, lastX, lastY;

    /** Queues an event (button -1 for a plain move) at window position x, y. */
    public static void addEvent(int button, boolean state, int x, int y, int wheel) {
        QUEUE.add(new int[]{button, state ? 1 : 0, x, y, x - lastX, y - lastY, wheel});
        lastX = x;
        lastY = y;
    }

    public static boolean next() {
        if (QUEUE.isEmpty()) return false;
        event = QUEUE.poll();
        x = event[2];
        y = event[3];
        return true;
    }

    public static int getEventButton() { return event[0]; }

    public static boolean getEventButtonState() { return event[1] != 0; }

    public static int getEventX() { return event[2]; }

    public static int getEventY() { return event[3]; }

    public static int getX() { return x; }

    public static int getY() { return y; }
}
