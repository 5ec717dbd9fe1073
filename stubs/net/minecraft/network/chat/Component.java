// Stand-in for Minecraft's Component: a translatable text, looked up in the language strings when read.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.Locale;

import net.minecraft.locale.Language;

public final class Component {
    private final String key;
    private final Object[] args;

    private Component(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public static Component translatable(String key) {
        return new Component(key, new Object[0]);
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args);
    }

    /**
     * Here empty is a translatable with an empty key, whereas Minecraft's empty is a literal empty
     * text.
     */
    public static Component empty() {
        return translatable("");
    }

    public String getString() {
        Object[] values = Arrays.stream(args).map(arg -> arg instanceof Component text ? text.getString() : arg).toArray();
        return String.format(Locale.ROOT, Language.getOrDefault(key), values);
    }

    public static Component m_237115_(String key) {
        return translatable(key);
    }

    public static Component m_237110_(String key, Object... args) {
        return translatable(key, args);
    }

    public static Component m_237119_() {
        return empty();
    }
}
