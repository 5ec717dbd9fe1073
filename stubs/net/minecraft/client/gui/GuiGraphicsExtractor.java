// Stand-in for Minecraft 26.2's GuiGraphicsExtractor: prints each rectangle and text drawn, when asked to.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {
    private final int guiWidth;
    private final boolean print;

    public GuiGraphicsExtractor(int guiWidth, boolean print) {
        this.guiWidth = guiWidth;
        this.print = print;
    }

    public int guiWidth() {
        return guiWidth;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        print(String.format("fill %d,%d -> %d,%d #%08X", x1, y1, x2, y2, color));
    }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        print(String.format("text %d,%d #%08X \"%s\"", x, y, color, text.getString()));
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        text(font, text, x - font.width(text) / 2, y, color, true);
    }

    public void enableScissor(int x1, int y1, int x2, int y2) {
        print(String.format("scissor %d,%d -> %d,%d", x1, y1, x2, y2));
    }

    public void disableScissor() {
        print("scissor off");
    }

    private void print(String line) {
        if (print) {
            System.out.println(line);
        }
    }
}
