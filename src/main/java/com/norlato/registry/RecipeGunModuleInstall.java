/*
 * Fits a weapon module into a gun, but only if it raises that module type's tier. The check and
 * the build share one craft() path. matches() runs it with produce false and gets back the grid's
 * gun only as a non-null signal. The result getter runs it with produce true and gets a one-item
 * copy with the module written in.
 */
package com.norlato.registry;

import com.norlato.item.ItemWeaponModule;
import com.norlato.util.WeaponModuleUtil;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

/** Shapeless install of a weapon module into a gun; the module must outrank the installed tier. */
public class RecipeGunModuleInstall extends IForgeRegistryEntry.Impl<IRecipe> implements IRecipe {

    @Override
    public boolean func_77569_a (InventoryCrafting inv, World world) {
        // Validation only, so no stack is copied each time the grid changes.
        return craft (inv, false) != null;
    }

    @Override
    public ItemStack func_77572_b (InventoryCrafting inv) {
        ItemStack result = craft (inv, true);
        return result == null ? ItemStack.field_190927_a : result;
    }

    /**
     * Returns null unless the grid holds exactly one gun and one weapon module, with nothing else
     * in it.
     */
    private ItemStack craft (InventoryCrafting inv, boolean produce) {
        ItemStack gun = ItemStack.field_190927_a;
        ItemStack module = ItemStack.field_190927_a;
        for (int i = 0; i < inv.func_70302_i_ (); i++) {
            ItemStack s = inv.func_70301_a (i);
            if (s.func_190926_b ())
                continue;
            if (WeaponModuleUtil.isGun (s)) {
                if (!gun.func_190926_b ())
                    return null;
                gun = s;
            } else if (s.func_77973_b () instanceof ItemWeaponModule) {
                if (!module.func_190926_b ())
                    return null;
                module = s;
            } else {
                return null;
            }
        }
        if (gun.func_190926_b () || module.func_190926_b ())
            return null;
        ItemWeaponModule item = (ItemWeaponModule) module.func_77973_b ();
        // The tier is compared against the gun's current tier for this module's type only. If the
        // gun holds tier 1 and the module is tier 2, the craft goes ahead. If the module is tier 1
        // or lower, the craft is refused.
        int incomingTier = ItemWeaponModule.getTier (module);
        int installedTier = WeaponModuleUtil.getTier (gun, item.type);
        if (installedTier >= incomingTier)
            return null; // same/lower tier = no craft
        // Hands back the grid's own stack, so a caller must not change it.
        if (!produce)
            return gun; // matches() validates only
        ItemStack result = gun.func_77946_l ();
        result.func_190920_e (1);
        // Writes the new tier onto the copy only, which leaves the gun in the grid unchanged.
        WeaponModuleUtil.install (result, item.type, incomingTier);
        return result;
    }

    /**
     * Needs at least two slots, one for the gun and one for the module.
     */
    @Override public boolean func_194133_a (int width, int height) { return width * height >= 2; }
    /**
     * Returns empty because the output depends on the gun that was put in.
     */
    @Override public ItemStack func_77571_b () { return ItemStack.field_190927_a; }

    @Override
    public NonNullList<ItemStack> func_179532_b (InventoryCrafting inv) {
        // All slots come back empty, so both the gun and the module are used up.
        return NonNullList.func_191197_a (inv.func_70302_i_ (), ItemStack.field_190927_a);
    }

    /**
     * Marks the recipe as dynamic, so the recipe book leaves it out.
     */
    @Override public boolean func_192399_d () { return true; }
}
