/*
 * Works the settings screen opened by /phud after a tick, with the background opacity saved as 200
 * so that it differs from the default of 128. Cancel discards edits, and Reset shows the defaults
 * while only Done saves them. A resize keeps unsaved edits, scrolling stops at both ends, and a
 * click below the scroll area is ignored.
 */
package ru.selrorel.performancehud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The settings screen's rules, on the 427×240 GUI: rows 22 px apart from y 30, the scroll area ending at y 190. */
class ScreenRulesTest {
    @BeforeEach
    void openTheSettings() throws Exception {
        Game.reset();
        Game.run("/phud backgroundOpacity 200", "/phud", "tick");
    }

    @Test
    void cancelLeavesTheFileUntouched() throws Exception {
        String before = Files.readString(Game.configFile());
        Game.run("click 100 40", "click 35 186", "click 337 210");
        assertEquals("no screen", Game.run("screen").strip());
        assertEquals(before, Files.readString(Game.configFile()));
    }

    @Test
    void resetShowsTheDefaultsButSavesNothingUntilDone() throws Exception {
        assertTrue(Game.run("click 56 210", "screen").contains(",190 #FFFFFFFF \"Background opacity: 128\""));
        assertEquals(200, Game.savedConfig().backgroundOpacity);
        Game.run("click 201 210");
        assertEquals(128, Game.savedConfig().backgroundOpacity);
    }

    @Test
    void aResizeLaysTheScreenOutAgainAndKeepsTheEdits() throws Exception {
        String resized = Game.run("click 100 40", "resize 640 360", "screen");
        // The size is put back before asserting, because later tests in the shared game expect
        // 427×240.
        Game.run("resize 427 240");
        assertTrue(resized.contains("text 280,36 #FFFFFFFF \"Show HUD: ON\""));
    }

    @Test
    void scrollingStopsAtBothEnds() throws Exception {
        String bottom = Game.run("scroll 100 100 -3", "scroll 100 100 -100", "screen");
        assertTrue(bottom.contains(",174 #FFFFFFFF \"Text blue: 255\""));
        assertFalse(bottom.contains("Show HUD"));

        // A wheel turn at x 10 leaves the screen exactly as it was.
        assertEquals(bottom, Game.run("scroll 10 100 100", "screen"));

        String top = Game.run("scroll 100 100 100", "screen");
        assertTrue(top.contains(",36 #FFFFFFFF \"Show HUD: OFF\""));
        assertFalse(top.contains("Text blue"));
    }

    @Test
    void aClickOnARowOutsideTheScrollAreaIsIgnored() throws Exception {
        // The opacity row's text sits at y 190, so the row runs past the end of the area: a click
        // at y 194 misses and one at y 186 lands.
        assertTrue(Game.run("click 383 194", "screen").contains("\"Background opacity: 200\""));
        assertTrue(Game.run("click 383 186", "screen").contains("\"Background opacity: 255\""));
    }
}
