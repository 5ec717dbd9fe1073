/*
 * Renders HUD frames with the "hud" line, with the HUD switched on and no world joined, and reads
 * the drawn texts through Game.texts. Each show flag removes only its own line, and with no lines
 * there is no output at all. Zero opacity drops the box, the margins and spacing move every line,
 * and readings that need a world print a dash.
 */
package ru.selrorel.performancehud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The HUD's rules; no world is joined in this JVM. */
class HudRulesTest {
    @BeforeEach
    void showTheHud() throws Exception {
        Game.reset();
        Game.run("/phud enabled true");
    }

    @Test
    void eachShowFlagDropsItsLineAndNoLinesDrawNothing() throws Exception {
        Map<String, String> labels = Map.of("showFps", "FPS: ", "showRam", "RAM: ", "showEntities", "Entities: ",
                "showChunks", "Chunks: ", "showPing", "Ping: ", "showCpu", "CPU: ");
        for (Map.Entry<String, String> flag : labels.entrySet()) {
            List<Game.Text> texts = Game.texts(Game.run("/phud " + flag.getKey() + " false", "hud"));
            assertEquals(5, texts.size(), flag.getKey());
            assertTrue(texts.stream().noneMatch(text -> text.string().startsWith(flag.getValue())), flag.getKey());
            // Turning the flag back on keeps each pass independent of the map's unordered
            // iteration.
            Game.run("/phud " + flag.getKey() + " true");
        }

        for (String flag : labels.keySet()) {
            Game.run("/phud " + flag + " false");
        }
        // With all six flags off, not even the box is printed.
        assertEquals("", Game.run("hud"));
    }

    @Test
    void zeroBackgroundOpacityDrawsNoBox() throws Exception {
        Game.run("/phud backgroundOpacity 0");
        String frame = Game.run("hud");
        assertFalse(frame.contains("fill"));
        assertEquals(6, Game.texts(frame).size());
    }

    @Test
    void marginsAndLineSpacingMoveTheLines() throws Exception {
        Game.run("/phud xMargin 20", "/phud yMargin 30", "/phud lineSpacing 5");
        String frame = Game.run("hud");
        List<Game.Text> texts = Game.texts(frame);
        // Each step of 14 is the 9-pixel line height plus the spacing of 5, starting from the top
        // margin of 30, and 407 is 427 less the side margin of 20.
        assertEquals(List.of(30, 44, 58, 72, 86, 100), texts.stream().map(Game.Text::y).toList());
        texts.forEach(text -> assertEquals(407, text.right()));
        // The box reaches 4 pixels past the text: top 26 = 30 − 4, right 411 = 407 + 4, bottom 113
        // = 100 + 9 + 4.
        assertTrue(frame.lines().findFirst().orElseThrow().matches("fill \\d+,26 -> 411,113 #80000000"));
    }

    @Test
    void whatCannotBeReadShowsADash() throws Exception {
        List<String> lines = Game.texts(Game.run("hud")).stream().map(Game.Text::string).toList();
        assertEquals(List.of("FPS: -", "Entities: -", "Chunks: -", "Ping: -"),
                List.of(lines.get(0), lines.get(2), lines.get(3), lines.get(4)));
    }
}
