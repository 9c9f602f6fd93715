// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the game options the mod reads.
package net.minecraft.client.settings;

import org.lwjgl.input.Keyboard;

public class GameSettings {
    public final KeyBinding field_74314_A = new KeyBinding("key.jump", Keyboard.KEY_SPACE, "key.categories.movement");
    public final KeyBinding field_151445_Q = new KeyBinding("key.inventory", Keyboard.KEY_E, "key.categories.inventory");
    /** Right mouse button: mouse button codes are button - 100. */
    public final KeyBinding field_74313_G = new KeyBinding("key.use", -99, "key.categories.gameplay");
    /** 0 first person, 1 behind, 2 in front. */
    public int field_74320_O;
    public boolean field_74319_N;
    /** 0 picks the largest scale that fits. */
    public int field_74335_Z;
    public boolean field_82882_x;
}
