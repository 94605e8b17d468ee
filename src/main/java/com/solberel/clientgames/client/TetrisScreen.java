package com.solberel.clientgames.client;

import java.util.Arrays;
import java.util.Random;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

/**
 * Tetris on a 10x20 board; the game waits for Start and drops the piece one row every dropDelay
 * ticks.
 */
public final class TetrisScreen extends Screen implements ArcadeScreen {

    private static final int BOARD_WIDTH = 10;
    private static final int BOARD_HEIGHT = 20;
    /**
     * Cells are drawn 11 pixels apart, and Game.cells in the tests counts on the same 11.
     */
    private static final int CELL_SIZE = 11;
    /**
     * Points for 0 to 4 rows cleared by one piece.
     */
    private static final int[] LINE_POINTS = {0, 100, 300, 500, 800};

    private final Screen parent;
    /**
     * Settled blocks by row, then column; 0 is empty, anything else is the block's color.
     */
    private final int[][] board = new int[BOARD_HEIGHT][BOARD_WIDTH];
    private final Random random = new Random();

    /**
     * The falling piece; null until the game starts.
     */
    private Tetromino piece;
    /**
     * The piece's cells as x, y pairs inside its box, turned as the player turns it.
     */
    private int[] pieceCells;
    private int pieceX;
    private int pieceY;

    private int score;
    private int linesCleared;
    private int tickCounter;
    private int dropDelay;
    private boolean gameOver;
    private boolean waitingForStart;
    private Button startButton;

    public TetrisScreen(Screen parent) {
        super(Component.translatable("screen.clientgames.tetris_title"));
        this.parent = parent;
        // As in SnakeScreen, startButton is still null here, which updateStartButtonState allows.
        startNewGame();
    }

    private void startNewGame() {
        for (int[] row : board) {
            Arrays.fill(row, 0);
        }
        piece = null;
        score = 0;
        linesCleared = 0;
        tickCounter = 0;
        // The tests' FALL of 15 * 19 ticks counts on this starting delay.
        dropDelay = 15;
        gameOver = false;
        waitingForStart = true;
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
                0xFF59CBE8
        ));
        updateStartButtonState();
    }

    @Override
    public void tick() {
        if (gameOver || waitingForStart) {
            return;
        }

        // At 20 ticks a second, a delay of 15 drops the piece a row every 0.75 seconds.
        tickCounter++;
        if (tickCounter < dropDelay) {
            return;
        }
        tickCounter = 0;
        // A piece settles only on a drop tick that finds no room below, so it can still slide
        // along the floor until then.
        if (!tryMove(0, 1)) {
            settlePiece();
        }
    }

    private void settlePiece() {
        for (int i = 0; i < pieceCells.length; i += 2) {
            // Every move and turn is checked with fits, so these cells are inside the board and
            // empty.
            board[pieceY + pieceCells[i + 1]][pieceX + pieceCells[i]] = piece.color;
        }

        // Rows that are not full are copied down over the full ones, bottom first; the rows left
        // at the top are emptied.
        int target = BOARD_HEIGHT - 1;
        for (int row = BOARD_HEIGHT - 1; row >= 0; row--) {
            if (!isRowFull(board[row])) {
                // The kept row array moves down as it is; while no row is full, target equals row
                // and nothing moves.
                board[target--] = board[row];
            }
        }
        // Each kept row took one slot from the bottom, so the slots left above are the cleared
        // rows: 18 kept rows leave target at 1, which makes 2 cleared. Full rows are cleared on
        // every settle, so only this piece's rows can be full, at most 4, which keeps LINE_POINTS
        // in range.
        int cleared = target + 1;
        for (; target >= 0; target--) {
            // Each top row gets a new array, so no row array stays shared with one that was copied
            // down.
            board[target] = new int[BOARD_WIDTH];
        }

        score += LINE_POINTS[cleared];
        linesCleared += cleared;
        // Speeds up one tick every 5 rows, down to 3; 50 rows give a delay of 5.
        dropDelay = Math.max(3, 15 - linesCleared / 5);
        spawnPiece();
    }

    private static boolean isRowFull(int[] row) {
        for (int cell : row) {
            if (cell == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * A new piece enters at the top middle; when it can't, the game is over.
     */
    private void spawnPiece() {
        // The Random gives only an index into the seven values; TetrisScreenTest swaps it to
        // choose the piece.
        piece = Tetromino.values()[random.nextInt(Tetromino.values().length)];
        // Each piece starts from its unturned cells.
        pieceCells = piece.cells.clone();
        // The box is centred: (10 - 4) / 2 = 3 for I, and (10 - 2) / 2 = 4 for O.
        pieceX = (BOARD_WIDTH - piece.size) / 2;
        pieceY = 0;
        // A piece that doesn't fit stays set, so the last frame draws it over the stack.
        if (!fits(pieceCells, pieceX, pieceY)) {
            finishGame();
        }
    }

    private void finishGame() {
        gameOver = true;
        ArcadeStatsManager.updateTetrisHighScore(score);
    }

    private void startGame() {
        waitingForStart = false;
        updateStartButtonState();
        // The first piece comes only with start, so the board is empty while the game waits.
        spawnPiece();
    }

    private boolean tryMove(int dx, int dy) {
        if (!fits(pieceCells, pieceX + dx, pieceY + dy)) {
            return false;
        }
        pieceX += dx;
        pieceY += dy;
        return true;
    }

    /**
     * Turns the piece clockwise inside its box: the cell at x, y goes to size - 1 - y, x.
     */
    private void tryTurn() {
        int[] turned = new int[pieceCells.length];
        for (int i = 0; i < pieceCells.length; i += 2) {
            turned[i] = piece.size - 1 - pieceCells[i + 1];
            turned[i + 1] = pieceCells[i];
        }
        // A turn that would leave the board or hit a block is dropped, with no shift to make room.
        if (fits(turned, pieceX, pieceY)) {
            pieceCells = turned;
        }
    }

    private boolean fits(int[] cells, int x, int y) {
        for (int i = 0; i < cells.length; i += 2) {
            int cellX = x + cells[i];
            int cellY = y + cells[i + 1];
            if (cellX < 0 || cellY < 0 || cellX >= BOARD_WIDTH || cellY >= BOARD_HEIGHT || board[cellY][cellX] != 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            onClose();
            return true;
        }
        if (keyCode == GLFW.GLFW_KEY_SPACE || keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_R) {
            if (gameOver) {
                startNewGame();
                return true;
            }
            // R only restarts after game over; it does not start a waiting game.
            if (waitingForStart && keyCode != GLFW.GLFW_KEY_R) {
                startGame();
                return true;
            }
        }

        // There is no piece to move before start, and none that may move after game over.
        if (waitingForStart || gameOver) {
            return super.keyPressed(keyCode, scanCode, modifiers);
        }

        switch (keyCode) {
            case GLFW.GLFW_KEY_LEFT, GLFW.GLFW_KEY_A -> tryMove(-1, 0);
            case GLFW.GLFW_KEY_RIGHT, GLFW.GLFW_KEY_D -> tryMove(1, 0);
            case GLFW.GLFW_KEY_UP, GLFW.GLFW_KEY_W -> tryTurn();
            // A soft drop neither resets tickCounter nor settles the piece; it settles at the next
            // drop tick.
            case GLFW.GLFW_KEY_DOWN, GLFW.GLFW_KEY_S -> tryMove(0, 1);
            default -> {
                return super.keyPressed(keyCode, scanCode, modifiers);
            }
        }
        return true;
    }

    private void updateStartButtonState() {
        if (startButton != null) {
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
        // minecraft is set by init, so a screen that was never opened has nowhere to return to.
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
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        int boardWidth = BOARD_WIDTH * CELL_SIZE;
        int boardHeight = BOARD_HEIGHT * CELL_SIZE;
        int left = (this.width - boardWidth) / 2;
        int top = (this.height - boardHeight) / 2;
        // The text lines below start where SnakeScreen's do, since they are wider than this board.
        int textLeft = this.width / 2 - 110;

        guiGraphics.fill(left - 2, top - 2, left + boardWidth + 2, top + boardHeight + 2, 0xFF808080);
        guiGraphics.fill(left, top, left + boardWidth, top + boardHeight, 0xFF141414);

        for (int row = 0; row < BOARD_HEIGHT; row++) {
            for (int column = 0; column < BOARD_WIDTH; column++) {
                if (board[row][column] != 0) {
                    fillCell(guiGraphics, left, top, column, row, board[row][column]);
                }
            }
        }
        if (piece != null) {
            for (int i = 0; i < pieceCells.length; i += 2) {
                fillCell(guiGraphics, left, top, pieceX + pieceCells[i], pieceY + pieceCells[i + 1], piece.color);
            }
        }

        guiGraphics.drawCenteredString(this.font, this.title, this.width / 2, top - 20, 0xFFFFFF);
        guiGraphics.drawString(this.font, Component.translatable("screen.clientgames.score", score), textLeft, top + boardHeight + 8, 0xFFFFFF);
        guiGraphics.drawString(
                this.font,
                Component.translatable("screen.clientgames.record", ArcadeStatsManager.getTetrisHighScore()),
                textLeft + 110,
                top + boardHeight + 8,
                0x9EE3F5
        );
        guiGraphics.drawString(
                this.font,
                Component.translatable("screen.clientgames.tetris_controls"),
                textLeft,
                top + boardHeight + 20,
                0x9C9C9C
        );

        if (gameOver) {
            // The box runs from width / 2 - 98 to width / 2 + 98, around the centred game-over
            // lines.
            guiGraphics.fill(textLeft + 12, top + boardHeight / 2 - 24, textLeft + 208, top + boardHeight / 2 + 24, 0xC0000000);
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

        // Widgets are drawn last, so the start button sits above the board.
        for (var renderable : this.renderables) {
            renderable.render(guiGraphics, mouseX, mouseY, partialTick);
        }
    }

    private static void fillCell(GuiGraphics guiGraphics, int left, int top, int column, int row, int color) {
        int cellLeft = left + column * CELL_SIZE;
        int cellTop = top + row * CELL_SIZE;
        // A 1-pixel inset leaves a 9 by 9 square and a gap between neighbours; Game.cells finds
        // cells by this size.
        guiGraphics.fill(cellLeft + 1, cellTop + 1, cellLeft + CELL_SIZE - 1, cellTop + CELL_SIZE - 1, color);
    }

    /**
     * The seven pieces, each with its color and its cells as x, y pairs inside a size x size box.
     */
    private enum Tetromino {
        I(4, 0xFF59CBE8, 0, 0, 1, 0, 2, 0, 3, 0),
        O(2, 0xFFF1C40F, 0, 0, 1, 0, 0, 1, 1, 1),
        T(3, 0xFFA35DD6, 1, 0, 0, 1, 1, 1, 2, 1),
        S(3, 0xFF61D156, 1, 0, 2, 0, 0, 1, 1, 1),
        Z(3, 0xFFE74C3C, 0, 0, 1, 0, 1, 1, 2, 1),
        J(3, 0xFF3F6FE0, 0, 0, 0, 1, 1, 1, 2, 1),
        L(3, 0xFFF08A24, 2, 0, 0, 1, 1, 1, 2, 1);

        private final int size;
        private final int color;
        private final int[] cells;

        Tetromino(int size, int color, int... cells) {
            this.size = size;
            this.color = color;
            this.cells = cells;
        }
    }
}
