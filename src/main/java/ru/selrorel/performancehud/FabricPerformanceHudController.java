/*
 * Handles the HUD toggle key and opens the settings screen at a deferred point, both driven from
 * the client tick. The key press flips config.enabled and reports the new state on the action bar.
 * requestOpenSettings only sets a static flag, and onClientTick turns it into an open screen when
 * no other screen is showing. registerKeyMappings must run at startup so the key exists.
 */
package ru.selrorel.performancehud;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.function.Consumer;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public final class FabricPerformanceHudController {
    /**
     * Defaults to F8 and sits in the Misc category of the controls screen.
     */
    private static final KeyMapping TOGGLE_HUD_KEY = new KeyMapping(
            "performancehud.key.toggle_hud",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_F8,
            KeyMapping.Category.MISC
    );

    private static boolean pendingOpenSettings;

    private FabricPerformanceHudController() {
    }

    public static void registerKeyMappings(Consumer<KeyMapping> registrar) {
        registrar.accept(TOGGLE_HUD_KEY);
    }

    public static void requestOpenSettings() {
        pendingOpenSettings = true;
    }

    public static void onClientTick(Minecraft minecraft) {
        if (minecraft == null) {
            return;
        }

        // Each queued press toggles once, so two presses within one tick cancel out.
        while (TOGGLE_HUD_KEY.consumeClick()) {
            toggle(minecraft);
        }

        // The flag stays set while another screen is open, so the request waits for it to close.
        if (pendingOpenSettings && minecraft.screen == null) {
            pendingOpenSettings = false;
            minecraft.setScreen(new FabricPerformanceHudConfigScreen(null));
        }
    }

    private static void toggle(Minecraft minecraft) {
        PerformanceHudCommon.mutateConfig(config -> config.enabled = !config.enabled);
        // Reads the state back after mutating it, so the message reports what the stored config
        // actually holds.
        boolean now = PerformanceHudCommon.getConfigSnapshot().enabled;
        if (minecraft.player != null) {
            minecraft.player.sendOverlayMessage(Component.translatable(
                    now ? "performancehud.message.toggled_on" : "performancehud.message.toggled_off"
            ));
        }
    }
}
