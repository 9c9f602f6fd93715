// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a capability key.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
    private final String name;

    public Capability(String name) { this.name = name; }

    @Override
    public String toString() { return name; }

    @SuppressWarnings("unchecked")
    public <R> R cast(T instance) { return (R) instance; }
}
