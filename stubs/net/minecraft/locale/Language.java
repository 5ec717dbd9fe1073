// Stand-in for Minecraft's Language: the en_us strings, the game's few that the mod shows and those the mods load.
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

public final class Language {
    private static final Map<String, String> STRINGS = new HashMap<>(Map.of(
            "gui.done", "Done",
            "gui.cancel", "Cancel",
            "options.on", "ON",
            "options.off", "OFF",
            "options.generic_value", "%s: %s",
            "fml.menu.mods.title", "Mods"
    ));

    private Language() {
    }

    public static void load(Reader reader) {
        STRINGS.putAll(new Gson().fromJson(reader, new TypeToken<Map<String, String>>() { }));
    }

    public static String getOrDefault(String key) {
        return STRINGS.getOrDefault(key, key);
    }
}
