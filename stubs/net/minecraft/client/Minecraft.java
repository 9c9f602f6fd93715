// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the one client: its world, player, screen, settings, font, textures, renderers and particles; func_71407_l is one client tick, field_71460_t draws a frame.
package net.minecraft.client;

import java.io.IOException;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.particle.ParticleManager;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.renderer.RenderGlobal;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.RayTraceResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class Minecraft {
    private static Minecraft field_71432_P;

    public EntityPlayerSP field_71439_g;
    public WorldClient field_71441_e;
    public GuiScreen field_71462_r;
    public PlayerControllerMP field_71442_b;
    /** The block or entity under the crosshair; nothing ray-traces here, so a run sets it. */
    public RayTraceResult field_71476_x;
    public int field_71443_c = 854, field_71440_d = 480;
    public final GameSettings field_71474_y = new GameSettings();
    public final FontRenderer field_71466_p = new FontRenderer();
    public final ParticleManager field_71452_i = new ParticleManager();
    public final RenderGlobal field_71438_f = new RenderGlobal();
    /** Its func_181560_a draws one frame. */
    public final EntityRenderer field_71460_t = new EntityRenderer(this);
    private final TextureManager field_71446_o = new TextureManager();
    private final TextureMap field_147128_au = new TextureMap();
    private final RenderItem field_175621_X = new RenderItem();
    private RenderManager field_175616_W;
    private Entity field_175622_Z;

    public static Minecraft func_71410_x() {
        if (field_71432_P == null) field_71432_P = new Minecraft();
        return field_71432_P;
    }

    /** Enters a world (null leaves it): a new client player joins it and becomes the camera. */
    public void func_71403_a(WorldClient world) {
        func_147108_a(null);
        field_71441_e = world;
        if (world == null) {
            field_71439_g = null;
            field_71442_b = null;
            field_175622_Z = null;
            return;
        }
        if (field_71442_b == null) field_71442_b = new PlayerControllerMP(this);
        world.func_72954_a(field_71438_f);
        field_71439_g = new EntityPlayerSP(this, world);
        world.func_72838_d(field_71439_g);
        field_175622_Z = field_71439_g;
    }

    /** Closes the old screen, then opens the new one at the scaled window size. */
    public void func_147108_a(GuiScreen screen) {
        if (field_71462_r != null) field_71462_r.func_146281_b();
        field_71462_r = screen;
        if (screen != null) {
            ScaledResolution res = new ScaledResolution(this);
            screen.func_146280_a(this, res.func_78326_a(), res.func_78328_b());
        }
    }

    /** Runs the task at once: client and server share the one game thread here. */
    public void func_152344_a(Runnable task) { task.run(); }

    /**
     * One client tick: ClientTickEvent START; queued input goes to the open screen, or else to the key
     * bindings (mouse button b is key code b - 100; the use key uses, the inventory key opens the inventory); the screen, the world's entities and the particles
     * tick; the world's clock advances; ClientTickEvent END.
     */
    public void func_71407_l() throws IOException {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (field_71462_r != null) field_71462_r.func_146269_k();
        else {
            while (Mouse.next()) if (Mouse.getEventButton() >= 0) press(Mouse.getEventButton() - 100, Mouse.getEventButtonState());
            while (Keyboard.next()) press(Keyboard.getEventKey(), Keyboard.getEventKeyState());
            while (field_71439_g != null && field_71474_y.field_74313_G.func_151468_f()) func_147121_ag();
            while (field_71439_g != null && field_71474_y.field_151445_Q.func_151468_f()) func_147108_a(new GuiInventory(field_71439_g));
        }
        if (field_71462_r != null) field_71462_r.func_73876_c();
        if (field_71441_e != null) {
            field_71441_e.func_72939_s();
            field_71441_e.func_72835_b();
            field_71452_i.func_78868_a();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** The use key: the block under the crosshair, else the held item in the air; main hand first (entities under it are not handled here). */
    private void func_147121_ag() {
        for (net.minecraft.util.EnumHand hand : net.minecraft.util.EnumHand.values()) {
            RayTraceResult over = field_71476_x;
            if (over != null && over.field_72313_a == RayTraceResult.Type.BLOCK && field_71442_b.func_187099_a(field_71439_g, field_71441_e,
                    over.func_178782_a(), over.field_178784_b, over.field_72307_f, hand) == net.minecraft.util.EnumActionResult.SUCCESS) return;
            if (!field_71439_g.func_184586_b(hand).func_190926_b()
                    && field_71442_b.func_187101_a(field_71439_g, field_71441_e, hand) == net.minecraft.util.EnumActionResult.SUCCESS) return;
        }
    }

    private static void press(int keyCode, boolean down) {
        KeyBinding.func_74510_a(keyCode, down);
        if (down) KeyBinding.func_74507_a(keyCode);
    }

    public TextureManager func_110434_K() { return field_71446_o; }

    public TextureMap func_147117_R() { return field_147128_au; }

    public RenderItem func_175599_af() { return field_175621_X; }

    /** Built on first use, after preInit has registered the entity renderer factories. */
    public RenderManager func_175598_ae() {
        if (field_175616_W == null) field_175616_W = new RenderManager(field_71446_o);
        return field_175616_W;
    }

    public Entity func_175606_aa() { return field_175622_Z; }
}
