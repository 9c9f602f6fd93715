/*
 * Sentry upgrade item that carries a fixed module type and shows tooltip text for that type. It
 * holds no other state.
 */
package com.norlato.item;

import com.norlato.util.TooltipUtil;

import java.util.List;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemSentryModule extends Item {
    /**
     * The type is final and set once in the constructor, so a module item never changes its
     * effect.
     */
    public final SentryModuleType type;

    public ItemSentryModule(SentryModuleType type) {
        this.type = type;
        func_77625_d(1);
    }

    @Override
    public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag) {
        // Only STASIS gets the stasis text. Every other type falls to the fire text and the
        // Attrition slot hint, and all types end with the same note.
        if (type == SentryModuleType.STASIS) {
            TooltipUtil.effect(tooltip, "Sentry hits lock enemy movement for 3 seconds.");
            TooltipUtil.stats(tooltip, "The same enemy can be controlled once every 10 seconds.");
            TooltipUtil.install(tooltip, "Place in a Sentry's Stasis slot.");
        }
        else {
            TooltipUtil.effect(tooltip, "Sentry hits set enemies on fire for 3 seconds.");
            TooltipUtil.install(tooltip, "Place in a Sentry's Attrition slot.");
        }
        TooltipUtil.note(tooltip, "Sentry-only module. Fixed effect; no tiers.");
    }
}
