package com.norlato.proxy;

import com.norlato.network.MessageTracer;

import net.minecraft.nbt.NBTTagCompound;

/** No-op base: overridden on the client. The dedicated server never touches rendering. */
public class CommonProxy   {

    public void preInit () {}

    public void init () {}

    /**
     * Server-side no-ops. These payloads only matter on the client, whose proxy overrides each of
     * them.
     */
    public void receiveAegisShield (float shield, float maximum) {}

    public void receiveCombatAnalysis (int entityId, String summary) {}

    /** Server stub; the client builds/refreshes the popup from the payload. */
    public void openSrpReport (boolean vector, NBTTagCompound data) {}

    /** Server stub; the client plots the tracer particles. */
    public void spawnTracer (MessageTracer m) {}
}
