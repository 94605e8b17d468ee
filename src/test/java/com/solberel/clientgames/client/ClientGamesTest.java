/*
 * Exercises the mod's entry point on the shared client: the O key mapping toggles the arcade menu
 * and closes a game screen, a dedicated server registers nothing, and the menu opens each game,
 * gets it back on Escape and closes.
 */
package com.solberel.clientgames.client;

import static com.solberel.clientgames.client.Game.MINECRAFT;
import static com.solberel.clientgames.client.Game.click;
import static com.solberel.clientgames.client.Game.press;
import static com.solberel.clientgames.client.Game.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.main.Main;
import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ClientGamesTest {

    @BeforeEach
    void closeScreen() {
        // The client is a single shared instance, so mappings from an earlier Main.load are
        // dropped here; otherwise the count of 1 below would fail.
        MINECRAFT.keyMappings.clear();
        MINECRAFT.setScreen(null);
    }

    @Test
    void oOpensTheMenuAndClosesAnyArcadeScreen() {
        Main.load(Dist.CLIENT);
        assertEquals(1, MINECRAFT.keyMappings.size());

        press(GLFW.GLFW_KEY_O, 1);
        // With no screen open, the press is counted on the mapping; the tick then posts the client
        // tick event, on which the menu is expected to open.
        tick(1);
        assertInstanceOf(ArcadeMenuScreen.class, MINECRAFT.screen);
        // The menu must not take O itself, or the press would never reach the mapping.
        press(GLFW.GLFW_KEY_O, 1);
        tick(1);
        assertNull(MINECRAFT.screen);

        press(GLFW.GLFW_KEY_O, 1);
        tick(1);
        click(240, 96);
        assertInstanceOf(SnakeScreen.class, MINECRAFT.screen);
        press(GLFW.GLFW_KEY_O, 1);
        tick(1);
        assertNull(MINECRAFT.screen);
    }

    @Test
    void aDedicatedServerRegistersNothing() {
        Main.load(Dist.DEDICATED_SERVER);
        assertTrue(MINECRAFT.keyMappings.isEmpty());
        press(GLFW.GLFW_KEY_O, 1);
        tick(1);
        assertNull(MINECRAFT.screen);
    }

    @Test
    void theMenuOpensBothGamesClosesAndShowsTheRecords() throws Exception {
        Game.resetStats();
        ArcadeStatsManager.updateSnakeHighScore(7);
        ArcadeStatsManager.updateTetrisHighScore(1200);
        ArcadeMenuScreen menu = new ArcadeMenuScreen();
        MINECRAFT.setScreen(menu);
        assertTrue(Game.texts().containsAll(List.of("Snake", "7", "Tetris", "1200")));

        click(240, 96);
        assertInstanceOf(SnakeScreen.class, MINECRAFT.screen);
        // The game screen handles Escape at once, with no tick, by going back to the menu instance
        // it was opened from.
        press(GLFW.GLFW_KEY_ESCAPE, 1);
        assertSame(menu, MINECRAFT.screen);
        click(240, 130);
        assertInstanceOf(TetrisScreen.class, MINECRAFT.screen);
        press(GLFW.GLFW_KEY_ESCAPE, 1);
        assertSame(menu, MINECRAFT.screen);
        click(393, 49);
        assertNull(MINECRAFT.screen);
    }
}
