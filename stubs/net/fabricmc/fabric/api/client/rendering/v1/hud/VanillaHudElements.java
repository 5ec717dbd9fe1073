// Stand-in for Fabric's VanillaHudElements, for the Fabric classes of the mod: compiled, never loaded.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import net.minecraft.resources.Identifier;

public final class VanillaHudElements {
    /**
     * Only CHAT here, whereas Fabric lists every vanilla element.
     */
    public static final Identifier CHAT = Identifier.fromNamespaceAndPath("minecraft", "chat");

    private VanillaHudElements() {
    }
}
