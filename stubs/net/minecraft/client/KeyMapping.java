// Stand-in for Minecraft's KeyMapping: counts the presses of its key until ticks consume them.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    private final int key;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int key, Category category) {
        this.key = key;
    }

    // The Minecraft 1.20.1 form, with the category as a translation key.
    public KeyMapping(String name, InputConstants.Type type, int key, String category) {
        this.key = key;
    }

    public void press(int keyCode) {
        if (keyCode == key) {
            clickCount++;
        }
    }

    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    public boolean m_90859_() {
        return consumeClick();
    }

    public enum Category {
        MISC
    }
}
