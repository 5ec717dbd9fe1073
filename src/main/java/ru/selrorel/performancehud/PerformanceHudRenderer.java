package ru.selrorel.performancehud;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public final class PerformanceHudRenderer {
    private PerformanceHudRenderer() {
    }

    public static void render(GuiGraphicsExtractor guiGraphics) {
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
        int totalHeight = lines.size() * lineHeight - config.lineSpacing;
        int blockWidth = 0;
        for (Component line : lines) {
            int width = font.width(line);
            if (width > blockWidth) {
                blockWidth = width;
            }
        }

        int padding = 4;
        int right = guiGraphics.guiWidth() - config.xMargin;
        int top = config.yMargin;

        int boxRight = right + padding;
        int boxLeft = right - blockWidth - padding;
        int boxTop = top - padding;
        int boxBottom = top + totalHeight + padding;

        if (config.backgroundOpacity > 0) {
            int backgroundColor = (config.backgroundOpacity & 0xFF) << 24;
            guiGraphics.fill(boxLeft, boxTop, boxRight, boxBottom, backgroundColor);
        }

        int color = 0xFF000000 | (config.textColor & 0x00FFFFFF);
        int y = top;
        for (Component line : lines) {
            int width = font.width(line);
            guiGraphics.text(font, line, right - width, y, color, true);
            y += lineHeight;
        }
    }

}
