/*
 * Holds the one shared config for the process and the file it persists to, guarding both with the
 * class lock. init must run first: until it sets the path, load and save do nothing and the
 * in-memory defaults are used. Readers get copies. Every write path copies, clamps, replaces the
 * stored object and writes it back as pretty-printed JSON at config/performancehud.json under the
 * game directory.
 */
package ru.selrorel.performancehud;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.network.chat.Component;

import org.slf4j.Logger;

public final class PerformanceHudCommon {
    public static final String MOD_ID = "performancehud";
    public static final String MOD_NAME = "Performance HUD";

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    private static PerformanceHudConfig config = PerformanceHudConfig.defaults();
    private static Path configPath;
    private static Logger logger;

    private PerformanceHudCommon() {
    }

    public static synchronized void init(Path gameDir, Logger modLogger) {
        // A second call is ignored, so the first caller fixes the path and the logger.
        if (configPath != null) {
            return;
        }

        logger = modLogger;
        configPath = gameDir.resolve("config").resolve(MOD_ID + ".json");
        load();
    }

    public static synchronized PerformanceHudConfig getConfigSnapshot() {
        // Returning a copy keeps callers from changing the shared object outside the lock.
        return config.copy();
    }

    public static synchronized void saveConfig(PerformanceHudConfig newConfig) {
        PerformanceHudConfig copy = newConfig.copy();
        copy.clamp();
        config = copy;
        save();
    }

    /**
     * The mutation edits a copy, so one that throws leaves the stored config unchanged. The nested
     * saveConfig call reenters the same lock.
     */
    public static synchronized void mutateConfig(ConfigMutation mutation) {
        PerformanceHudConfig copy = config.copy();
        mutation.apply(copy);
        saveConfig(copy);
    }

    public static synchronized void reloadConfig() {
        load();
    }

    /**
     * This method is not synchronized itself, but it reads a single snapshot, so every value shown
     * comes from the same config state. The color prints as six hex digits: 0xFF8800 becomes
     * #FF8800.
     */
    public static Component statusComponent() {
        PerformanceHudConfig snapshot = getConfigSnapshot();
        return Component.translatable(
                "performancehud.command.status",
                onOff(snapshot.enabled),
                onOff(snapshot.showFps),
                onOff(snapshot.showRam),
                onOff(snapshot.showEntities),
                onOff(snapshot.showChunks),
                onOff(snapshot.showPing),
                onOff(snapshot.showCpu),
                String.format("#%06X", snapshot.textColor),
                snapshot.backgroundOpacity
        );
    }

    public static Component onOff(boolean value) {
        return Component.translatable(value ? "performancehud.value.on" : "performancehud.value.off");
    }

    private static void load() {
        if (configPath == null) {
            return;
        }

        // Resetting first means a failed or empty read leaves defaults rather than the previous
        // values. A missing file is then created from those defaults.
        config = PerformanceHudConfig.defaults();
        if (!Files.exists(configPath)) {
            save();
            return;
        }

        try (Reader reader = Files.newBufferedReader(configPath)) {
            PerformanceHudConfig loaded = GSON.fromJson(reader, PerformanceHudConfig.class);
            if (loaded != null) {
                loaded.clamp();
                config = loaded;
            }
        } catch (IOException | RuntimeException exception) {
            if (logger != null) {
                logger.warn("Failed to load {} config, using defaults", MOD_ID, exception);
            }
            save();
        }
    }

    private static void save() {
        if (configPath == null) {
            return;
        }

        try {
            Files.createDirectories(configPath.getParent());
            try (Writer writer = Files.newBufferedWriter(configPath)) {
                GSON.toJson(config, writer);
            }
        } catch (IOException exception) {
            if (logger != null) {
                logger.warn("Failed to save {} config", MOD_ID, exception);
            }
        }
    }
}
