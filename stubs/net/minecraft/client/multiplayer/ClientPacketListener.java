// Stand-in for Minecraft's ClientPacketListener: the connection's list of players.
package net.minecraft.client.multiplayer;

import java.util.Map;
import java.util.UUID;

public class ClientPacketListener {
    private final Map<UUID, PlayerInfo> players;

    public ClientPacketListener(Map<UUID, PlayerInfo> players) {
        this.players = players;
    }

    public PlayerInfo getPlayerInfo(UUID id) {
        return players.get(id);
    }
}
