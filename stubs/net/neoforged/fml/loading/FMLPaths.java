// Stand-in for FML's FMLPaths: the game folder that the launcher was given.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR;

    private Path path;

    public Path get() {
        return path;
    }

    public static void setGameDir(Path gameDir) {
        GAMEDIR.path = gameDir;
    }
}
