// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the vanilla sound events the mod plays.
package net.minecraft.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class SoundEvents {
    public static final SoundEvent field_187630_M = create("item.bottle.empty");
    public static final SoundEvent field_187616_bj = create("item.firecharge.use");
    public static final SoundEvent field_187725_r = create("item.armor.equip_iron");
    public static final SoundEvent field_187728_s = create("item.armor.equip_leather");
    public static final SoundEvent field_187745_eA = create("block.piston.extend");
    public static final SoundEvent field_187825_fO = create("entity.splash_potion.break");
    public static final SoundEvent field_187827_fP = create("entity.splash_potion.throw");
    public static final SoundEvent field_187835_fT = create("block.stone.break");
    public static final SoundEvent field_187843_fX = create("block.stone.hit");

    /**
     * Each event is built fresh here; Minecraft's fields hold the instances looked up from the
     * sound registry.
     */
    private static SoundEvent create(String name) {
        SoundEvent e = new SoundEvent(new ResourceLocation("minecraft", name));
        e.setRegistryName(new ResourceLocation("minecraft", name));
        return e;
    }
}
