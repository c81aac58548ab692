// Stand-in for Fabric Loader (the host program, not served here): just enough for the mod to run in the stand-in game.
package net.fabricmc.api;

@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
