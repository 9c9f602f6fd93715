// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): what a block is made of (blocks movement, replaceable, tool needed).
package net.minecraft.block.material;

public class Material {
    public static final Material field_151579_a = new Material(false, true, false); // AIR
    public static final Material field_151577_b = new Material(true, false, false); // GRASS
    public static final Material field_151578_c = new Material(true, false, false); // GROUND
    public static final Material field_151575_d = new Material(true, false, false); // WOOD
    public static final Material field_151576_e = new Material(true, false, true); // ROCK
    public static final Material field_151573_f = new Material(true, false, true); // IRON
    public static final Material field_151574_g = new Material(true, false, true); // ANVIL
    public static final Material field_151584_j = new Material(true, false, false); // LEAVES
    public static final Material field_151585_k = new Material(false, false, false); // PLANTS
    public static final Material field_151582_l = new Material(false, true, false); // VINE
    public static final Material field_151583_m = new Material(true, false, false); // SPONGE
    public static final Material field_151595_p = new Material(true, false, false); // SAND
    public static final Material field_151594_q = new Material(false, false, false); // CIRCUITS
    public static final Material field_151592_s = new Material(true, false, false); // GLASS
    public static final Material field_151591_t = new Material(true, false, false); // REDSTONE_LIGHT
    public static final Material field_151588_w = new Material(true, false, false); // ICE
    public static final Material field_151597_y = new Material(false, true, true); // SNOW
    public static final Material field_151596_z = new Material(true, false, true); // CRAFTED_SNOW
    public static final Material field_151570_A = new Material(true, false, false); // CACTUS
    public static final Material field_151571_B = new Material(true, false, false); // CLAY
    public static final Material field_151572_C = new Material(true, false, false); // GOURD

    /**
     * Only these three flags exist here; Minecraft's Material also carries a map colour, a push
     * reaction, flammability, and liquid and opacity flags, which this stub lacks.
     */
    private final boolean solid, replaceable, toolRequired;

    public Material(boolean solid, boolean replaceable, boolean toolRequired) {
        this.solid = solid;
        this.replaceable = replaceable;
        this.toolRequired = toolRequired;
    }

    public boolean func_76230_c() { return solid; }
    public boolean func_76222_j() { return replaceable; }
    public boolean func_76229_l() { return !toolRequired; }
}
