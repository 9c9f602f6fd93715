// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the equipment slots (hands and armor).
package net.minecraft.inventory;

public enum EntityEquipmentSlot {
    MAINHAND(Type.HAND, 0, 0, "mainhand"),
    OFFHAND(Type.HAND, 1, 5, "offhand"),
    FEET(Type.ARMOR, 0, 1, "feet"),
    LEGS(Type.ARMOR, 1, 2, "legs"),
    CHEST(Type.ARMOR, 2, 3, "chest"),
    HEAD(Type.ARMOR, 3, 4, "head");

    private final int index;

    EntityEquipmentSlot(Type type, int index, int slotIndex, String name) {
        this.index = index;
    }

    public int func_188454_b() { return index; }

    public enum Type { HAND, ARMOR }
}
