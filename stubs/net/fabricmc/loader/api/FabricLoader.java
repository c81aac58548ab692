// Stand-in for Fabric Loader (the host program, not served here): just enough for the mod to run in the stand-in game.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public interface FabricLoader {
    /** The game directory is the working directory, so settings live in ./config. */
    static FabricLoader getInstance() {
        return () -> Path.of("config").toAbsolutePath();
    }

    Path getConfigDir();
}
