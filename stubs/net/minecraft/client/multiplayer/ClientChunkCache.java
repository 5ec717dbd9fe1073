// Stand-in for Minecraft's ClientChunkCache: how many chunks the client holds.
package net.minecraft.client.multiplayer;

public class ClientChunkCache {
    private final int loadedChunksCount;

    public ClientChunkCache(int loadedChunksCount) {
        this.loadedChunksCount = loadedChunksCount;
    }

    public int getLoadedChunksCount() {
        return loadedChunksCount;
    }
}
