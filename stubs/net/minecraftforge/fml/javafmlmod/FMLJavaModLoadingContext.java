// Stand-in for Forge's FMLJavaModLoadingContext, for the Forge classes of the mod: compiled, never loaded.
package net.minecraftforge.fml.javafmlmod;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

public final class FMLJavaModLoadingContext {
    private final IEventBus modEventBus = BusBuilder.builder().build();

    private FMLJavaModLoadingContext() {
    }

    public static FMLJavaModLoadingContext get() {
        return new FMLJavaModLoadingContext();
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }
}
