/*
 * Draws the HUD as a right-aligned text block in the top-right corner of the GUI, with an optional
 * translucent black box behind it. The two public overloads differ only in which drawing API they
 * adapt into the Filler and TextDrawer callbacks. Both feed the shared layout routine, which takes
 * a fresh config snapshot and collects the lines on every call.
 */
package ru.selrorel.performancehud;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public final class PerformanceHudRenderer {
    private PerformanceHudRenderer() {
    }

    public static void render(GuiGraphicsExtractor guiGraphics) {
        render(guiGraphics.guiWidth(), guiGraphics::fill,
                (font, line, x, y, color) -> guiGraphics.text(font, line, x, y, color, true));
    }

    public static void render(GuiGraphics guiGraphics, int screenWidth) {
        render(screenWidth, guiGraphics::m_280509_,
                (font, line, x, y, color) -> guiGraphics.m_280614_(font, line, x, y, color, true));
    }

    private static void render(int guiWidth, Filler filler, TextDrawer textDrawer) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft == null) {
            return;
        }

        PerformanceHudConfig config = PerformanceHudCommon.getConfigSnapshot();
        if (!config.enabled) {
            return;
        }

        List<Component> lines = PerformanceHudCollector.collect(minecraft, config, minecraft.getFps());
        if (lines.isEmpty()) {
            return;
        }

        Font font = minecraft.font;
        int lineHeight = font.lineHeight + config.lineSpacing;
        // The spacing after the last line is subtracted. With a 9-pixel font, spacing 2 and six
        // lines, the block is 6*11-2 = 64 pixels tall.
        int totalHeight = lines.size() * lineHeight - config.lineSpacing;
        int blockWidth = 0;
        for (Component line : lines) {
            int width = font.width(line);
            if (width > blockWidth) {
                blockWidth = width;
            }
        }

        int padding = 4;
        int right = guiWidth - config.xMargin;
        int top = config.yMargin;

        int boxRight = right + padding;
        // The box reaches padding beyond the text on every side. With a GUI width of 320, xMargin
        // 6 and a widest line of 80, right is 314 and the box spans 230 to 318.
        int boxLeft = right - blockWidth - padding;
        int boxTop = top - padding;
        int boxBottom = top + totalHeight + padding;

        if (config.backgroundOpacity > 0) {
            // Opacity becomes the alpha byte over black RGB, so 128 gives 0x80000000.
            int backgroundColor = (config.backgroundOpacity & 0xFF) << 24;
            filler.fill(boxLeft, boxTop, boxRight, boxBottom, backgroundColor);
        }

        // Alpha is forced to 0xFF so the text is opaque whatever color is stored.
        int color = 0xFF000000 | (config.textColor & 0x00FFFFFF);
        int y = top;
        for (Component line : lines) {
            int width = font.width(line);
            textDrawer.draw(font, line, right - width, y, color);
            y += lineHeight;
        }
    }

    @FunctionalInterface
    private interface Filler {
        void fill(int x1, int y1, int x2, int y2, int color);
    }

    @FunctionalInterface
    private interface TextDrawer {
        void draw(Font font, Component line, int x, int y, int color);
    }
}
