// Stand-in for Minecraft's ClientLevel: the joined world's entity and chunk counts.
package net.minecraft.client.multiplayer;

public class ClientLevel {
    private final int entityCount;
    private final ClientChunkCache chunkSource;

    public ClientLevel(int entityCount, int loadedChunksCount) {
        this.entityCount = entityCount;
        this.chunkSource = new ClientChunkCache(loadedChunksCount);
    }

    public int getEntityCount() {
        return entityCount;
    }

    public ClientChunkCache getChunkSource() {
        return chunkSource;
    }
}
