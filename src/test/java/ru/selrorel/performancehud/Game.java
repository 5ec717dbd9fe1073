package ru.selrorel.performancehud;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;

/** The game, started once in this JVM on an empty folder as its launcher starts it, then played line by line. */
final class Game {
    /**
     * Matches what GuiGraphicsExtractor.text prints: x,y, the color as eight hex digits, then the
     * quoted string.
     */
    private static final Pattern TEXT = Pattern.compile("text (-?\\d+),(-?\\d+) #(\\w{8}) \"(.*)\"");

    private static Path gameDir;
    private static Main main;

    private Game() {
    }

    /** Hands the lines to the game as its launcher does and returns what they printed. */
    static synchronized String run(String... lines) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            if (main == null) {
                gameDir = Files.createTempDirectory("performancehud");
                main = new Main(gameDir);
            }
            for (String line : lines) {
                main.handle(line);
            }
        } finally {
            // Restored in finally, so a line that throws does not leave the JVM's output captured.
            System.setOut(console);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    /** Closes the open screen, as Escape does, and puts the settings back to their defaults. */
    static void reset() throws Exception {
        run("/phud reset");
        Minecraft.getInstance().gui.setScreen(null);
    }

    static Path configFile() throws Exception {
        // A call with no lines still starts the game if needed, so gameDir is set before it is
        // read.
        run();
        return gameDir.resolve("config").resolve("performancehud.json");
    }

    static PerformanceHudConfig savedConfig() throws Exception {
        return new Gson().fromJson(Files.readString(configFile()), PerformanceHudConfig.class);
    }

    static String json(PerformanceHudConfig config) {
        return new Gson().toJson(config);
    }

    /** The texts that a printed frame drew. */
    static List<Text> texts(String frame) {
        return frame.lines().map(TEXT::matcher).filter(Matcher::matches).map(text -> new Text(
                Integer.parseInt(text.group(1)), Integer.parseInt(text.group(2)), text.group(3), text.group(4))).toList();
    }

    record Text(int x, int y, String color, String string) {
        int right() {
            // Uses the stub Font's 6 pixels a character: "FPS: 60 (16.7ms)" has 16 characters, so
            // it ends at x + 96.
            return x + 6 * string.length();
        }
    }
}
