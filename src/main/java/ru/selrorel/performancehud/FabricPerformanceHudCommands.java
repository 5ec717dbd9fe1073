/*
 * Builds the Brigadier client command tree that reads and edits the HUD settings from chat.
 * createRoot wires fixed actions (open, status, reload, reset) and one literal per setting.
 * booleanSetting and integerSetting produce the same two-level shape for every setting: the bare
 * literal reports the current value from PerformanceHudCommon.getConfigSnapshot, and the literal
 * followed by a value writes through PerformanceHudCommon.mutateConfig and echoes the new value.
 * The four small functional interfaces let each setting pass a field read and a field write as
 * lambdas.
 */
package ru.selrorel.performancehud;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.fabricmc.fabric.api.client.command.v2.ClientCommands;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.network.chat.Component;

public final class FabricPerformanceHudCommands {
    private FabricPerformanceHudCommands() {
    }

    /**
     * Returns a fresh builder for each call, so the same tree can be registered under several root
     * names. The bare root and "open" both run openSettings. Every branch returns 1, Brigadier's
     * success count. textColor is limited to 0..0xFFFFFF, which is 24 bits with no alpha byte, and
     * the settings screen has no row for it.
     */
    public static LiteralArgumentBuilder<FabricClientCommandSource> createRoot(String rootLiteral) {
        return ClientCommands.literal(rootLiteral)
                .executes(context -> openSettings(context.getSource()))
                .then(ClientCommands.literal("open")
                        .executes(context -> openSettings(context.getSource())))
                .then(ClientCommands.literal("status")
                        .executes(context -> sendStatus(context.getSource())))
                .then(ClientCommands.literal("reload")
                        .executes(context -> {
                            // Re-reads the stored configuration through PerformanceHudCommon, then
                            // confirms in chat.
                            PerformanceHudCommon.reloadConfig();
                            context.getSource().sendFeedback(Component.translatable("performancehud.command.reloaded"));
                            return 1;
                        }))
                .then(ClientCommands.literal("reset")
                        .executes(context -> {
                            // Saves the defaults straight away. The screen's Reset button, by
                            // contrast, only loads the defaults into an unsaved screen.
                            PerformanceHudCommon.saveConfig(PerformanceHudConfig.defaults());
                            context.getSource().sendFeedback(Component.translatable("performancehud.command.reset"));
                            return 1;
                        }))
                .then(booleanSetting("enabled", "performancehud.config.enabled",
                        config -> config.enabled, (config, value) -> config.enabled = value))
                .then(booleanSetting("showFps", "performancehud.config.show_fps",
                        config -> config.showFps, (config, value) -> config.showFps = value))
                .then(booleanSetting("showRam", "performancehud.config.show_ram",
                        config -> config.showRam, (config, value) -> config.showRam = value))
                .then(booleanSetting("showEntities", "performancehud.config.show_entities",
                        config -> config.showEntities, (config, value) -> config.showEntities = value))
                .then(booleanSetting("showChunks", "performancehud.config.show_chunks",
                        config -> config.showChunks, (config, value) -> config.showChunks = value))
                .then(booleanSetting("showPing", "performancehud.config.show_ping",
                        config -> config.showPing, (config, value) -> config.showPing = value))
                .then(booleanSetting("showCpu", "performancehud.config.show_cpu",
                        config -> config.showCpu, (config, value) -> config.showCpu = value))
                .then(integerSetting("backgroundOpacity", "performancehud.config.background_opacity", 0, 255,
                        config -> config.backgroundOpacity, (config, value) -> config.backgroundOpacity = value))
                .then(integerSetting("xMargin", "performancehud.config.x_margin", 0, 200,
                        config -> config.xMargin, (config, value) -> config.xMargin = value))
                .then(integerSetting("yMargin", "performancehud.config.y_margin", 0, 200,
                        config -> config.yMargin, (config, value) -> config.yMargin = value))
                .then(integerSetting("lineSpacing", "performancehud.config.line_spacing", 0, 16,
                        config -> config.lineSpacing, (config, value) -> config.lineSpacing = value))
                .then(integerSetting("textColor", "performancehud.config.text_color", 0, 0xFFFFFF,
                        config -> config.textColor, (config, value) -> config.textColor = value));
    }

    /**
     * Only raises a flag. FabricPerformanceHudController opens the screen on a later client tick,
     * once no other screen is shown, for example after the chat screen used to type the command
     * has closed.
     */
    private static int openSettings(FabricClientCommandSource source) {
        FabricPerformanceHudController.requestOpenSettings();
        source.sendFeedback(Component.translatable("performancehud.command.opened"));
        return 1;
    }

    /**
     * The status text comes whole from PerformanceHudCommon.statusComponent and is sent unchanged.
     */
    private static int sendStatus(FabricClientCommandSource source) {
        source.sendFeedback(PerformanceHudCommon.statusComponent());
        return 1;
    }

    /**
     * With no argument, reports the setting's current value as on or off. With a Brigadier bool
     * ("true" or "false"), it stores that value.
     */
    private static LiteralArgumentBuilder<FabricClientCommandSource> booleanSetting(
            String name,
            String labelKey,
            BoolGetter getter,
            BoolSetter setter
    ) {
        return ClientCommands.literal(name)
                .executes(context -> {
                    // Query path: reads the snapshot through the getter and never writes.
                    boolean value = getter.get(PerformanceHudCommon.getConfigSnapshot());
                    context.getSource().sendFeedback(Component.translatable(
                            "performancehud.command.updated",
                            Component.translatable(labelKey),
                            PerformanceHudCommon.onOff(value)
                    ));
                    return 1;
                })
                .then(ClientCommands.argument("value", BoolArgumentType.bool())
                        .executes(context -> {
                            boolean value = BoolArgumentType.getBool(context, "value");
                            // The setter runs inside mutateConfig. The feedback that follows shows
                            // the parsed argument, not a value read back from the config.
                            PerformanceHudCommon.mutateConfig(config -> setter.set(config, value));
                            context.getSource().sendFeedback(Component.translatable(
                                    "performancehud.command.updated",
                                    Component.translatable(labelKey),
                                    PerformanceHudCommon.onOff(value)
                            ));
                            return 1;
                        }));
    }

    /**
     * The setting is typed as an integer limited to [min, max]. With the bounds 0 and 200, an
     * input of 250 is rejected by Brigadier's parser with a syntax error, and the executes block
     * below never runs.
     */
    private static LiteralArgumentBuilder<FabricClientCommandSource> integerSetting(
            String name,
            String labelKey,
            int min,
            int max,
            IntGetter getter,
            IntSetter setter
    ) {
        return ClientCommands.literal(name)
                .executes(context -> {
                    // Query path: the value is formatted with Integer.toString, so textColor
                    // appears as a decimal number. For example, 0xFFFFFF shows as 16777215.
                    int value = getter.get(PerformanceHudCommon.getConfigSnapshot());
                    context.getSource().sendFeedback(Component.translatable(
                            "performancehud.command.updated",
                            Component.translatable(labelKey),
                            Integer.toString(value)
                    ));
                    return 1;
                })
                .then(ClientCommands.argument("value", IntegerArgumentType.integer(min, max))
                        .executes(context -> {
                            int value = IntegerArgumentType.getInteger(context, "value");
                            PerformanceHudCommon.mutateConfig(config -> setter.set(config, value));
                            context.getSource().sendFeedback(Component.translatable(
                                    "performancehud.command.updated",
                                    Component.translatable(labelKey),
                                    Integer.toString(value)
                            ));
                            return 1;
                        }));
    }

    /**
     * Reads and writes a config field as a primitive int, so the setting lambdas avoid boxing
     * through the generic java.util.function types.
     */
    @FunctionalInterface
    private interface IntGetter {
        int get(PerformanceHudConfig config);
    }

    @FunctionalInterface
    private interface IntSetter {
        void set(PerformanceHudConfig config, int value);
    }

    @FunctionalInterface
    private interface BoolGetter {
        boolean get(PerformanceHudConfig config);
    }

    @FunctionalInterface
    private interface BoolSetter {
        void set(PerformanceHudConfig config, boolean value);
    }
}
