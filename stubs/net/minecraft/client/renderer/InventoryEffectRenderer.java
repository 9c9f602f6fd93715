// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a container screen that also lists the player's potion effects beside its panel.
package net.minecraft.client.renderer;

import java.util.Collection;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.resources.I18n;
import net.minecraft.inventory.Container;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.ResourceLocation;

public abstract class InventoryEffectRenderer extends GuiContainer {
    private static final ResourceLocation field_147001_a = new ResourceLocation("textures/gui/container/inventory.png");
    protected boolean field_147045_u;

    public InventoryEffectRenderer(Container container) { super(container); }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        func_175378_g();
    }

    /** With an effect to show, the panel moves right to make room for the list. */
    protected void func_175378_g() {
        field_147045_u = false;
        for (PotionEffect e : field_146297_k.field_71439_g.func_70651_bq()) field_147045_u |= e.func_188419_a().shouldRender(e);
        field_147003_i = field_147045_u ? 160 + (field_146294_l - field_146999_f - 200) / 2 : (field_146294_l - field_146999_f) / 2;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        super.func_73863_a(mouseX, mouseY, partialTicks);
        if (field_147045_u) func_147044_g();
    }

    /** One 140x32 tile per effect, 33 apart (closer past five): the sheet icon if it has one, the potion's own drawing, its name and time. */
    private void func_147044_g() {
        int x = field_147003_i - 124, y = field_147009_r;
        Collection<PotionEffect> effects = field_146297_k.field_71439_g.func_70651_bq();
        int step = effects.size() > 5 ? 132 / (effects.size() - 1) : 33;
        for (PotionEffect effect : effects) {
            Potion potion = effect.func_188419_a();
            if (!potion.shouldRender(effect)) continue;
            GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
            field_146297_k.func_110434_K().func_110577_a(field_147001_a);
            func_73729_b(x, y, 0, 166, 140, 32);
            int icon = potion.func_76392_e();
            if (potion.func_76400_d()) func_73729_b(x + 6, y + 7, icon % 8 * 18, 198 + icon / 8 * 18, 18, 18);
            potion.renderInventoryEffect(x, y, effect, field_146297_k);
            if (potion.shouldRenderInvText(effect)) {
                field_146289_q.func_175063_a(I18n.func_135052_a(potion.func_76393_a()), x + 28, y + 6, 16777215);
                field_146289_q.func_175063_a(Potion.func_188410_a(effect, 1.0F), x + 28, y + 16, 8355711);
            }
            y += step;
        }
    }
}
