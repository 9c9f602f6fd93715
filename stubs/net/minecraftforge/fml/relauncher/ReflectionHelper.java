// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): Forge's reflection lookups, over real reflection.
package net.minecraftforge.fml.relauncher;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectionHelper {
    // Tries each name in turn on the class itself (declared members, any access).
    public static Field findField(Class<?> clazz, String... fieldNames) {
        for (String name : fieldNames) {
            try {
                Field f = clazz.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new UnableToFindFieldException(clazz.getName() + ": none of " + String.join(", ", fieldNames));
    }

    public static <E> Method findMethod(Class<? super E> clazz, String methodName, String methodObfName, Class<?>... parameterTypes) {
        for (String name : new String[] {methodName, methodObfName}) {
            if (name == null) continue;
            try {
                Method m = clazz.getDeclaredMethod(name, parameterTypes);
                m.setAccessible(true);
                return m;
            } catch (NoSuchMethodException ignored) {
            }
        }
        throw new UnableToFindMethodException(clazz.getName() + ": " + methodName + " / " + methodObfName);
    }

    public static class UnableToFindFieldException extends RuntimeException {
        public UnableToFindFieldException(String message) { super(message); }
    }

    public static class UnableToFindMethodException extends RuntimeException {
        public UnableToFindMethodException(String message) { super(message); }
    }
}
