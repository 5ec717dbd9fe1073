// Stand-in for Forge's RegisterGuiOverlaysEvent, for the Forge classes of the mod: compiled, never loaded.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.neoforged.bus.api.Event;

public class RegisterGuiOverlaysEvent extends Event {
    public void registerAboveAll(String id, IGuiOverlay overlay) {
    }

    @FunctionalInterface
    public interface IGuiOverlay {
        void render(Gui gui, GuiGraphics guiGraphics, float partialTick, int screenWidth, int screenHeight);
    }
}
