/*
 * Plays Snake through the menu, reading the 20 by 20 board back as 9-pixel snake cells and 7-pixel
 * food cells, to check eating, growth, the wall, the start rules and the 8-tick step.
 */
package com.solberel.clientgames.client;

import static com.solberel.clientgames.client.Game.MINECRAFT;
import static com.solberel.clientgames.client.Game.click;
import static com.solberel.clientgames.client.Game.press;
import static com.solberel.clientgames.client.Game.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class SnakeScreenTest {

    private final ArcadeMenuScreen menu = new ArcadeMenuScreen();

    @BeforeEach
    void openMenu() {
        MINECRAFT.setScreen(menu);
    }

    /** The column of the snake's head while it runs right along row 10. */
    private static int headColumn() {
        // The snake starts out moving right, so its rightmost cell is the head.
        return Game.cells(20, 20, 1).stream().mapToInt(cell -> cell.get(0)).max().orElseThrow();
    }

    private static List<Integer> food() {
        return Game.cells(20, 20, 2).iterator().next();
    }

    @Test
    void eatsFoodThenHitsAWallAndKeepsTheRecord() throws Exception {
        Game.resetStats();
        // A snake whose food lies right of its head, so it can reach it with one turn at most.
        click(240, 96);
        // Each reopened screen is a new game with its own food; the loop keeps reopening until the
        // food lies right of column 10, where the head starts.
        while (food().get(0) <= 10) {
            press(GLFW.GLFW_KEY_ESCAPE, 1);
            click(240, 96);
        }
        List<Integer> food = food();

        press(GLFW.GLFW_KEY_SPACE, 1);
        // Eight ticks a step, so food in column 13 takes 24 ticks to reach.
        tick(8 * (food.get(0) - 10));
        int rows = food.get(1) - 10;
        press(rows < 0 ? GLFW.GLFW_KEY_UP : GLFW.GLFW_KEY_DOWN, 1);
        tick(8 * Math.abs(rows));
        // The new food has inset 2, so only the four snake cells count.
        assertEquals(4, Game.cells(20, 20, 1).size());
        assertTrue(Game.texts().contains("Score: 1"));

        // 200 ticks are 25 steps, more than the board's 20 cells either way, so the snake hits a
        // wall.
        tick(200);
        int record = ArcadeStatsManager.getSnakeHighScore();
        assertTrue(record >= 1);
        assertTrue(Game.texts().containsAll(List.of("Game Over", "Score: " + record, "Record: " + record)));
    }

    @Test
    void waitsForStartButtonSpaceOrEnterButNotR() {
        click(240, 96);
        press(GLFW.GLFW_KEY_R, 1);
        tick(40);
        assertEquals(10, headColumn());
        press(GLFW.GLFW_KEY_SPACE, 1);
        tick(8);
        assertEquals(11, headColumn());

        press(GLFW.GLFW_KEY_ESCAPE, 1);
        click(240, 96);
        // (240, 150) lies in 185..295 by 140..160, where TetrisScreen puts its start button on
        // this 480 by 300 window.
        click(240, 150);
        tick(8);
        assertEquals(11, headColumn());
    }

    @Test
    void movesOnceEveryMoveDelayAndIgnoresAReverseTurn() {
        click(240, 96);
        press(GLFW.GLFW_KEY_ENTER, 1);
        tick(7);
        assertEquals(10, headColumn());
        tick(1);
        assertEquals(11, headColumn());
        press(GLFW.GLFW_KEY_LEFT, 1);
        tick(8);
        assertEquals(12, headColumn());
    }
}
