/*
 * Draws a jetpack model on the player's back as a layer of the player renderer, and draws nothing
 * when the player is invisible or the JetpackSlot stack is empty. The model is built once per
 * layer instance from five boxes hung on one root part. Each draw binds the texture, pushes a
 * matrix, applies the torso's transform, renders the root, and pops.
 */
package com.norlato.client;

import com.norlato.inventory.JetpackSlot;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Wears a backpack-sized jetpack on the player's back when the dedicated jetpack slot is filled.
 */
@SideOnly(Side.CLIENT)
public class LayerJetpack implements LayerRenderer<AbstractClientPlayer> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("norlato", "textures/models/jetpack_pack.png");

    private final RenderPlayer renderer;
    private final PackModel model = new PackModel();

    public LayerJetpack(RenderPlayer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void func_177141_a(AbstractClientPlayer player, float limbSwing, float limbSwingAmount,
                              float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        if (player.func_82150_aj() || JetpackSlot.getStack(player).func_190926_b()) return;

        // The texture has to be bound before the model renders, or the boxes would use whatever
        // texture was bound last.
        renderer.func_110776_a(TEXTURE);
        // The push and pop keep the torso transform from carrying into later layers.
        GlStateManager.func_179094_E();
        // Follow the body part's transform so the pack moves with the torso.
        renderer.func_177087_b().field_78115_e.func_78794_c(scale);
        // Uses the same scale as the player model, so box units are 1/16 of a block.
        model.pack.func_78785_a(scale);
        GlStateManager.func_179121_F();
    }

    @Override
    public boolean func_177142_b() { return false; }

    /** Code-authored pack: back plate, twin tanks, bottom nozzles (32x32 texture, 1/16 scale). */
    private static final class PackModel extends ModelBase {
        /**
         * Root with no boxes of its own; rendering it draws every child box.
         */
        final ModelRenderer pack;

        PackModel() {
            // Matches the 32x32 texture so UV offsets such as (12, 0) land on the right pixels.
            this.field_78090_t = 32;
            this.field_78089_u = 32;
            this.pack = new ModelRenderer(this);

            ModelRenderer plate = new ModelRenderer(this, 0, 20);
            // A z of 2.05 puts the plate just behind the torso's back face, which sits at z = 2 in
            // a standard biped body.
            plate.func_78789_a(-3f, 1f, 2.05f, 6, 9, 1);
            this.pack.func_78792_a(plate);

            // Both tanks share the UV at (0, 0) and sit mirrored, from x = -3.6 to -0.6 and from
            // 0.6 to 3.6.
            ModelRenderer tankL = new ModelRenderer(this, 0, 0);
            tankL.func_78789_a(-3.6f, 0.5f, 3.1f, 3, 8, 3);
            this.pack.func_78792_a(tankL);

            ModelRenderer tankR = new ModelRenderer(this, 0, 0);
            tankR.func_78789_a(0.6f, 0.5f, 3.1f, 3, 8, 3);
            this.pack.func_78792_a(tankR);

            // Both nozzles share the UV at (12, 0) and hang at y = 8.6, below the tanks.
            ModelRenderer nozzleL = new ModelRenderer(this, 12, 0);
            nozzleL.func_78789_a(-3.1f, 8.6f, 3.6f, 2, 2, 2);
            this.pack.func_78792_a(nozzleL);

            ModelRenderer nozzleR = new ModelRenderer(this, 12, 0);
            nozzleR.func_78789_a(1.1f, 8.6f, 3.6f, 2, 2, 2);
            this.pack.func_78792_a(nozzleR);
        }
    }
}
