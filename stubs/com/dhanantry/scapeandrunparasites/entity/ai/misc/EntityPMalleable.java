// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a parasite that adapts to what hurts it.
package com.dhanantry.scapeandrunparasites.entity.ai.misc;

import com.dhanantry.scapeandrunparasites.util.config.SRPConfig;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public class EntityPMalleable extends EntityParasiteBase {
    protected boolean geneAdaptation = true;
    protected boolean geneBlocksearch;
    protected boolean geneResidue;
    protected boolean geneOrbbox;
    // Parallel lists: what it resists (held item id or damage type) and how many levels.
    private final List<String> resistanceS = new ArrayList<String>();
    private final List<Integer> resistanceI = new ArrayList<Integer>();

    public EntityPMalleable(World world) {
        super(world);
    }

    public List<String> getResistanceS() {
        return resistanceS;
    }

    public List<Integer> getResistanceI() {
        return resistanceI;
    }

    // Every resistance loses that many levels; one that reaches 0 is forgotten.
    public void cutResistances(int levels) {
        for (int i = resistanceS.size() - 1; i >= 0; i--) {
            int left = resistanceI.get(i) - levels;
            if (left > 0) {
                resistanceI.set(i, left);
            } else {
                resistanceS.remove(i);
                resistanceI.remove(i);
            }
        }
    }

    // Each level cuts the damage by 15% (at most 5 levels); a hit that lands teaches one more level.
    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        String key = adaptKey(source);
        int i = key == null ? -1 : resistanceS.indexOf(key);
        boolean hurt = super.func_70097_a(source, i < 0 ? amount : amount * (1F - 0.15F * resistanceI.get(i)));
        if (hurt && key != null && geneAdaptation && !field_70170_p.field_72995_K) {
            if (i < 0) {
                resistanceS.add(key);
                resistanceI.add(1);
            } else if (resistanceI.get(i) < 5) {
                resistanceI.set(i, resistanceI.get(i) + 1);
            }
        }
        return hurt;
    }

    // The attacker's held item decides when it has one, else the damage type; the config lists
    // exempt (or, in whitelist mode, alone allow) adaptation.
    private static String adaptKey(DamageSource source) {
        Entity attacker = source.func_76346_g();
        if (attacker instanceof EntityLivingBase) {
            ItemStack held = ((EntityLivingBase) attacker).func_184614_ca();
            if (!held.func_190926_b() && held.func_77973_b().getRegistryName() != null) {
                return adaptable(SRPConfig.damageTypeBlackListItem, held.func_77973_b().getRegistryName().toString());
            }
        }
        return adaptable(SRPConfig.damageTypeBlackListElse, source.func_76355_l());
    }

    private static String adaptable(String[] list, String id) {
        boolean listed = list != null && Arrays.asList(list).contains(id);
        return listed == SRPConfig.damageTypeBlackListWhite ? id : null;
    }
}
