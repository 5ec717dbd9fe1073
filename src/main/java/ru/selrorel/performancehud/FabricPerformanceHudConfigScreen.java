/*
 * Shows a settings screen that edits a working copy of the HUD configuration. init builds one
 * column of toggle buttons and integer sliders, each recorded with a fixed logical Y, plus a
 * footer with Reset, Done and Cancel. The scroll offset is separate from layout: every render pass
 * turns logical Y into an on-screen Y, parks rows outside the viewport at OFFSCREEN_Y, and draws
 * visible rows under a scissor. mouseScrolled changes the offset, and mouseClicked drops clicks
 * that hit the clipped parts of rows. Edits reach PerformanceHudCommon only through saveAndClose,
 * so Cancel and Escape discard them.
 */
package ru.selrorel.performancehud;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

/**
 * Widgets are added with addRenderableWidget so the base Screen routes input to them. Drawing is
 * done entirely in extractRenderState, which never calls the superclass.
 */
public final class FabricPerformanceHudConfigScreen extends Screen {

    private static final int HEADER_HEIGHT = 30;
    private static final int FOOTER_HEIGHT = 50;
    private static final int ROW_HEIGHT = 22;
    private static final int WIDGET_HEIGHT = 20;
    private static final int SCROLLBAR_WIDTH = 4;
    private static final int PANEL_PADDING = 8;
    private static final int MIN_CONTENT_WIDTH = 240;
    private static final int MAX_CONTENT_WIDTH = 380;
    // Y position used to park scrolled-out widgets so they are neither drawn nor clickable
    private static final int OFFSCREEN_Y = -10000;

    private final Screen parent;
    /**
     * A private copy of the starting values, taken in the constructor so that later changes to the
     * caller's object cannot reach it. It is null when the screen should start from the live
     * config.
     */
    private final PerformanceHudConfig initialConfig;
    /**
     * The working copy every widget edits. It stays null until the first init and then survives
     * later init calls.
     */
    private PerformanceHudConfig config;

    private final List<AbstractWidget> scrollWidgets = new ArrayList<>();
    /**
     * Kept index-aligned with scrollWidgets, so entry i is the unscrolled Y of widget i.
     */
    private final List<Integer> scrollLogicalY = new ArrayList<>();
    private final List<AbstractWidget> footerWidgets = new ArrayList<>();

    private int contentLeft;
    private int contentRight;
    private int scrollAreaTop;
    private int scrollAreaBottom;
    private int contentHeight;
    /**
     * Pixels scrolled down from the top of the content, kept within [0, contentHeight - viewport]
     * by clampScroll.
     */
    private double scrollOffset;

    public FabricPerformanceHudConfigScreen(Screen parent) {
        this(parent, null);
    }

    public FabricPerformanceHudConfigScreen(Screen parent, PerformanceHudConfig initialConfig) {
        super(Component.translatable("performancehud.config.title"));
        this.parent = parent;
        // Copied a second time in init, so the stored initialConfig remains unchanged however the
        // screen's edits go.
        this.initialConfig = initialConfig == null ? null : initialConfig.copy();
    }

    @Override
    protected void init() {
        // Minecraft calls init again when the window is resized. Creating config only once keeps
        // unsaved edits across a resize, while the widget lists are rebuilt from scratch below.
        if (config == null) {
            config = initialConfig == null ? PerformanceHudCommon.getConfigSnapshot() : initialConfig.copy();
        }
        scrollWidgets.clear();
        scrollLogicalY.clear();
        footerWidgets.clear();

        // Content width is the window width minus 24, held between 240 and 380. At width 854 this
        // gives 380 with contentLeft = 427 - 190 = 237. At width 200 it is forced up to 240, and
        // contentLeft becomes -20, past the left edge.
        int contentWidth = Math.max(MIN_CONTENT_WIDTH, Math.min(MAX_CONTENT_WIDTH, width - 24));
        contentLeft = width / 2 - contentWidth / 2;
        contentRight = contentLeft + contentWidth;

        scrollAreaTop = HEADER_HEIGHT;
        int desiredBottom = height - FOOTER_HEIGHT;
        // Keeps the viewport at least one row tall. For example, at height 60 the desired bottom
        // is 10, so scrollAreaBottom is raised to 30 + 22 = 52.
        scrollAreaBottom = Math.max(scrollAreaTop + ROW_HEIGHT, desiredBottom);

        // Takes away padding on both sides plus room for the scrollbar. With a width of 380 this
        // is 380 - 16 - 8 = 356 pixels.
        int widgetWidth = contentWidth - PANEL_PADDING * 2 - SCROLLBAR_WIDTH * 2;
        int widgetLeft = contentLeft + PANEL_PADDING;

        // Java evaluates arguments left to right. The widget's Y and the logical Y therefore both
        // use the current row before the postfix increment, which places rows at Y = 30, 52, 74
        // and so on.
        int row = 0;
        addScrollWidget(
                toggleButton(widgetLeft, scrollAreaTop + ROW_HEIGHT * row, widgetWidth,
                        "performancehud.config.enabled",
                        () -> config.enabled = !config.enabled,
                        () -> config.enabled),
                scrollAreaTop + ROW_HEIGHT * row++
        );
        addScrollWidget(
                toggleButton(widgetLeft, scrollAreaTop + ROW_HEIGHT * row, widgetWidth,
                        "performancehud.config.show_fps",
                        () -> config.showFps = !config.showFps,
                        () -> config.showFps),
                scrollAreaTop + ROW_HEIGHT * row++
        );
        addScrollWidget(
                toggleButton(widgetLeft, scrollAreaTop + ROW_HEIGHT * row, widgetWidth,
                        "performancehud.config.show_ram",
                        () -> config.showRam = !config.showRam,
                        () -> config.showRam),
                scrollAreaTop + ROW_HEIGHT * row++
        );
        addScrollWidget(
                toggleButton(widgetLeft, scrollAreaTop + ROW_HEIGHT * row, widgetWidth,
                        "performancehud.config.show_entities",
                        () -> config.showEntities = !config.showEntities,
                        () -> config.showEntities),
                scrollAreaTop + ROW_HEIGHT * row++
        );
        addScrollWidget(
                toggleButton(widgetLeft, scrollAreaTop + ROW_HEIGHT * row, widgetWidth,
                        "performancehud.config.show_chunks",
                        () -> config.showChunks = !config.showChunks,
                        () -> config.showChunks),
                scrollAreaTop + ROW_HEIGHT * row++
        );
        addScrollWidget(
                toggleButton(widgetLeft, scrollAreaTop + ROW_HEIGHT * row, widgetWidth,
                        "performancehud.config.show_ping",
                        () -> config.showPing = !config.showPing,
                        () -> config.showPing),
                scrollAreaTop + ROW_HEIGHT * row++
        );
        addScrollWidget(
                toggleButton(widgetLeft, scrollAreaTop + ROW_HEIGHT * row, widgetWidth,
                        "performancehud.config.show_cpu",
                        () -> config.showCpu = !config.showCpu,
                        () -> config.showCpu),
                scrollAreaTop + ROW_HEIGHT * row++
        );
        // Sliders take the current config value only when they are built here. Afterwards they
        // push changes back through their consumer lambda.
        addScrollWidget(
                new IntSlider(widgetLeft, scrollAreaTop + ROW_HEIGHT * row, widgetWidth,
                        "performancehud.config.background_opacity",
                        0, 255, config.backgroundOpacity,
                        value -> config.backgroundOpacity = value),
                scrollAreaTop + ROW_HEIGHT * row++
        );
        addScrollWidget(
                new IntSlider(widgetLeft, scrollAreaTop + ROW_HEIGHT * row, widgetWidth,
                        "performancehud.config.x_margin",
                        0, 200, config.xMargin,
                        value -> config.xMargin = value),
                scrollAreaTop + ROW_HEIGHT * row++
        );
        addScrollWidget(
                new IntSlider(widgetLeft, scrollAreaTop + ROW_HEIGHT * row, widgetWidth,
                        "performancehud.config.y_margin",
                        0, 200, config.yMargin,
                        value -> config.yMargin = value),
                scrollAreaTop + ROW_HEIGHT * row++
        );
        addScrollWidget(
                new IntSlider(widgetLeft, scrollAreaTop + ROW_HEIGHT * row, widgetWidth,
                        "performancehud.config.line_spacing",
                        0, 16, config.lineSpacing,
                        value -> config.lineSpacing = value),
                scrollAreaTop + ROW_HEIGHT * row++
        );

        // Eleven rows give a content height of 11 × 22 = 242 pixels.
        contentHeight = row * ROW_HEIGHT;

        // The footer sits 14 pixels below the viewport. Side buttons are at most 96 wide and
        // shrink on narrow content: at a content width of 240 they are (240 - 100) / 2 = 70.
        int actionsRowY = scrollAreaBottom + 14;
        int sideButtonWidth = Math.min(96, (contentWidth - 100) / 2);
        addFooterWidget(Button.builder(
                        Component.translatable("performancehud.config.reset"),
                        b -> minecraft.setScreen(new FabricPerformanceHudConfigScreen(parent, PerformanceHudConfig.defaults())))
                .bounds(contentLeft, actionsRowY, sideButtonWidth, WIDGET_HEIGHT)
                .build());
        addFooterWidget(Button.builder(CommonComponents.GUI_DONE, b -> saveAndClose())
                .bounds(width / 2 - 45, actionsRowY, 90, WIDGET_HEIGHT)
                .build());
        addFooterWidget(Button.builder(CommonComponents.GUI_CANCEL, b -> onClose())
                .bounds(contentRight - sideButtonWidth, actionsRowY, sideButtonWidth, WIDGET_HEIGHT)
                .build());

        // The offset kept from before a resize is clamped again, because the viewport height may
        // have changed.
        scrollOffset = clampScroll(scrollOffset);
    }

    private void addScrollWidget(AbstractWidget widget, int logicalY) {
        scrollWidgets.add(widget);
        scrollLogicalY.add(logicalY);
        addRenderableWidget(widget);
    }

    private void addFooterWidget(AbstractWidget widget) {
        footerWidgets.add(widget);
        addRenderableWidget(widget);
    }

    private double clampScroll(double s) {
        // With a window height of 240, the viewport is 240 - 50 - 30 = 160. Against a content
        // height of 242 that allows offsets from 0 to 82. When the content fits, the maximum is 0
        // and scrolling is locked.
        double max = Math.max(0, contentHeight - (scrollAreaBottom - scrollAreaTop));
        return Math.max(0.0, Math.min(max, s));
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        // Dims the whole screen, then draws a translucent panel just outside the content column
        // with 1-pixel light borders on all four sides.
        g.fill(0, 0, width, height, 0xC0101014);

        int panelTop = scrollAreaTop - PANEL_PADDING + 2;
        int panelBottom = scrollAreaBottom + PANEL_PADDING - 2;
        g.fill(contentLeft - PANEL_PADDING + 2, panelTop, contentRight + PANEL_PADDING - 2, panelBottom, 0x66000000);
        g.fill(contentLeft - PANEL_PADDING + 2, panelTop, contentRight + PANEL_PADDING - 2, panelTop + 1, 0x33FFFFFF);
        g.fill(contentLeft - PANEL_PADDING + 2, panelBottom - 1, contentRight + PANEL_PADDING - 2, panelBottom, 0x33FFFFFF);
        g.fill(contentLeft - PANEL_PADDING + 2, panelTop, contentLeft - PANEL_PADDING + 3, panelBottom, 0x33FFFFFF);
        g.fill(contentRight + PANEL_PADDING - 3, panelTop, contentRight + PANEL_PADDING - 2, panelBottom, 0x33FFFFFF);

        int viewport = scrollAreaBottom - scrollAreaTop;
        // Scroll positions are applied on every frame instead of in mouseScrolled, so widget Y
        // always matches the current offset. A row is parked only when it is fully above or fully
        // below the viewport. Rows that are partly visible keep their real Y and are trimmed by
        // the scissor.
        for (int i = 0; i < scrollWidgets.size(); i++) {
            AbstractWidget w = scrollWidgets.get(i);
            int visualY = (int) Math.round(scrollLogicalY.get(i) - scrollOffset);
            if (visualY + WIDGET_HEIGHT < scrollAreaTop || visualY > scrollAreaBottom) {
                w.setY(OFFSCREEN_Y);
            } else {
                w.setY(visualY);
            }
        }

        g.centeredText(font, title, width / 2, 12, 0xFFFFFFFF);

        // The scissor clips only to the content column and viewport band. Partly scrolled rows are
        // cut at the panel edges there.
        g.enableScissor(contentLeft, scrollAreaTop, contentRight, scrollAreaBottom);
        for (AbstractWidget w : scrollWidgets) {
            if (w.getY() == OFFSCREEN_Y) {
                continue;
            }
            w.extractRenderState(g, mouseX, mouseY, partialTick);
        }
        g.disableScissor();

        // The scrollbar is drawn only when content is taller than the viewport. Using the 160 and
        // 242 example: the track is 156 pixels, the thumb is max(20, 156 × 160 / 242) = 103, and
        // at offset 41 the thumb top is 32 + 53 × 0.5 = 58 (after int truncation).
        if (contentHeight > viewport) {
            int barX = contentRight - SCROLLBAR_WIDTH - 2;
            int trackTop = scrollAreaTop + 2;
            int trackBottom = scrollAreaBottom - 2;
            int trackHeight = trackBottom - trackTop;
            int thumbHeight = Math.max(WIDGET_HEIGHT, trackHeight * viewport / contentHeight);
            double scrollFrac = scrollOffset / Math.max(1, contentHeight - viewport);
            int thumbY = trackTop + (int) ((trackHeight - thumbHeight) * scrollFrac);
            g.fill(barX, trackTop, barX + SCROLLBAR_WIDTH, trackBottom, 0x44000000);
            g.fill(barX, thumbY, barX + SCROLLBAR_WIDTH, thumbY + thumbHeight, 0xCCFFFFFF);
        }

        for (AbstractWidget w : footerWidgets) {
            w.extractRenderState(g, mouseX, mouseY, partialTick);
        }

        g.centeredText(font,
                Component.translatable("performancehud.config.hint"),
                width / 2, height - 12, 0xFFAFAFAF);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Handles only vertical wheel movement over the viewport. One notch moves one row, 22
        // pixels, and wheel-up (positive scrollY) lowers the offset. Returning true stops the
        // event from reaching widgets underneath.
        if (scrollY != 0.0
                && mouseX >= contentLeft && mouseX < contentRight
                && mouseY >= scrollAreaTop && mouseY < scrollAreaBottom) {
            scrollOffset = clampScroll(scrollOffset - scrollY * ROW_HEIGHT);
            return true;
        }
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        double mouseX = event.x();
        double mouseY = event.y();
        // Ignore clicks on the clipped-off parts of scrolled widgets outside the viewport
        if (mouseX >= contentLeft && mouseX < contentRight
                && (mouseY < scrollAreaTop || mouseY >= scrollAreaBottom)) {
            for (AbstractWidget w : scrollWidgets) {
                if (w.getY() == OFFSCREEN_Y) {
                    continue;
                }
                if (w.isMouseOver(mouseX, mouseY)) {
                    return false;
                }
            }
        }
        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public void onClose() {
        minecraft.setScreen(parent);
    }

    private void saveAndClose() {
        // Values are clamped before saving, so the stored config keeps its own limits whatever the
        // widgets produced.
        config.clamp();
        PerformanceHudCommon.saveConfig(config);
        // The confirmation is shown only when a player exists. When the screen is opened outside a
        // world, the save happens silently.
        if (minecraft.player != null) {
            minecraft.player.sendOverlayMessage(Component.translatable("performancehud.message.saved"));
        }
        // A null parent, as the controller passes, closes the screen back to the game view.
        minecraft.setScreen(parent);
    }

    private Button toggleButton(int x, int y, int width, String key, Runnable toggle, BooleanSupplier valueSupplier) {
        // The label is rebuilt from valueSupplier after each toggle, so it shows the config's real
        // state instead of keeping a separate flag.
        Button button = Button.builder(Component.empty(), source -> {
            toggle.run();
            source.setMessage(CommonComponents.optionStatus(Component.translatable(key), valueSupplier.getAsBoolean()));
        }).bounds(x, y, width, WIDGET_HEIGHT).build();
        button.setMessage(CommonComponents.optionStatus(Component.translatable(key), valueSupplier.getAsBoolean()));
        return button;
    }

    @FunctionalInterface
    private interface BooleanSupplier {
        boolean getAsBoolean();
    }

    @FunctionalInterface
    private interface IntConsumer {
        void accept(int value);
    }

    /**
     * Maps the slider's normalized position in [0, 1] onto whole numbers in [min, max]. For
     * example, an opacity of 128 starts at 128 / 255 ≈ 0.502, and value() rounds 0.502 × 255 back
     * to 128.
     */
    private static final class IntSlider extends AbstractSliderButton {
        private final String labelKey;
        private final int min;
        private final int max;
        private final IntConsumer consumer;

        private IntSlider(int x, int y, int width, String labelKey, int min, int max, int initialValue, IntConsumer consumer) {
            super(x, y, width, WIDGET_HEIGHT, Component.empty(), (double) (initialValue - min) / (max - min));
            this.labelKey = labelKey;
            this.min = min;
            this.max = max;
            this.consumer = consumer;
            updateMessage();
        }

        @Override
        protected void updateMessage() {
            // The translation key gets the integer as its argument, so the label text supplies the
            // format.
            setMessage(Component.translatable(labelKey, value()));
        }

        @Override
        protected void applyValue() {
            // Runs on every slider change, writing straight into the screen's working config.
            consumer.accept(value());
        }

        private int value() {
            return (int) Math.round(min + value * (max - min));
        }
    }
}
