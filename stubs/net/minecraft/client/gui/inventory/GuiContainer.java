// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a container screen: panel size and origin, the hovered slot, background/foreground layers and item tooltips.
package net.minecraft.client.gui.inventory;

import java.io.IOException;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.event.GuiContainerEvent;
import net.minecraftforge.common.MinecraftForge;
import org.lwjgl.input.Keyboard;

public class GuiContainer extends GuiScreen {
    protected int field_146999_f = 176, field_147000_g = 166;
    public Container field_147002_h;
    protected int field_147003_i, field_147009_r;
    private Slot field_147006_u;

    public GuiContainer(Container container) { field_147002_h = container; }

    /** Centres the panel and makes its container the client player's open one. */
    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        field_146297_k.field_71439_g.field_71070_bA = field_147002_h;
        field_147003_i = (field_146294_l - field_146999_f) / 2;
        field_147009_r = (field_146295_m - field_147000_g) / 2;
    }

    /** Background, buttons, hovered slot, foreground (in panel coordinates), then GuiContainerEvent.DrawForeground. */
    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146976_a(partialTicks, mouseX, mouseY);
        super.func_73863_a(mouseX, mouseY, partialTicks);
        field_147006_u = null;
        for (Slot slot : field_147002_h.field_75151_b)
            if (func_146978_c(slot.field_75223_e, slot.field_75221_f, 16, 16, mouseX, mouseY)) field_147006_u = slot;
        func_146979_b(mouseX, mouseY);
        MinecraftForge.EVENT_BUS.post(new GuiContainerEvent.DrawForeground(this, mouseX, mouseY));
    }

    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {}

    protected void func_146979_b(int mouseX, int mouseY) {}

    /** With nothing on the cursor, shows the hovered slot's item tooltip. */
    protected void func_191948_b(int mouseX, int mouseY) {
        if (field_146297_k.field_71439_g.field_71071_by.func_70445_o().func_190926_b()
                && field_147006_u != null && field_147006_u.func_75216_d())
            func_146283_a(field_147006_u.func_75211_c().func_82840_a(field_146297_k.field_71439_g,
                    field_146297_k.field_71474_y.field_82882_x ? ITooltipFlag.TooltipFlags.ADVANCED : ITooltipFlag.TooltipFlags.NORMAL),
                    mouseX, mouseY);
    }

    /** Region relative to the panel origin, one pixel of margin on each side. */
    protected boolean func_146978_c(int x, int y, int width, int height, int pointX, int pointY) {
        pointX -= field_147003_i;
        pointY -= field_147009_r;
        return pointX >= x - 1 && pointX < x + width + 1 && pointY >= y - 1 && pointY < y + height + 1;
    }

    public Slot getSlotUnderMouse() { return field_147006_u; }

    /** Escape closes the screen and the container, on both sides. */
    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        if (keyCode == Keyboard.KEY_ESCAPE) field_146297_k.field_71439_g.func_71053_j();
    }

    @Override
    public void func_146281_b() {
        if (field_146297_k.field_71439_g != null) field_147002_h.func_75134_a(field_146297_k.field_71439_g);
    }

    @Override
    public boolean func_73868_f() { return false; }
}
