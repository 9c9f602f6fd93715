// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the base of all bus events.
package net.minecraftforge.fml.common.eventhandler;

public class Event {
    public enum Result { DENY, DEFAULT }

    private boolean canceled;
    private Result result = Result.DEFAULT;

    // @Cancelable on the class or any superclass.
    public boolean isCancelable() { return marked(Cancelable.class); }

    private boolean marked(Class<? extends java.lang.annotation.Annotation> mark) {
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass())
            if (c.isAnnotationPresent(mark)) return true;
        return false;
    }

    public boolean isCanceled() { return canceled; }

    public void setCanceled(boolean cancel) {
        if (!isCancelable())
            throw new UnsupportedOperationException("setCanceled on a non-cancelable event " + getClass().getName());
        canceled = cancel;
    }

    public Result getResult() { return result; }

    public void setResult(Result value) { result = value; }
}
