/*
 * Builds the list of translated HUD lines, one per statistic the config enables, in a fixed order:
 * FPS, RAM, entities, chunks, ping, CPU. Each getter returns a boxed value, or null when the data
 * is unavailable or its lookup throws. The text helpers turn that null into a dash, so a missing
 * world, connection or management bean yields a dash line instead of an exception.
 */
package ru.selrorel.performancehud;

import java.lang.management.ManagementFactory;
import java.lang.management.OperatingSystemMXBean;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.network.chat.Component;

public final class PerformanceHudCollector {
    private static final String DASH = "-";

    private PerformanceHudCollector() {
    }

    public static List<Component> collect(Minecraft minecraft, PerformanceHudConfig config, int fps) {
        // Capacity six matches the number of optional lines. With every flag off the list comes
        // back empty, and the renderer treats that as nothing to draw.
        List<Component> lines = new ArrayList<>(6);

        if (minecraft == null) {
            return lines;
        }

        if (config.showFps) {
            lines.add(Component.translatable("performancehud.hud.fps", formatFps(fps)));
        }
        if (config.showRam) {
            lines.add(Component.translatable("performancehud.hud.ram", formatRam()));
        }
        if (config.showEntities) {
            lines.add(Component.translatable("performancehud.hud.entities", textOrDash(getEntityCount(minecraft))));
        }
        if (config.showChunks) {
            lines.add(Component.translatable("performancehud.hud.chunks", textOrDash(getLoadedChunksCount(minecraft))));
        }
        if (config.showPing) {
            lines.add(Component.translatable("performancehud.hud.ping", textOrDashSuffix(getPing(minecraft), "ms")));
        }
        if (config.showCpu) {
            lines.add(Component.translatable("performancehud.hud.cpu", textOrDashSuffix(getCpuPercent(), "%")));
        }

        return lines;
    }

    private static String formatFps(int fps) {
        if (fps <= 0) {
            return DASH;
        }
        // Frame time is the reciprocal in milliseconds: 60 fps gives 1000/60 = 16.67, printed as
        // "60 (16.7ms)". Zero or negative fps shows a dash, which also avoids dividing by zero.
        double frameMillis = 1000.0D / fps;
        return fps + " (" + String.format(Locale.ROOT, "%.1f", frameMillis) + "ms)";
    }

    private static String formatRam() {
        Runtime runtime = Runtime.getRuntime();
        long maxMb = runtime.maxMemory() / 1024L / 1024L;
        // Used heap is the allocated heap minus its free part. Both figures use integer division,
        // so 1,572,863 bytes shows as 1MB.
        long usedMb = (runtime.totalMemory() - runtime.freeMemory()) / 1024L / 1024L;
        return usedMb + "MB/" + maxMb + "MB";
    }

    private static Integer getEntityCount(Minecraft minecraft) {
        try {
            if (minecraft.level == null) {
                return null;
            }
            return minecraft.level.getEntityCount();
        } catch (Throwable ignored) {
            return null;
        }
    }

    private static Integer getLoadedChunksCount(Minecraft minecraft) {
        try {
            if (minecraft.level == null) {
                return null;
            }
            return minecraft.level.getChunkSource().getLoadedChunksCount();
        } catch (Throwable ignored) {
            return null;
        }
    }

    private static Integer getPing(Minecraft minecraft) {
        try {
            if (minecraft.player == null || minecraft.getConnection() == null) {
                return null;
            }
            PlayerInfo info = minecraft.getConnection().getPlayerInfo(minecraft.player.getUUID());
            return info == null ? null : info.getLatency();
        } catch (Throwable ignored) {
            return null;
        }
    }

    private static Integer getCpuPercent() {
        try {
            OperatingSystemMXBean bean = ManagementFactory.getOperatingSystemMXBean();
            // Only the extended bean from com.sun.management exposes CPU load; any other
            // implementation gives a dash.
            if (!(bean instanceof com.sun.management.OperatingSystemMXBean sun)) {
                return null;
            }

            double load = sun.getCpuLoad();
            // A negative reading means the value is unavailable, so the older getter is tried as a
            // fallback.
            if (load < 0.0D) {
                load = sun.getSystemCpuLoad();
            }
            // The negated comparison rejects NaN as well as negative values. A load of 0.237
            // becomes Math.round(23.7) = 24 percent.
            if (!(load >= 0.0D)) {
                return null;
            }
            return (int) Math.round(load * 100.0D);
        } catch (Throwable ignored) {
            return null;
        }
    }

    private static String textOrDash(Integer value) {
        return value == null ? DASH : Integer.toString(value);
    }

    private static String textOrDashSuffix(Integer value, String suffix) {
        return value == null ? DASH : value + suffix;
    }

}
