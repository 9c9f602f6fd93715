// Stand-in for the host (Minecraft 1.12.2 / Forge / parasite mod / LWJGL): chunk-loading tickets per world.
package net.minecraftforge.common;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSetMultimap;
import java.util.*;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Mod;

// Forced chunks are only recorded (nothing unloads chunks here). saveWorld/loadWorld carry the
// tickets (owner, type, mod data) across a world reload: loadWorld hands each mod its tickets and
// the mod's callback forces their chunks again, as in Forge.
public class ForgeChunkManager {
    /**
     * Fixed here; Forge reads this per-mod ticket limit from its chunk-loading config, where 200
     * is only the default.
     */
    private static final int MAX_TICKETS_PER_MOD = 200;
    private static final Map<String, LoadingCallback> CALLBACKS = new HashMap<>();
    private static final Map<World, List<Ticket>> TICKETS = new HashMap<>();

    /**
     * Forge also has an ENTITY ticket type, bound to an entity; this stub offers only NORMAL.
     */
    public enum Type { NORMAL }

    public interface LoadingCallback {
        void ticketsLoaded(List<Ticket> tickets, World world);
    }

    public static class Ticket {
        private final String modId;
        private final Type type;
        private final World world;
        private final NBTTagCompound modData;
        private final Set<ChunkPos> chunks = new LinkedHashSet<>();

        Ticket(String modId, Type type, World world, NBTTagCompound modData) {
            this.modId = modId;
            this.type = type;
            this.world = world;
            this.modData = modData;
        }

        public NBTTagCompound getModData() { return modData; }
    }

    public static void setForcedChunkLoadingCallback(Object mod, LoadingCallback callback) { CALLBACKS.put(modId(mod), callback); }

    // Null when the mod registered no callback or already holds the maximum of tickets in this world.
    public static LoadingCallback getCallback(Object mod) { return CALLBACKS.get(modId(mod)); }

    public static Ticket requestTicket(Object mod, World world, Type type) {
        String id = modId(mod);
        if (!CALLBACKS.containsKey(id)) return null;
        List<Ticket> list = tickets(world);
        int held = 0;
        for (Ticket t : list) if (t.modId.equals(id)) held++;
        if (held >= MAX_TICKETS_PER_MOD) return null;
        Ticket ticket = new Ticket(id, type, world, new NBTTagCompound());
        list.add(ticket);
        return ticket;
    }

    public static void releaseTicket(Ticket ticket) {
        if (ticket == null) return;
        tickets(ticket.world).remove(ticket);
        ticket.chunks.clear();
    }

    // Ignored for a released ticket.
    public static void forceChunk(Ticket ticket, ChunkPos chunk) {
        if (ticket == null || chunk == null || !tickets(ticket.world).contains(ticket)) return;
        // Unlike Forge, which unforces a ticket's oldest chunk once it holds more chunks than the
        // ticket's maximum depth, this stub keeps every forced chunk with no per-ticket limit.
        ticket.chunks.add(chunk);
    }

    public static ImmutableSetMultimap<ChunkPos, Ticket> getPersistentChunksFor(World world) {
        ImmutableSetMultimap.Builder<ChunkPos, Ticket> b = ImmutableSetMultimap.builder();
        for (Ticket t : tickets(world)) for (ChunkPos c : t.chunks) b.put(c, t);
        return b.build();
    }

    public static NBTTagCompound saveWorld(World world) {
        NBTTagList list = new NBTTagList();
        for (Ticket t : tickets(world)) {
            NBTTagCompound tag = new NBTTagCompound();
            tag.func_74778_a("Owner", t.modId);
            tag.func_74778_a("Type", t.type.name());
            tag.func_74782_a("ModData", t.modData.func_74737_b());
            list.func_74742_a(tag);
        }
        NBTTagCompound nbt = new NBTTagCompound();
        nbt.func_74782_a("TicketList", list);
        return nbt;
    }

    // Replaces the world's tickets by the saved ones; tickets of mods without a callback are dropped.
    public static void loadWorld(World world, NBTTagCompound saved) {
        TICKETS.remove(world);
        Map<String, List<Ticket>> byMod = new LinkedHashMap<>();
        NBTTagList list = saved.func_150295_c("TicketList", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound tag = list.func_150305_b(i);
            String owner = tag.func_74779_i("Owner");
            if (!CALLBACKS.containsKey(owner)) continue;
            Ticket t = new Ticket(owner, Type.valueOf(tag.func_74779_i("Type")), world, tag.func_74775_l("ModData"));
            tickets(world).add(t);
            byMod.computeIfAbsent(owner, k -> new ArrayList<>()).add(t);
        }
        for (Map.Entry<String, List<Ticket>> e : byMod.entrySet())
            CALLBACKS.get(e.getKey()).ticketsLoaded(ImmutableList.copyOf(e.getValue()), world);
    }

    public static void unloadWorld(World world) { TICKETS.remove(world); }

    private static List<Ticket> tickets(World world) { return TICKETS.computeIfAbsent(world, w -> new ArrayList<>()); }

    private static String modId(Object mod) {
        Mod m = mod.getClass().getAnnotation(Mod.class);
        if (m == null) throw new IllegalArgumentException(mod + " is not a @Mod instance");
        return m.modid();
    }
}
