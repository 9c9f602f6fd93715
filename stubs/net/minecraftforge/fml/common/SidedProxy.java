// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): names the proxy class the loader creates for each side.
package net.minecraftforge.fml.common;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SidedProxy {
    String clientSide() default "";
    String serverSide() default "";
}
