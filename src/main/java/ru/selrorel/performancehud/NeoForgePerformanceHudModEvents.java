/*
 * Client-only subscriber on NeoForge's event bus. It registers the HUD toggle key and a GUI layer
 * that draws the HUD above the chat layer.
 */
package ru.selrorel.performancehud;

import net.minecraft.resources.Identifier;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

/**
 * Dist.CLIENT keeps these handlers from loading on a dedicated server, where the client classes
 * they use do not exist.
 */
@EventBusSubscriber(modid = PerformanceHudCommon.MOD_ID, value = Dist.CLIENT)
public final class NeoForgePerformanceHudModEvents {
    private NeoForgePerformanceHudModEvents() {
    }

    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        NeoForgePerformanceHudController.registerKeyMappings(event::register);
    }

    @SubscribeEvent
    public static void onRegisterGuiLayers(RegisterGuiLayersEvent event) {
        // The layer draws the HUD every frame it renders, ignoring deltaTracker, and sits directly
        // above vanilla chat.
        event.registerAbove(
                VanillaGuiLayers.CHAT,
                Identifier.fromNamespaceAndPath(PerformanceHudCommon.MOD_ID, "hud"),
                (guiGraphics, deltaTracker) -> PerformanceHudRenderer.render(guiGraphics)
        );
    }
}
