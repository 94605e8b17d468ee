// Stand-in for Minecraft's tooltip, not the game's: nothing draws it here.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/**
 * The message is dropped in this stub; Minecraft's tooltip keeps it.
 */
public class Tooltip {

    public static Tooltip create(Component message) {
        return new Tooltip();
    }
}
