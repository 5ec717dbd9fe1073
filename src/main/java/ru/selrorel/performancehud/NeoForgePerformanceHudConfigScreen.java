/*
 * Edits a working copy of the HUD config in a scrollable screen and saves it only when Done is
 * pressed. init builds toggle buttons and sliders whose callbacks write straight into the copy,
 * records each one's unscrolled Y, and places fixed Reset, Done and Cancel buttons below the list.
 * Each frame, extractRenderState shifts the scroll widgets by scrollOffset, parks hidden ones
 * off-screen, and draws the visible ones clipped to the scroll area. It also draws a scrollbar and
 * a text-color swatch. Reset reopens the screen seeded with defaults; Cancel returns to the parent
 * without saving.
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

public final class NeoForgePerformanceHudConfigScreen extends Screen {
    private static final int HEADER_HEIGHT = 30;
    private static final int FOOTER_HEIGHT = 50;
    /**
     * Rows are 2 px taller than widgets, leaving a gap between stacked controls.
     */
    private static final int ROW_HEIGHT = 22;
    private static final int WIDGET_HEIGHT = 20;
    private static final int SCROLLBAR_WIDTH = 4;
    private static final int PANEL_PADDING = 8;
    /**
     * The content width is the screen width minus 24, kept between these bounds. For example, a
     * 300 px wide screen gets 276.
     */
    private static final int MIN_CONTENT_WIDTH = 240;
    private static final int MAX_CONTENT_WIDTH = 380;
    // Off-screen Y position for widgets that are scrolled out of the view.
    private static final int OFFSCREEN_Y = -10_000;

    /**
     * May be null, as when the controller opens the screen.
     */
    private final Screen parent;
    /**
     * Copied in the constructor, so later changes to the caller's object do not reach this screen.
     */
    private final PerformanceHudConfig initialConfig;
    /**
     * The working copy; it stays null until the first init and is then kept, so edits survive
     * later re-layouts.
     */
    private PerformanceHudConfig config;

    // Widgets in the scrollable area; logical Y is stored separately so we can
    // shift them all by scrollOffset without losing the original layout.
    private final List<AbstractWidget> scrollWidgets = new ArrayList<>();
    /**
     * Index-aligned with scrollWidgets: entry i is the Y that widget i has when scrollOffset is 0.
     */
    private final List<Integer> scrollLogicalY = new ArrayList<>();
    // Fixed footer widgets (Reset / Done / Cancel).
    private final List<AbstractWidget> footerWidgets = new ArrayList<>();

    /**
     * These bounds are recomputed by every init and read by rendering, scrolling and click
     * handling.
     */
    private int contentLeft;
    private int contentRight;
    private int scrollAreaTop;
    private int scrollAreaBottom;
    private int contentHeight;
    /**
     * Pixels scrolled down from the top of the list. It is kept across init calls and re-clamped
     * at the end of each one.
     */
    private double scrollOffset;

    public NeoForgePerformanceHudConfigScreen(Screen parent) {
        this(parent, null);
    }

    public NeoForgePerformanceHudConfigScreen(Screen parent, PerformanceHudConfig initialConfig) {
        super(Component.translatable("performancehud.config.title"));
        this.parent = parent;
        this.initialConfig = initialConfig == null ? null : initialConfig.copy();
    }

    @Override
    protected void init() {
        // Only the first init picks the source; later runs, such as after a resize, keep the edits
        // already made.
        if (this.config == null) {
            this.config = initialConfig != null ? initialConfig.copy() : PerformanceHudCommon.getConfigSnapshot();
        }
        // init can run more than once, so the lists are emptied to avoid duplicate entries.
        scrollWidgets.clear();
        scrollLogicalY.clear();
        footerWidgets.clear();

        int contentWidth = Math.max(MIN_CONTENT_WIDTH, Math.min(MAX_CONTENT_WIDTH, this.width - 24));
        this.contentLeft = this.width / 2 - contentWidth / 2;
        this.contentRight = this.contentLeft + contentWidth;
        this.scrollAreaTop = HEADER_HEIGHT;
        int desiredBottom = this.height - FOOTER_HEIGHT;
        // The scroll area stays at least one row tall. A 60 px tall window gives desiredBottom 10,
        // which is raised to 52.
        this.scrollAreaBottom = Math.max(this.scrollAreaTop + ROW_HEIGHT, desiredBottom);

        // The width leaves padding on both sides, the scrollbar, and a 4 px gap. A content width
        // of 276 gives 276 − 16 − 4 − 4 = 252.
        int widgetWidth = contentWidth - PANEL_PADDING * 2 - SCROLLBAR_WIDTH - 4;
        int widgetLeft = this.contentLeft + PANEL_PADDING;
        int row = 0;

        // Arguments are evaluated left to right, so the widget's bounds use row before row++ in
        // the second argument bumps it. Both Y values are therefore equal.
        addScrollWidget(toggleButton(widgetLeft, this.scrollAreaTop + row * ROW_HEIGHT, widgetWidth, "performancehud.config.enabled", () -> this.config.enabled = !this.config.enabled, () -> this.config.enabled), this.scrollAreaTop + row++ * ROW_HEIGHT);
        addScrollWidget(toggleButton(widgetLeft, this.scrollAreaTop + row * ROW_HEIGHT, widgetWidth, "performancehud.config.show_fps", () -> this.config.showFps = !this.config.showFps, () -> this.config.showFps), this.scrollAreaTop + row++ * ROW_HEIGHT);
        addScrollWidget(toggleButton(widgetLeft, this.scrollAreaTop + row * ROW_HEIGHT, widgetWidth, "performancehud.config.show_ram", () -> this.config.showRam = !this.config.showRam, () -> this.config.showRam), this.scrollAreaTop + row++ * ROW_HEIGHT);
        addScrollWidget(toggleButton(widgetLeft, this.scrollAreaTop + row * ROW_HEIGHT, widgetWidth, "performancehud.config.show_entities", () -> this.config.showEntities = !this.config.showEntities, () -> this.config.showEntities), this.scrollAreaTop + row++ * ROW_HEIGHT);
        addScrollWidget(toggleButton(widgetLeft, this.scrollAreaTop + row * ROW_HEIGHT, widgetWidth, "performancehud.config.show_chunks", () -> this.config.showChunks = !this.config.showChunks, () -> this.config.showChunks), this.scrollAreaTop + row++ * ROW_HEIGHT);
        addScrollWidget(toggleButton(widgetLeft, this.scrollAreaTop + row * ROW_HEIGHT, widgetWidth, "performancehud.config.show_ping", () -> this.config.showPing = !this.config.showPing, () -> this.config.showPing), this.scrollAreaTop + row++ * ROW_HEIGHT);
        addScrollWidget(toggleButton(widgetLeft, this.scrollAreaTop + row * ROW_HEIGHT, widgetWidth, "performancehud.config.show_cpu", () -> this.config.showCpu = !this.config.showCpu, () -> this.config.showCpu), this.scrollAreaTop + row++ * ROW_HEIGHT);

        // Each slider starts at the config's current value and writes back through its lambda as
        // it moves.
        addScrollWidget(new IntSlider(widgetLeft, this.scrollAreaTop + row * ROW_HEIGHT, widgetWidth, "performancehud.config.background_opacity", 0, 255, this.config.backgroundOpacity, value -> this.config.backgroundOpacity = value), this.scrollAreaTop + row++ * ROW_HEIGHT);
        addScrollWidget(new IntSlider(widgetLeft, this.scrollAreaTop + row * ROW_HEIGHT, widgetWidth, "performancehud.config.x_margin", 0, 200, this.config.xMargin, value -> this.config.xMargin = value), this.scrollAreaTop + row++ * ROW_HEIGHT);
        addScrollWidget(new IntSlider(widgetLeft, this.scrollAreaTop + row * ROW_HEIGHT, widgetWidth, "performancehud.config.y_margin", 0, 200, this.config.yMargin, value -> this.config.yMargin = value), this.scrollAreaTop + row++ * ROW_HEIGHT);
        addScrollWidget(new IntSlider(widgetLeft, this.scrollAreaTop + row * ROW_HEIGHT, widgetWidth, "performancehud.config.line_spacing", 0, 16, this.config.lineSpacing, value -> this.config.lineSpacing = value), this.scrollAreaTop + row++ * ROW_HEIGHT);
        // The red byte is replaced while green and blue are kept. From 0x336699 the slider starts
        // at 0x33; setting 255 gives (0x336699 & 0x00FFFF) | 0xFF0000 = 0xFF6699.
        addScrollWidget(new IntSlider(widgetLeft, this.scrollAreaTop + row * ROW_HEIGHT, widgetWidth, "performancehud.config.text_color_red", 0, 255, (this.config.textColor >> 16) & 0xFF, value -> this.config.textColor = (this.config.textColor & 0x00FFFF) | (value << 16)), this.scrollAreaTop + row++ * ROW_HEIGHT);
        addScrollWidget(new IntSlider(widgetLeft, this.scrollAreaTop + row * ROW_HEIGHT, widgetWidth, "performancehud.config.text_color_green", 0, 255, (this.config.textColor >> 8) & 0xFF, value -> this.config.textColor = (this.config.textColor & 0xFF00FF) | (value << 8)), this.scrollAreaTop + row++ * ROW_HEIGHT);
        // Blue is the lowest byte, so its value goes in unshifted, and the mask keeps red and
        // green.
        addScrollWidget(new IntSlider(widgetLeft, this.scrollAreaTop + row * ROW_HEIGHT, widgetWidth, "performancehud.config.text_color_blue", 0, 255, this.config.textColor & 0xFF, value -> this.config.textColor = (this.config.textColor & 0xFFFF00) | value), this.scrollAreaTop + row++ * ROW_HEIGHT);

        // Fourteen rows give 308 px; clampScroll and the scrollbar compare this with the viewport
        // height.
        this.contentHeight = row * ROW_HEIGHT;

        int actionsRowY = this.scrollAreaBottom + 14;
        // With content width 276, (276 − 20 − 80) / 2 = 88, below the 96 cap. At 380 the cap
        // applies.
        int sideButtonWidth = Math.min(96, (contentWidth - 10 * 2 - 80) / 2);
        // Reset discards this screen's edits by opening a fresh screen seeded with defaults and
        // the same parent. Nothing is saved until Done is pressed there.
        addFooterWidget(Button.builder(Component.translatable("performancehud.config.reset"), button ->
                this.minecraft.gui.setScreen(new NeoForgePerformanceHudConfigScreen(this.parent, PerformanceHudConfig.defaults())))
                .bounds(this.contentLeft, actionsRowY, sideButtonWidth, WIDGET_HEIGHT).build());
        addFooterWidget(Button.builder(CommonComponents.GUI_DONE, button -> saveAndClose())
                .bounds(this.width / 2 - 45, actionsRowY, 90, WIDGET_HEIGHT).build());
        addFooterWidget(Button.builder(CommonComponents.GUI_CANCEL, button -> onClose())
                .bounds(this.contentRight - sideButtonWidth, actionsRowY, sideButtonWidth, WIDGET_HEIGHT).build());

        // A resize can shrink the content or grow the viewport, so the kept offset may now be past
        // the end.
        this.scrollOffset = clampScroll(this.scrollOffset);
    }

    /**
     * Registration lets the widget receive input through the base class; drawing is done by
     * extractRenderState.
     */
    private void addScrollWidget(AbstractWidget widget, int logicalY) {
        this.scrollWidgets.add(widget);
        this.scrollLogicalY.add(logicalY);
        addRenderableWidget(widget);
    }

    private void addFooterWidget(AbstractWidget widget) {
        this.footerWidgets.add(widget);
        addRenderableWidget(widget);
    }

    /**
     * The maximum offset is the content height minus the viewport height. At screen height 240 the
     * viewport is 160, so the offset is held in 0..148. Content that fits allows only 0.
     */
    private double clampScroll(double s) {
        double max = Math.max(0, this.contentHeight - (this.scrollAreaBottom - this.scrollAreaTop));
        return Math.max(0, Math.min(max, s));
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        // super is not called, so every element, registered widgets included, is drawn explicitly
        // below.
        g.fill(0, 0, this.width, this.height, 0xC0101014);

        // The panel sits 6 px outside the content and scroll area and has 1 px light borders on
        // each side.
        int panelTop = this.scrollAreaTop - PANEL_PADDING + 2;
        int panelBottom = this.scrollAreaBottom + PANEL_PADDING - 2;
        g.fill(this.contentLeft - PANEL_PADDING + 2, panelTop, this.contentRight + PANEL_PADDING - 2, panelBottom, 0x66000000);
        g.fill(this.contentLeft - PANEL_PADDING + 2, panelTop, this.contentRight + PANEL_PADDING - 2, panelTop + 1, 0x33FFFFFF);
        g.fill(this.contentLeft - PANEL_PADDING + 2, panelBottom - 1, this.contentRight + PANEL_PADDING - 2, panelBottom, 0x33FFFFFF);
        g.fill(this.contentLeft - PANEL_PADDING + 2, panelTop, this.contentLeft - PANEL_PADDING + 3, panelBottom, 0x33FFFFFF);
        g.fill(this.contentRight + PANEL_PADDING - 3, panelTop, this.contentRight + PANEL_PADDING - 2, panelBottom, 0x33FFFFFF);

        int viewport = this.scrollAreaBottom - this.scrollAreaTop;
        for (int i = 0; i < this.scrollWidgets.size(); i++) {
            AbstractWidget w = this.scrollWidgets.get(i);
            // The widget is moved to its logical Y minus the scroll offset. A widget logged at 250
            // with offset 74 is placed at 176.
            int visualY = (int) Math.round(this.scrollLogicalY.get(i) - this.scrollOffset);
            // Only widgets lying wholly above or below the area are parked. Partly visible ones
            // keep their position and are clipped by the scissor.
            if (visualY + WIDGET_HEIGHT < this.scrollAreaTop || visualY > this.scrollAreaBottom) {
                w.setY(OFFSCREEN_Y);
            } else {
                w.setY(visualY);
            }
        }

        g.centeredText(this.font, this.title, this.width / 2, 12, 0xFFFFFFFF);

        // A black frame around a swatch of the current text color, forced fully opaque.
        g.fill(this.contentRight - 24, 6, this.contentRight - 2, 20, 0xFF000000);
        g.fill(this.contentRight - 23, 7, this.contentRight - 3, 19, 0xFF000000 | (this.config.textColor & 0x00FFFFFF));

        // The scissor clips rows that straddle the top or bottom edge.
        g.enableScissor(this.contentLeft, this.scrollAreaTop, this.contentRight, this.scrollAreaBottom);
        for (AbstractWidget w : this.scrollWidgets) {
            if (w.getY() != OFFSCREEN_Y) {
                w.extractRenderState(g, mouseX, mouseY, partialTick);
            }
        }
        g.disableScissor();

        if (this.contentHeight > viewport) {
            int barX = this.contentRight - SCROLLBAR_WIDTH - 2;
            int trackTop = this.scrollAreaTop + 2;
            int trackBottom = this.scrollAreaBottom - 2;
            int trackHeight = trackBottom - trackTop;
            // At height 240 the track runs from 32 to 188 (156 px). The thumb is max(20,
            // 156·160/308) = 81 px. At offset 74 the fraction is 74/148 = 0.5, so thumbY = 32 + 37
            // = 69.
            int thumbHeight = Math.max(20, trackHeight * viewport / this.contentHeight);
            double scrollFrac = this.scrollOffset / Math.max(1, this.contentHeight - viewport);
            int thumbY = trackTop + (int) ((trackHeight - thumbHeight) * scrollFrac);
            g.fill(barX, trackTop, barX + SCROLLBAR_WIDTH, trackBottom, 0x44000000);
            g.fill(barX, thumbY, barX + SCROLLBAR_WIDTH, thumbY + thumbHeight, 0xCCFFFFFF);
        }

        // Footer buttons are drawn after the scissor is cleared, so they are never clipped.
        for (AbstractWidget w : this.footerWidgets) w.extractRenderState(g, mouseX, mouseY, partialTick);

        g.centeredText(this.font, Component.translatable("performancehud.config.hint"), this.width / 2, this.height - 12, 0xFFAFAFAF);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Purely horizontal scrolling is passed on untouched.
        if (scrollY == 0) return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
        if (mouseX < this.contentLeft || mouseX >= this.contentRight || mouseY < this.scrollAreaTop || mouseY >= this.scrollAreaBottom) {
            return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
        }
        // One wheel notch moves one row. scrollY 1 takes the offset down by 22 px, toward the top
        // of the list.
        this.scrollOffset = clampScroll(this.scrollOffset - scrollY * ROW_HEIGHT);
        return true;
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        double mouseX = event.x();
        double mouseY = event.y();
        // Ignore clicks on scroll widgets whose clipped part lies outside the scroll area.
        if (mouseX >= this.contentLeft && mouseX < this.contentRight
                && (mouseY < this.scrollAreaTop || mouseY >= this.scrollAreaBottom)) {
            for (AbstractWidget w : this.scrollWidgets) {
                // Returning false here stops super from seeing the click, so no other element gets
                // it either.
                if (w.getY() != OFFSCREEN_Y && w.isMouseOver(mouseX, mouseY)) return false;
            }
        }
        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public void onClose() {
        // Used by Cancel and the close key: the working copy is dropped and nothing is saved.
        this.minecraft.gui.setScreen(this.parent);
    }

    private void saveAndClose() {
        // The working copy is clamped before it is stored, so the saved values pass through
        // clamp().
        this.config.clamp();
        PerformanceHudCommon.saveConfig(this.config);
        // The player is null outside a world, so the saved notice only appears in game.
        if (this.minecraft.player != null) {
            this.minecraft.player.sendOverlayMessage(Component.translatable("performancehud.message.saved"));
        }
        this.minecraft.gui.setScreen(this.parent);
    }

    /**
     * The label is built from the current value at creation. After a click the toggle runs first,
     * so the refreshed label shows the new state.
     */
    private Button toggleButton(int x, int y, int width, String key, Runnable toggle, BooleanSupplier valueSupplier) {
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
     * Maps the base slider's 0..1 value to an integer between min and max and pushes each change
     * to the consumer.
     */
    private static final class IntSlider extends AbstractSliderButton {
        private final String labelKey;
        private final int min;
        private final int max;
        private final IntConsumer consumer;

        private IntSlider(int x, int y, int width, String labelKey, int min, int max, int initialValue, IntConsumer consumer) {
            // The initial fraction is (initial − min) / (max − min). Opacity 128 over 0..255
            // starts at about 0.502.
            super(x, y, width, WIDGET_HEIGHT, Component.empty(), (double) (initialValue - min) / (max - min));
            this.labelKey = labelKey;
            this.min = min;
            this.max = max;
            this.consumer = consumer;
            updateMessage();
        }

        @Override
        protected void updateMessage() {
            // labelKey is used as a translation that takes the integer as its argument.
            setMessage(Component.translatable(labelKey, value()));
        }

        @Override
        protected void applyValue() {
            // Runs as the slider moves, so the working config changes immediately, not only on
            // Done.
            consumer.accept(value());
        }

        private int value() {
            // The result is rounded to the nearest step. A position of 0.5 gives 8 over 0..16 and
            // round(127.5) = 128 over 0..255.
            return (int) Math.round(min + value * (max - min));
        }
    }
}
