/*
 * Mod entry point that, only on the physical client, adds key mapping registration to the mod
 * event bus and, when client setup runs, subscribes the per-tick key check on the game event bus.
 */
package com.solberel.clientgames;

import com.solberel.clientgames.client.ClientKeyHandler;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;

@Mod(ClientGames.MODID)
public final class ClientGames {

    public static final String MODID = "clientgames";

    public ClientGames(IEventBus modEventBus, ModContainer modContainer) {
        // A dedicated server has no keyboard or screens, so nothing is registered there.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            modEventBus.addListener(ClientKeyHandler::register);
            modEventBus.addListener(ClientGames::onClientSetup);
        }
    }

    private static void onClientSetup(FMLClientSetupEvent event) {
        NeoForge.EVENT_BUS.addListener(ClientKeyHandler::onClientTick);
    }
}
