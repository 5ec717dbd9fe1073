// Stand-in for Minecraft 26.2's Gui, which holds the open screen.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class Gui {
    private final Minecraft minecraft;
    private int width;
    private int height;
    private Screen screen;

    public Gui(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.width = width;
        this.height = height;
    }

    public Screen screen() {
        return screen;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(minecraft, width, height);
        }
    }

    // The window changed size: the open screen is laid out again, as the game does.
    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
        setScreen(screen);
    }
}
