// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the event bus.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.*;
import java.util.*;

// register(instance) takes its public non-static @SubscribeEvent methods, register(Class) the
// public static ones. post() calls every handler whose parameter type is assignable from the event
// (and whose type argument matches a GenericEvent's), HIGHEST first, in registration order within a
// priority; once the event is canceled only receiveCanceled handlers run.
public class EventBus {
    private static final class Handler {
        final Object target;
        final Method method;
        final Class<?> type;
        final Class<?> filter;
        final SubscribeEvent sub;

        Handler(Object target, Method method, SubscribeEvent sub) {
            this.target = target;
            this.method = method;
            this.sub = sub;
            type = method.getParameterTypes()[0];
            Type p = method.getGenericParameterTypes()[0];
            Class<?> f = null;
            if (p instanceof ParameterizedType) {
                Type a = ((ParameterizedType) p).getActualTypeArguments()[0];
                if (a instanceof ParameterizedType) a = ((ParameterizedType) a).getRawType();
                if (a instanceof Class) f = (Class<?>) a;
            }
            filter = f;
        }
    }

    private final Map<Object, List<Handler>> byTarget = new LinkedHashMap<>();

    public void register(Object target) {
        if (byTarget.containsKey(target)) return;
        boolean isClass = target instanceof Class;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        List<Handler> list = new ArrayList<>();
        for (Method m : cls.getMethods()) {
            SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
            if (sub == null || Modifier.isStatic(m.getModifiers()) != isClass) continue;
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                throw new IllegalArgumentException("@SubscribeEvent method " + m + " must take one Event");
            m.setAccessible(true);
            list.add(new Handler(isClass ? null : target, m, sub));
        }
        byTarget.put(target, list);
    }

    public void unregister(Object target) { byTarget.remove(target); }

    /** Whether an object of this class, or the class itself, is registered. */
    public boolean isRegistered(Class<?> type) {
        for (Object t : byTarget.keySet()) if (t == type || t.getClass() == type) return true;
        return false;
    }

    public boolean post(Event event) {
        List<Handler> matching = new ArrayList<>();
        for (List<Handler> list : byTarget.values())
            for (Handler h : list)
                if (h.type.isInstance(event) && (h.filter == null || !(event instanceof GenericEvent)
                        || h.filter == ((GenericEvent<?>) event).getGenericType()))
                    matching.add(h);
        matching.sort(Comparator.comparing(h -> h.sub.priority()));
        for (Handler h : matching) {
            if (event.isCanceled() && !h.sub.receiveCanceled()) continue;
            try {
                h.method.invoke(h.target, event);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                Throwable c = e.getCause();
                if (c instanceof RuntimeException) throw (RuntimeException) c;
                if (c instanceof Error) throw (Error) c;
                throw new RuntimeException(c);
            }
        }
        return event.isCanceled();
    }
}
