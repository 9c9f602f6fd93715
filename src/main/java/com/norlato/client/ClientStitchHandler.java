/*
 * Subscribes to the client texture stitch pre-event and adds the bolt particle sprite to the atlas
 * being built, so the sprite can later be looked up by that location.
 */
package com.norlato.client;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;

@Mod.EventBusSubscriber(value=Side.CLIENT,modid="norlato")
public final class ClientStitchHandler {
    private ClientStitchHandler(){}

    @SubscribeEvent
    public static void onTextureStitch(TextureStitchEvent.Pre event){
        event.getMap().func_174942_a(new ResourceLocation("norlato:particles/bolt"));
    }
}
