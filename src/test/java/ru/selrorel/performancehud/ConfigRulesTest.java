/*
 * Drives the /phud commands through the one game that Game starts for the whole JVM, and checks
 * the settings file against them. A hand edit is clamped into range on reload and stays that way
 * on the next save. An unreadable or empty file falls back to the defaults and is rewritten with
 * them. /phud reset restores and saves the defaults, and out-of-range or non-boolean arguments are
 * refused without a write.
 */
package ru.selrorel.performancehud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The rules of the settings and their file. */
class ConfigRulesTest {
    @BeforeEach
    void defaults() throws Exception {
        // The game outlives each test, so without this the settings left by an earlier test would
        // carry over.
        Game.reset();
    }

    @Test
    void reloadPicksUpAnEditOnDiskClampingItsValuesAsLaterSavesDo() throws Exception {
        // Every value is out of range, and the answers show what each becomes: textColor -1 gives
        // #FFFFFF, 300 gives 255, -5 gives 0, 201 gives 200 and 17 gives 16.
        Files.writeString(Game.configFile(), "{\"enabled\": true, \"textColor\": -1, \"backgroundOpacity\": 300,"
                + " \"xMargin\": -5, \"yMargin\": 201, \"lineSpacing\": 17}");

        assertEquals(List.of("[chat] Performance HUD settings reloaded",
                "[chat] HUD on, FPS on, RAM on, entities on, chunks on, ping on, CPU on, text color #FFFFFF, background opacity 255",
                "[chat] Horizontal margin: 0", "[chat] Vertical margin: 200", "[chat] Line spacing: 16"),
                Game.run("/phud reload", "/phud status", "/phud xMargin", "/phud yMargin", "/phud lineSpacing").lines().toList());

        // Any accepted setting saves the file, which then holds the corrected values rather than
        // those written on disk.
        Game.run("/phud showRam false");
        PerformanceHudConfig saved = Game.savedConfig();
        assertEquals(List.of(0xFFFFFF, 255, 0, 200, 16),
                List.of(saved.textColor, saved.backgroundOpacity, saved.xMargin, saved.yMargin, saved.lineSpacing));
    }

    @Test
    void aBrokenOrEmptyConfigFileGivesTheDefaults() throws Exception {
        // The margin is first moved off its default of 6, so the fall back to the defaults can be
        // seen.
        Game.run("/phud xMargin 50");
        Files.writeString(Game.configFile(), "{\"xMargin\": ");
        assertTrue(Game.run("/phud reload", "/phud xMargin").endsWith("[chat] Horizontal margin: 6\n"));
        assertEquals(Game.json(PerformanceHudConfig.defaults()), Game.json(Game.savedConfig()));

        Game.run("/phud xMargin 50");
        Files.writeString(Game.configFile(), "");
        assertTrue(Game.run("/phud reload", "/phud xMargin").endsWith("[chat] Horizontal margin: 6\n"));
    }

    @Test
    void resetPutsBackAndSavesTheDefaults() throws Exception {
        Game.run("/phud enabled true", "/phud lineSpacing 9", "/phud textColor 255");
        assertEquals(List.of("[chat] Performance HUD settings reset to defaults"), Game.run("/phud reset").lines().toList());
        assertEquals(Game.json(PerformanceHudConfig.defaults()), Game.json(Game.savedConfig()));
        assertTrue(Game.run("/phud status").contains("HUD off,"));
    }

    @Test
    void outOfRangeIntsAndNonBooleansAreRefused() throws Exception {
        String before = Files.readString(Game.configFile());
        for (String line : List.of("/phud backgroundOpacity 256", "/phud xMargin -1", "/phud yMargin 201",
                "/phud lineSpacing 17", "/phud textColor 16777216", "/phud enabled yes", "/phud showCpu 1")) {
            assertTrue(Game.run(line).startsWith("[error] "), line);
        }
        // An unchanged file shows that none of the refused lines saved anything.
        assertEquals(before, Files.readString(Game.configFile()));
    }
}
