/*
 * Plain mutable settings object. The field initializers are the defaults, copy duplicates every
 * field, and clamp forces the numeric fields into their allowed ranges.
 */
package ru.selrorel.performancehud;

public final class PerformanceHudConfig {
    /**
     * Off by default, so the HUD draws nothing until it is switched on.
     */
    public boolean enabled = false;

    public boolean showFps = true;
    public boolean showRam = true;
    public boolean showEntities = true;
    public boolean showChunks = true;
    public boolean showPing = true;
    public boolean showCpu = true;

    public int textColor = 0xFFFFFF;
    public int backgroundOpacity = 128; // 0..255
    public int xMargin = 6;
    public int yMargin = 6;
    public int lineSpacing = 2;

    public static PerformanceHudConfig defaults() {
        return new PerformanceHudConfig();
    }

    public PerformanceHudConfig copy() {
        PerformanceHudConfig copy = new PerformanceHudConfig();
        copy.enabled = enabled;
        copy.showFps = showFps;
        copy.showRam = showRam;
        copy.showEntities = showEntities;
        copy.showChunks = showChunks;
        copy.showPing = showPing;
        copy.showCpu = showCpu;
        copy.textColor = textColor;
        copy.backgroundOpacity = backgroundOpacity;
        copy.xMargin = xMargin;
        copy.yMargin = yMargin;
        copy.lineSpacing = lineSpacing;
        return copy;
    }

    public void clamp() {
        // Drops any alpha byte so only RGB remains: 0xFF00FF00 becomes 0x00FF00. The other values
        // are pinned to their bounds, so a margin of 500 becomes 200 and -3 becomes 0.
        textColor &= 0x00FFFFFF;
        backgroundOpacity = clamp(backgroundOpacity, 0, 255);
        xMargin = clamp(xMargin, 0, 200);
        yMargin = clamp(yMargin, 0, 200);
        lineSpacing = clamp(lineSpacing, 0, 16);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
