/*
 * A scrollable settings screen that edits a working copy of the HUD config and writes it back only
 * when the middle footer button calls saveAndClose. The setup method builds toggle buttons and
 * IntSlider rows and records each row's unscrolled y in scrollLogicalY, parallel to scrollWidgets.
 * Every frame, the render method repositions those widgets from scrollOffset, clips them to the
 * panel and parks hidden ones at OFFSCREEN_Y. The wheel and click handlers depend on bounds set
 * during setup. Reset opens a new instance seeded with defaults, and the remaining footer button
 * returns to the parent without saving.
 */
package ru.selrorel.performancehud;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public final class ForgePerformanceHudConfigScreen extends Screen {
    private static final int HEADER_HEIGHT = 30;
    private static final int FOOTER_HEIGHT = 50;
    private static final int ROW_HEIGHT = 22;
    private static final int WIDGET_HEIGHT = 20;
    private static final int SCROLLBAR_WIDTH = 4;
    private static final int PANEL_PADDING = 8;
    private static final int MIN_CONTENT_WIDTH = 240;
    private static final int MAX_CONTENT_WIDTH = 380;
    /**
     * This y lies far outside any screen, and the render and click code compare against it to tell
     * parked rows from shown ones.
     */
    private static final int OFFSCREEN_Y = -10000;

    private final Screen parent;
    /**
     * A copy of an optional starting config, such as the defaults passed by the reset button. When
     * it is null, the saved snapshot is used instead.
     */
    private final PerformanceHudConfig initialConfig;

    /**
     * Working copy that every widget edits. It is loaded only while still null, so edits survive a
     * rebuild of the widgets.
     */
    private PerformanceHudConfig config;

    private final List<AbstractWidget> scrollWidgets = new ArrayList<>();
    private final List<Integer> scrollLogicalY = new ArrayList<>();
    private final List<AbstractWidget> footerWidgets = new ArrayList<>();

    private int contentLeft;
    private int contentRight;
    private int scrollAreaTop;
    private int scrollAreaBottom;
    private int contentHeight;
    /**
     * Pixels scrolled down from the top of the content, kept by clampScroll between 0 and content
     * height minus viewport height.
     */
    private double scrollOffset;

    public ForgePerformanceHudConfigScreen(Screen parent) {
        this(parent, null);
    }

    public ForgePerformanceHudConfigScreen(Screen parent, PerformanceHudConfig initialConfig) {
        super(Component.m_237115_("performancehud.config.title"));
        this.parent = parent;
        this.initialConfig = initialConfig == null ? null : initialConfig.copy();
    }

    @Override
    protected void m_7856_() {
        if (this.config == null) {
            // The widgets below read their starting values from config, so loading it only once
            // means a repeated setup redraws the current edits instead of the saved values.
            this.config = initialConfig != null ? initialConfig.copy() : PerformanceHudCommon.getConfigSnapshot();
        }
        this.scrollWidgets.clear();
        this.scrollLogicalY.clear();
        this.footerWidgets.clear();

        // Content width is f_96543_ minus 24, clamped to 240..380: 320 gives 296, 1000 gives 380
        // and 200 gives 240.
        int contentWidth = Math.max(MIN_CONTENT_WIDTH, Math.min(MAX_CONTENT_WIDTH, this.f_96543_ - 24));
        this.contentLeft = this.f_96543_ / 2 - contentWidth / 2;
        this.contentRight = this.contentLeft + contentWidth;
        this.scrollAreaTop = HEADER_HEIGHT;
        int desiredBottom = this.f_96544_ - FOOTER_HEIGHT;
        // The scroll area stays at least one row (22 pixels) tall even when f_96544_ leaves less
        // room above the footer.
        this.scrollAreaBottom = Math.max(this.scrollAreaTop + ROW_HEIGHT, desiredBottom);

        // Widgets leave padding on both sides plus room for the scrollbar and a 4-pixel gap; at
        // content width 380 this gives 380-16-4-4=356.
        int widgetWidth = contentWidth - PANEL_PADDING * 2 - SCROLLBAR_WIDTH - 4;
        int widgetLeft = this.contentLeft + PANEL_PADDING;
        int row = 0;

        // Each row passes its y twice, once to place the widget and once as its logical y. Java
        // evaluates the arguments left to right and row++ yields the old value, so both uses see
        // the same row index, and the rows run 0 to 13 at 22-pixel steps.
        addScrollWidget(toggleButton(widgetLeft, this.scrollAreaTop + row * ROW_HEIGHT, widgetWidth, "performancehud.config.enabled", () -> config.enabled = !config.enabled, () -> config.enabled), this.scrollAreaTop + (row++) * ROW_HEIGHT);
        addScrollWidget(toggleButton(widgetLeft, this.scrollAreaTop + row * ROW_HEIGHT, widgetWidth, "performancehud.config.show_fps", () -> config.showFps = !config.showFps, () -> config.showFps), this.scrollAreaTop + (row++) * ROW_HEIGHT);
        addScrollWidget(toggleButton(widgetLeft, this.scrollAreaTop + row * ROW_HEIGHT, widgetWidth, "performancehud.config.show_ram", () -> config.showRam = !config.showRam, () -> config.showRam), this.scrollAreaTop + (row++) * ROW_HEIGHT);
        addScrollWidget(toggleButton(widgetLeft, this.scrollAreaTop + row * ROW_HEIGHT, widgetWidth, "performancehud.config.show_entities", () -> config.showEntities = !config.showEntities, () -> config.showEntities), this.scrollAreaTop + (row++) * ROW_HEIGHT);
        addScrollWidget(toggleButton(widgetLeft, this.scrollAreaTop + row * ROW_HEIGHT, widgetWidth, "performancehud.config.show_chunks", () -> config.showChunks = !config.showChunks, () -> config.showChunks), this.scrollAreaTop + (row++) * ROW_HEIGHT);
        addScrollWidget(toggleButton(widgetLeft, this.scrollAreaTop + row * ROW_HEIGHT, widgetWidth, "performancehud.config.show_ping", () -> config.showPing = !config.showPing, () -> config.showPing), this.scrollAreaTop + (row++) * ROW_HEIGHT);
        addScrollWidget(toggleButton(widgetLeft, this.scrollAreaTop + row * ROW_HEIGHT, widgetWidth, "performancehud.config.show_cpu", () -> config.showCpu = !config.showCpu, () -> config.showCpu), this.scrollAreaTop + (row++) * ROW_HEIGHT);

        addScrollWidget(new IntSlider(widgetLeft, this.scrollAreaTop + row * ROW_HEIGHT, widgetWidth, "performancehud.config.background_opacity", 0, 255, config.backgroundOpacity, value -> config.backgroundOpacity = value), this.scrollAreaTop + (row++) * ROW_HEIGHT);
        addScrollWidget(new IntSlider(widgetLeft, this.scrollAreaTop + row * ROW_HEIGHT, widgetWidth, "performancehud.config.x_margin", 0, 200, config.xMargin, value -> config.xMargin = value), this.scrollAreaTop + (row++) * ROW_HEIGHT);
        addScrollWidget(new IntSlider(widgetLeft, this.scrollAreaTop + row * ROW_HEIGHT, widgetWidth, "performancehud.config.y_margin", 0, 200, config.yMargin, value -> config.yMargin = value), this.scrollAreaTop + (row++) * ROW_HEIGHT);
        addScrollWidget(new IntSlider(widgetLeft, this.scrollAreaTop + row * ROW_HEIGHT, widgetWidth, "performancehud.config.line_spacing", 0, 16, config.lineSpacing, value -> config.lineSpacing = value), this.scrollAreaTop + (row++) * ROW_HEIGHT);
        // Each of the three colour sliders owns one byte of textColor and masks the other two when
        // writing. For example, 0x3366CC with red set to 0xFF becomes 0xFF66CC.
        addScrollWidget(new IntSlider(widgetLeft, this.scrollAreaTop + row * ROW_HEIGHT, widgetWidth, "performancehud.config.text_color_red", 0, 255, (config.textColor >> 16) & 0xFF, value -> config.textColor = (config.textColor & 0x00FFFF) | (value << 16)), this.scrollAreaTop + (row++) * ROW_HEIGHT);
        addScrollWidget(new IntSlider(widgetLeft, this.scrollAreaTop + row * ROW_HEIGHT, widgetWidth, "performancehud.config.text_color_green", 0, 255, (config.textColor >> 8) & 0xFF, value -> config.textColor = (config.textColor & 0xFF00FF) | (value << 8)), this.scrollAreaTop + (row++) * ROW_HEIGHT);
        addScrollWidget(new IntSlider(widgetLeft, this.scrollAreaTop + row * ROW_HEIGHT, widgetWidth, "performancehud.config.text_color_blue", 0, 255, config.textColor & 0xFF, value -> config.textColor = (config.textColor & 0xFFFF00) | value), this.scrollAreaTop + (row++) * ROW_HEIGHT);

        // Fourteen rows give a content height of 308 pixels.
        this.contentHeight = row * ROW_HEIGHT;

        int actionsRowY = this.scrollAreaBottom + 14;
        // Side buttons are at most 96 wide and leave about 100 pixels for the centred 90-wide
        // button; at content width 240 each is 70 wide.
        int sideButtonWidth = Math.min(96, (contentWidth - 100) / 2);

        addFooterWidget(Button.m_253074_(Component.m_237115_("performancehud.config.reset"),
                button -> this.f_96541_.m_91152_(new ForgePerformanceHudConfigScreen(this.parent, PerformanceHudConfig.defaults()))
        ).m_252987_(this.contentLeft, actionsRowY, sideButtonWidth, WIDGET_HEIGHT).m_253136_());

        addFooterWidget(Button.m_253074_(CommonComponents.f_130655_, button -> saveAndClose())
                .m_252987_(this.f_96543_ / 2 - 45, actionsRowY, 90, WIDGET_HEIGHT).m_253136_());

        addFooterWidget(Button.m_253074_(CommonComponents.f_130656_, button -> this.m_7379_())
                .m_252987_(this.contentRight - sideButtonWidth, actionsRowY, sideButtonWidth, WIDGET_HEIGHT).m_253136_());

        // Re-clamping brings an offset from an earlier layout back inside the new range, since the
        // content or viewport height may have changed.
        this.scrollOffset = clampScroll(this.scrollOffset);
    }

    private void addScrollWidget(AbstractWidget widget, int logicalY) {
        this.scrollWidgets.add(widget);
        this.scrollLogicalY.add(logicalY);
        this.m_142416_(widget);
    }

    private void addFooterWidget(AbstractWidget widget) {
        this.footerWidgets.add(widget);
        this.m_142416_(widget);
    }

    private double clampScroll(double s) {
        // With 308 pixels of content in a 200-pixel viewport, offsets range from 0 to 108; if the
        // content fits, the only allowed offset is 0.
        double max = Math.max(0, this.contentHeight - (this.scrollAreaBottom - this.scrollAreaTop));
        return Math.max(0.0, Math.min(max, s));
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0xC0101014);

        int panelTop = this.scrollAreaTop - 6;
        int panelBottom = this.scrollAreaBottom + 6;
        g.m_280509_(this.contentLeft - 6, panelTop, this.contentRight + 6, panelBottom, 0x66000000);
        g.m_280509_(this.contentLeft - 6, panelTop, this.contentRight + 6, panelTop + 1, 0x33FFFFFF);
        g.m_280509_(this.contentLeft - 6, panelBottom - 1, this.contentRight + 6, panelBottom, 0x33FFFFFF);
        g.m_280509_(this.contentLeft - 6, panelTop, this.contentLeft - 5, panelBottom, 0x33FFFFFF);
        g.m_280509_(this.contentRight + 5, panelTop, this.contentRight + 6, panelBottom, 0x33FFFFFF);

        int viewport = this.scrollAreaBottom - this.scrollAreaTop;

        // Widgets scrolled out of the panel are parked off-screen so they are neither drawn nor clickable
        for (int i = 0; i < this.scrollWidgets.size(); i++) {
            AbstractWidget w = this.scrollWidgets.get(i);
            // A row is parked only once it lies entirely above or below the scroll area, so partly
            // visible rows keep their place and are cut off by the clipping.
            int visualY = (int) Math.round(this.scrollLogicalY.get(i) - this.scrollOffset);
            if (visualY + WIDGET_HEIGHT < this.scrollAreaTop || visualY > this.scrollAreaBottom) {
                w.m_253211_(OFFSCREEN_Y);
            } else {
                w.m_253211_(visualY);
            }
        }

        g.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 12, 0xFFFFFFFF);
        g.m_280509_(this.contentRight - 24, 6, this.contentRight - 2, 20, 0xFF000000);
        // Colour swatch: a dark frame around a square filled with textColor, with its top byte
        // forced to 0xFF so it always shows at full alpha.
        g.m_280509_(this.contentRight - 23, 7, this.contentRight - 3, 19, 0xFF000000 | (config.textColor & 0x00FFFFFF));

        // The clip matches the scroll area and ends right after the loop, so the scrollbar and
        // footer are drawn unclipped.
        g.m_280588_(this.contentLeft, this.scrollAreaTop, this.contentRight, this.scrollAreaBottom);
        for (AbstractWidget w : this.scrollWidgets) {
            // Parked rows are skipped, and the footer widgets are drawn in their own loop after
            // the scrollbar.
            if (w.m_252907_() != OFFSCREEN_Y) {
                w.m_88315_(g, mouseX, mouseY, partialTick);
            }
        }
        g.m_280618_();

        if (this.contentHeight > viewport) {
            int barX = this.contentRight - SCROLLBAR_WIDTH - 2;
            int trackTop = this.scrollAreaTop + 2;
            int trackBottom = this.scrollAreaBottom - 2;
            int trackHeight = trackBottom - trackTop;
            // Thumb height is proportional to the visible share, with a minimum of 20 pixels. A
            // 196-pixel track with a 200-pixel viewport and 308 pixels of content gives 127, and
            // the thumb moves through the remaining 69 pixels as scrollFrac goes from 0 to 1.
            int thumbHeight = Math.max(20, (trackHeight * viewport) / this.contentHeight);
            double scrollFrac = this.scrollOffset / Math.max(1.0, this.contentHeight - viewport);
            int thumbY = trackTop + (int) ((trackHeight - thumbHeight) * scrollFrac);
            g.m_280509_(barX, trackTop, barX + SCROLLBAR_WIDTH, trackBottom, 0x44000000);
            g.m_280509_(barX, thumbY, barX + SCROLLBAR_WIDTH, thumbY + thumbHeight, 0xCCFFFFFF);
        }

        for (AbstractWidget w : this.footerWidgets) {
            w.m_88315_(g, mouseX, mouseY, partialTick);
        }

        g.m_280653_(this.f_96547_, Component.m_237115_("performancehud.config.hint"), this.f_96543_ / 2, this.f_96544_ - 12, 0xFFAFAFAF);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        if (delta != 0
                && mouseX >= this.contentLeft && mouseX < this.contentRight
                && mouseY >= this.scrollAreaTop && mouseY < this.scrollAreaBottom) {
            // One wheel notch moves one row: with delta 1, offset 44 becomes 22. Wheel input
            // outside the panel goes to the base handler.
            this.scrollOffset = clampScroll(this.scrollOffset - delta * ROW_HEIGHT);
            return true;
        }
        return super.m_6050_(mouseX, mouseY, delta);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Ignore clicks on partially visible widgets where they stick out of the clipped scroll area
        if (mouseX >= this.contentLeft && mouseX < this.contentRight
                && (mouseY < this.scrollAreaTop || mouseY >= this.scrollAreaBottom)) {
            // When a match is found, the base dispatch is skipped, so that click reaches no widget
            // at all.
            for (AbstractWidget w : this.scrollWidgets) {
                if (w.m_252907_() != OFFSCREEN_Y && w.m_5953_(mouseX, mouseY)) {
                    return false;
                }
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }


    @Override
    public void m_7379_() {
        // Returns to the parent without saving, so the working copy is dropped.
        this.f_96541_.m_91152_(this.parent);
    }

    private void saveAndClose() {
        config.clamp();
        PerformanceHudCommon.saveConfig(config);
        // The saved message is skipped when f_91074_ is null; either way the screen returns to the
        // parent.
        if (this.f_96541_.f_91074_ != null) {
            this.f_96541_.f_91074_.m_5661_(Component.m_237115_("performancehud.message.saved"), true);
        }
        this.f_96541_.m_91152_(this.parent);
    }

    private Button toggleButton(
            int x,
            int y,
            int width,
            String key,
            Runnable toggle,
            BooleanSupplier valueSupplier
    ) {
        // The label starts empty and is set right after building. On each press the handler first
        // toggles and then relabels from valueSupplier, so the text shows the new state.
        Button button = Button.m_253074_(Component.m_237119_(), source -> {
            toggle.run();
            source.m_93666_(CommonComponents.m_130663_(Component.m_237115_(key), valueSupplier.getAsBoolean()));
        }).m_252987_(x, y, width, WIDGET_HEIGHT).m_253136_();
        button.m_93666_(CommonComponents.m_130663_(Component.m_237115_(key), valueSupplier.getAsBoolean()));
        return button;
    }

    @FunctionalInterface
    private interface IntConsumer {
        void accept(int value);
    }

    @FunctionalInterface
    private interface BooleanSupplier {
        boolean getAsBoolean();
    }

    private static final class IntSlider extends AbstractSliderButton {
        private final String labelKey;
        private final int min;
        private final int max;
        private final IntConsumer consumer;

        private IntSlider(int x, int y, int width, String labelKey, int min, int max, int initialValue, IntConsumer consumer) {
            // The starting position is scaled to 0..1, so 128 in 0..255 gives about 0.502; this
            // requires max to be greater than min.
            super(x, y, width, WIDGET_HEIGHT, Component.m_237119_(), (double) (initialValue - min) / (max - min));
            this.labelKey = labelKey;
            this.min = min;
            this.max = max;
            this.consumer = consumer;
            // Sets the label once up front, so it shows the starting value before any drag.
            this.m_5695_();
        }

        @Override
        protected void m_5695_() {
            this.m_93666_(Component.m_237110_(this.labelKey, this.value()));
        }

        @Override
        protected void m_5697_() {
            this.consumer.accept(this.value());
        }

        private int value() {
            // Maps the stored position f_93577_ back to an integer by rounding: 0.502 in 0..255
            // gives 128, and 0.5 in 0..16 gives 8.
            return (int) Math.round(this.min + this.f_93577_ * (this.max - this.min));
        }
    }
}
