/*
 * Connects the mod to Fabric at client startup. It first initializes the shared
 * PerformanceHudCommon with the game directory and a logger. It then registers the toggle key, the
 * per-tick controller, and a HUD layer drawn by PerformanceHudRenderer. It also registers
 * identical client command trees under the mod id and under "phud".
 */
package ru.selrorel.performancehud;

import com.mojang.logging.LogUtils;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;

public final class PerformanceHudFabricClient implements ClientModInitializer {
    private static final Logger LOGGER = LogUtils.getLogger();

    @Override
    public void onInitializeClient() {
        PerformanceHudCommon.init(FabricLoader.getInstance().getGameDir(), LOGGER);
        FabricPerformanceHudController.registerKeyMappings(KeyMappingHelper::registerKeyMapping);
        ClientTickEvents.END_CLIENT_TICK.register(FabricPerformanceHudController::onClientTick);
        // The HUD is attached after the vanilla chat layer, so it draws on top of chat.
        HudElementRegistry.attachElementAfter(
                VanillaHudElements.CHAT,
                Identifier.fromNamespaceAndPath(PerformanceHudCommon.MOD_ID, "hud"),
                (guiGraphics, deltaTracker) -> PerformanceHudRenderer.render(guiGraphics)
        );
        // createRoot returns a new builder on each call, so each alias gets its own copy of the
        // tree.
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            dispatcher.register(FabricPerformanceHudCommands.createRoot(PerformanceHudCommon.MOD_ID));
            dispatcher.register(FabricPerformanceHudCommands.createRoot("phud"));
        });
        LOGGER.info("{} initialized", PerformanceHudCommon.MOD_NAME);
    }
}
