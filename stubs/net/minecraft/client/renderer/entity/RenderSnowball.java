// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): renders a thrown entity as its item sprite (draws nothing).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.RenderItem;
import net.minecraft.entity.Entity;
import net.minecraft.item.Item;

public class RenderSnowball<T extends Entity> extends Render<T> {
    public RenderSnowball(RenderManager renderManager, Item item, RenderItem itemRenderer) {
        super(renderManager);
    }
}
