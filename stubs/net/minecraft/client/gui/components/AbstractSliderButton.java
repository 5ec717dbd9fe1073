// Stand-in for Minecraft's AbstractSliderButton: a click sets its value from the mouse x.
package net.minecraft.client.gui.components;

import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double value;
    // Minecraft 1.20.1 (SRG) name of value, for the Forge classes.
    protected double f_93577_;

    protected AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.value = value;
    }

    protected void updateMessage() {
    }

    protected void applyValue() {
    }

    protected void m_5695_() {
        updateMessage();
    }

    protected void m_5697_() {
        applyValue();
    }

    @Override
    protected void onClick(MouseButtonEvent event) {
        double old = value;
        value = Math.max(0.0, Math.min(1.0, (event.x() - (x + 4)) / (width - 8)));
        if (value != old) {
            applyValue();
        }
        updateMessage();
    }
}
