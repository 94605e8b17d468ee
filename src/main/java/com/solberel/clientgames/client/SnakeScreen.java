/*
 * Snake on a 20 by 20 grid. The screen tick moves the snake one cell every moveDelay ticks, using
 * the direction that keyPressed buffered in pendingDirection; tick, key handling and render all
 * share the snake deque, the food cell, the score and the state flags. A new game waits for the
 * start button, Space or Enter. Hitting a wall or the body ends it and records the high score, and
 * Space, Enter or R then set up a fresh game. Escape returns to the parent screen.
 */
package com.solberel.clientgames.client;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Random;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public final class SnakeScreen extends Screen implements ArcadeScreen {

    private static final int GRID_WIDTH = 20;
    private static final int GRID_HEIGHT = 20;
    private static final int CELL_SIZE = 11;

    private final Screen parent;
    /**
     * The head is the first element and the tail the last.
     */
    private final Deque<Cell> snake = new ArrayDeque<>();
    private final Random random = new Random();

    private Direction direction = Direction.RIGHT;
    /**
     * Keys only set this, and it becomes direction at the next move, so of several presses between
     * moves only the last accepted one counts.
     */
    private Direction pendingDirection = Direction.RIGHT;
    private Cell food = new Cell(0, 0);

    private int score;
    private int tickCounter;
    /**
     * The number of ticks between moves, falling from 8 to 3; at 20 ticks a second, 8 means 2.5
     * moves a second.
     */
    private int moveDelay;
    private boolean gameOver;
    private boolean waitingForStart;
    private Button startButton;

    public SnakeScreen(Screen parent) {
        super(Component.translatable("screen.clientgames.snake_title"));
        this.parent = parent;
        // Runs before init, while startButton is still null, which updateStartButtonState allows
        // for.
        startNewGame();
    }

    private void startNewGame() {
        snake.clear();
        int centerX = GRID_WIDTH / 2;
        int centerY = GRID_HEIGHT / 2;
        // Three cells at (10,10), (9,10) and (8,10), heading right.
        snake.addFirst(new Cell(centerX, centerY));
        snake.addLast(new Cell(centerX - 1, centerY));
        snake.addLast(new Cell(centerX - 2, centerY));

        direction = Direction.RIGHT;
        pendingDirection = Direction.RIGHT;
        score = 0;
        tickCounter = 0;
        moveDelay = 8;
        gameOver = false;
        waitingForStart = true;
        spawnFood();
        updateStartButtonState();
    }

    @Override
    protected void init() {
        startButton = addRenderableWidget(new ArcadeActionButton(
                this.width / 2 - 55,
                this.height / 2 - 10,
                110,
                20,
                Component.translatable("screen.clientgames.start"),
                button -> startGame(),
                0xFF61D156
        ));
        // init runs again when the window is resized and creates a new button, so its visibility
        // is set again from the current state.
        updateStartButtonState();
    }

    @Override
    public void tick() {
        if (gameOver || waitingForStart) {
            return;
        }

        tickCounter++;
        // With moveDelay 8 the counter runs from 1 to 8, so the snake moves on every eighth tick.
        if (tickCounter < moveDelay) {
            return;
        }
        tickCounter = 0;
        advanceSnake();
    }

    private void advanceSnake() {
        direction = pendingDirection;
        Cell head = snake.peekFirst();
        if (head == null) {
            return;
        }

        int newX = head.x + direction.dx;
        int newY = head.y + direction.dy;

        // The tail is still in the deque here, so moving into the cell the tail is about to leave
        // also ends the game.
        if (newX < 0 || newY < 0 || newX >= GRID_WIDTH || newY >= GRID_HEIGHT || isSnakeAt(newX, newY)) {
            finishGame();
            return;
        }

        Cell newHead = new Cell(newX, newY);
        snake.addFirst(newHead);

        // Eating keeps the tail, so the snake grows by one. Speed rises every six points: score 6
        // gives a delay of 7, score 12 gives 6, and from 30 on it stays at 3.
        if (newHead.equals(food)) {
            score++;
            moveDelay = Math.max(3, 8 - score / 6);
            // Called after the new head is added, so the food never lands on it.
            spawnFood();
        } else {
            snake.removeLast();
        }
    }

    private void finishGame() {
        gameOver = true;
        // Stored only if it beats the saved record.
        ArcadeStatsManager.updateSnakeHighScore(score);
    }

    private void startGame() {
        waitingForStart = false;
        updateStartButtonState();
    }

    private void spawnFood() {
        int x;
        int y;
        do {
            x = random.nextInt(GRID_WIDTH);
            y = random.nextInt(GRID_HEIGHT);
        } while (isSnakeAt(x, y));
        food = new Cell(x, y);
    }

    private boolean isSnakeAt(int x, int y) {
        for (Cell cell : snake) {
            if (cell.x == x && cell.y == y) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            onClose();
            return true;
        }
        // After a crash, Space, Enter and R all restart; while waiting only Space and Enter start
        // the game, and R falls through.
        if (keyCode == GLFW.GLFW_KEY_SPACE || keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_R) {
            if (gameOver) {
                startNewGame();
                return true;
            }
            if (waitingForStart && keyCode != GLFW.GLFW_KEY_R) {
                startGame();
                return true;
            }
        }

        // Before the start, direction keys are not taken and go to the default screen handling.
        if (waitingForStart) {
            return super.keyPressed(keyCode, scanCode, modifiers);
        }

        // Any direction key counts as handled, even one that is rejected as a reversal.
        switch (keyCode) {
            case GLFW.GLFW_KEY_UP, GLFW.GLFW_KEY_W -> trySetDirection(Direction.UP);
            case GLFW.GLFW_KEY_DOWN, GLFW.GLFW_KEY_S -> trySetDirection(Direction.DOWN);
            case GLFW.GLFW_KEY_LEFT, GLFW.GLFW_KEY_A -> trySetDirection(Direction.LEFT);
            case GLFW.GLFW_KEY_RIGHT, GLFW.GLFW_KEY_D -> trySetDirection(Direction.RIGHT);
            default -> {
                return super.keyPressed(keyCode, scanCode, modifiers);
            }
        }
        return true;
    }

    private void trySetDirection(Direction newDirection) {
        // Checked against the direction last moved, not the pending one: while moving right,
        // pressing Up and then Left before the next step rejects Left, so the snake cannot turn
        // back into itself.
        if (newDirection != direction.opposite()) {
            pendingDirection = newDirection;
        }
    }

    private void updateStartButtonState() {
        if (startButton != null) {
            // The button is shown and clickable only while the game waits to start.
            startButton.visible = waitingForStart;
            startButton.active = waitingForStart;
        }
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    @Override
    public void onClose() {
        // Goes back to the screen given at construction, such as the arcade menu, instead of
        // straight to the game.
        if (this.minecraft != null) {
            this.minecraft.setScreen(this.parent);
        }
    }

    @Override
    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        guiGraphics.fillGradient(0, 0, this.width, this.height, 0xEE0D1320, 0xEE151A27);
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Draws its own background, then draws the widgets itself and last, so the start button
        // sits above the board and the overlay.
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        int boardWidth = GRID_WIDTH * CELL_SIZE;
        int boardHeight = GRID_HEIGHT * CELL_SIZE;
        // The board is centered; on a 480 by 270 screen the 220 px board starts at (130, 25).
        int left = (this.width - boardWidth) / 2;
        int top = (this.height - boardHeight) / 2;

        guiGraphics.fill(left - 2, top - 2, left + boardWidth + 2, top + boardHeight + 2, 0xFF808080);
        guiGraphics.fill(left, top, left + boardWidth, top + boardHeight, 0xFF141414);

        for (Cell segment : snake) {
            int cellLeft = left + segment.x * CELL_SIZE;
            int cellTop = top + segment.y * CELL_SIZE;
            // Each cell is inset 1 px so segments show a gap; afterwards the head is painted again
            // in a brighter green.
            guiGraphics.fill(cellLeft + 1, cellTop + 1, cellLeft + CELL_SIZE - 1, cellTop + CELL_SIZE - 1, 0xFF59CC4A);
        }

        Cell head = snake.peekFirst();
        if (head != null) {
            int headLeft = left + head.x * CELL_SIZE;
            int headTop = top + head.y * CELL_SIZE;
            guiGraphics.fill(headLeft + 1, headTop + 1, headLeft + CELL_SIZE - 1, headTop + CELL_SIZE - 1, 0xFF9BFB6D);
        }

        int foodLeft = left + food.x * CELL_SIZE;
        int foodTop = top + food.y * CELL_SIZE;
        guiGraphics.fill(foodLeft + 2, foodTop + 2, foodLeft + CELL_SIZE - 2, foodTop + CELL_SIZE - 2, 0xFFE74C3C);

        guiGraphics.drawCenteredString(this.font, this.title, this.width / 2, top - 20, 0xFFFFFF);
        guiGraphics.drawString(this.font, Component.translatable("screen.clientgames.score", score), left, top + boardHeight + 8, 0xFFFFFF);
        guiGraphics.drawString(
                this.font,
                Component.translatable("screen.clientgames.record", ArcadeStatsManager.getSnakeHighScore()),
                left + 110,
                top + boardHeight + 8,
                0xA6F98A
        );
        guiGraphics.drawString(
                this.font,
                Component.translatable("screen.clientgames.snake_controls"),
                left,
                top + boardHeight + 20,
                0x9C9C9C
        );

        if (gameOver) {
            // A dark band 48 px tall across the middle of the board, 12 px in from each side.
            guiGraphics.fill(left + 12, top + boardHeight / 2 - 24, left + boardWidth - 12, top + boardHeight / 2 + 24, 0xC0000000);
            guiGraphics.drawCenteredString(
                    this.font,
                    Component.translatable("screen.clientgames.game_over"),
                    this.width / 2,
                    top + boardHeight / 2 - 10,
                    0xFFFFFF
            );
            guiGraphics.drawCenteredString(
                    this.font,
                    Component.translatable("screen.clientgames.restart_hint"),
                    this.width / 2,
                    top + boardHeight / 2 + 4,
                    0xD0D0D0
            );
        }

        for (var renderable : this.renderables) {
            renderable.render(guiGraphics, mouseX, mouseY, partialTick);
        }
    }

    /**
     * Record equality compares both coordinates, which is how the new head is matched against the
     * food.
     */
    private record Cell(int x, int y) {
    }

    private enum Direction {
        UP(0, -1),
        DOWN(0, 1),
        LEFT(-1, 0),
        RIGHT(1, 0);

        private final int dx;
        private final int dy;

        Direction(int dx, int dy) {
            this.dx = dx;
            this.dy = dy;
        }

        /**
         * Used only to block a direct reversal.
         */
        private Direction opposite() {
            return switch (this) {
                case UP -> DOWN;
                case DOWN -> UP;
                case LEFT -> RIGHT;
                case RIGHT -> LEFT;
            };
        }
    }
}
