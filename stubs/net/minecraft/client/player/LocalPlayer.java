// Stand-in for Minecraft's LocalPlayer: the client's player; its overlay messages print as "[overlay] <text>".
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;

public class LocalPlayer {
    public final ClientPacketListener connection;
    private final UUID uuid;

    public LocalPlayer(UUID uuid, ClientPacketListener connection) {
        this.uuid = uuid;
        this.connection = connection;
    }

    public UUID getUUID() {
        return uuid;
    }

    public void sendOverlayMessage(Component message) {
        System.out.println("[overlay] " + message.getString());
    }

    /**
     * Ignores overlay, unlike Minecraft, which shows the message in chat when it is false.
     */
    public void m_5661_(Component message, boolean overlay) {
        sendOverlayMessage(message);
    }
}
