// Stand-in for Forge's MinecraftForge, for the Forge classes of the mod: compiled, never loaded. Forge's event bus
// is stood in by NeoForge's, a fork of it with the same API.
package net.minecraftforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

public final class MinecraftForge {
    public static final IEventBus EVENT_BUS = BusBuilder.builder().build();

    private MinecraftForge() {
    }
}
