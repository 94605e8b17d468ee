/*
 * Plays Tetris with pieces chosen by the test, through a Random in the open screen that always
 * returns next, and checks landing, line clears, game over with its record, and collisions.
 */
package com.solberel.clientgames.client;

import static com.solberel.clientgames.client.Game.MINECRAFT;
import static com.solberel.clientgames.client.Game.click;
import static com.solberel.clientgames.client.Game.press;
import static com.solberel.clientgames.client.Game.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class TetrisScreenTest {

    private static final int I = 0;
    private static final int O = 1;
    /** Ticks for a piece to fall from the top to the floor of an empty board, and settle. */
    private static final int FALL = 15 * 19;

    /** Deals the piece that the test names. */
    private final Random pieces = new Random() {
        @Override
        public int nextInt(int bound) {
            return next;
        }
    };
    private int next;

    @BeforeEach
    void openTetris() throws Exception {
        MINECRAFT.setScreen(new ArcadeMenuScreen());
        click(240, 130);
        Field random = TetrisScreen.class.getDeclaredField("random");
        random.setAccessible(true);
        random.set(MINECRAFT.screen, pieces);
    }

    private static Set<List<Integer>> cells() {
        return Game.cells(10, 20, 1);
    }

    @Test
    void clearsTwoRowsThenFillsUpAndKeepsTheRecord() throws Exception {
        Game.resetStats();
        next = O;
        press(GLFW.GLFW_KEY_SPACE, 1);
        assertEquals(Set.of(List.of(4, 0), List.of(5, 0), List.of(4, 1), List.of(5, 1)), cells());
        tick(15);
        assertEquals(Set.of(List.of(4, 1), List.of(5, 1), List.of(4, 2), List.of(5, 2)), cells());
        tick(FALL - 15);

        // Five squares side by side fill the two bottom rows.
        for (int shift : new int[] {-4, -2, 2, 4}) {
            press(shift < 0 ? GLFW.GLFW_KEY_LEFT : GLFW.GLFW_KEY_RIGHT, Math.abs(shift));
            tick(FALL);
        }
        assertEquals(Set.of(List.of(4, 0), List.of(5, 0), List.of(4, 1), List.of(5, 1)), cells());
        assertTrue(Game.texts().contains("Score: 300"));

        // Unmoved squares stack two rows each at columns 4 and 5, so ten fill the board and the
        // next cannot spawn.
        tick(10 * FALL);
        assertEquals(300, ArcadeStatsManager.getTetrisHighScore());
        assertTrue(Game.texts().containsAll(List.of("Game Over", "Record: 300")));
    }

    @Test
    void movesAndTurnsAreRefusedAtAWallOrABlock() {
        next = I;
        press(GLFW.GLFW_KEY_SPACE, 1);
        press(GLFW.GLFW_KEY_LEFT, 5);
        assertEquals(Set.of(List.of(0, 0), List.of(1, 0), List.of(2, 0), List.of(3, 0)), cells());
        press(GLFW.GLFW_KEY_UP, 1);
        press(GLFW.GLFW_KEY_LEFT, 5);
        Set<List<Integer>> upright = Set.of(List.of(0, 0), List.of(0, 1), List.of(0, 2), List.of(0, 3));
        assertEquals(upright, cells());
        press(GLFW.GLFW_KEY_UP, 1);
        // Turning back would need board columns 0 down to -3, so fits refuses it.
        assertEquals(upright, cells());

        next = O;
        press(GLFW.GLFW_KEY_DOWN, 20);
        tick(15);
        press(GLFW.GLFW_KEY_DOWN, 20);
        press(GLFW.GLFW_KEY_LEFT, 5);
        assertEquals(Set.of(List.of(0, 16), List.of(0, 17), List.of(0, 18), List.of(0, 19),
                List.of(1, 18), List.of(2, 18), List.of(1, 19), List.of(2, 19)), cells());
    }

    @Test
    void rDoesNotStartAWaitingGame() {
        press(GLFW.GLFW_KEY_R, 1);
        tick(30);
        assertTrue(cells().isEmpty());
        press(GLFW.GLFW_KEY_ENTER, 1);
        assertEquals(4, cells().size());
    }
}
