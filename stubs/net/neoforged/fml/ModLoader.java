// Stand-in for FML's client mod loading: finds each mod by its META-INF/neoforge.mods.toml, loads its language
// strings, constructs its @Mod classes, registers its @EventBusSubscriber classes and posts the registration events.
package net.neoforged.fml;

import com.mojang.brigadier.CommandDispatcher;

import java.io.Reader;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.KeyMapping;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.locale.Language;
import net.minecraft.resources.Identifier;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.gui.GuiLayer;
import net.neoforged.neoforge.common.NeoForge;

public final class ModLoader {
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");

    private ModLoader() {
    }

    public static List<ModContainer> loadMods(Path gameDir, List<KeyMapping> keyMappings,
            List<Map.Entry<Identifier, GuiLayer>> guiLayers, CommandDispatcher<CommandSourceStack> dispatcher) throws Exception {
        FMLPaths.setGameDir(gameDir);
        List<ModContainer> mods = new ArrayList<>();
        Enumeration<URL> modFiles = ModLoader.class.getClassLoader().getResources("META-INF/neoforge.mods.toml");
        while (modFiles.hasMoreElements()) {
            Path modFile = Path.of(modFiles.nextElement().toURI());
            Path root = modFile.getParent().getParent();
            Matcher modId = MOD_ID.matcher(Files.readString(modFile));
            while (modId.find()) {
                mods.add(loadMod(modId.group(1), root));
            }
        }
        for (ModContainer mod : mods) {
            mod.getEventBus().post(new RegisterKeyMappingsEvent(keyMappings));
            mod.getEventBus().post(new RegisterGuiLayersEvent(guiLayers));
        }
        NeoForge.EVENT_BUS.post(new RegisterClientCommandsEvent(dispatcher));
        return mods;
    }

    private static ModContainer loadMod(String modId, Path root) throws Exception {
        // Only the en_us strings are loaded, whereas Minecraft loads the chosen language over
        // en_us.
        Path lang = root.resolve("assets/" + modId + "/lang/en_us.json");
        if (Files.exists(lang)) {
            try (Reader reader = Files.newBufferedReader(lang)) {
                Language.load(reader);
            }
        }
        ModContainer container = new ModContainer();
        List<Class<?>> classes = classesUnder(root);
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId) && Arrays.asList(mod.dist()).contains(Dist.CLIENT)) {
                // Takes the first public constructor and passes only the container when it has
                // parameters, while NeoForge also injects the IEventBus and Dist, in any order.
                Constructor<?> constructor = type.getConstructors()[0];
                constructor.newInstance(constructor.getParameterCount() == 0 ? new Object[0] : new Object[] {container});
            }
        }
        for (Class<?> type : classes) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId) && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                container.getEventBus().register(type);
            }
        }
        return container;
    }

    private static List<Class<?>> classesUnder(Path root) throws Exception {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(file -> file.toString().endsWith(".class")).sorted().toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, ModLoader.class.getClassLoader()));
            }
        }
        return classes;
    }
}
