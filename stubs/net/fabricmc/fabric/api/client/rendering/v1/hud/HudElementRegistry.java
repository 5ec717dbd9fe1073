// Stand-in for Fabric's HudElementRegistry, for the Fabric classes of the mod: compiled, never loaded.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
    private HudElementRegistry() {
    }

    public static void attachElementAfter(Identifier beforeThis, Identifier id, HudElement element) {
    }

    @FunctionalInterface
    public interface HudElement {
        void render(GuiGraphicsExtractor guiGraphics, DeltaTracker deltaTracker);
    }
}
