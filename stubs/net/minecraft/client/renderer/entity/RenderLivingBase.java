// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a living-entity renderer: main model plus layers; rendering runs the layers.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.EntityLivingBase;

public abstract class RenderLivingBase<T extends EntityLivingBase> extends Render<T> {
    protected ModelBase field_77045_g;
    protected final List<LayerRenderer<T>> field_177097_h = new ArrayList<LayerRenderer<T>>();

    public RenderLivingBase(RenderManager renderManager, ModelBase model) {
        super(renderManager);
        field_77045_g = model;
    }

    public <V extends EntityLivingBase, U extends LayerRenderer<V>> boolean func_177094_a(U layer) {
        @SuppressWarnings("unchecked") LayerRenderer<T> l = (LayerRenderer<T>) layer;
        return field_177097_h.add(l);
    }

    public ModelBase func_177087_b() { return field_77045_g; }

    /** No limb animation or head turning here: limbs at rest, head straight, age from ticks lived. */
    @Override
    public void func_76986_a(T entity, double x, double y, double z, float yaw, float partialTicks) {
        for (LayerRenderer<T> layer : field_177097_h)
            layer.func_177141_a(entity, 0F, 0F, partialTicks, entity.field_70173_aa + partialTicks, 0F, entity.field_70125_A, 0.0625F);
    }
}
