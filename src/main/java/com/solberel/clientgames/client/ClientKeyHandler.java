/*
 * Registers an open-arcade key, O by default, and on each client tick turns its queued presses
 * into screen changes: an open arcade screen is closed, otherwise the arcade menu opens.
 */
package com.solberel.clientgames.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import org.lwjgl.glfw.GLFW;

public final class ClientKeyHandler {

    private static final KeyMapping OPEN_ARCADE_MENU = new KeyMapping(
            "key.clientgames.open_arcade_menu",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_O,
            "key.categories.clientgames"
    );

    private ClientKeyHandler() {
    }

    public static void register(RegisterKeyMappingsEvent event) {
        event.register(OPEN_ARCADE_MENU);
    }

    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        // Drains every press counted since the last tick, each one toggling once, so two presses
        // in one tick open and then close the menu.
        while (OPEN_ARCADE_MENU.consumeClick()) {
            if (minecraft.screen instanceof ArcadeScreen) {
                minecraft.setScreen(null);
            } else {
                minecraft.setScreen(new ArcadeMenuScreen());
            }
        }
    }
}
