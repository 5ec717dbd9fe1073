// Stand-in for NeoForge's VanillaGuiLayers: the name of the game's chat layer.
package net.neoforged.neoforge.client.gui;

import net.minecraft.resources.Identifier;

public final class VanillaGuiLayers {
    public static final Identifier CHAT = Identifier.fromNamespaceAndPath("minecraft", "chat");

    private VanillaGuiLayers() {
    }
}
