/*
 * Broadcasts beam and impact visuals from the server to nearby clients, using the MessageTracer
 * packet for both kinds. The short overloads fill in CYAN and, for tracers, an entity id of -1,
 * then delegate to the full forms, which do the send.
 */
package com.norlato.util;

import com.norlato.ContainmentProtocol;
import com.norlato.network.MessageTracer;

import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.NetworkRegistry;

public final class EffectUtil
{
    /**
     * These colour codes are passed unchanged as the packet's colour argument.
     */
    public static final int CYAN = 0;
    public static final int PURPLE = 1;
    public static final int GREEN = 2;
    public static final int RED = 3;
    public static final int AMBER = 4;
    public static final int VOID = 5;

    private EffectUtil()
    {
    }

    public static void tracer(World world, double x1, double y1, double z1, double x2, double y2, double z2)
    {
        tracer(world, x1, y1, z1, x2, y2, z2, CYAN);
    }

    public static void tracer(World world, double x1, double y1, double z1, double x2, double y2, double z2, int color)
    {
        tracer(world, -1, x1, y1, z1, x2, y2, z2, color);
    }

    public static void tracer(World world, int entityId, double x1, double y1, double z1, double x2, double y2, double z2, int color)
    {
        // Only a server world sends anything; on a client world the call returns at once, so
        // shared code can call it without checking the side.
        if (world.field_72995_K)
        {
            return;
        }

        // Receivers are players in the same dimension within 96 blocks of the start point (x1, y1,
        // z1), so a long beam can miss players who are near only its far end.
        ContainmentProtocol.NETWORK.sendToAllAround(new MessageTracer(entityId, x1, y1, z1, x2, y2, z2, color, false), new NetworkRegistry.TargetPoint(world.field_73011_w.getDimension(), x1, y1, z1, 96.0D));
    }

    public static void impact(World world, double x, double y, double z)
    {
        impact(world, x, y, z, CYAN);
    }

    public static void impact(World world, double x, double y, double z, int color)
    {
        if (world.field_72995_K)
        {
            return;
        }

        // An impact reuses the tracer packet with both endpoints at the same point and the final
        // flag set to true, which is what separates it from a tracer sent by this class.
        ContainmentProtocol.NETWORK.sendToAllAround(new MessageTracer(-1, x, y, z, x, y, z, color, true), new NetworkRegistry.TargetPoint(world.field_73011_w.getDimension(), x, y, z, 96.0D));
    }
}
