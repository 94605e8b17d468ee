/*
 * Each reader renders one frame into a shared window-sized image through an anonymous GuiGraphics
 * subclass whose overridden call records strings or board cells. All helpers work on the client
 * singleton, and click, texts and cells need a screen to be open.
 */
package com.solberel.clientgames.client;

import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.loading.FMLPaths;

/**
 * Drives the stand-in game as a player would, and reads what a frame of the open screen draws.
 */
final class Game {

    static final Minecraft MINECRAFT = Minecraft.getInstance();
    static final Path STATS_FILE = FMLPaths.CONFIGDIR.get().resolve("clientgames_client_stats.json");
    private static final BufferedImage IMAGE = new BufferedImage(Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT, BufferedImage.TYPE_INT_ARGB);

    private Game() {
    }

    static void press(int keyCode, int times) {
        for (int i = 0; i < times; i++) {
            MINECRAFT.keyPress(keyCode);
        }
    }

    static void tick(int times) {
        for (int i = 0; i < times; i++) {
            MINECRAFT.tick();
        }
    }

    static void click(int x, int y) {
        // Button 0 is the only button that Button.mouseClicked accepts.
        MINECRAFT.screen.mouseClicked(x, y, 0);
    }

    /** Forgets the stored scores, on disk and in the manager's cache. */
    static void resetStats() throws Exception {
        Files.deleteIfExists(STATS_FILE);
        forgetCachedStats();
    }

    static void forgetCachedStats() throws Exception {
        Field data = ArcadeStatsManager.class.getDeclaredField("data");
        data.setAccessible(true);
        // The field is static, so the target passed is null; the tests rely on the next getter
        // loading the file again.
        data.set(null, null);
    }

    static List<String> texts() {
        List<String> texts = new ArrayList<>();
        MINECRAFT.screen.render(new GuiGraphics(IMAGE.createGraphics()) {
            // drawCenteredString goes through drawString, so centred lines such as the title are
            // caught too.
            @Override
            public int drawString(Font font, Component text, int x, int y, int color) {
                texts.add(text.getString());
                return x;
            }
        }, 0, 0, 0.0F);
        return texts;
    }

    /**
     * The cells of a centred board of 11-pixel cells that are filled with the given inset, as
     * column and row.
     */
    static Set<List<Integer>> cells(int columns, int rows, int inset) {
        Set<List<Integer>> cells = new HashSet<>();
        int left = (MINECRAFT.screen.width - columns * 11) / 2;
        int top = (MINECRAFT.screen.height - rows * 11) / 2;
        MINECRAFT.screen.render(new GuiGraphics(IMAGE.createGraphics()) {
            @Override
            public void fill(int x1, int y1, int x2, int y2, int color) {
                // TetrisScreen.fillCell draws 11 - 2 = 9 pixels, an inset of 1, while border and
                // background fills are larger and skipped; on a 480-wide window a 10-column board
                // starts at (480 - 110) / 2 = 185, so a fill at x1 = 186 gives column (186 - 185)
                // / 11 = 0.
                if (x2 - x1 == 11 - 2 * inset && y2 - y1 == 11 - 2 * inset) {
                    cells.add(List.of((x1 - left) / 11, (y1 - top) / 11));
                }
            }
        }, 0, 0, 0.0F);
        return cells;
    }
}
