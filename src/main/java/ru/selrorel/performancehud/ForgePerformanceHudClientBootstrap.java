/*
 * Wires the HUD into the Forge client. init subscribes a client-tick handler and a client-command
 * handler on the game event bus, and key-mapping and GUI-overlay handlers on the mod event bus. It
 * also registers a config-screen factory that opens ForgePerformanceHudConfigScreen. Each handler
 * only forwards to ForgePerformanceHudController, ForgePerformanceHudCommands or
 * PerformanceHudRenderer, so init must run on the client before those events fire.
 */
package ru.selrorel.performancehud;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public final class ForgePerformanceHudClientBootstrap {
    private ForgePerformanceHudClientBootstrap() {
    }

    public static void init() {
        MinecraftForge.EVENT_BUS.addListener(ForgePerformanceHudClientBootstrap::onClientTick);
        MinecraftForge.EVENT_BUS.addListener(ForgePerformanceHudClientBootstrap::onRegisterClientCommands);
        FMLJavaModLoadingContext.get().getModEventBus().addListener(ForgePerformanceHudClientBootstrap::onRegisterKeyMappings);
        FMLJavaModLoadingContext.get().getModEventBus().addListener(ForgePerformanceHudClientBootstrap::onRegisterGuiOverlays);

        ModLoadingContext.get().registerExtensionPoint(
                ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory(ForgePerformanceHudClientBootstrap::createConfigScreen)
        );
    }

    private static Screen createConfigScreen(Minecraft minecraft, Screen parent) {
        return new ForgePerformanceHudConfigScreen(parent);
    }

    private static void onClientTick(TickEvent.ClientTickEvent event) {
        // The controller runs once per tick, in the END phase, so it sees the state that tick left
        // behind and does not run twice.
        if (event.phase == TickEvent.Phase.END) {
            ForgePerformanceHudController.onClientTick(Minecraft.m_91087_());
        }
    }

    private static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        ForgePerformanceHudController.registerKeyMappings(event::register);
    }

    private static void onRegisterClientCommands(RegisterClientCommandsEvent event) {
        // The same tree is registered under the mod id and under the shorter phud root, so both
        // accept identical subcommands.
        event.getDispatcher().register(ForgePerformanceHudCommands.createRoot(PerformanceHudCommon.MOD_ID));
        event.getDispatcher().register(ForgePerformanceHudCommands.createRoot("phud"));
    }

    private static void onRegisterGuiOverlays(RegisterGuiOverlaysEvent event) {
        // The overlay sits above all others, and the renderer gets only the graphics context and
        // screen width; height and partial tick are ignored.
        event.registerAboveAll("hud", (gui, guiGraphics, partialTick, screenWidth, screenHeight) -> PerformanceHudRenderer.render(guiGraphics, screenWidth));
    }
}
