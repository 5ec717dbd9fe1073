/*
 * Registers an F8 toggle key for the performance HUD and, on each client tick, flips the shared
 * enabled config flag once for every true result of m_90859_ on that key. Requests to open the
 * settings screen are deferred through a static flag until a tick where minecraft.f_91080_ is
 * null.
 */
package ru.selrorel.performancehud;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.function.Consumer;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public final class ForgePerformanceHudController {
    private static final KeyMapping TOGGLE_HUD_KEY = new KeyMapping(
            "performancehud.key.toggle_hud",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_F8,
            "performancehud.key.category"
    );

    /**
     * Set by requestOpenSettings and cleared only here once the screen is opened, so several
     * requests before that open one screen.
     */
    private static boolean pendingOpenSettings = false;

    private ForgePerformanceHudController() {
    }

    public static void registerKeyMappings(Consumer<KeyMapping> registrar) {
        registrar.accept(TOGGLE_HUD_KEY);
    }

    public static void requestOpenSettings(Minecraft minecraft) {
        pendingOpenSettings = true;
    }

    public static void onClientTick(Minecraft minecraft) {
        if (minecraft == null) {
            return;
        }

        // Each true result toggles once, so two in one tick cancel out.
        while (TOGGLE_HUD_KEY.m_90859_()) {
            toggle(minecraft);
        }

        if (pendingOpenSettings && minecraft.f_91080_ == null) {
            pendingOpenSettings = false;
            minecraft.m_91152_(new ForgePerformanceHudConfigScreen(null));
        }
    }

    private static void toggle(Minecraft minecraft) {
        PerformanceHudCommon.mutateConfig(config -> config.enabled = !config.enabled);
        // Reads the stored value back after mutating, so the message matches the saved config.
        boolean now = PerformanceHudCommon.getConfigSnapshot().enabled;

        // When f_91074_ is null the message is skipped but the toggle still applies.
        if (minecraft.f_91074_ != null) {
            minecraft.f_91074_.m_5661_(
                    Component.m_237115_(now ? "performancehud.message.toggled_on" : "performancehud.message.toggled_off"),
                    true
            );
        }
    }
}
