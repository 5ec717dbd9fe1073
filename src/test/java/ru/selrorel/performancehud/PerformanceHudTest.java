/*
 * Runs each feature end to end in the shared game, after a reset and a world showing 120 entities,
 * 441 chunks and 35 ms ping at 60 FPS. It covers the HUD layout and its box, F8 toggling on the
 * following tick with the change saved, and command answers and saves. It also opens the settings
 * screen from /phud and from the mods list.
 */
package ru.selrorel.performancehud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** One test a job, each through the started game. */
class PerformanceHudTest {
    @BeforeEach
    void joinAWorld() throws Exception {
        Game.reset();
        Game.run("world 120 441 35", "fps 60");
    }

    @Test
    void hudDrawsSixLinesRightAlignedAtTheTopRightOnABox() throws Exception {
        Game.run("/phud enabled true");
        String frame = Game.run("hud");

        List<Game.Text> texts = Game.texts(frame);
        assertEquals(List.of(6, 17, 28, 39, 50, 61), texts.stream().map(Game.Text::y).toList());
        // 16.7 is 1000 / 60 milliseconds per frame, to one decimal.
        assertEquals("FPS: 60 (16.7ms)", texts.get(0).string());
        assertTrue(texts.get(1).string().matches("RAM: \\d+MB/\\d+MB"));
        assertEquals(List.of("Entities: 120", "Chunks: 441", "Ping: 35ms"),
                texts.subList(2, 5).stream().map(Game.Text::string).toList());
        assertTrue(texts.get(5).string().matches("CPU: (\\d+%|-)"));
        int widest = 0;
        for (Game.Text text : texts) {
            // Every line ends at 421, the 427-pixel GUI width less the default margin of 6.
            assertEquals(421, text.right());
            assertEquals("FFFFFFFF", text.color());
            widest = Math.max(widest, text.right() - text.x());
        }
        // The box is padded by 4: it starts 4 left of the widest line, top 2 = 6 − 4, right 425 =
        // 421 + 4, bottom 74 = 61 + 9 + 4, and alpha 80 is the default opacity of 128.
        assertEquals("fill " + (421 - widest - 4) + ",2 -> 425,74 #80000000", frame.lines().findFirst().orElseThrow());
    }

    @Test
    void f8TogglesTheHudOnTheNextTickAndSavesIt() throws Exception {
        // The press is only counted; the toggle and its overlay message wait for the tick that
        // consumes it.
        assertEquals("", Game.run("key 297"));
        assertEquals(List.of("[overlay] Performance HUD shown"), Game.run("tick").lines().toList());
        assertTrue(Game.savedConfig().enabled);
        assertFalse(Game.run("hud").isEmpty());

        assertEquals(List.of("[overlay] Performance HUD hidden"), Game.run("key 297", "tick").lines().toList());
        assertFalse(Game.savedConfig().enabled);
        assertEquals("", Game.run("hud"));
    }

    @Test
    void commandsAnswerAndSaveTheSettings() throws Exception {
        // Both roots reach the same commands, and a setting given without a value answers with its
        // current value.
        assertEquals(List.of("[chat] Horizontal margin: 10", "[chat] Show CPU: off", "[chat] Horizontal margin: 10"),
                Game.run("/performancehud xMargin 10", "/phud showCpu false", "/phud xMargin").lines().toList());
        assertEquals(10, Game.savedConfig().xMargin);
        assertFalse(Game.savedConfig().showCpu);
        assertEquals(List.of("[chat] HUD off, FPS on, RAM on, entities on, chunks on, ping on, CPU off, "
                + "text color #FFFFFF, background opacity 128"), Game.run("/phud status").lines().toList());
    }

    @Test
    void settingsScreenOpensFromPhudAndFromTheModsList() throws Exception {
        assertEquals(List.of("[chat] Opening the Performance HUD settings"), Game.run("/phud").lines().toList());
        assertEquals("no screen", Game.run("screen").strip());
        // /phud only announces the screen; the screen opens on the next tick.
        assertTrue(Game.run("tick", "screen").contains("\"Performance HUD Settings\""));

        String clicked = Game.run("click 100 40", "click 201 210");
        assertEquals(List.of("[overlay] Performance HUD settings saved"), clicked.lines().toList());
        assertTrue(Game.savedConfig().enabled);
        assertEquals("no screen", Game.run("screen").strip());

        assertTrue(Game.run("mods", "screen").contains("\"Show HUD: ON\""));
        // Cancel on a screen opened from the mods list goes back to that list instead of closing.
        assertEquals(List.of("text 201,12 #FFFFFFFF \"Mods\""), Game.run("click 337 210", "screen").lines().toList());
    }
}
