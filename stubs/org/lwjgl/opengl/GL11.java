// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): OpenGL 1.1 constants; no GL context exists, so calls are no-ops.
package org.lwjgl.opengl;

public final class GL11 {
    public static final int GL_ZERO = 0, GL_ONE = 1, GL_LINES = 1, GL_QUADS = 7, GL_QUAD_STRIP = 8,
            GL_SRC_ALPHA = 770, GL_ONE_MINUS_SRC_ALPHA = 771;

    public static void glLineWidth(float width) {}
}
