/*
 * Client-only mod entry point that wires the HUD into the game. Its constructor subscribes two
 * static handlers to the global event bus and registers a config screen factory. After each client
 * tick, one handler hands the current game instance to the controller. When commands are
 * registered, the other registers the same command tree under two roots.
 */
package ru.selrorel.performancehud;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;

@Mod(value = PerformanceHudCommon.MOD_ID, dist = Dist.CLIENT)
@SuppressWarnings("null")
public final class PerformanceHudClient {
    public PerformanceHudClient(ModContainer container) {
        NeoForge.EVENT_BUS.addListener(PerformanceHudClient::onClientTick);
        NeoForge.EVENT_BUS.addListener(PerformanceHudClient::onRegisterClientCommands);
        // The factory ignores the game argument and builds the screen from the parent screen
        // alone.
        container.registerExtensionPoint(IConfigScreenFactory.class,
                (minecraft, parent) -> new NeoForgePerformanceHudConfigScreen(parent));
    }

    private static void onClientTick(ClientTickEvent.Post event) {
        NeoForgePerformanceHudController.onClientTick(Minecraft.getInstance());
    }

    private static void onRegisterClientCommands(RegisterClientCommandsEvent event) {
        event.getDispatcher().register(NeoForgePerformanceHudCommands.createRoot(PerformanceHudCommon.MOD_ID));
        event.getDispatcher().register(NeoForgePerformanceHudCommands.createRoot("phud"));
    }
}
