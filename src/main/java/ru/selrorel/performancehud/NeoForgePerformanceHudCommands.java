/*
 * Builds a Brigadier command tree for the HUD. The bare root and "open" ask the controller to show
 * the settings screen. "status", "reload" and "reset" call into PerformanceHudCommon. Each setting
 * gets its own literal: run bare, it reports the current value; with an argument, it writes that
 * value through mutateConfig. Small getter and setter interfaces let two builders cover every
 * field. Every executor returns 1, which tells Brigadier the command succeeded.
 */
package ru.selrorel.performancehud;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

public final class NeoForgePerformanceHudCommands {
    private NeoForgePerformanceHudCommands() {
    }

    /**
     * rootLiteral becomes the command name, and running it with no subcommand behaves like "open".
     * Integer ranges here match the screen's sliders. textColor is packed 0xRRGGBB, so 0xFFFFFF is
     * its maximum.
     */
    public static LiteralArgumentBuilder<CommandSourceStack> createRoot(String rootLiteral) {
        return Commands.literal(rootLiteral)
                .executes(context -> openSettings(context.getSource()))
                .then(Commands.literal("open").executes(context -> openSettings(context.getSource())))
                .then(Commands.literal("status").executes(context -> sendStatus(context.getSource())))
                .then(Commands.literal("reload").executes(context -> {
                    // The config is reloaded before the confirmation is sent, so a following
                    // "status" reflects the reloaded values.
                    PerformanceHudCommon.reloadConfig();
                    sendMessage(context.getSource(), Component.translatable("performancehud.command.reloaded"));
                    return 1;
                }))
                .then(Commands.literal("reset").executes(context -> {
                    // Defaults are saved straight away, with no confirmation step, replacing every
                    // stored setting.
                    PerformanceHudCommon.saveConfig(PerformanceHudConfig.defaults());
                    sendMessage(context.getSource(), Component.translatable("performancehud.command.reset"));
                    return 1;
                }))
                .then(boolSetting("enabled", "performancehud.config.enabled", config -> config.enabled, (config, value) -> config.enabled = value))
                .then(boolSetting("showFps", "performancehud.config.show_fps", config -> config.showFps, (config, value) -> config.showFps = value))
                .then(boolSetting("showRam", "performancehud.config.show_ram", config -> config.showRam, (config, value) -> config.showRam = value))
                .then(boolSetting("showEntities", "performancehud.config.show_entities", config -> config.showEntities, (config, value) -> config.showEntities = value))
                .then(boolSetting("showChunks", "performancehud.config.show_chunks", config -> config.showChunks, (config, value) -> config.showChunks = value))
                .then(boolSetting("showPing", "performancehud.config.show_ping", config -> config.showPing, (config, value) -> config.showPing = value))
                .then(boolSetting("showCpu", "performancehud.config.show_cpu", config -> config.showCpu, (config, value) -> config.showCpu = value))
                .then(intSetting("backgroundOpacity", "performancehud.config.background_opacity", 0, 255, config -> config.backgroundOpacity, (config, value) -> config.backgroundOpacity = value))
                .then(intSetting("xMargin", "performancehud.config.x_margin", 0, 200, config -> config.xMargin, (config, value) -> config.xMargin = value))
                .then(intSetting("yMargin", "performancehud.config.y_margin", 0, 200, config -> config.yMargin, (config, value) -> config.yMargin = value))
                .then(intSetting("lineSpacing", "performancehud.config.line_spacing", 0, 16, config -> config.lineSpacing, (config, value) -> config.lineSpacing = value))
                .then(intSetting("textColor", "performancehud.config.text_color", 0, 0xFFFFFF, config -> config.textColor, (config, value) -> config.textColor = value));
    }

    /**
     * Only a flag is set here; the controller opens the screen on a later client tick, once no
     * other screen is shown.
     */
    private static int openSettings(CommandSourceStack source) {
        NeoForgePerformanceHudController.requestOpenSettings();
        sendMessage(source, Component.translatable("performancehud.command.opened"));
        return 1;
    }

    private static int sendStatus(CommandSourceStack source) {
        sendMessage(source, PerformanceHudCommon.statusComponent());
        return 1;
    }

    /**
     * With no argument, the literal reads a snapshot and replies with the same "updated" message
     * it uses after a change, even though nothing changed. With an argument, the setter runs
     * inside mutateConfig, and the reply echoes the parsed value rather than rereading the config.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> boolSetting(
            String name,
            String labelKey,
            BoolGetter getter,
            BoolSetter setter
    ) {
        return Commands.literal(name)
                .executes(context -> {
                    boolean value = getter.get(PerformanceHudCommon.getConfigSnapshot());
                    sendMessage(context.getSource(), Component.translatable(
                            "performancehud.command.updated",
                            Component.translatable(labelKey),
                            PerformanceHudCommon.onOff(value)
                    ));
                    return 1;
                })
                .then(Commands.argument("value", BoolArgumentType.bool())
                        .executes(context -> {
                            boolean value = BoolArgumentType.getBool(context, "value");
                            PerformanceHudCommon.mutateConfig(config -> setter.set(config, value));
                            sendMessage(context.getSource(), Component.translatable(
                                    "performancehud.command.updated",
                                    Component.translatable(labelKey),
                                    PerformanceHudCommon.onOff(value)
                            ));
                            return 1;
                        })
                );
    }

    /**
     * Works like boolSetting, but the label uses labelKey + ".name". The screen's sliders use the
     * bare key as a translation that takes the value as an argument.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> intSetting(
            String name,
            String labelKey,
            int min,
            int max,
            IntGetter getter,
            IntSetter setter
    ) {
        return Commands.literal(name)
                .executes(context -> {
                    int value = getter.get(PerformanceHudCommon.getConfigSnapshot());
                    sendMessage(context.getSource(), Component.translatable(
                            "performancehud.command.updated",
                            Component.translatable(labelKey + ".name"),
                            Integer.toString(value)
                    ));
                    return 1;
                })
                .then(Commands.argument("value", IntegerArgumentType.integer(min, max))
                        .executes(context -> {
                            int value = IntegerArgumentType.getInteger(context, "value");
                            PerformanceHudCommon.mutateConfig(config -> setter.set(config, value));
                            sendMessage(context.getSource(), Component.translatable(
                                    "performancehud.command.updated",
                                    Component.translatable(labelKey + ".name"),
                                    Integer.toString(value)
                            ));
                            return 1;
                        })
                );
    }

    /**
     * Passing false to sendSuccess keeps the feedback from being broadcast to other operators;
     * only the sender sees it.
     */
    private static void sendMessage(CommandSourceStack source, Component component) {
        source.sendSuccess(() -> component, false);
    }

    /**
     * These four interfaces let one builder read or write a different config field per literal,
     * passed in as lambdas.
     */
    @FunctionalInterface
    private interface BoolGetter {
        boolean get(PerformanceHudConfig config);
    }

    @FunctionalInterface
    private interface BoolSetter {
        void set(PerformanceHudConfig config, boolean value);
    }

    @FunctionalInterface
    private interface IntGetter {
        int get(PerformanceHudConfig config);
    }

    @FunctionalInterface
    private interface IntSetter {
        void set(PerformanceHudConfig config, int value);
    }
}
