// Stand-in for Minecraft's client: the state the mod reads (player, level, font, GUI, frame rate).
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static Minecraft instance;

    public final Font font = new Font();
    public final Gui gui;
    public LocalPlayer player;
    public ClientLevel level;
    public int fps;
    // The names of Minecraft 26.1 and 1.20.1 (SRG), for the other versions of the mod.
    public Screen screen;
    public Screen f_91080_;
    public LocalPlayer f_91074_;

    public Minecraft(int guiWidth, int guiHeight) {
        instance = this;
        gui = new Gui(this, guiWidth, guiHeight);
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public static Minecraft m_91087_() {
        return getInstance();
    }

    public ClientPacketListener getConnection() {
        return player == null ? null : player.connection;
    }

    public int getFps() {
        return fps;
    }

    public void setScreen(Screen screen) {
        gui.setScreen(screen);
    }

    public void m_91152_(Screen screen) {
        setScreen(screen);
    }
}
