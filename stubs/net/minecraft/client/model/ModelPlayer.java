// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the player model (arm width is not modelled).
package net.minecraft.client.model;

public class ModelPlayer extends ModelBiped {
    public ModelPlayer(float modelSize, boolean smallArms) {
        super(modelSize);
        field_78090_t = 64;
        field_78089_u = 64;
    }
}
