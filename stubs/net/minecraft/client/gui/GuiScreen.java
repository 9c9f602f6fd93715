// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a screen: buttons, size, input handling (mouse and keyboard events from LWJGL's queues) and drawing through the font renderer.
package net.minecraft.client.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class GuiScreen extends Gui {
    public Minecraft field_146297_k;
    public int field_146294_l, field_146295_m;
    protected List<GuiButton> field_146292_n = new ArrayList<GuiButton>();
    protected FontRenderer field_146289_q;

    public void func_146280_a(Minecraft mc, int width, int height) {
        field_146297_k = mc;
        field_146289_q = mc.field_71466_p;
        field_146294_l = width;
        field_146295_m = height;
        field_146292_n.clear();
        func_73866_w_();
    }

    public void func_73866_w_() {}

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        for (GuiButton b : field_146292_n) b.func_191745_a(field_146297_k, mouseX, mouseY, partialTicks);
    }

    protected <T extends GuiButton> T func_189646_b(T button) {
        field_146292_n.add(button);
        return button;
    }

    public void func_146276_q_() {}

    protected void func_146284_a(GuiButton button) throws IOException {}

    /** Left click on an enabled button performs its action. */
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        if (mouseButton != 0) return;
        for (GuiButton b : new ArrayList<GuiButton>(field_146292_n)) {
            if (b.func_146116_c(field_146297_k, mouseX, mouseY)) func_146284_a(b);
        }
    }

    /** Escape closes the screen. */
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        if (keyCode == Keyboard.KEY_ESCAPE) field_146297_k.func_147108_a(null);
    }

    /** Drains the queued mouse events (each first posted as MouseInputEvent.Pre, which may cancel it), then the key events. */
    public void func_146269_k() throws IOException {
        while (Mouse.next()) {
            if (MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.MouseInputEvent.Pre(this))) continue;
            func_146274_d();
            if (this == field_146297_k.field_71462_r) MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.MouseInputEvent.Post(this));
        }
        while (Keyboard.next()) func_146282_l();
    }

    /** Window coordinates (y up from the bottom) are turned into screen coordinates. */
    public void func_146274_d() throws IOException {
        int x = Mouse.getEventX() * field_146294_l / field_146297_k.field_71443_c;
        int y = field_146295_m - Mouse.getEventY() * field_146295_m / field_146297_k.field_71440_d - 1;
        if (Mouse.getEventButtonState()) func_73864_a(x, y, Mouse.getEventButton());
    }

    public void func_146282_l() throws IOException {
        if (Keyboard.getEventKeyState()) func_73869_a(Keyboard.getEventCharacter(), Keyboard.getEventKey());
    }

    public void func_73876_c() {}

    public void func_146281_b() {}

    public boolean func_73868_f() { return true; }

    public static boolean func_146272_n() {
        return Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT);
    }

    /** Tooltip lines go through the font renderer, 12 px right of and above the mouse, 10 px apart (2 more under the title). */
    public void func_146283_a(List<String> lines, int x, int y) {
        int ty = y - 12;
        for (int i = 0; i < lines.size(); i++) {
            field_146289_q.func_175063_a(lines.get(i), x + 12, ty, -1);
            ty += i == 0 ? 12 : 10;
        }
    }
}
