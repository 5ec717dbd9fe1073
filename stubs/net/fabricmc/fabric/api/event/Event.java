// Stand-in for Fabric's Event, for the Fabric classes of the mod: compiled, never loaded.
package net.fabricmc.fabric.api.event;

public class Event<T> {
    public void register(T listener) {
    }
}
