// Stand-in for Forge's RegisterKeyMappingsEvent, for the Forge classes of the mod: compiled, never loaded.
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;
import net.neoforged.bus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    public void register(KeyMapping keyMapping) {
    }
}
