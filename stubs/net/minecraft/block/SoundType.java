// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the sound group of a block (no sound is played here).
package net.minecraft.block;

public class SoundType {
    public static final SoundType field_185848_a = new SoundType(1.0F, 1.0F); // WOOD
    public static final SoundType field_185851_d = new SoundType(1.0F, 1.0F); // STONE
    public static final SoundType field_185852_e = new SoundType(1.0F, 1.5F); // METAL
    public static final SoundType field_185853_f = new SoundType(1.0F, 1.0F); // GLASS

    public SoundType(float volume, float pitch) {
    }
}
