/*
 * Builds the Brigadier command tree that lets a player inspect and change the HUD config from
 * chat. createRoot attaches open, status, reload and reset subcommands, plus one literal per
 * config field built by boolSetting or intSetting from a getter and setter pair. Every executed
 * node replies through sendMessage and returns 1. Reads go through
 * PerformanceHudCommon.getConfigSnapshot and writes through PerformanceHudCommon.mutateConfig, so
 * this class keeps no state of its own.
 */
package ru.selrorel.performancehud;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

public final class ForgePerformanceHudCommands {
    private ForgePerformanceHudCommands() {
    }

    /**
     * Running the bare root does the same as open. Integer bounds declared here are enforced by
     * Brigadier before any setter runs, so backgroundOpacity 300 is rejected at parse time.
     * textColor is set as a single 0..0xFFFFFF integer rather than as separate channels.
     */
    public static LiteralArgumentBuilder<CommandSourceStack> createRoot(String rootLiteral) {
        return Commands.m_82127_(rootLiteral)
                .executes(context -> openSettings(context.getSource()))
                .then(Commands.m_82127_("open").executes(context -> openSettings(context.getSource())))
                .then(Commands.m_82127_("status").executes(context -> sendStatus(context.getSource())))
                .then(Commands.m_82127_("reload").executes(context -> {
                    PerformanceHudCommon.reloadConfig();
                    sendMessage(context.getSource(), Component.m_237115_("performancehud.command.reloaded"));
                    return 1;
                }))
                .then(Commands.m_82127_("reset").executes(context -> {
                    // Reset saves a fresh defaults object, replacing every field at once instead
                    // of mutating the current config.
                    PerformanceHudCommon.saveConfig(PerformanceHudConfig.defaults());
                    sendMessage(context.getSource(), Component.m_237115_("performancehud.command.reset"));
                    return 1;
                }))
                .then(boolSetting("enabled", "performancehud.config.enabled", config -> config.enabled, (c, v) -> c.enabled = v))
                .then(boolSetting("showFps", "performancehud.config.show_fps", config -> config.showFps, (c, v) -> c.showFps = v))
                .then(boolSetting("showRam", "performancehud.config.show_ram", config -> config.showRam, (c, v) -> c.showRam = v))
                .then(boolSetting("showEntities", "performancehud.config.show_entities", config -> config.showEntities, (c, v) -> c.showEntities = v))
                .then(boolSetting("showChunks", "performancehud.config.show_chunks", config -> config.showChunks, (c, v) -> c.showChunks = v))
                .then(boolSetting("showPing", "performancehud.config.show_ping", config -> config.showPing, (c, v) -> c.showPing = v))
                .then(boolSetting("showCpu", "performancehud.config.show_cpu", config -> config.showCpu, (c, v) -> c.showCpu = v))
                .then(intSetting("backgroundOpacity", "performancehud.config.background_opacity", 0, 255, config -> config.backgroundOpacity, (c, v) -> c.backgroundOpacity = v))
                .then(intSetting("xMargin", "performancehud.config.x_margin", 0, 200, config -> config.xMargin, (c, v) -> c.xMargin = v))
                .then(intSetting("yMargin", "performancehud.config.y_margin", 0, 200, config -> config.yMargin, (c, v) -> c.yMargin = v))
                .then(intSetting("lineSpacing", "performancehud.config.line_spacing", 0, 16, config -> config.lineSpacing, (c, v) -> c.lineSpacing = v))
                .then(intSetting("textColor", "performancehud.config.text_color", 0, 0xFFFFFF, config -> config.textColor, (c, v) -> c.textColor = v));
    }

    private static int openSettings(CommandSourceStack source) {
        // Passes the client instance to the controller and then confirms in chat; returning 1
        // reports success to Brigadier.
        ForgePerformanceHudController.requestOpenSettings(Minecraft.m_91087_());
        sendMessage(source, Component.m_237115_("performancehud.command.opened"));
        return 1;
    }

    private static int sendStatus(CommandSourceStack source) {
        sendMessage(source, PerformanceHudCommon.statusComponent());
        return 1;
    }

    private static LiteralArgumentBuilder<CommandSourceStack> boolSetting(
            String name,
            String labelKey,
            BoolGetter getter,
            BoolSetter setter
    ) {
        // Builds a literal with two forms: without an argument it reports the current value, and
        // with a bool argument it applies the setter through mutateConfig and echoes the new
        // value. The label key is used as given, unlike intSetting, which appends .name.
        return Commands.m_82127_(name)
                .executes(context -> {
                    // The value is read from a snapshot, so the reply shows the config as it stood
                    // at the moment of the query.
                    boolean value = getter.get(PerformanceHudCommon.getConfigSnapshot());
                    sendMessage(
                            context.getSource(),
                            Component.m_237110_(
                                    "performancehud.command.updated",
                                    Component.m_237115_(labelKey),
                                    PerformanceHudCommon.onOff(value)
                            )
                    );
                    return 1;
                })
                .then(Commands.m_82129_("value", BoolArgumentType.bool())
                        .executes(context -> {
                            boolean value = BoolArgumentType.getBool(context, "value");
                            // mutateConfig supplies the config instance to change, and the lambda
                            // writes the captured value into it. The reply echoes the argument
                            // rather than reading back the stored config.
                            PerformanceHudCommon.mutateConfig(config -> setter.set(config, value));
                            sendMessage(
                                    context.getSource(),
                                    Component.m_237110_(
                                            "performancehud.command.updated",
                                            Component.m_237115_(labelKey),
                                            PerformanceHudCommon.onOff(value)
                                    )
                            );
                            return 1;
                        }));
    }

    private static LiteralArgumentBuilder<CommandSourceStack> intSetting(
            String name,
            String labelKey,
            int min,
            int max,
            IntGetter getter,
            IntSetter setter
    ) {
        // Integer counterpart of boolSetting. min and max go into IntegerArgumentType, so input
        // outside the range never reaches the setter; lineSpacing 20 fails because its bound is
        // 16. Labels use labelKey plus .name, for example performancehud.config.x_margin.name.
        return Commands.m_82127_(name)
                .executes(context -> {
                    int value = getter.get(PerformanceHudCommon.getConfigSnapshot());
                    sendMessage(
                            context.getSource(),
                            Component.m_237110_(
                                    "performancehud.command.updated",
                                    Component.m_237115_(labelKey + ".name"),
                                    Integer.toString(value)
                            )
                    );
                    return 1;
                })
                .then(Commands.m_82129_("value", IntegerArgumentType.integer(min, max))
                        .executes(context -> {
                            // The value is already within min..max because of the argument type,
                            // so nothing is clamped here.
                            int value = IntegerArgumentType.getInteger(context, "value");
                            PerformanceHudCommon.mutateConfig(config -> setter.set(config, value));
                            sendMessage(
                                    context.getSource(),
                                    Component.m_237110_(
                                            "performancehud.command.updated",
                                            Component.m_237115_(labelKey + ".name"),
                                            Integer.toString(value)
                                    )
                            );
                            return 1;
                        }));
    }

    private static void sendMessage(CommandSourceStack source, Component component) {
        // The component is built before the call and wrapped in a supplier that returns it
        // unchanged.
        source.m_288197_(() -> component, false);
    }

    /**
     * These small interfaces let each setting be written as a getter and setter pair of lambdas
     * over a PerformanceHudConfig field, using primitive types so no boxing is needed.
     */
    @FunctionalInterface
    private interface IntSetter {
        void set(PerformanceHudConfig config, int value);
    }

    @FunctionalInterface
    private interface IntGetter {
        int get(PerformanceHudConfig config);
    }

    @FunctionalInterface
    private interface BoolSetter {
        void set(PerformanceHudConfig config, boolean value);
    }

    @FunctionalInterface
    private interface BoolGetter {
        boolean get(PerformanceHudConfig config);
    }
}
