// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the player renderer ("default" or slim-armed skin).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.model.ModelPlayer;

public class RenderPlayer extends RenderLivingBase<AbstractClientPlayer> {
    public RenderPlayer(RenderManager renderManager, boolean smallArms) {
        super(renderManager, new ModelPlayer(0F, smallArms));
    }

    @Override
    public ModelPlayer func_177087_b() { return (ModelPlayer) super.func_177087_b(); }
}
