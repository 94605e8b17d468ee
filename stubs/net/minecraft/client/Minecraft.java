// Stand-in for Minecraft's client, not the game: it holds the open screen, the registered key
// mappings and the font, and routes ticks and key presses the way the mod expects.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {

    /** The window's size in GUI pixels. */
    public static final int GUI_WIDTH = 480;
    public static final int GUI_HEIGHT = 300;

    private static final Minecraft INSTANCE = new Minecraft();

    public final Font font = new Font();
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    public Screen screen;
    /** No world is ever loaded here. */
    public Object level;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /** Opens the screen, laid out at the window's size; null closes the open one. */
    public void setScreen(Screen screen) {
        // The old screen gets no removed call here, unlike the game's setScreen.
        this.screen = screen;
        if (screen != null) {
            screen.init(this, GUI_WIDTH, GUI_HEIGHT);
        }
    }

    public void tick() {
        if (screen != null) {
            screen.tick();
        }
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    /** The open screen gets the key first; a key it doesn't take is a press for the key mappings. */
    public void keyPress(int keyCode) {
        if (screen == null || !screen.keyPressed(keyCode, 0, 0)) {
            KeyMapping.click(keyCode);
        }
    }
}
