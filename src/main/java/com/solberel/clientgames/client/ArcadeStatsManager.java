/*
 * Keeps the Snake and Tetris high scores in a JSON file in the config directory. The file is read
 * once, on the first getter or update call, and cached in a static field; an update rewrites the
 * whole file only when the new score beats the stored one. A missing, empty, unreadable or
 * malformed file starts both scores at zero, and write failures are dropped, so a score may live
 * only in memory until a later save succeeds.
 */
package com.solberel.clientgames.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.neoforged.fml.loading.FMLPaths;

public final class ArcadeStatsManager {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static StatsData data;

    private ArcadeStatsManager() {
    }

    public static int getSnakeHighScore() {
        return getData().snakeHighScore;
    }

    public static int getTetrisHighScore() {
        return getData().tetrisHighScore;
    }

    public static void updateSnakeHighScore(int score) {
        if (score > getData().snakeHighScore) {
            getData().snakeHighScore = score;
            save();
        }
    }

    public static void updateTetrisHighScore(int score) {
        if (score > getData().tetrisHighScore) {
            getData().tetrisHighScore = score;
            save();
        }
    }

    private static StatsData getData() {
        if (data == null) {
            data = load();
        }
        return data;
    }

    private static StatsData load() {
        Path path = getStatsFilePath();
        if (!Files.exists(path)) {
            return new StatsData();
        }

        try (Reader reader = Files.newBufferedReader(path)) {
            StatsData loaded = GSON.fromJson(reader, StatsData.class);
            // Gson returns null for an empty file, so that case also falls back to zero scores.
            return loaded == null ? new StatsData() : loaded;
        } catch (IOException | JsonParseException ignored) {
            return new StatsData();
        }
    }

    private static void save() {
        Path path = getStatsFilePath();
        try {
            // Creates the config directory if it is absent, before the writer opens the file.
            Files.createDirectories(path.getParent());
            try (Writer writer = Files.newBufferedWriter(path)) {
                GSON.toJson(getData(), writer);
            }
        } catch (IOException ignored) {
            // Ignore IO failures.
        }
    }

    private static Path getStatsFilePath() {
        return FMLPaths.CONFIGDIR.get().resolve("clientgames_client_stats.json");
    }

    /**
     * The field names are the JSON keys; a field missing from the file stays 0.
     */
    private static final class StatsData {
        private int snakeHighScore;
        private int tetrisHighScore;
    }
}
