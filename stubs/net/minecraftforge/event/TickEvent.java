// Stand-in for Forge's TickEvent, for the Forge classes of the mod: compiled, never loaded.
package net.minecraftforge.event;

import net.neoforged.bus.api.Event;

public class TickEvent extends Event {
    /**
     * This stays null unless set, unlike Forge's, which the constructor sets.
     */
    public Phase phase;

    public static class ClientTickEvent extends TickEvent {
    }

    public enum Phase {
        START,
        END
    }
}
