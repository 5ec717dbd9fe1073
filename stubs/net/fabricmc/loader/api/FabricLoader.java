// Stand-in for Fabric's FabricLoader, for the Fabric classes of the mod: compiled, never loaded.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public final class FabricLoader {
    private FabricLoader() {
    }

    public static FabricLoader getInstance() {
        return new FabricLoader();
    }

    public Path getGameDir() {
        return Path.of("");
    }
}
