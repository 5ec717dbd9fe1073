/*
 * Checks what a start on an empty folder leaves: a config file holding the defaults, which status
 * reports. Unlike the other classes, it runs no Game.reset first.
 */
package ru.selrorel.performancehud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void startOnAnEmptyFolderCreatesTheConfigFileWithDefaults() throws Exception {
        assertTrue(Files.exists(Game.configFile()));
        assertEquals(Game.json(PerformanceHudConfig.defaults()), Game.json(Game.savedConfig()));
        assertEquals(List.of("[chat] HUD off, FPS on, RAM on, entities on, chunks on, ping on, CPU on, "
                + "text color #FFFFFF, background opacity 128"), Game.run("/phud status").lines().toList());
    }
}
