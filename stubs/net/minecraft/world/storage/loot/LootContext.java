// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): what a loot roll knows: its luck.
package net.minecraft.world.storage.loot;

import net.minecraft.world.World;

public class LootContext {
    private final float luck;

    public LootContext(float luck, World world) {
        this.luck = luck;
    }

    public float func_186491_f() { return luck; }
}
