// Stand-in for Minecraft's CommonComponents: the shared button and option texts.
package net.minecraft.network.chat;

public final class CommonComponents {
    public static final Component GUI_DONE = Component.translatable("gui.done");
    public static final Component GUI_CANCEL = Component.translatable("gui.cancel");
    public static final Component f_130655_ = GUI_DONE;
    public static final Component f_130656_ = GUI_CANCEL;

    private CommonComponents() {
    }

    /**
     * Returns Component here, where Minecraft's optionStatus returns a MutableComponent.
     */
    public static Component optionStatus(Component option, boolean value) {
        return Component.translatable("options.generic_value", option, Component.translatable(value ? "options.on" : "options.off"));
    }

    public static Component m_130663_(Component option, boolean value) {
        return optionStatus(option, value);
    }
}
