// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a creative inventory tab; every tab is kept in the tab list by index.
package net.minecraft.creativetab;

import net.minecraft.item.ItemStack;

public abstract class CreativeTabs {
    public static CreativeTabs[] field_78032_a = new CreativeTabs[0];
    public static final CreativeTabs field_78030_b = tab("buildingBlocks");
    public static final CreativeTabs field_78031_c = tab("decorations");
    public static final CreativeTabs field_78028_d = tab("redstone");
    public static final CreativeTabs field_78029_e = tab("transportation");
    public static final CreativeTabs field_192395_m = tab("hotbar");
    public static final CreativeTabs field_78027_g = tab("search");
    public static final CreativeTabs field_78026_f = tab("misc");
    public static final CreativeTabs field_78039_h = tab("food");
    public static final CreativeTabs field_78040_i = tab("tools");
    public static final CreativeTabs field_78037_j = tab("combat");
    public static final CreativeTabs field_78038_k = tab("brewing");
    public static final CreativeTabs field_78035_l = tab("materials");
    public static final CreativeTabs field_78036_m = tab("inventory");

    private final int index;
    private final String label;

    public CreativeTabs(String label) {
        this.label = label;
        this.index = field_78032_a.length;
        CreativeTabs[] grown = new CreativeTabs[index + 1];
        System.arraycopy(field_78032_a, 0, grown, 0, index);
        grown[index] = this;
        field_78032_a = grown;
    }

    /**
     * Each tab here is an empty anonymous subclass, so it keeps the empty-stack icon. In
     * Minecraft, by contrast, each vanilla tab overrides the icon method to return its own item.
     */
    private static CreativeTabs tab(String label) { return new CreativeTabs(label) { }; }

    public int func_78021_a() { return index; }
    public String func_78013_b() { return label; }

    /** The tab's icon; vanilla tabs here have none. */
    public ItemStack func_78016_d() { return ItemStack.field_190927_a; }
}
