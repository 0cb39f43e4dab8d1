/*
 * Holds the fixed settings of one upgrade run, and packetSize turns the chunk choice into the byte
 * count each data packet uses.
 */
package app.upgrade;

/**
 * How an upgrade runs: with defaultChunkSize the data packets are as large as the link allows,
 * else chunkSize bytes.
 */
public final class UpgradeOptions {
    public static final int DEFAULT_CHUNK_SIZE = 250;
    public final boolean defaultChunkSize;
    public final int chunkSize;
    public final boolean acknowledged;
    public final boolean logged;
    public final boolean restart;

    public UpgradeOptions(boolean defaultChunkSize, int chunkSize, boolean acknowledged, boolean logged, boolean restart) {
        this.defaultChunkSize = defaultChunkSize;
        this.chunkSize = chunkSize;
        this.acknowledged = acknowledged;
        this.logged = logged;
        this.restart = restart;
    }

    public int packetSize() {
        // Returns 250 when the default is asked for or chunkSize is zero or negative. For example,
        // (false, 0) gives 250, (false, 128) gives 128, and (true, 128) gives 250.
        return defaultChunkSize || chunkSize <= 0 ? DEFAULT_CHUNK_SIZE : chunkSize;
    }
}
