// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the parasite mod's evolution command and its phase thresholds.
package com.dhanantry.scapeandrunparasites.network;

public class SRPCommandEvolution {
    private static final int[] NEEDED = {100, 250, 500, 1000, 2000, 4000, 8000, 16000, 32000, 64000};

    // Points a dimension needs for the phase: 0 at phase 0 and below, the last value above 10.
    public static int getNeededPoints(byte phase) {
        return phase <= 0 ? 0 : NEEDED[Math.min(phase, NEEDED.length) - 1];
    }
}
