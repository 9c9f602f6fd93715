// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the ender dragon with its eight parts (no flight AI).
package net.minecraft.entity.boss;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.IEntityMultiPart;
import net.minecraft.entity.MultiPartEntityPart;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.monster.IMob;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public class EntityDragon extends EntityLiving implements IEntityMultiPart, IMob {
    public MultiPartEntityPart[] field_70977_g;
    public MultiPartEntityPart field_70986_h;

    public EntityDragon(World world) {
        super(world);
        field_70986_h = new MultiPartEntityPart(this, "head", 6.0F, 6.0F);
        field_70977_g = new MultiPartEntityPart[] { field_70986_h, new MultiPartEntityPart(this, "neck", 6.0F, 6.0F),
                new MultiPartEntityPart(this, "body", 8.0F, 8.0F), new MultiPartEntityPart(this, "tail", 4.0F, 4.0F),
                new MultiPartEntityPart(this, "tail", 4.0F, 4.0F), new MultiPartEntityPart(this, "tail", 4.0F, 4.0F),
                new MultiPartEntityPart(this, "wing", 4.0F, 4.0F), new MultiPartEntityPart(this, "wing", 4.0F, 4.0F) };
        func_70105_a(16.0F, 8.0F);
        field_70178_ae = true;
    }

    @Override protected void func_110147_ax() {
        super.func_110147_ax();
        func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(200.0D);
    }

    @Override public Entity[] func_70021_al() { return field_70977_g; }
    @Override public World func_82194_d() { return field_70170_p; }

    // Hits on parts other than the head count a quarter (plus up to 1).
    @Override public boolean func_70965_a(MultiPartEntityPart part, DamageSource source, float damage) {
        if (part != field_70986_h) damage = damage / 4.0F + Math.min(damage, 1.0F);
        return damage >= 0.01F && func_70097_a(source, damage);
    }

    // Parts follow the body's position.
    @Override public void func_70071_h_() {
        super.func_70071_h_();
        for (MultiPartEntityPart part : field_70977_g) {
            part.func_70030_z();
            // Every part is put at the body's origin; Minecraft places the head, neck, body, tail
            // segments and wings at offsets following the dragon's yaw and movement.
            part.func_70107_b(field_70165_t, field_70163_u, field_70161_v);
        }
    }
}
