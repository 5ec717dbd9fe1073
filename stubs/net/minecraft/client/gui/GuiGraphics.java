// Stand-in for Minecraft 1.20.1's GuiGraphics in SRG names, for the Forge classes: compiled, never drawn.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
    }

    public void m_280653_(Font font, Component text, int x, int y, int color) {
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return 0;
    }

    public void m_280588_(int x1, int y1, int x2, int y2) {
    }

    public void m_280618_() {
    }
}
