/*
 * Checks the high-score store kept by ArcadeStatsManager: scores survive a reload from the stats
 * file, a score no higher than the record leaves the file alone, and an unreadable file counts as
 * no record.
 */
package com.solberel.clientgames.client;

import static com.solberel.clientgames.client.Game.STATS_FILE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Files;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ArcadeStatsManagerTest {

    @BeforeEach
    void reset() throws Exception {
        Game.resetStats();
    }

    @Test
    void scoresAreWrittenAndReadBack() throws Exception {
        ArcadeStatsManager.updateSnakeHighScore(5);
        ArcadeStatsManager.updateTetrisHighScore(300);
        // Dropping the cache makes the getters below read the file, so the asserts prove that both
        // scores were written.
        Game.forgetCachedStats();
        assertEquals(5, ArcadeStatsManager.getSnakeHighScore());
        assertEquals(300, ArcadeStatsManager.getTetrisHighScore());
    }

    @Test
    void aLowerOrEqualScoreDoesNotRewriteTheFile() throws Exception {
        ArcadeStatsManager.updateSnakeHighScore(5);
        // With the file gone, any write would create it again; the record of 5 is still served
        // from the cache.
        Files.delete(STATS_FILE);
        ArcadeStatsManager.updateSnakeHighScore(5);
        ArcadeStatsManager.updateSnakeHighScore(4);
        assertFalse(Files.exists(STATS_FILE));
        assertEquals(5, ArcadeStatsManager.getSnakeHighScore());
    }

    @Test
    void anEmptyOrBrokenFileReadsAsZero() throws Exception {
        Files.createDirectories(STATS_FILE.getParent());
        for (String content : new String[] {"", "{\"snakeHighScore\": "}) {
            Files.writeString(STATS_FILE, content);
            Game.forgetCachedStats();
            assertEquals(0, ArcadeStatsManager.getSnakeHighScore());
        }
    }
}
