// Stand-in for Minecraft's DeltaTracker: the frame time handed to GUI layers, which the mod does not read.
package net.minecraft.client;

public interface DeltaTracker {
    DeltaTracker ZERO = new DeltaTracker() {
    };
}
