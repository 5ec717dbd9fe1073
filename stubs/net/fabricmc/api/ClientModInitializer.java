// Stand-in for Fabric's ClientModInitializer, for the Fabric classes of the mod: compiled, never loaded.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
