// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): the model bindings made at the model event, kept in maps.
package net.minecraftforge.client.model;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.block.Block;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.block.statemap.IStateMapper;
import net.minecraft.item.Item;

public class ModelLoader {
    // item -> (metadata -> model)
    public static final Map<Item, Map<Integer, ModelResourceLocation>> ITEM_MODELS = new LinkedHashMap<>();
    public static final Map<Block, IStateMapper> STATE_MAPPERS = new LinkedHashMap<>();

    public static void setCustomModelResourceLocation(Item item, int metadata, ModelResourceLocation model) {
        Map<Integer, ModelResourceLocation> byMeta = ITEM_MODELS.get(item);
        if (byMeta == null) ITEM_MODELS.put(item, byMeta = new LinkedHashMap<>());
        byMeta.put(metadata, model);
    }

    public static void setCustomStateMapper(Block block, IStateMapper mapper) { STATE_MAPPERS.put(block, mapper); }
}
