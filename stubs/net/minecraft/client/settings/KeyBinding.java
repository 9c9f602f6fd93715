// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a key binding with its held state and a count of presses not yet consumed.
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.List;

public class KeyBinding {
    /** Every binding ever created, as the game's own table of bindings. */
    public static final List<KeyBinding> ALL = new ArrayList<KeyBinding>();

    private final String field_74515_c;
    private final String field_151471_f;
    private final int field_74512_d;
    private boolean field_74513_e;
    private int field_151474_i;

    public KeyBinding(String description, int keyCode, String category) {
        field_74515_c = description;
        field_74512_d = keyCode;
        field_151471_f = category;
        ALL.add(this);
    }

    /** Key (or mouse button - 100) went down or up: sets the held state of every binding on it. */
    public static void func_74510_a(int keyCode, boolean pressed) {
        if (keyCode == 0) return;
        for (KeyBinding k : ALL) if (k.field_74512_d == keyCode) k.field_74513_e = pressed;
    }

    /** Key went down: counts one press on every binding on it. */
    public static void func_74507_a(int keyCode) {
        if (keyCode == 0) return;
        for (KeyBinding k : ALL) if (k.field_74512_d == keyCode) k.field_151474_i++;
    }

    public boolean func_151470_d() { return field_74513_e; }

    /** Consumes one counted press. */
    public boolean func_151468_f() {
        if (field_151474_i == 0) return false;
        field_151474_i--;
        return true;
    }

    public String func_151464_g() { return field_74515_c; }

    public String func_151466_e() { return field_151471_f; }
}
