// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): a loot table: pools of weighted entries with rolls, set_count/set_data and random_chance.
package net.minecraft.world.storage.loot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

@SuppressWarnings("unchecked")
public class LootTable {
    private final LootTableManager manager;
    private final List<Object> pools;

    LootTable(LootTableManager manager, List<Object> pools) {
        this.manager = manager;
        this.pools = pools;
    }

    public List<ItemStack> func_186462_a(Random rand, LootContext context) {
        List<ItemStack> out = new ArrayList<ItemStack>();
        for (Object p : pools) {
            Map<String, Object> pool = (Map<String, Object>) p;
            if (!conditions(pool.get("conditions"), rand)) continue;
            // bonus_rolls is read as a whole number, so 0.5 counts as 0 here, while Minecraft
            // rolls it as a float before scaling by luck.
            int rolls = range(pool.get("rolls"), rand, 1) + (int) Math.floor(range(pool.get("bonus_rolls"), rand, 0) * context.func_186491_f());
            List<Object> entries = (List<Object>) pool.get("entries");
            for (int r = 0; r < rolls && entries != null; r++) roll(entries, rand, context, out);
        }
        return out;
    }

    private void roll(List<Object> entries, Random rand, LootContext context, List<ItemStack> out) {
        List<Map<String, Object>> usable = new ArrayList<Map<String, Object>>();
        int total = 0;
        for (Object o : entries) {
            Map<String, Object> e = (Map<String, Object>) o;
            if (!conditions(e.get("conditions"), rand)) continue;
            int w = weight(e, context);
            if (w <= 0) continue;
            usable.add(e);
            total += w;
        }
        if (total == 0) return;
        int pick = rand.nextInt(total);
        for (Map<String, Object> e : usable) {
            pick -= weight(e, context);
            if (pick >= 0) continue;
            String type = e.get("type") == null ? "item" : (String) e.get("type");
            if (type.equals("loot_table")) {
                // There is no loop check, so a table that names itself recurses without end, where
                // Minecraft detects the loop and skips it.
                out.addAll(manager.func_186521_a(new ResourceLocation((String) e.get("name"))).func_186462_a(rand, context));
            } else if (type.equals("item")) {
                Item item = Item.func_111206_d((String) e.get("name"));
                if (item == null) return;
                ItemStack stack = new ItemStack(item);
                List<Object> functions = (List<Object>) e.get("functions");
                if (functions != null) for (Object f : functions) apply((Map<String, Object>) f, stack, rand);
                if (!stack.func_190926_b()) out.add(stack);
            }
            return;
        }
    }

    private static int weight(Map<String, Object> e, LootContext context) {
        int w = e.get("weight") == null ? 1 : ((Number) e.get("weight")).intValue();
        int q = e.get("quality") == null ? 0 : ((Number) e.get("quality")).intValue();
        return Math.max((int) Math.floor(w + q * context.func_186491_f()), 0);
    }

    private static void apply(Map<String, Object> f, ItemStack stack, Random rand) {
        if (!conditions(f.get("conditions"), rand)) return;
        // Only set_count, set_data and set_damage act here; Minecraft's other loot functions are
        // ignored.
        String name = String.valueOf(f.get("function")).replace("minecraft:", "");
        if (name.equals("set_count")) stack.func_190920_e(range(f.get("count"), rand, 1));
        else if (name.equals("set_data")) stack.func_77964_b(range(f.get("data"), rand, 0));
        else if (name.equals("set_damage") && stack.func_77984_f())
            stack.func_77964_b((int) Math.floor((1.0D - frange(f.get("damage"), rand)) * stack.func_77958_k()));
    }

    /**
     * Only random_chance is tested and any other condition passes, unlike Minecraft, which
     * evaluates each condition type it knows.
     */
    private static boolean conditions(Object list, Random rand) {
        if (list == null) return true;
        for (Object o : (List<Object>) list) {
            Map<String, Object> c = (Map<String, Object>) o;
            if (String.valueOf(c.get("condition")).replace("minecraft:", "").equals("random_chance")
                    && rand.nextFloat() >= ((Number) c.get("chance")).floatValue()) return false;
        }
        return true;
    }

    /** A number, or a {min, max} range rolled uniformly (inclusive). */
    private static int range(Object v, Random rand, int fallback) {
        if (v == null) return fallback;
        if (v instanceof Number) return ((Number) v).intValue();
        Map<String, Object> m = (Map<String, Object>) v;
        int min = ((Number) m.get("min")).intValue(), max = ((Number) m.get("max")).intValue();
        return max <= min ? min : min + rand.nextInt(max - min + 1);
    }

    private static double frange(Object v, Random rand) {
        if (v instanceof Number) return ((Number) v).doubleValue();
        Map<String, Object> m = (Map<String, Object>) v;
        double min = ((Number) m.get("min")).doubleValue(), max = ((Number) m.get("max")).doubleValue();
        return min + rand.nextDouble() * (max - min);
    }

    /** Rolls the table and puts each stack into a random empty slot. */
    public void func_186460_a(IInventory inventory, Random rand, LootContext context) {
        List<Integer> empty = new ArrayList<Integer>();
        for (int i = 0; i < inventory.func_70302_i_(); i++) if (inventory.func_70301_a(i).func_190926_b()) empty.add(i);
        Collections.shuffle(empty, rand);
        for (ItemStack stack : func_186462_a(rand, context)) {
            if (empty.isEmpty()) return;
            // Each stack takes one slot, whereas Minecraft also splits stacks across the empty
            // slots.
            inventory.func_70299_a(empty.remove(empty.size() - 1), stack);
        }
    }
}
