// Stand-in for Forge's ModLoadingContext, for the Forge classes of the mod: compiled, never loaded.
package net.minecraftforge.fml;

import java.util.function.Supplier;

public final class ModLoadingContext {
    private ModLoadingContext() {
    }

    public static ModLoadingContext get() {
        return new ModLoadingContext();
    }

    public <T> void registerExtensionPoint(Class<T> type, Supplier<T> extension) {
    }
}
