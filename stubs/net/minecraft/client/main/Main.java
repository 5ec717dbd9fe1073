// Stand-in for the game's launcher and loop: starts the client with the mods found on the classpath, then plays it
// from lines on standard input (see README) and draws the open screen after each line.
package net.minecraft.client.main;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.gui.GuiLayer;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.common.NeoForge;

public final class Main {
    private static final int GUI_WIDTH = 427;
    private static final int GUI_HEIGHT = 240;

    private final Minecraft minecraft = new Minecraft(GUI_WIDTH, GUI_HEIGHT);
    private final List<KeyMapping> keyMappings = new ArrayList<>();
    /**
     * Only the chat layer is preset, and it draws nothing, unlike the game's full set of vanilla
     * layers, so registerAbove finds no other layer to place a mod's layer over.
     */
    private final List<Map.Entry<Identifier, GuiLayer>> guiLayers =
            new ArrayList<>(List.of(Map.entry(VanillaGuiLayers.CHAT, (GuiLayer) (guiGraphics, deltaTracker) -> { })));
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final List<ModContainer> mods;
    private int guiWidth = GUI_WIDTH;

    public Main(Path gameDir) throws Exception {
        mods = ModLoader.loadMods(gameDir, keyMappings, guiLayers, dispatcher);
    }

    public static void main(String[] args) throws Exception {
        // Of the launcher's options only --gameDir is read, whereas Minecraft's Main parses many
        // more, such as --username and --version.
        int gameDir = Arrays.asList(args).indexOf("--gameDir");
        Main game = new Main(Path.of(gameDir < 0 ? "." : args[gameDir + 1]));
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            game.handle(line.trim());
        }
    }

    public void handle(String line) {
        String[] words = line.split(" ");
        Screen screen = minecraft.gui.screen();
        if (line.startsWith("/")) {
            try {
                dispatcher.execute(line.substring(1), new CommandSourceStack());
            } catch (CommandSyntaxException exception) {
                System.out.println("[error] " + exception.getMessage());
            }
        } else if (words[0].equals("key")) {
            keyMappings.forEach(keyMapping -> keyMapping.press(Integer.parseInt(words[1])));
        } else if (words[0].equals("tick")) {
            NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        } else if (words[0].equals("hud")) {
            GuiGraphicsExtractor guiGraphics = new GuiGraphicsExtractor(guiWidth, true);
            guiLayers.forEach(layer -> layer.getValue().render(guiGraphics, DeltaTracker.ZERO));
        } else if (words[0].equals("click") && screen != null) {
            screen.mouseClicked(new MouseButtonEvent(Double.parseDouble(words[1]), Double.parseDouble(words[2])), false);
        } else if (words[0].equals("scroll") && screen != null) {
            screen.mouseScrolled(Double.parseDouble(words[1]), Double.parseDouble(words[2]), 0, Double.parseDouble(words[3]));
        } else if (words[0].equals("mods")) {
            openConfigScreen();
        } else if (words[0].equals("world")) {
            UUID id = UUID.randomUUID();
            ClientPacketListener connection = new ClientPacketListener(Map.of(id, new PlayerInfo(Integer.parseInt(words[3]))));
            minecraft.player = new LocalPlayer(id, connection);
            minecraft.level = new ClientLevel(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
        } else if (words[0].equals("fps")) {
            minecraft.fps = Integer.parseInt(words[1]);
        } else if (words[0].equals("resize")) {
            guiWidth = Integer.parseInt(words[1]);
            minecraft.gui.resize(guiWidth, Integer.parseInt(words[2]));
        }
        draw(line.equals("screen"));
    }

    // The mods list's Config button: the mod's settings screen, with the mods list as its parent.
    private void openConfigScreen() {
        Screen modList = new Screen(Component.translatable("fml.menu.mods.title")) {
            @Override
            public void extractRenderState(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {
                guiGraphics.centeredText(font, title, width / 2, 12, 0xFFFFFFFF);
            }
        };
        minecraft.gui.setScreen(modList);
        // Unlike the mods list, which opens the screen of the one selected mod, each mod with a
        // factory is opened in turn, so the last such mod's screen stays open, and with none the
        // Mods title screen stays.
        for (ModContainer mod : mods) {
            IConfigScreenFactory factory = mod.getCustomExtension(IConfigScreenFactory.class);
            if (factory != null) {
                minecraft.gui.setScreen(factory.createScreen(mod, modList));
            }
        }
    }

    private void draw(boolean print) {
        Screen screen = minecraft.gui.screen();
        if (screen != null) {
            screen.extractRenderState(new GuiGraphicsExtractor(guiWidth, print), 0, 0, 0);
        } else if (print) {
            System.out.println("no screen");
        }
    }
}
